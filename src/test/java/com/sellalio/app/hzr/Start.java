/*
 * Runs the app's start under Robolectric after AppTestCase has started the backend. It builds
 * WelcomeActivity, waits for its requests with settle, then walks the window's view tree depth
 * first and prints the text of each visible TextView.
 */
package com.sellalio.app.hzr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (README): the backend replacement, then MyApplication.onCreate and
 * WelcomeActivity in Robolectric; prints what the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTestCase {

    @Test
    public void start() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        System.out.println("== " + welcome.getClass().getSimpleName() + " shows:");
        print(welcome.getWindow().getDecorView());
    }

    /**
     * Returns at the first view that is not VISIBLE, so nothing inside a hidden or gone group is
     * printed. Button and other TextView subclasses print under their own simple class name.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  [" + v.getClass().getSimpleName() + "] " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
