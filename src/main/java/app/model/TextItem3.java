/*
 * Pairs a DefaultLauncherAction, held in the field type, with its caption; the constructor sets
 * both. equals and hashCode read exactly these two fields, so two rows with the same tutorial and
 * caption are interchangeable in a set or as map keys.
 */
package app.model;

import app.launcher.DefaultLauncherAction;

import java.util.Objects;

/**
 * A row of the video tutorial list: the tutorial it opens and its caption.
 */
public class TextItem3 {

    public DefaultLauncherAction type;
    public String title;

    public TextItem3(DefaultLauncherAction type, String title) {
        this.type = type;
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
        TextItem3 that = (TextItem3) o;
        return Objects.equals(type, that.type)
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, title);
    }
}
