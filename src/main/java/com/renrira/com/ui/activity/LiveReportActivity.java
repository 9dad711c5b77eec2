/*
 * Sends the reported user's uid with the typed reason to anuser/report and leaves the screen only
 * once the server accepts.
 */
package com.renrira.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.renrira.com.R;
import com.renrira.com.base.BaseActivity;
import com.renrira.com.net.HttpUtils;
import com.renrira.com.net.ReaderParams;
import com.renrira.com.ui.utils.ToastUtil;

/** Reports a user: the written reason goes to the server, which answers; success closes. */
public class LiveReportActivity extends BaseActivity {

    /**
     * The only way shown to set touid, which submit reads back.
     */
    public static void forward(Context context, String toUid) {
        context.startActivity(new Intent(context, LiveReportActivity.class).putExtra("touid", toUid));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_live_report;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            ReaderParams params = new ReaderParams(this);
            // Null when the screen was started without a touid extra.
            params.putExtraParams("touid", getIntent().getStringExtra("touid"));
            // Read at tap time and sent as typed, empty text included; no check happens here.
            params.putExtraParams("content", ((EditText) findViewById(R.id.content)).getText().toString());
            // Each tap sends its own request, even while an earlier one is pending.
            HttpUtils.getInstance().sendRequestRequestParams(this, "anuser/report", params.generateParamsJson(), new HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String s) {
                    ToastUtil.show(R.string.report_success);
                    finish();
                }

                @Override
                public void onErrorResponse(String ex) {
                    // Shows the server's message and keeps the screen and its text for a retry.
                    ToastUtil.show(ex);
                }
            });
        });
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
