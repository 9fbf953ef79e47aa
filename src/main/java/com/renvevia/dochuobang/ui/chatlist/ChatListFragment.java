/*
 * Shows one tab of chat orders and acts as the view an OrderListPresenter drives. It fetches by a
 * status code derived from the tab index. A fetch restarts at page 1 on resume and on either
 * refresh gesture, and asks for page+1 when the footer requests more. The view and callback
 * methods here receive the outcome of each request. The loading flag tells those methods whether
 * the current request is a load-more, which drives the footer, or a refresh, which drives the
 * spinner. Clicking an order loads its detail through the presenter, and first connects to RongIM
 * when the shared login flag is false.
 */
package com.renvevia.dochuobang.ui.chatlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.adapter.ChatListAdapter;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.base.BaseFragment;
import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.bean.DataBean;
import com.renvevia.dochuobang.bean.UserDoctor;
import com.renvevia.dochuobang.callback.DataBeanCallback;
import com.renvevia.dochuobang.ui.chathistory.ChatHistoryActivity;
import com.renvevia.dochuobang.utils.SessionManager;
import com.renvevia.dochuobang.view.footer.LoadMoreFooterView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DataBeanCallback, ChatListView {
    @BindView(R.id.recycler_chat)
    IRecyclerView recyclerChat;
    @BindView(R.id.rl_no_date)
    RelativeLayout rl_no_date;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private int state;
    private OrderListPresenter presenter;
    private List<DataBean> dataList = new ArrayList<>();
    private ChatDbManager dataManager;
    private UserDoctor doctor;
    private boolean loading = false;
    /**
     * The last page shown. appendData increments it after each load-more result, and every reload
     * path resets it to 1.
     */
    int page = 1;
    /**
     * Status code sent to the presenter as a string: state 0 gives "70" and any other state gives
     * "60".
     */
    int commonState;
    private LoadMoreFooterView footerView;
    private LinearLayoutManager layoutManager;
    private ChatListAdapter adapter;

    /**
     * Passes the tab index through the fragment arguments, which initView reads back into state.
     */
    public static ChatListFragment newInstance(int state) {
        ChatListFragment fragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putInt("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_list;
    }


    @Override
    public void openHistory(DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", bean.getOrder_id());
        navigateTo(ChatHistoryActivity.class, bundle);
    }

    @Override
    public void appendData(List<DataBean> dataBeanList) {
        page += 1;
        dataList.addAll(dataBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openConversation(DataBean bean) {
        Intent intent = new Intent();
        Uri uri = Uri.parse("rong://" + getActivity().getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath("private")
                .appendQueryParameter("targetId", bean.getUser_id())
                .appendQueryParameter("title", bean.getOrder_name())
                .appendQueryParameter("order_id", bean.getOrder_id())
                .build();
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        dataManager = ChatDbManager.getInstance();
        String userid = SessionManager.getInstance(getContext()).getString("userid");
        doctor = dataManager.queryDoctor(userid);
        state = getArguments().getInt("state");
        if (state == 0) commonState = 70;
        else commonState = 60;
        swipe.setColorSchemeResources(R.color.app_color);
        swipe.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerChat.setNestedScrollingEnabled(false);
        footerView = (LoadMoreFooterView) recyclerChat.getLoadMoreFooterView();
        recyclerChat.setHasFixedSize(true);
        recyclerChat.setLayoutManager(layoutManager);
        adapter = new ChatListAdapter(getActivity(), dataList, state, this);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerChat.setNestedScrollingEnabled(false);
        presenter = new OrderListPresenter((BaseActivity) getActivity(), true, this);
        footerView = (LoadMoreFooterView) recyclerChat.getLoadMoreFooterView();
        recyclerChat.setHasFixedSize(true);
        recyclerChat.setLayoutManager(layoutManager);
        recyclerChat.setIAdapter(adapter);
        // Load-more runs only when the footer allows it and the list is non-empty. It sets loading
        // so the progress and result methods drive the footer instead of the refresh spinner.
        recyclerChat.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (footerView.canLoadMore() && adapter.getItemCount() > 0) {
                    loading = true;
                    footerView.setStatus(LoadMoreFooterView.Status.LOADING);
                    presenter.loadOrderList(commonState + "", page + 1);
                }
            }
        });
        // With no data yet, the call to setRefreshing(true) is posted to run later on the UI
        // thread, after this setup pass. The first fetch itself comes from onResume.
        if (dataList != null && dataList.size() > 0) {
            if (adapter == null) {
                adapter = new ChatListAdapter(getActivity(), dataList, state, this);
                recyclerChat.setIAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
                if (recyclerChat.getAdapter() == null)
                    recyclerChat.setIAdapter(adapter);
            }
        } else {
            recyclerChat.post(new Runnable() {
                @Override
                public void run() {
                    loading = false;
                    recyclerChat.setRefreshing(true);
                }
            });
        }
        // A refresh from the list itself restarts at page 1 and hides the footer before fetching.
        recyclerChat.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loading = false;
                footerView.setStatus(LoadMoreFooterView.Status.GONE);
                presenter.loadOrderList(commonState + "", page);
            }
        });
    }


    @Override
    public void createProgressDialog() {
        // When loading is true, a load-more is in flight and the footer spinner shows. Otherwise
        // the list's own refresh indicator shows.
        if (loading) {
            if (footerView != null)
                footerView.setStatus(LoadMoreFooterView.Status.LOADING);
        } else {
            if (recyclerChat != null)
                recyclerChat.setRefreshing(true);
        }
    }

    @Override
    public void showData(List<DataBean> dataBeanList) {
        if (swipe == null) return;
        if (swipe.isRefreshing())
            swipe.setRefreshing(false);
        // Clears and refills the same list instance the adapter was built with, so
        // notifyDataSetChanged is enough to redraw it.
        dataList.clear();
        dataList.addAll(dataBeanList);
        if (dataBeanList.size() > 0) {
            if (rl_no_date != null)
                rl_no_date.setVisibility(View.GONE);
            if (recyclerChat != null)
                recyclerChat.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new ChatListAdapter(getActivity(), dataList, state, this);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (rl_no_date != null)
                rl_no_date.setVisibility(View.VISIBLE);
            if (recyclerChat != null)
                recyclerChat.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        if (loading) {
            if (footerView != null) footerView.setStatus(LoadMoreFooterView.Status.GONE);
        } else {
            if (recyclerChat != null)
                recyclerChat.setRefreshing(false);
        }
    }

    @Override
    public void onResult(String result) {
        if (loading) {
            if (footerView != null)
                footerView.setStatus(LoadMoreFooterView.Status.ERROR);
        } else {
            if (recyclerChat != null)
                recyclerChat.setRefreshing(false);
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        loading = hasMore;
        if (!loading) {
            footerView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
    }

    @Override
    public void onOrderClicked(DataBean bean) {
        if (DocApplication.LOGINSUCCESS) {
            presenter.loadOrderDetail(bean.getOrder_id());
        } else {
            connectRongIM(bean.getDoctor_token(), bean.getOrder_id());
        }
    }

    /**
     * Failures show a toast on the host activity only while the fragment is still attached. A
     * wrong token leaves the login flag unchanged, while other errors clear it.
     */
    private void connectRongIM(final String token, final String orderId) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).showToastMessage("onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userId) {
                onConnected(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).showToastMessage(errorCode.getMessage());
                DocApplication.LOGINSUCCESS = false;
            }

            private void onConnected(String userId) {
                DocApplication.LOGINSUCCESS = true;
                // Uses the doctor loaded in initView, with a null name or image replaced by an
                // empty string.
                UserInfo userInfo = new UserInfo(doctor.getUser_id(),
                        doctor.getDoctor_name() == null ? "" : doctor.getDoctor_name(),
                        Uri.parse(doctor.getUser_img() == null ? "" : doctor.getUser_img()));
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                presenter.loadOrderDetail(orderId);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loading = false;
        presenter.loadOrderList(commonState + "", page);
        swipe.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        loading = false;
        presenter.loadOrderList(commonState + "", page);
    }
}
