/*
 * Holds the package of one app to hide. Unlike the row types it has no empty constructor, so the
 * package is given at creation. AppsHideDao_Impl stores it with the hidden flag set to 1, and
 * equality rests on the package alone.
 */
package app.model;

import java.util.Objects;

/**
 * An app to hide from the app menu, named by its package.
 */
public class HideAppItem {

    public String packageName;

    public HideAppItem(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HideAppItem that = (HideAppItem) o;
        return Objects.equals(packageName, that.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName);
    }
}
