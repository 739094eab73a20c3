/*
 * Restyles a TextView's current text with spans: one method colors the part after a separator, and
 * the money methods enlarge the amount past an optional leading ￥ and color the whole text.
 */
package com.sellalio.app.hzr.s.usercenter.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * 文字着色和字号
 */
public class ViewUtils {

    /** "标签:值"中分隔符之后的值着色 **/
    public static void setTextViewColor(int color, String separator, TextView tv) {
        // toString drops any spans already on the text, so each call replaces earlier styling.
        String text = tv.getText().toString();
        int start = text.indexOf(separator);
        if (start < 0) {
            return;
        }
        SpannableString s = new SpannableString(text);
        // Colors from just after the first separator to the end: for "Age:20" with ":", start is 3
        // and the span covers 4 to 6.
        s.setSpan(new ForegroundColorSpan(color), start + separator.length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(s);
    }

    /** 总金额"￥金额": 金额放大 **/
    public static void setTextViewSizeColor(Context context, TextView tv) {
        // Passing the view's current color means only the size changes.
        setMoney(tv, 2.0f, tv.getCurrentTextColor());
    }

    /** 可用金额 **/
    public static void setTextViewSizeColor1(Context context, TextView tv) {
        setMoney(tv, 1.5f, 0xFFFF8800);
    }

    /** 冻结金额 **/
    public static void setTextViewSizeColor2(Context context, TextView tv) {
        setMoney(tv, 1.5f, Color.GRAY);
    }

    private static void setMoney(TextView tv, float size, int color) {
        String text = tv.getText().toString();
        // Skipping a leading ￥ keeps the symbol at normal size; for "￥12.50" the size span covers
        // 1 to 6 while the color covers 0 to 6.
        int start = text.startsWith("￥") ? 1 : 0;
        SpannableString s = new SpannableString(text);
        s.setSpan(new RelativeSizeSpan(size), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(s);
    }
}
