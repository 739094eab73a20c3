/*
 * Lays out tag labels in rows that wrap when the width runs out. setTags turns each Tag into a
 * TextView styled by showChecked and tagBackground, and can add a click that toggles the Tag and
 * restyles its view. onMeasure and onLayout walk the children with the same wrap rule, so laid-out
 * positions match the measured size, and GONE children take no space.
 */
package com.sellalio.app.hzr.s.widget.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 自动换行的标签列表
 */
public class TagListView extends ViewGroup {

    private static final int TAG_COLOR = 0xFF3B9DFF;

    /**
     * Gap in pixels between tags and between rows, also the padding unit: 6dp at density 2 gives
     * 12 px.
     */
    private final int spacing;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (6 * getResources().getDisplayMetrics().density);
    }

    /** checkEnable为true时点击标签切换其选中状态(写回Tag) **/
    public void setTags(List<Tag> tags, boolean checkEnable) {
        for (final Tag tag : tags) {
            final TextView tv = new TextView(getContext());
            tv.setText(tag.title);
            int pad = spacing;
            // Horizontal padding is twice the vertical, so with 12 px spacing a tag gets 24 px
            // left and right and 12 px top and bottom.
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            showChecked(tv, tag.isChecked());
            if (checkEnable) {
                // The listener captures this Tag, so a click changes the caller's own object, not
                // a copy.
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tag.setChecked(!tag.isChecked());
                        showChecked(tv, tag.isChecked());
                    }
                });
            }
            addView(tv);
        }
    }

    /**
     * Checked tags get white text on a filled background, and unchecked tags get blue text on an
     * outlined one.
     */
    private void showChecked(TextView tv, boolean checked) {
        tv.setTextColor(checked ? Color.WHITE : TAG_COLOR);
        tv.setBackground(tagBackground(getContext(), TAG_COLOR, checked));
    }

    /** 圆角标签背景, filled为实心 **/
    public static GradientDrawable tagBackground(Context context, int color, boolean filled) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(4 * density);
        // The stroke is at least 1 px, so at density 0.75 the outline still shows.
        d.setStroke((int) Math.max(1, density), color);
        d.setColor(filled ? color : Color.TRANSPARENT);
        return d;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit every tag stays on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int avail = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(avail, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 test puts a tag wider than the row on a row of its own instead of wrapping
            // forever.
            if (x > 0 && x + child.getMeasuredWidth() > avail) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // x keeps a trailing gap that width drops: with widths 50 and 60 and 12 px spacing, x
            // ends at 134 and width at 122.
            x += child.getMeasuredWidth() + spacing;
            width = Math.max(width, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is the rows above plus the last row's tallest child.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width and the measured child sizes, so rows break where onMeasure
        // broke them.
        int avail = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > avail) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
