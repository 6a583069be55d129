/*
 * Creates RecyclerView layout managers bound to the application instance, so callers need no
 * Context. Each call returns a new manager.
 */
package com.velsanix.play.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsanix.play.application.ShishiApplication;

public class LayoutManagers {
    public static RecyclerView.LayoutManager createGridLayoutManager(int spanCount) {
        return new GridLayoutManager(ShishiApplication.getInstance(), spanCount);
    }

    public static RecyclerView.LayoutManager createLinearLayoutManager() {
        return new LinearLayoutManager(ShishiApplication.getInstance());
    }
}
