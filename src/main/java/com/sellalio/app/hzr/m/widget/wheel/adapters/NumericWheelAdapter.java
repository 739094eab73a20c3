package com.sellalio.app.hzr.m.widget.wheel.adapters;

import android.content.Context;

/** The whole numbers from min to max; item i is min + i. */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int min;
    private final int max;

    public NumericWheelAdapter(Context context, int min, int max) {
        super(context);
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        return Integer.toString(min + index);
    }
}
