/*
 * Shows a paged patient list in an IRecyclerView with a swipe-to-refresh layout and a load-more
 * footer, and acts as the PatientView that PatientPresenter drives. initView sets up the layout
 * manager, adapter, presenter and listeners. A refresh resets page to 1 and requests it, while
 * load-more requests page + 1. The presenter then calls createProgressDialog, then showPatients,
 * appendPatients or setHasMore, then onFinish or onResult. The loadingMore flag decides whether
 * those callbacks update the footer or the refresh indicator.
 */
package com.renvevia.dochuobang.ui.patient;

import android.support.annotation.ColorInt;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.adapter.PatientListAdapter;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.BaseFragment;
import com.renvevia.dochuobang.bean.PatientListBean;
import com.renvevia.dochuobang.view.footer.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class PatientFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PatientView {

    @BindView(R.id.rl_no_date)
    RelativeLayout rlNoDate;

    @BindView(R.id.fake_status_bar)
    View mFakeStatusBar;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_patient)
    IRecyclerView recyclerPatient;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private PatientPresenter presenter;
    /**
     * Final and handed to the adapter in initView, so results are copied into this same list and
     * the adapter is notified instead of being swapped.
     */
    private final List<PatientListBean.PatientBean.ListBean> patients = new ArrayList<>();
    private PatientListAdapter adapter;
    /**
     * Incremented only in appendPatients, so a failed load-more leaves it unchanged and the next
     * attempt asks for the same page + 1.
     */
    private int page = 1;
    /**
     * True while a load-more request is in progress; createProgressDialog, onFinish and onResult
     * read it to pick the footer or the refresh spinner.
     */
    private boolean loadingMore;
    private LoadMoreFooterView footerView;


    /**
     * Does nothing while mFakeStatusBar is unbound (null), for example after unbind.
     */
    public void setStatusBarColor(@ColorInt int color) {
        if (mFakeStatusBar != null) {
            mFakeStatusBar.setBackgroundColor(color);
        }
    }

    /**
     * The presenter calls this on a request error, after onFinish, so the ERROR footer set here is
     * the last status a failed load-more leaves.
     */
    @Override
    public void onResult(String message) {
        if (loadingMore) {
            if (null != footerView) {
                footerView.setStatus(LoadMoreFooterView.Status.ERROR);
            }
        } else {
            if (recyclerPatient != null) {
                recyclerPatient.setRefreshing(false);
            }
        }
    }

    @Override
    public void showPatients(List<PatientListBean.PatientBean.ListBean> list) {
        // Stops the swipe spinner that onRefresh started.
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        // Clears and refills the list instead of replacing it, so the adapter still points at the
        // data it was built with.
        patients.clear();
        patients.addAll(list);
        // An empty first page shows the rlNoDate placeholder and hides the list.
        if (list.size() > 0) {
            if (rlNoDate != null) {
                rlNoDate.setVisibility(View.GONE);
            }
            recyclerPatient.setVisibility(View.VISIBLE);
            if (recyclerPatient == null) {
                adapter = new PatientListAdapter(getActivity(), patients);
            } else {
                adapter.notifyDataSetChanged();
            }
        }else {
            rlNoDate.setVisibility(View.VISIBLE);
            recyclerPatient.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Setting loadingMore to false also sends the following onFinish to its refresh branch, so
        // the THE_END footer is not reset to GONE. Example: page 3 returns 4 rows, so the rows are
        // appended, this runs with false, and the footer shows THE_END.
        loadingMore = hasMore;
        if (!loadingMore) {
            footerView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
    }

    @Override
    public void appendPatients(List<PatientListBean.PatientBean.ListBean> list) {
        // After pages 1 and 2 have arrived, page is 2 and the next load-more asks for page 3.
        page++;
        patients.addAll(list);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient;
    }

    @Override
    protected void initView() {
        // Clears the toolbar's own title so the heading comes from titleText.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        titleText.setText("患者管理");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        //能让recyclerview自动测量高度
        manager.setAutoMeasureEnabled(true);
        recyclerPatient.setNestedScrollingEnabled(false);
        // Cached once here; the load-more listener and the lifecycle callbacks set its status.
        footerView = (LoadMoreFooterView) recyclerPatient.getLoadMoreFooterView();
        recyclerPatient.setHasFixedSize(true);
        recyclerPatient.setLayoutManager(manager);
        //网络请求工具类
        presenter = new PatientPresenter((BaseActivity) getActivity(), true, PatientFragment.this);
        adapter = new PatientListAdapter(getActivity(), patients);
        recyclerPatient.setIAdapter(adapter);
        // Setup refresh listener which triggers new data loading

        swipe.setColorSchemeResources(R.color.app_color);
        swipe.setOnRefreshListener(PatientFragment.this);

        //上拉加载时调用的函数
        recyclerPatient.setOnLoadMoreListener(new com.aspsine.irecyclerview.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // An empty list never asks for page 2, and no request is sent while the footer
                // reports it cannot load more.
                if (footerView.canLoadMore() && adapter.getItemCount() > 0) {
                    // Set before the request, so createProgressDialog and onFinish update the
                    // footer rather than the refresh header.
                    loadingMore = true;
                    footerView.setStatus(LoadMoreFooterView.Status.LOADING);
                    presenter.fetchPatients(page + 1);
                }
            }
        });

        // If rows are already held, the adapter is notified and reattached when needed, and no new
        // request is sent.
        if (patients != null && patients.size() > 0) {
            if (adapter == null) {
                adapter = new PatientListAdapter(getActivity(), patients);
                recyclerPatient.setIAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
                if (recyclerPatient.getAdapter() == null) {
                    recyclerPatient.setIAdapter(adapter);
                }
            }
        } else {
            // Posted, so the initial refresh starts after initView returns, by which time the
            // refresh listener below is registered.
            recyclerPatient.post(new Runnable() {
                @Override
                public void run() {
                    loadingMore = false;
                    recyclerPatient.setRefreshing(true);
                }
            });
        }
        //刷新时调用的函数
        recyclerPatient.setOnRefreshListener(new com.aspsine.irecyclerview.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadingMore = false;
                // Hides the footer so no stale ERROR or THE_END status stays visible during a
                // fresh load.
                footerView.setStatus(LoadMoreFooterView.Status.GONE);
                presenter.fetchPatients(page);
            }
        });
    }

    @Override
    public void createProgressDialog() {
        // Called from the presenter's onSubscribe, before any data arrives.
        if (loadingMore) {
            if (null != footerView) {
                footerView.setStatus(LoadMoreFooterView.Status.LOADING);
            }
        } else {
            if (recyclerPatient != null) {
                recyclerPatient.setRefreshing(true);
            }
        }
    }

    @Override
    public void onFinish() {
        // The presenter may call this twice for one request, once after handling the result and
        // once from onComplete. Both branches give the same state on the second call.
        if (loadingMore) {
            if (null != footerView) {
                footerView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        } else {
            if (recyclerPatient != null) {
                recyclerPatient.setRefreshing(false);
            }
        }
    }

    /**
     * SwipeRefreshLayout callback. It resets paging like the IRecyclerView refresh listener and
     * shows the swipe spinner, which showPatients turns off again.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadingMore = false;
        presenter.fetchPatients(page);
        swipe.setRefreshing(true);
    }
}
