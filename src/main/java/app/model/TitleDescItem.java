/*
 * Holds three public values for one row, all set by the constructor. Equality needs title,
 * description and settingsItem each to match through Objects.equals, and hashCode mixes the same
 * three. Changing any field after the item is put in a hashed collection makes it unfindable
 * there.
 */
package app.model;

import app.launcher.SettingsItem;

import java.util.Objects;

/**
 * A row of the go-to list: a title, a description under it and the settings screen it opens.
 */
public class TitleDescItem {

    public String title;
    public String description;
    public SettingsItem settingsItem;

    public TitleDescItem(String title, String description, SettingsItem settingsItem) {
        this.title = title;
        this.description = description;
        this.settingsItem = settingsItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TitleDescItem that = (TitleDescItem) o;
        return Objects.equals(title, that.title)
                && Objects.equals(description, that.description)
                && Objects.equals(settingsItem, that.settingsItem);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, description, settingsItem);
    }
}
