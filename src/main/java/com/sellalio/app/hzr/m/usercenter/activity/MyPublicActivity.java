/*
 * Shows a company's posted orders in five swipeable tabs, each a pull-to-refresh list that loads
 * pages from the companyOrderList request, using the tab position as the search state. initLayout
 * builds the pages and fills the parallel adapters, lvArr and cPage collections, which
 * loadListView, searchListView and pageEvent all index by tab position, so it must run before any
 * load. A checkbox marks eligible rows on the current tab, and a bottom button joins their job ids
 * and opens PayActivity. Results from search and payment come back through onActivityResult, which
 * reloads, searches or switches tabs.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.activity.MainActivity;
import com.sellalio.app.hzr.m.activity.NoticeRenZhenActivity;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.listener.OnTabActivityResultListener;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.CompanyOrderListParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.CompanyOrderListResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.CompanyOrderResult;
import com.sellalio.app.hzr.m.usercenter.utils.MyPublicListViewUtils;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.m.usercenter.view.viewpager.ViewPageAdapter;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnTabActivityResultListener so that a host tab activity can pass activity results
 * back to this screen.
 */
public class MyPublicActivity extends MBaseActivity implements OnTabActivityResultListener {

    private RelativeLayout renroot;

    private ViewPager viewPager;

    /**
     * Each position matches one page built in initLayout and one search state sent by
     * loadListView; getPageTitle reads this array by position.
     */
    private String[] titles = new String[] {
            "全部", "未发布", "已发布", "进行中", "待评价"
    };
    /**
     * Position of the tab on screen; the checkbox, the pay button and search results all act on
     * this tab's adapter.
     */
    private int index;

    /**
     * Intent extras; when they are null or empty the back button is hidden.
     */
    Bundle mBundle;

    /**
     * The adapter, list view and page counter at the same position belong to the same tab; all
     * three are filled in one loop in initLayout.
     */
    List<TArrayListAdapter<CompanyOrderResult>> adapters = new ArrayList<TArrayListAdapter<CompanyOrderResult>>();
    List<PullToRefreshListView> lvArr = new ArrayList<PullToRefreshListView>();
    /**
     * The page number the next request for each tab asks for; it starts at 1 for all five tabs.
     */
    int[] cPage = { 1, 1, 1, 1, 1 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_mypublic);
        // Extras must be read before initLayout, which uses them to decide whether the back button
        // is visible.
        mBundle = this.getIntent().getExtras();
        this.initLayout();

