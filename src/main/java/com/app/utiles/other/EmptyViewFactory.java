/*
 * Builds a centred grey TextView that fills its parent, for a list to show while it has no rows;
 * one lazily created factory hands these out.
 */
package com.app.utiles.other;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The view a list shows while it has no rows: a grey hint, by type (4: appointment requests).
 */
public class EmptyViewFactory {
    private static EmptyViewFactory instance;

    public static EmptyViewFactory getInstance() {
        // The factory keeps no fields, so sharing one instance saves an allocation and nothing
        // more.
        if (instance == null) {
            instance = new EmptyViewFactory();
        }
        return instance;
    }

    public View createEmptyView(Context context, int type) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        // Type 4 gets the appointment-request hint; every other value, unknown ones included, gets
        // the generic no-data text.
        view.setText(type == 4 ? "暂无加号申请" : "暂无数据");
        return view;
    }
}
