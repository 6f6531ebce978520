/*
 * Pairs an AppMenuAction with the caption of one options row; the constructor sets both public
 * fields. equals checks for exactly the same class before comparing action and caption through
 * Objects.equals, so nulls compare without throwing.
 */
package app.model;

import app.launcher.AppMenuAction;

import java.util.Objects;

/**
 * A row of an app's options list: the app action it runs and its caption.
 */
public class TextItem2 {

    public AppMenuAction action;
    public String title;

    public TextItem2(AppMenuAction action, String title) {
        this.action = action;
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
        TextItem2 that = (TextItem2) o;
        return Objects.equals(action, that.action)
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, title);
    }
}
