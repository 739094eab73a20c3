/*
 * Shows five adapter rows, the current item in the middle at full opacity and the others half
 * faded, with optional gradient shadows over the top and bottom two rows. Changing the adapter,
 * the cyclic flag or the current item calls rebuild(), which asks the adapter for each row's view
 * and keeps the child when the adapter returns it. The wheel takes every touch: a drag moves one
 * item per row height and a tap selects the tapped row.
 */
package com.sellalio.app.hzr.m.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.sellalio.app.hzr.m.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: shows the current item in the middle of five rows; dragging or tapping a row
 * moves the current item.
 */
public class WheelView extends LinearLayout {
    private static final int ROWS = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private GradientDrawable topShadow, bottomShadow;
    private float downY, lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        // Assigned directly rather than through setCurrentItem, so listeners are not told.
        currentItem = 0;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void setShadowColor(int start, int middle, int end) {
        int[] colors = {start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic wraps with a double modulo so negatives land in range: -1 of 10 gives (-1 % 10 +
        // 10) % 10 = 9; otherwise it clamps, so -1 becomes 0 and 12 becomes 9.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
        }
    }

    private void rebuild() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        for (int i = 0; i < ROWS; i++) {
            // Rows sit at offsets -2 to +2; with current 0 and no wrap the top two indices are -2
            // and -1, which the adapter turns into empty rows.
            int index = currentItem + i - ROWS / 2;
            if (cyclic && count > 0) {
                index = (index % count + count) % count;
            }
            View cached = getChildAt(i);
            View item = adapter.getItem(index, cached, this);
            // A different view replaces the child in the same slot, keeping the five children in
            // row order.
            if (item != cached) {
                if (cached != null) {
                    removeViewAt(i);
                }
                addView(item, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            item.setAlpha(i == ROWS / 2 ? 1f : 0.5f);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (topShadow != null) {
            // Two fifths of the height, the two rows on each side of the middle; a 250 px wheel
            // gives 100 px.
            int h = getHeight() * 2 / ROWS;
            topShadow.setBounds(0, 0, getWidth(), h);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, getHeight() - h, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking every event keeps child rows from consuming touches, so onTouchEvent gets the
        // whole gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rowHeight = getHeight() / ROWS;
        float y = event.getY();
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = lastY = y;
            if (getParent() != null) {
                // Stops a scrolling parent from taking over a drag that began on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // Moving up gives positive steps; with 50 px rows a 120 px move gives 2 steps and
            // lastY moves 100 px, so the leftover 20 px counts toward the next step.
            int steps = rowHeight > 0 ? (int) ((lastY - y) / rowHeight) : 0;
            if (steps != 0) {
                lastY -= steps * rowHeight;
                setCurrentItem(currentItem + steps);
            }
            break;
        case MotionEvent.ACTION_UP:
            // A gesture under half a row is a tap; y = 30 with 50 px rows hits row 0, two above
            // the middle, so the item moves back by 2.
            if (rowHeight > 0 && Math.abs(y - downY) < rowHeight / 2) {
                setCurrentItem(currentItem + (int) (y / rowHeight) - ROWS / 2);
            }
            break;
        }
        return true;
    }
}
