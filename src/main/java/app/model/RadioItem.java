/*
 * Pairs a Corner with the caption shown for it. Equality needs both the corner and the caption to
 * match, and hashCode mixes the same two fields. An item can serve as a map key only while neither
 * field is changed after insertion.
 */
package app.model;

import app.launcher.Corner;

import java.util.Objects;

/**
 * A row of the shortcut position list: the corner it stands for and its caption.
 */
public class RadioItem {

    public Corner corner;
    public String title;

    public RadioItem(Corner corner, String title) {
        this.corner = corner;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RadioItem that = (RadioItem) o;
        return Objects.equals(corner, that.corner)
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(corner, title);
    }
}
