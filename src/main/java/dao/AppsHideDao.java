/*
 * Declares three operations. insertHiddenApp and deleteHiddenApp change the stored hide state, and
 * getHideStates returns LiveData, so observers receive a fresh list after either change.
 */
package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.model.CheckBoxItem;
import app.model.HideAppItem;

/**
 * Reads and writes the hidden apps (table_AppsHideModel). A stored row means the app is hidden.
 */
public interface AppsHideDao {

    void insertHiddenApp(HideAppItem app);

    void deleteHiddenApp(String packageName);

    /** Every stored app (table_OneAppModel), by label, checked 1 when it is hidden. */
    LiveData<List<CheckBoxItem>> getHideStates();
}
