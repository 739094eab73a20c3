/*
 * Callbacks a swipeable list sends for item open, close and move events, front and back clicks,
 * dismissals, choice mode changes and reaching the first or last item.
 */
package com.sellalio.app.hzr.s.usercenter.view.swipe;

/**
 * SwipeListView's listener.
 */
public interface SwipeListViewListener {

	void onOpened(int position, boolean toRight);
	void onClosed(int position, boolean fromRight);
	void onListChanged();
	void onMove(int position, float x);
	void onStartOpen(int position, int action, boolean right);
	void onStartClose(int position, boolean right);
	void onClickFrontView(int position);
	void onClickBackView(int position);
	void onDismiss(int[] reverseSortedPositions);

	// ---------- Choice listener ----------
	void onChoiceStarted();
	void onChoiceEnded();
    void onChoiceChanged(int position, boolean selected);

    // ---------- Activity listener ----------
    void onFirstListItem();
    void onLastListItem();

	/**
	 * The only callback returning a value: an int swipe mode for the given position.
	 */
	int onChangeSwipeMode(int position);
    
}
