/*
 * Holds one dock app as a mutable package name. equals and hashCode both use only that name, so
 * two items with the same package, or both null, are equal.
 */
package app.model;

import java.util.Objects;

/**
 * An app on the home dock, named by its package.
 */
public class AppItem {

    public String packageName;

    public AppItem() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppItem that = (AppItem) o;
        return Objects.equals(packageName, that.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName);
    }
}
