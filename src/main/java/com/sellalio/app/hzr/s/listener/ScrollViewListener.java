/*
 * Called with the new and previous scroll offsets of an ObservableScrollView.
 */
package com.sellalio.app.hzr.s.listener;

import com.sellalio.app.hzr.s.widget.ObservableScrollView;

public interface ScrollViewListener {

	void onScrollChanged(ObservableScrollView scrollView,
            int x, int y, int oldx, int oldy);

}
