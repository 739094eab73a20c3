package com.sellalio.app.hzr.s.util;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.hzr.s.widget.tag.TagListView;

/**
 * 界面工具: 职位福利标签等
 */
public class UIUtils {

    private static final int DEFAULT_COLOR = 0xFFFF8800;

    /** 半角转全角 **/
    public static String ToSBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /** 福利名称和颜色均以逗号分隔, 颜色可为空 **/
    public static void addJobOtherWealToListItem(String names, String colors, TagListView layout, Context context, int textSize) {
        addTags(names, colors, layout, context, textSize, Integer.MAX_VALUE);
    }

    /** 最多显示maxTags个福利 **/
    public static void addJobOtherWealToListItemLimits(String names, String colors, TagListView layout, Context context,
                                                       int textSize, int maxTags) {
        addTags(names, colors, layout, context, textSize, maxTags);
    }

    public static void addJobOtherWeal(String names, String colors, LinearLayout layout, Context context, int textSize) {
        addTags(names, colors, layout, context, textSize, Integer.MAX_VALUE);
    }

    private static void addTags(String names, String colors, ViewGroup layout, Context context, int textSize, int maxTags) {
        layout.removeAllViews();
        if (names == null) {
            return;
        }
        String[] arrNames = names.split(",");
        String[] arrColors = colors == null ? new String[0] : colors.split(",");
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        int count = 0;
        for (int i = 0; i < arrNames.length && count < maxTags; i++) {
            if (arrNames[i].trim().length() == 0) {
                continue;
            }
            int color = parseColor(i < arrColors.length ? arrColors[i] : "");
            TextView tv = new TextView(context);
            tv.setText(arrNames[i].trim());
            tv.setTextSize(textSize);
            tv.setTextColor(color);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setBackground(TagListView.tagBackground(context, color, false));
            if (layout instanceof LinearLayout) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = pad;
                layout.addView(tv, lp);
            } else {
                layout.addView(tv);
            }
            count++;
        }
    }

    private static int parseColor(String color) {
        color = color.trim();
        if (color.length() == 0) {
            return DEFAULT_COLOR;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return DEFAULT_COLOR;
        }
    }
}
