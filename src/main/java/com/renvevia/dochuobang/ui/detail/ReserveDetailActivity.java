/*
 * Shows one order's details: it reads an order id from the launching intent, asks
 * ReserveDetailPresenter to load it, and fills text rows and a horizontal image strip when the
 * presenter calls back through ReserveDetailView. Pull-to-refresh, a new intent and the first
 * posted load all go through presenter.loadOrder with the current orderId. The presenter drives
 * the swipe spinner through createProgressDialog and onFinish. Tapping an image opens
 * ZoomPicActivity with the tapped index and the whole URL list.
 */
package com.renvevia.dochuobang.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.ToolbarBaseActivity;
import com.renvevia.dochuobang.bean.DataBean;
import com.renvevia.dochuobang.ui.zoompic.ZoomPicActivity;

import java.util.ArrayList;
import java.util.List;

public class ReserveDetailActivity extends ToolbarBaseActivity implements SwipeRefreshLayout.OnRefreshListener, ReserveDetailView {
    private ReserveDetailPresenter presenter;
    /**
     * Current order id; onNewIntent replaces it and every load reads it, so a refresh always
     * fetches the latest one.
     */
    String orderId;
    private DataBean order;
    private int typeIndex;
    /**
     * Each view here is bound as optional, so a layout without one of these ids leaves the field
     * null; the binding class assigns these fields directly, so they cannot be private.
     */
    @Nullable
    @BindView(R.id.recyclerview_im)
    RecyclerView recyclerview_im;
    @Nullable
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Nullable
    @BindView(R.id.tv_line_4_right_chat)
    TextView tv_line_4_right_chat;
    @Nullable
    @BindView(R.id.tv_line_5_right_chat)
    TextView tv_line_5_right_chat;
    @Nullable
    @BindView(R.id.tv_line_6_right_chat)
    TextView tv_line_6_right_chat;
    @Nullable
    @BindView(R.id.tv_line_8_right_chat)
    TextView tv_line_8_right_chat;
    @Nullable
    @BindView(R.id.tv_line_9_right_chat)
    TextView tv_line_9_right_chat;
    @Nullable
    @BindView(R.id.tv_line_11_right_chat)
    TextView tv_line_11_right_chat;
    @Nullable
    @BindView(R.id.tv_line_12_right_chat)
    TextView tv_line_12_right_chat;
    @Nullable
    @BindView(R.id.tv_line_10_center_chat)
    TextView tv_line_10_center_chat;
    @Nullable
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    /**
     * Cleared and refilled from each loaded order, while the strip's adapter is built over the
     * order's own list.
     */
    ArrayList<String> picUrls = null;
    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs an order_id string extra whose first three characters are digits, e.g. an id
        // starting "103" gives typeIndex 103 - 100 = 3.
        orderId = getIntent().getExtras().getString("order_id");
        String first3 = orderId.substring(0, 3);
        typeIndex = Integer.parseInt(first3)-100;
        if (picUrls == null) {
            picUrls = new ArrayList<>();
        }

        swipe.setColorSchemeColors(getResources().getColor(R.color.app_color));
        swipe.measure(0,0);
        // Created before the refresh listener and the posted first load are set up, since both
        // call into it.
        presenter = new ReserveDetailPresenter(this, true, this);
        swipe.setOnRefreshListener(this);
        if (recyclerview_im != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerview_im.setLayoutManager(layoutManager);
        }
        // Posting moves the first load and the spinner onto the view's message queue, so they run
        // after the swipe layout is attached and setRefreshing(true) shows.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                presenter.loadOrder(orderId);
                swipe.setRefreshing(true);
            }
        });

    }

    /**
     * Gender "1" maps to the first label and any other value to the second, and an empty age shows
     * 0. With no file URLs, both the image strip and rl_info are hidden; otherwise a new adapter
     * is built over the order's URL list.
     */
    private void fillOrder(DataBean order) {
        picUrls.clear();
        if (order.getOrderfile_url() != null) {
            picUrls.addAll(order.getOrderfile_url());
        }
        tv_line_4_right_chat.setText(order.getOrder_name());
        tv_line_5_right_chat.setText(order.getOrder_gender().equals("1")?"男":"女");
        if (TextUtils.isEmpty(order.getOrder_age())){
            tv_line_6_right_chat.setText("0");
        }else {
            tv_line_6_right_chat.setText(order.getOrder_age());
        }

        tv_line_8_right_chat.setText(order.getOrder_phone());
        tv_line_10_center_chat.setText(order.getDisease_des());
        tv_line_11_right_chat.setText(order.getOrder_number());
        tv_line_12_right_chat.setText(order.getOrder_time());
        if (order.getOrderfile_url()==null||order.getOrderfile_url().size()==0){
            recyclerview_im.setVisibility(View.GONE);
            rl_info.setVisibility(View.GONE);
        }else {
            recyclerview_im.setVisibility(View.VISIBLE);
            rl_info.setVisibility(View.VISIBLE);
            recyclerview_im.setAdapter(new MyAdapter(order.getOrderfile_url()));
        }
    }

    @Override
    public void showOrder(DataBean order) {
        // The presenter calls this on the main thread only when the server state is "0".
        this.order = order;
        fillOrder(order);
    }

    @Override
    public void onResult(String resultMessage) {
        showToastMessage(resultMessage);
    }

    @Override
    public void createProgressDialog() {
        // The presenter calls this on subscribe and onFinish after completion or error, so the
        // swipe spinner brackets each load and no dialog is used.
        swipe.setRefreshing(true);
    }

    @Override
    public void onFinish() {
        swipe.setRefreshing(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity instance is reused for a new order, so the id is swapped, the spinner is
        // shown and the order is loaded again.
        orderId = intent.getExtras().getString("order_id");
        if (swipe != null) {
            swipe.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and onNewIntent reload through here; the presenter's subscribe
        // callback turns the spinner on again.
        presenter.loadOrder(orderId);
    }
    /**
     * Feeds the horizontal strip with one image view per URL; the framework callbacks below only
     * delegate to onCreateItem and bindItem.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        private final List<String> picUrls;

        public MyAdapter(final List<String> picUrls) {
            this.picUrls = picUrls;
        }
        public MyViewHolder onCreateItem(ViewGroup parent,int viewType) {
            View view = getLayoutInflater().inflate(R.layout.iv_item, parent, false);
            return new MyViewHolder(view);
        }
        public void bindItem(MyViewHolder holder,final int position) {
            // Loads the URL as a bitmap and shows a placeholder until it arrives. The click
            // listener captures this position, e.g. the third thumbnail opens the zoom view with
            // pic_index 2.
            Glide.with(ReserveDetailActivity.this).load(picUrls.get(position)).asBitmap().priority(Priority.NORMAL).placeholder(R.drawable.default_image).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pic_index",position);
                    // Bundle takes only an ArrayList, hence the cast of the list this adapter was
                    // built with.
                    bundle.putStringArrayList("pic_urls",(ArrayList<String>) picUrls);
                    navigateTo(ZoomPicActivity.class,bundle);
                }
            });
        }
        @Override
        public int getItemCount() {
            return picUrls.size();
        }
        @Override
        public void onBindViewHolder(MyViewHolder viewHolder, int position) {
            bindItem(viewHolder, position);
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return onCreateItem(viewGroup, viewType);
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            public MyViewHolder(final View view) {
                super(view);
                image = view.findViewById(R.id.iv);
            }
        }
    }
}
