/*
 * Holds an app's package and label as public mutable fields. Equality needs both to match, so the
 * same package under two labels gives two distinct items. hashCode combines the same two fields to
 * stay consistent with equals.
 */
package app.model;

import java.util.Objects;

/**
 * An app in the app grid and the shortcut bar: its package name and its label.
 */
public class AppItem2 {

    public String packageName;
    public String label;

    public AppItem2() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppItem2 that = (AppItem2) o;
        return Objects.equals(packageName, that.packageName)
                && Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, label);
    }
}
