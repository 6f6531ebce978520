/*
 * Carries one row's package, title and flag. They come either from the three-argument constructor,
 * which AppsHideDao_Impl uses for each query row, or are set field by field after the empty one.
 * Equality and hashing cover all three fields, so flipping the flag makes an item unequal to its
 * earlier copy.
 */
package app.model;

import java.util.Objects;

/**
 * A row of the hide-apps screen: an app and whether it is hidden (checked 1 = hidden, 0 = shown).
 */
public class CheckBoxItem {

    public String packageName;
    public String title;
    public int checked;

    public CheckBoxItem() {
    }

    public CheckBoxItem(String packageName, String title, int checked) {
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
        CheckBoxItem that = (CheckBoxItem) o;
        return Objects.equals(packageName, that.packageName)
                && Objects.equals(title, that.title)
                && checked == that.checked;
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, title, checked);
    }
}
