/*
 * Shows the same paged patient list through a CustomRefreshView, which handles pull-to-refresh,
 * load-more and the empty, error and no-more states. It is both the view's OnLoadListener and the
 * PatientView that PatientPresenter reports to. initView starts an initial refresh, onRefresh
 * requests page 1 and onLoadMore requests page + 1. Results go into the shared patients list, and
 * onFinish uses loadingMore to end either the load-more or the refresh.
 */
package com.renvevia.dochuobang.ui.patient;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.refreshview.CustomRefreshView;
import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.adapter.PatientListAdapter;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.BaseFragment;
import com.renvevia.dochuobang.bean.PatientListBean;

import java.util.ArrayList;
import java.util.List;

public class PatientListFragment extends BaseFragment implements CustomRefreshView.OnLoadListener, PatientView {

    @BindView(R.id.fake_status_bar)
    View mFakeStatusBar;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    CustomRefreshView refreshView;

    private PatientPresenter presenter;
    private final List<PatientListBean.PatientBean.ListBean> patients = new ArrayList<>();
    private PatientListAdapter adapter;
    private int page = 1;
    /**
     * Set by onLoadMore and cleared by onRefresh; onFinish reads it to decide how to stop the
     * indicator.
     */
    private boolean loadingMore;


    @Override
    public void onRefresh() {
        // Paging restarts, so the next load-more asks for page 2.
        page = 1;
        loadingMore = false;
        presenter.fetchPatients(page);
    }


    @Override
    public void onResult(String message) {
        // Shows the error state and ends any indicator still running.
        refreshView.showError();
        refreshView.complete();
    }

    @Override
    public void showPatients(List<PatientListBean.PatientBean.ListBean> list) {
        patients.clear();
        patients.addAll(list);
        if (list.size() > 0) {
            // The adapter is created and attached on the first non-empty result; until then the
            // view has no adapter.
            if (adapter == null) {
                adapter = new PatientListAdapter(getActivity(), patients);
                refreshView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // A first page with fewer than 10 rows cannot be followed by page 2. Example: 7 rows
            // triggers showNoMore. Ten is the same page-size threshold the presenter uses.
            if (list.size() < 10) {
                refreshView.showNoMore();
            }
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            refreshView.setEmptyView("暂无数据");
        }
        refreshView.complete();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        if (!hasMore) {
            refreshView.showNoMore();
        }
    }

    @Override
    public void onLoadMore() {
        // Marked before the request, so onFinish ends the load-more and not the refresh.
        loadingMore = true;
        presenter.fetchPatients(page + 1);
    }

    @Override
    public void appendPatients(List<PatientListBean.PatientBean.ListBean> list) {
        // The counter advances only when a later page actually arrives.
        ++page;
        patients.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_list;
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        titleText.setText("患者管理");
        refreshView.getSwipeRefreshLayout().setColorSchemeResources(R.color.app_color);
        presenter = new PatientPresenter((BaseActivity) getActivity(), true, PatientListFragment.this);

        refreshView.setOnLoadListener(PatientListFragment.this);
        // Starts the initial refresh as soon as the view is set up.
        refreshView.setRefreshing(true);
    }

    @Override
    public void createProgressDialog() {
    }

    @Override
    public void onFinish() {
        // Ends whichever indicator the current request started.
        if (loadingMore) {
            refreshView.finishLoadMore();
        } else {
            if (refreshView != null) {
                refreshView.setRefreshing(false);
            }
        }
    }
}
