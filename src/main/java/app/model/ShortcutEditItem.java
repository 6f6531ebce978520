/*
 * Pairs a ShortcutDisplayMode with its row caption. Both fields are public and mutable. equals and
 * hashCode read the same two fields through Objects, which accepts null, so rows are told apart by
 * mode and caption together, not by mode alone.
 */
package app.model;

import app.launcher.ShortcutDisplayMode;

import java.util.Objects;

/**
 * A row of the shortcut edit list: the shortcut setting it opens and its caption.
 */
public class ShortcutEditItem {

    public ShortcutDisplayMode mode;
    public String title;

    public ShortcutEditItem(ShortcutDisplayMode mode, String title) {
        this.mode = mode;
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
        ShortcutEditItem that = (ShortcutEditItem) o;
        return Objects.equals(mode, that.mode)
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, title);
    }
}
