/*
 * Subclasses give the count and text; getItem makes a centred TextView, reusing the view WheelView
 * passes in when it is a TextView, so the wheel keeps that child instead of re-adding it.
 */
package com.sellalio.app.hzr.m.widget.wheel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Supplies a WheelView's items as text rows; an index outside the items gives an empty row. */
public abstract class AbstractWheelTextAdapter {
    protected final Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        view.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
        // Styling is reapplied on every call, reused views included, so an override of
        // configureTextView reaches all rows.
        configureTextView(view);
        return view;
    }

    protected void configureTextView(TextView view) {
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setTextColor(Color.DKGRAY);
        view.setPadding(0, 12, 0, 12);
    }
}
