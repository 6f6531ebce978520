/*
 * Adds nothing to GridLayoutManager: its one constructor passes the span count, orientation and
 * reverse-layout flag straight to the superclass.
 */
package com.az.launchernoki.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The GridLayoutManager that the launcher's lists are laid out with.
 */
public class GridLayoutManagerWrapper extends GridLayoutManager {

    public GridLayoutManagerWrapper(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
