/*
 * The constructor stamps currentTime with the wall-clock milliseconds at creation, so creating the
 * same package twice gives two stamps. hashCode uses Objects.hashCode on the package alone, which
 * keeps it consistent with equals and gives 0 for a null package.
 */
package app.model;

import java.util.Objects;

/**
 * An app to pin to the shortcut bar, named by its package, with the time it was pinned. Two items
 * are equal when their package names are, whatever their times.
 */
public class ShortcutItem {

    public String packageName;
    public long currentTime;

    public ShortcutItem(String packageName) {
        this.packageName = packageName;
        this.currentTime = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShortcutItem that = (ShortcutItem) o;
        return Objects.equals(packageName, that.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}
