package com.renvevia.dochuobang.ui.bankcard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.adapter.BankCardAdapter;
import com.renvevia.dochuobang.base.ToolbarBaseActivity;
import com.renvevia.dochuobang.bean.BankCardBean;

import java.util.ArrayList;
import java.util.List;

// The doctor's bank cards: listed, added with the form below them, deleted by a long press.
public class BankCardActivity extends ToolbarBaseActivity implements BankCardView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_opening_bank)
    EditText etOpeningBank;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_card)
    EditText etUserCard;
    @BindView(R.id.btn_add)
    Button btnAdd;

    /**
     * This is the adapter's own list. showCards replaces its contents in place, so the adapter
     * keeps seeing the same object.
     */
    private final List<BankCardBean> cards = new ArrayList<>();
    private BankCardPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected String getTitleText() {
        return "我的银行卡";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new BankCardPresenter(this, true, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BankCardAdapter(this, cards));
        // Each row gets the long-press listener as it is attached, so rows created or recycled
        // later get it too.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The position is read at press time, so it matches the card the row shows
                        // now.
                        confirmDelete(cards.get(recyclerView.getChildAdapterPosition(v)));
                        return true;
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCard();
            }
        });
        presenter.loadCards();
    }

    /**
     * All five fields are trimmed and required; the first empty one stops with a toast. The array
     * order matches addCard's parameters.
     */
    private void addCard() {
        String[] fields = {etBankCard.getText().toString().trim(), etBankName.getText().toString().trim(),
                etOpeningBank.getText().toString().trim(), etUserName.getText().toString().trim(), etUserCard.getText().toString().trim()};
        for (String field : fields) {
            if (TextUtils.isEmpty(field)) {
                showToastMessage("请填写完整的银行卡信息");
                return;
            }
        }
        presenter.addCard(fields[0], fields[1], fields[2], fields[3], fields[4]);
    }

    /**
     * The card's id is captured when the dialog is built and sent only if the deletion is
     * confirmed.
     */
    private void confirmDelete(final BankCardBean card) {
        new AlertDialog.Builder(this).setMessage("确定删除这张银行卡吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteCard(card.getCards_id());
                    }
                }).show();
    }

    @Override
    public void showCards(List<BankCardBean> list) {
        cards.clear();
        cards.addAll(list);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * After an add or a delete, the form is emptied and the list reloaded. The list is only ever
     * replaced by a fresh load.
     */
    @Override
    public void onCardsChanged() {
        etBankCard.setText("");
        etBankName.setText("");
        etOpeningBank.setText("");
        etUserName.setText("");
        etUserCard.setText("");
        presenter.loadCards();
    }

    @Override
    public void onResult(String result) {
        showToastMessage(result);
    }

    @Override
    public void createProgressDialog() {
        showProgressDialog();
    }

    @Override
    public void onFinish() {
        dismissProgressDialog();
    }
}
