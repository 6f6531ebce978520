/*
 * Pairs a ContactAction with its caption for one list row. Both fields are public and set by the
 * constructor. Equality and hashing cover the action and caption together, so two rows with the
 * same action but different captions are distinct.
 */
package app.model;

import app.launcher.ContactAction;

import java.util.Objects;

/**
 * A row of the call options list: the contact action it runs and its caption.
 */
public class PlainTextItem {

    public ContactAction action;
    public String title;

    public PlainTextItem(ContactAction action, String title) {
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
        PlainTextItem that = (PlainTextItem) o;
        return Objects.equals(action, that.action)
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, title);
    }
}
