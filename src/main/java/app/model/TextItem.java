/*
 * Pairs a MainMenuAction with its caption. Equality requires exactly the same class, not a
 * subclass, and then an equal action and caption. hashCode combines the same two fields, so equal
 * items hash alike.
 */
package app.model;

import app.launcher.MainMenuAction;

import java.util.Objects;

/**
 * A row of the about-us list: the menu action it runs and its caption.
 */
public class TextItem {

    public MainMenuAction action;
    public String title;

    public TextItem(MainMenuAction action, String title) {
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
        TextItem that = (TextItem) o;
        return Objects.equals(action, that.action)
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, title);
    }
}
