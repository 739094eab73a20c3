/*
 * Wraps a fixed array for the wheel: the count is the array's length, and item i's text is
 * items[i].toString().
 */
package com.sellalio.app.hzr.m.widget.wheel.adapters;

import android.content.Context;

/** The given items, shown by their toString(). */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // A null element makes toString throw here.
        return items[index].toString();
    }
}
