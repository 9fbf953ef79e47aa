/*
 * Income report screen titled "收入报表". In initData it asks IncomePresenter to load income for order
 * type "19", then shows the monthly and total amounts in yuan. The bank-card row opens
 * BankCardActivity. The toolbar menu opens an H5Activity page titled "提现说明".
 */
package com.renvevia.dochuobang.ui.income;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.ToolbarBaseActivity;
import com.renvevia.dochuobang.bean.IncomeBean;
import com.renvevia.dochuobang.ui.bankcard.BankCardActivity;
import com.renvevia.dochuobang.ui.web.H5Activity;

public class InComeReportActivity extends ToolbarBaseActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener, IncomeView {

    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.rl_bank_card)
    RelativeLayout rlBankCard;
    private IncomePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_report;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The click listener is set here and again in onCreateOptionsMenu, so menu clicks reach
        // onMenuItemClick either way.
        mToolbar.inflateMenu(R.menu.cash_info_menu);
        mToolbar.setOnMenuItemClickListener(this);
        rlBankCard.setOnClickListener(this);

        // The activity serves as both the BaseActivity host and the IncomeView that receives the
        // data.
        presenter = new IncomePresenter(this, true, this);
        presenter.loadIncome("19");
    }

    @Override
    protected String getTitleText() {
        return "收入报表";
    }

    @Override
    public void showIncome(IncomeBean bean) {
        // A null or empty value shows as 0. The text is the value with a "¥" prefix and a ".00"
        // suffix, so month "1200" displays as "¥1200.00".
        tvMonthMoney.setText("¥" + (TextUtils.isEmpty(bean.getMonth()) ? "0" : bean.getMonth()) + ".00");
        tvAllMoney.setText("¥" + (TextUtils.isEmpty(bean.getAll()) ? "0" : bean.getAll()) + ".00");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_bank_card:
                //我的银行卡
                navigateTo(BankCardActivity.class, null);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cash_info_menu, menu);
        mToolbar.setOnMenuItemClickListener(this);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        //提现说明
        Bundle bundle = new Bundle();
        bundle.putString("title", "提现说明");
        // H5Activity receives the page title and address as the "title" and "url" extras.
        bundle.putString("url", "http://staging.clinic-app.example/withdrawExplain.html");
        navigateTo(H5Activity.class, bundle);
        // Returning true marks the click as handled.
        return true;
    }
}
