/*
 * Shows the stored messages of one order. It reads the order id from the launching intent, loads
 * that order's record and its message list from the local chat database, and hands both to a
 * vertical list adapter. The base activity asks for the layout and the toolbar title through the
 * two overrides.
 */
package com.renvevia.dochuobang.ui.chathistory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.db.ChatDbManager;
import com.renvevia.dochuobang.adapter.ChatHistoryAdapter;
import com.renvevia.dochuobang.base.ToolbarBaseActivity;
import com.renvevia.dochuobang.bean.ChatContentBean;
import com.renvevia.dochuobang.bean.DataBean;

import java.util.ArrayList;

public class ChatHistoryActivity extends ToolbarBaseActivity{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String orderId;
    private ChatHistoryAdapter adapter;
    private ChatDbManager dataManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_history;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the extra is missing, orderId is null and is passed to both queries as it is.
        orderId = getIntent().getStringExtra("order_id");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        dataManager = ChatDbManager.getInstance();
        DataBean orderBean = dataManager.queryChatRecord(orderId);
        ArrayList<ChatContentBean> chatlist = dataManager.queryChatContents(orderId);
        // The adapter is attached only when there is at least one message and the stored record
        // carries an order id. Otherwise the list stays without an adapter and shows nothing.
        if (chatlist.size() > 0 && orderBean.getOrder_id() != null) {
            adapter = new ChatHistoryAdapter(chatlist, this, orderBean);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected String getTitleText() {
        return "聊天记录";
    }
}
