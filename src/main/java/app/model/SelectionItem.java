/*
 * Pairs a WallpaperAction with the caption of its row; the constructor sets both and they stay
 * public. equals compares the action and caption through Objects.equals, so null is allowed in
 * either field and two nulls match.
 */
package app.model;

import app.launcher.WallpaperAction;

import java.util.Objects;

/**
 * A row of the wallpaper list: the wallpaper action it runs and its caption.
 */
public class SelectionItem {

    public WallpaperAction action;
    public String title;

    public SelectionItem(WallpaperAction action, String title) {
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
        SelectionItem that = (SelectionItem) o;
        return Objects.equals(action, that.action)
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, title);
    }
}
