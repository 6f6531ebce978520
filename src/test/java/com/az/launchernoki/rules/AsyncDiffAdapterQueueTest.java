/*
 * Builds a bare themed activity holding a RecyclerView with a TextOnlyListAdapter. It submits
 * three lists back to back without letting the looper run in between. It then checks that the
 * adapter ends on the very last list object, with exactly its three rows in its own order. The
 * last list reorders titles from the first list, so a diff computed against a stale list would
 * show up as a wrong order or a wrong count.
 */
package com.az.launchernoki.rules;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.TextOnlyListAdapter;
import app.launcher.MainMenuAction;
import app.model.TextItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** AsyncDiffAdapter's queue: lists submitted in a row end with the last one shown, its rows in its order. */
public class AsyncDiffAdapterQueueTest extends LauncherTestBase {
    @Test
    public void listsSubmittedInARowEndWithTheLastOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextOnlyListAdapter adapter = new TextOnlyListAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);

        List<TextItem> last = items("Three", "One", "Five");
        // No waiting between submissions, so the later lists arrive while earlier diffs may still
        // be pending.
        adapter.submitList(items("One", "Two", "Three"));
        adapter.submitList(items("Four"));
        adapter.submitList(last);
        // Checked by identity right after submitting: getCurrentList must already be the last
        // object, before any layout has happened.
        assertSame(last, adapter.getCurrentList());
        waitFor(() -> shown(list).equals(Arrays.asList("Three", "One", "Five")));
        assertEquals(3, adapter.getItemCount());
    }

    private static List<TextItem> items(String... titles) {
        List<TextItem> items = new ArrayList<>();
        for (String title : titles) {
            // Every row gets action NONE; only the titles are compared.
            items.add(new TextItem(MainMenuAction.NONE, title));
        }
        return items;
    }

    private static List<String> shown(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads the titles of the children currently attached, in layout order, so rows that are
        // not laid out do not count.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitleAdapterItem)).getText().toString());
        }
        return titles;
    }
}
