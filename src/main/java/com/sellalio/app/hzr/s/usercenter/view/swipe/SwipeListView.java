/*
 * Drags one row's front view left over its back view per gesture. onInterceptTouchEvent records
 * the down point, touched row and starting offset and closes any other open row; once movement
 * passes the slop mostly sideways, checkSwipeStart claims the gesture and onTouchEvent drags the
 * front view, clamped to the button width, snapping it open or shut on release. openedPosition
 * tracks the open row, and listener positions have the header count removed.
 */
package com.sellalio.app.hzr.s.usercenter.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sellalio.app.hzr.R;

/**
 * 可左滑显示行操作的ListView. 行布局里swipelist_frontview盖在swipelist_backview之上,
 * 左滑前视图露出后视图右侧的按钮; 点击前视图回调onClickFrontView
 */
public class SwipeListView extends ListView {

    /**
     * Scaled pixel distance a finger must travel before a touch counts as movement.
     */
    private final int touchSlop;
    private SwipeListViewListener listener;
    private float downX, downY;
    private int touchPosition = INVALID_POSITION;
    /**
     * The row known to be swiped open; cleared when it closes or its view is recycled.
     */
    private int openedPosition = INVALID_POSITION;
    private View touchFront;
    /**
     * Front view offset at the down event, so dragging an already open row continues from where it
     * rests.
     */
    private float startX;
    /**
     * swiping marks a gesture claimed as a horizontal drag; moved marks any travel past the slop
     * and suppresses tap handling.
     */
    private boolean swiping, moved;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 复用的行恢复为关闭状态
        setRecyclerListener(new RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                View front = view.findViewById(R.id.swipelist_frontview);
                // A recycled row may be rebound to another item, so its offset is reset and the
                // open marker cleared.
                if (front != null && front.getTranslationX() != 0) {
                    front.setTranslationX(0);
                    openedPosition = INVALID_POSITION;
                }
            }
        });
    }

    public void setSwipeListViewListener(SwipeListViewListener listener) {
        this.listener = listener;
    }

    /** 关闭已滑开的行 **/
    public void closeOpenedItems() {
        // If the open row is scrolled off screen, rowAt gives null and only the marker is cleared,
        // with no animation or onClosed call.
        View row = rowAt(openedPosition);
        if (row != null) {
            animateFront(row.findViewById(R.id.swipelist_frontview), openedPosition, false);
        }
        openedPosition = INVALID_POSITION;
    }

    private View rowAt(int position) {
        if (position == INVALID_POSITION) {
            return null;
        }
        return getChildAt(position - getFirstVisiblePosition());
    }

    /** 后视图中按钮占的宽度 **/
    private int revealWidth(View front) {
        View back = ((View) front.getParent()).findViewById(R.id.swipelist_backview);
        if (!(back instanceof ViewGroup) || ((ViewGroup) back).getChildCount() == 0) {
            // Without buttons to measure, a quarter of the front width is used, e.g. 100 for a
            // 400-pixel row.
            return front.getWidth() / 4;
        }
        int left = back.getWidth();
        for (int i = 0; i < ((ViewGroup) back).getChildCount(); i++) {
            left = Math.min(left, ((ViewGroup) back).getChildAt(i).getLeft());
        }
        // Width from the leftmost button to the right edge: back width 400 with buttons at 240 and
        // 320 gives 160.
        return back.getWidth() - left;
    }

    private void animateFront(View front, final int position, final boolean open) {
        if (front == null) {
            return;
        }
        front.animate().translationX(open ? -revealWidth(front) : 0).setDuration(150).start();
        // Listener callbacks fire at once, not when the 150 ms animation ends.
        int index = position - getHeaderViewsCount();
        if (listener != null) {
            if (open) {
                listener.onOpened(index, false);
            } else {
                listener.onClosed(index, true);
            }
        }
    }

    private boolean checkSwipeStart(MotionEvent ev) {
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
            moved = true;
        }
        // Only a mostly horizontal move on a row with a front view starts a swipe, so vertical
        // scrolling stays with the list; disallowing interception keeps ancestors from taking the
        // rest of the gesture.
        if (!swiping && touchFront != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            if (listener != null) {
                listener.onStartOpen(touchPosition - getHeaderViewsCount(), 0, false);
            }
        }
        return swiping;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            moved = false;
            touchPosition = pointToPosition((int) downX, (int) downY);
            View row = rowAt(touchPosition);
            touchFront = row == null ? null : row.findViewById(R.id.swipelist_frontview);
            startX = touchFront == null ? 0 : touchFront.getTranslationX();
            // Touching a different row closes the open one; touching the open row leaves it so a
            // tap can close it.
            if (openedPosition != INVALID_POSITION && openedPosition != touchPosition) {
                closeOpenedItems();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (checkSwipeStart(ev)) {
                return true;
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (!swiping && action == MotionEvent.ACTION_MOVE && checkSwipeStart(ev)) {
            // When the swipe starts here, a copied ACTION_CANCEL makes ListView drop the scroll or
            // press it had begun.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (swiping) {
            int reveal = revealWidth(touchFront);
            // Offset is the start offset plus finger travel, clamped to [-reveal, 0]: with reveal
            // 160 and start 0, travel -100 gives -100, -300 gives -160, +50 gives 0.
            float x = Math.max(-reveal, Math.min(0, startX + ev.getX() - downX));
            if (action == MotionEvent.ACTION_MOVE) {
                touchFront.setTranslationX(x);
                if (listener != null) {
                    listener.onMove(touchPosition - getHeaderViewsCount(), x);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Snaps open past halfway: with reveal 160, -100 opens and -60 closes.
                boolean open = x < -reveal / 2f;
                animateFront(touchFront, touchPosition, open);
                openedPosition = open ? touchPosition : INVALID_POSITION;
                swiping = false;
            }
            return true;
        }
        // A tap is an up with no movement on a non-header row; tapping the open row closes it
        // instead of reporting a click.
        if (action == MotionEvent.ACTION_UP && !moved && touchPosition != INVALID_POSITION
                && touchPosition >= getHeaderViewsCount()) {
            if (openedPosition == touchPosition) {
                closeOpenedItems();
            } else if (listener != null) {
                listener.onClickFrontView(touchPosition - getHeaderViewsCount());
            }
        }
        return super.onTouchEvent(ev);
    }
}
