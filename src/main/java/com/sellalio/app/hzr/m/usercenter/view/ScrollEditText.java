/*
 * Hosts one added EditText and animates a progress value between 1 and 0, forwarding every frame
 * to the OnScrollListener so the caller can move its own views. Each frame is written into
 * distance, so a new animation starts from wherever the last one stopped, even partway through.
 * addEditText is needed for focus to start the expansion; without it close() still runs the
 * collapse.
 */
package com.sellalio.app.hzr.m.usercenter.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 可展开/收起的搜索框: 输入框获得焦点时展开, close()收起, 展开进度通过OnScrollListener回传(1为收起, 0为展开)
 */
public class ScrollEditText extends FrameLayout {

    public interface OnScrollListener {
        void scrollDistence(float distance);
    }

    private OnScrollListener onScrollListener;
    private EditText editText;
    /**
     * Starts at 1, the collapsed value, so the first expansion runs from 1 down to 0 over 200 ms.
     */
    private float distance = 1f;

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEditText(EditText edit) {
        editText = edit;
        addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only gaining focus expands; losing focus does nothing, so collapsing happens
                    // only through close().
                    scrollTo(0f);
                }
            }
        });
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /** 收起搜索框并关闭输入法 **/
    public void close() {
        if (editText != null) {
            editText.clearFocus();
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // Runs even when no EditText was added, so the listener still receives the collapse
        // animation.
        scrollTo(1f);
    }

    private void scrollTo(float to) {
        ValueAnimator anim = ValueAnimator.ofFloat(distance, to).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                distance = (Float) animation.getAnimatedValue();
                if (onScrollListener != null) {
                    onScrollListener.scrollDistence(distance);
                }
            }
        });
        anim.start();
    }
}
