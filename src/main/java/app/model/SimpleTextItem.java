/*
 * Pairs a ConnectivityToggle with the caption of its row; the constructor sets both public fields.
 * Equality and hashing take the toggle and caption together, so the same toggle with a different
 * caption is a separate item. Either field may be null.
 */
package app.model;

import app.launcher.ConnectivityToggle;

import java.util.Objects;

/**
 * A row of the connections list: the connection it toggles and its caption.
 */
public class SimpleTextItem {

    public ConnectivityToggle toggle;
    public String title;

    public SimpleTextItem(ConnectivityToggle toggle, String title) {
        this.toggle = toggle;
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
        SimpleTextItem that = (SimpleTextItem) o;
        return Objects.equals(toggle, that.toggle)
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(toggle, title);
    }
}
