package com.sellalio.app.hzr.s.widget.pullToRefresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载更多的容器: 顶部和底部各有一个提示栏, 拖动超过其高度后松手即回调监听器,
 * 直到onRefreshComplete()才收回
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public static enum Mode {
        /** 下拉刷新和上拉加载更多 **/
        BOTH
    }

    public static interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T mRefreshableView;
    protected final FrameLayout mWrapper;
    private final TextView mHeader, mFooter;
    private final int mSize, mTouchSlop;
    private OnRefreshListener2<T> mListener;
    private float mDownY;
    /** 1 下拉, -1 上拉, 0 未拖动 **/
    private int mPull;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSize = (int) (56 * getResources().getDisplayMetrics().density);
        mHeader = createLabel(context);
        mFooter = createLabel(context);
        mWrapper = new FrameLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mSize));
        addView(mWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mSize));
        // 提示栏在可见区域之外, 拖动时滚动出来
        setPadding(0, -mSize, 0, -mSize);
        resetLabels();
    }

    private static TextView createLabel(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        return tv;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** 只有BOTH一种模式, 总是上下都可拉 **/
    public void setMode(Mode mode) {
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    /** 刷新或加载结束, 收回提示栏 **/
    public void onRefreshComplete() {
        mRefreshing = false;
        scrollBack(0);
        resetLabels();
    }

    private void resetLabels() {
        mHeader.setText("下拉刷新");
        mFooter.setText("上拉加载更多");
    }

    private void scrollBack(int y) {
        ObjectAnimator.ofInt(this, "scrollY", getScrollY(), y).setDuration(200).start();
    }

    /** 判断是否开始拖动 **/
    private boolean startPull(float dy) {
        if (mRefreshing) {
            return false;
        }
        if (dy > mTouchSlop && isReadyForPullStart()) {
            mPull = 1;
        } else if (dy < -mTouchSlop && isReadyForPullEnd()) {
            mPull = -1;
        }
        return mPull != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mDownY = ev.getY();
            mPull = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            if (mPull == 0) {
                startPull(ev.getY() - mDownY);
            }
            break;
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mDownY = ev.getY();
            mPull = 0;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (mPull == 0 && !startPull(dy)) {
                return true;
            }
            // 阻尼: 移动距离的一半, 不超过两倍提示栏高度, 只能朝开始的方向拉
            int offset = (int) Math.min(Math.max(dy * mPull / 2, 0), mSize * 2);
            scrollTo(0, -offset * mPull);
            boolean release = offset >= mSize;
            if (mPull > 0) {
                mHeader.setText(release ? "松开刷新" : "下拉刷新");
            } else {
                mFooter.setText(release ? "松开加载更多" : "上拉加载更多");
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (mPull != 0) {
                if (Math.abs(getScrollY()) >= mSize && mListener != null) {
                    mRefreshing = true;
                    scrollBack(-mSize * mPull);
                    if (mPull > 0) {
                        mHeader.setText("正在刷新...");
                        mListener.onPullDownToRefresh(this);
                    } else {
                        mFooter.setText("正在加载...");
                        mListener.onPullUpToRefresh(this);
                    }
                } else {
                    scrollBack(0);
                }
                mPull = 0;
            }
            return true;
        }
        return false;
    }
}
