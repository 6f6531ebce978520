/*
 * Places two RecyclerViews in a vertical LinearLayout inside a bare activity, one with a
 * TextSelectionAdapter and one with a TextOnlyListAdapter. Both report clicks into one shared taps
 * list. Each adapter first shows two rows, then gets a three-row list with a new row on top, so
 * the old rows shift down by one. Clicking the rows that now stand at position 2 must report 2
 * from both. A position remembered at bind time would give 1, because a diff move need not rebind
 * the row.
 */
package com.az.launchernoki.rules;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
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
import app.adapter.TextSelectionAdapter;
import app.launcher.MainMenuAction;
import app.launcher.WallpaperAction;
import app.model.SelectionItem;
import app.model.TextItem;

import static org.junit.Assert.assertEquals;

/** Rows keyed by position: a tapped row reports where it stands now, also after a diff update moved it without a rebind. */
public class RowPositionTest extends LauncherTestBase {
    @Test
    public void aRowMovedByAnInsertAboveReportsItsNewPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LinearLayout lists = new LinearLayout(activity);
        lists.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(lists);
        List<Integer> taps = new ArrayList<>();

        TextSelectionAdapter wallpaper = new TextSelectionAdapter();
        // Both listeners append to the same list, so taps holds the wallpaper click first and the
        // about click second.
        wallpaper.setClickListener(taps::add);
        RecyclerView wallpaperList = list(lists, wallpaper);
        wallpaper.submitList(Arrays.asList(new SelectionItem(WallpaperAction.SYNC_YOUR_WALLPAPER, "Sync"),
                new SelectionItem(WallpaperAction.RESTORE_DEFAULT_WALLPAPER, "Restore")));
        TextOnlyListAdapter about = new TextOnlyListAdapter();
        about.setClickListener(taps::add);
        RecyclerView aboutList = list(lists, about);
        about.submitList(Arrays.asList(new TextItem(MainMenuAction.NONE, "Rate"), new TextItem(MainMenuAction.NONE, "Policy")));
        // Both lists must have laid out their first rows before the update, so the update is a
        // diff against rows already bound.
        waitFor(() -> wallpaperList.getChildCount() == 2 && aboutList.getChildCount() == 2);

        // Suggest is inserted above, so Sync moves from 0 to 1 and Restore from 1 to 2.
        wallpaper.submitList(Arrays.asList(new SelectionItem(WallpaperAction.SUGGEST_APP_WALLPAPER, "Suggest"),
                new SelectionItem(WallpaperAction.SYNC_YOUR_WALLPAPER, "Sync"),
                new SelectionItem(WallpaperAction.RESTORE_DEFAULT_WALLPAPER, "Restore")));
        // Share is inserted above, so Rate moves from 0 to 1 and Policy from 1 to 2.
        about.submitList(Arrays.asList(new TextItem(MainMenuAction.NONE, "Share"), new TextItem(MainMenuAction.NONE, "Rate"),
                new TextItem(MainMenuAction.NONE, "Policy")));
        waitFor(() -> wallpaperList.getChildCount() == 3 && aboutList.getChildCount() == 3);
        row(wallpaperList, "Restore").performClick();
        row(aboutList, "Policy").performClick();
        // Restore and Policy both now stand at index 2, and the clicks happen in that order.
        assertEquals(Arrays.asList(2, 2), taps);
    }

    private static RecyclerView list(LinearLayout parent, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        list.setAdapter(adapter);
        // Height 0 with weight 1 splits the parent's height evenly, so each list has room to lay
        // out all three rows.
        parent.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return list;
    }

    /** The tappable part of the shown row with this title. */
    private static View row(RecyclerView list, String title) {
        // Searches attached children only; a row that is not laid out is never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(R.id.tvTitleAdapterItem)).getText().toString().equals(title)) {
                // Returns the clAdapterParent view inside the row, not the row root, because that
                // is the view the click is performed on.
                return child.findViewById(R.id.clAdapterParent);
            }
        }
        // Fails the test when no shown row carries the title.
        throw new AssertionError("no row " + title);
    }
}