        // 搜索
        this.findViewById(R.id.iv_search).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(MyPublicActivity.this,
                                SearchActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // Uses the overridden startActivityForResult, so inside a tab host the
                        // parent starts the search; the reply is handled by its result code, not
                        // by 101.
                        startActivityForResult(i, 101);
                        overridePendingTransition(0, 0);
                    }
                });
    }

    private void initLayout() {
        if (mBundle == null || mBundle.isEmpty()) {
            this.findViewById(R.id.iv_user_back).setVisibility(View.INVISIBLE); // 隐藏
        } else {
            this.findViewById(R.id.iv_user_back).setVisibility(View.VISIBLE);
        }

        final CheckBox cb = (CheckBox) this.findViewById(R.id.cb);
        final LinearLayout llBottom = (LinearLayout) this
                .findViewById(R.id.ll_bottom);
        final Button btn0 = (Button) this.findViewById(R.id.btn_0);
        final Button btn1 = (Button) this.findViewById(R.id.btn_1);

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                // Only rows whose check state is 17, 3, 7 or 42 take the new flag; other rows keep
                // whatever flag they had.
                for (CompanyOrderResult r : adapters.get(index).getListData()) {
                    if (r.getCheckState() == 17 || r.getCheckState() == 3
                            || r.getCheckState() == 7 || r.getCheckState() == 42) {
                        r.setHBFK(isChecked);
                    }
                }
                // Redraws the current tab so the changed row flags show.
                adapters.get(index).notifyDataSetChanged();
            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                Intent in = new Intent(v.getContext(), PayActivity.class);
                StringBuffer sb = new StringBuffer();
                List<String> ids = new ArrayList<String>();
                // Collects the job ids of eligible rows that are flagged, each followed by a
                // comma; for ids 5 and 9 this gives "5,9,".
                for (CompanyOrderResult r : adapters.get(index).getListData()) {
                    if ((r.getCheckState() == 17 || r.getCheckState() == 3
                            || r.getCheckState() == 7 || r.getCheckState() == 42)
                            && r.isHBFK()) {
                        sb.append(r.getJobId());
                        sb.append(",");
                    }
                }
                // When no row is flagged nothing is launched; otherwise the trailing comma is
                // dropped, so "5,9," becomes "5,9".
                if (sb.length() != 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    // Only tabs 2 and 3 set a title, and only tab 3 adds type 1; other tabs send
                    // just the ids.
                    if (index == 2) {
                        in.putExtra("title", "支付预付款");
                    } else if (index == 3) {
                        in.putExtra("title", "支付尾款");
                        in.putExtra("type", 1);
                    }
                    in.putExtra("jobsID", sb.toString() + "");

                    ((Activity) v.getContext()).startActivityForResult(in, 102);
                }
            }
        });

        viewPager = (ViewPager) this.findViewById(R.id.pager);

        List<View> viewList = new ArrayList<View>();
        // Builds one page per title, each with its own adapter, list and empty view.
        for (int i = 0; i < 5; i++) {
            final TArrayListAdapter<CompanyOrderResult> adapter = new TArrayListAdapter<CompanyOrderResult>(
                    MyPublicActivity.this);
            final PullToRefreshListView listview = new PullToRefreshListView(
                    MyPublicActivity.this);
            View emptyView = LayoutInflater.from(MyPublicActivity.this)
                    .inflate(R.layout.layout_no_data, null);
            // 发布
            Button find = (Button) emptyView.findViewById(R.id.find);
            find.setVisibility(View.VISIBLE);
            find.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Company company = LocalSaveUtils.loadCompany();
                    // An authenticated company goes to MainActivity's first tab to publish; any
                    // other value opens the authentication notice screen.
                    if (company.getIsAuthentication() == 1) {// 已认证
                        MainActivity.jump(0);
                    } else {
                        Intent intent = new Intent(MyPublicActivity.this,
                                NoticeRenZhenActivity.class);
                        MyPublicActivity.this.startActivity(intent);
                    }
                }
            });
            listview.setEmptyView(emptyView);
            listview.setDividerHeight(0);
            // BOTH turns on pull-down, which reloads page 1, and pull-up, which appends the next
            // page.
            listview.setMode(PullToRefreshBase.Mode.BOTH);

            // The callback lets rows or the checkbox ask for a tab to be shown or reloaded through
            // pageEvent.
            MyPublicListViewUtils.loadAdapter1(i, cb, listview, adapter,
                    new MyPublicListViewUtils.OnDoit() {

                        @Override
                        public void doIt(int i) {
                            pageEvent(i);
                        }
                    });

            // All three lists get the same element in the same order, so index i in each refers to
            // tab i.
            viewList.add(listview);
            adapters.add(adapter);
            lvArr.add(listview);

            // Final copy of the loop counter, so each listener keeps its own tab number.
            final int tab = i;
            listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                    // A pull-down resets the page to 1 and replaces the rows; a pull-up raises the
                    // page first and appends, and loadListView lowers it again if that request
                    // fails.
                    cPage[tab] = 1;
                    loadListView(tab, false);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                    cPage[tab]++;
                    loadListView(tab, true);
                }
            });
        }
        ViewPageAdapter adapter = new ViewPageAdapter(viewList) {

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPager.setAdapter(adapter);

        TabPageIndicator mIndicator = (TabPageIndicator) this
                .findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager);

        // The starting tab comes from the "index" extra and defaults to 0.
        index = this.getIntent().getIntExtra("index", 0);
        if (index == 0 || index == 1 || index == 4) {
            llBottom.setVisibility(View.GONE);
        } else if (index == 1) {// 未发布
            llBottom.setVisibility(View.GONE);
            btn0.setVisibility(View.VISIBLE);
            btn0.setBackgroundResource(R.drawable.user_cancel_selector);
            btn1.setBackgroundResource(R.drawable.user_publish_selector);

        } else if (index == 2 || index == 3) {// 已发布、进行中
            llBottom.setVisibility(View.GONE);
            btn0.setVisibility(View.GONE);
            btn0.setBackgroundResource(R.drawable.user_qbqx_selector);
            btn1.setBackgroundResource(R.drawable.user_hbfk_selector);
        }

        viewPager.setCurrentItem(this.getIntent().getIntExtra("index", 0)); // 设置初始页面
        // On first load the adapter is still empty, so appending with isMore true has the same
        // effect as replacing. This load is made here because the page-change listener is only
        // attached afterwards.
        this.loadListView(this.getIntent().getIntExtra("index", 0), true);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Reloads the selected tab from page 1 and replaces its rows rather than
                // appending.
                cPage[position] = 1;
                loadListView(position, false);
                // index must change before the checkbox is reset: setChecked(false) fires the
                // checkbox listener, which then clears the flags on the new tab's rows.
                index = position;
                cb.setChecked(false);
                if (index == 0 || index == 1 || index == 4) {
                    llBottom.setVisibility(View.GONE);
                } else if (index == 1) {// 未发布
                    llBottom.setVisibility(View.GONE);
                    btn0.setBackgroundResource(R.drawable.user_cancel_selector);
                    btn1.setBackgroundResource(R.drawable.user_publish_selector);
                } else if (index == 2 || index == 3) {// 已发布、进行中
                    llBottom.setVisibility(View.GONE);
                    btn0.setBackgroundResource(R.drawable.user_qbqx_selector);
                    btn1.setBackgroundResource(R.drawable.user_hbfk_selector);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * If tab i is already on screen, it is reloaded from page 1 in place. Otherwise switching
     * pages lets onPageSelected do the reload.
     */
    private void pageEvent(final int i) {
        if (viewPager.getCurrentItem() == i) {
            cPage[i] = 1;
            this.loadListView(i, false);
        } else {
            viewPager.setCurrentItem(i);
        }
    }

    /**
     * Sends the tab position as the search state, with the tab's current page and a page size of
     * 20. On success the rows are replaced, or appended when isMore is true, and the refresh
     * spinner stops either way.
     */
    private void loadListView(final int type, final boolean isMore) {
        CompanyOrderListParams params = new CompanyOrderListParams();
        params.setSearchState(type);
        params.setAccountID(this.getAccountID());
        params.setPassWord(this.getPassWord());
        params.setCurrentPage(cPage[type]);
        params.setPageSize(20);
        MHttpManagerFactory.getMUserManager().companyOrderList(
                MyPublicActivity.this, params,
                new HttpResponseHandler<CompanyOrderListResult>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(CompanyOrderListResult result) {
                        if (!isMore) {
                            adapters.get(type).clear();
                        }
                        adapters.get(type).addListData(result.getJobList());
                        adapters.get(type).notifyDataSetChanged();
                        lvArr.get(type).onRefreshComplete();
                    }

                    @Override
                    public void onError(String message) {
                        // Undoes the page increment made by a failed pull-up: if page 3 fails, the
                        // counter returns to 2 so the next pull-up asks for page 3 again; page 1
                        // is never lowered.
                        if (isMore && cPage[type] > 1) {
                            cPage[type]--;
                        }
                        lvArr.get(type).onRefreshComplete();
                    }
                });
    }

    /**
     * Same request as loadListView plus a keyword. It always replaces the tab's rows and uses the
     * tab's page counter as it stands. Its error callback does nothing, so on failure the rows and
     * the refresh state stay unchanged.
     */
    private void searchListView(final int type, String key) {
        CompanyOrderListParams params = new CompanyOrderListParams();
        params.setSearchState(type);
        params.setAccountID(this.getAccountID());
        params.setPassWord(this.getPassWord());
        params.setCurrentPage(cPage[type]);
        params.setPageSize(20);
        params.setKeyWord(key);
        MHttpManagerFactory.getMUserManager().companyOrderList(
                MyPublicActivity.this, params,
                new HttpResponseHandler<CompanyOrderListResult>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(CompanyOrderListResult result) {
                        adapters.get(type).clear();
                        adapters.get(type).addListData(result.getJobList());
                        adapters.get(type).notifyDataSetChanged();
                        lvArr.get(type).onRefreshComplete();
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /** Inside MainActivity's tab host the result comes back to MainActivity, which hands it on to onTabActivityResult. */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (getParent() != null) {
            getParent().startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
        // Results forwarded by the host go through the same handling as ones delivered directly.
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode. A 102 result with data carries the search
        // "key"; without data it comes back from payment and reloads the tab.
        if (resultCode == 102 && data != null) {
            String key = data.getStringExtra("key");
            // The search runs on the tab that was on screen when the search was opened.
            this.searchListView(index, key);
        } else if (resultCode == 102) {
            pageEvent(index);
        } else if (resultCode == 101) {
            pageEvent(1); // 未发布
        } else if (resultCode == 104) {
            pageEvent(4); // 待评价
        } else if (resultCode == 103) {
            pageEvent(3); // 进行中
        }
    }
}
