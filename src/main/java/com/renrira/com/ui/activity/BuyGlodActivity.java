package com.renrira.com.ui.activity;

import billing.Billing;

import com.renrira.com.R;
import com.renrira.com.base.BaseActivity;
import com.renrira.com.ui.utils.ToastUtil;

/**
 * Buying gold: the buy button asks the store's billing for the gold pack and says whether it was
 * paid. The gold itself is credited by the server once the store tells it of a payment.
 */
public class BuyGlodActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_buy_glod;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_buy).setOnClickListener(v ->
                ToastUtil.show(Billing.purchase(this, "gold_100") ? R.string.buy_paid : R.string.buy_unpaid));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    @Override
    public void onThemeChanged() {
    }
}
