/*
 * Carries one row's package, title and shortcut flag, set through the three-argument constructor
 * or field by field after the empty one. equals and hashCode cover all three fields. An item whose
 * flag changes from 0 to 1 therefore no longer equals its earlier copy and gets a different hash.
 */
package app.model;

import java.util.Objects;

/**
 * A row of the select-shortcut screen: an app and whether it is a shortcut (checked 1 = shortcut, 0 = not).
 */
public class CheckItem {

    public String packageName;
    public String title;
    public int checked;

    public CheckItem() {
    }

    public CheckItem(String packageName, String title, int checked) {
        this.packageName = packageName;
        this.title = title;
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CheckItem that = (CheckItem) o;
        return Objects.equals(packageName, that.packageName)
                && Objects.equals(title, that.title)
                && checked == that.checked;
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, title, checked);
    }
}
