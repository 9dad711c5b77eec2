package com.renrira.com.ui.activity;

import android.widget.TextView;

import com.renrira.com.R;
import com.renrira.com.base.BaseActivity;
import com.renrira.com.net.HttpUtils;
import com.renrira.com.net.ReaderParams;
import com.renrira.com.ui.utils.MyGlide;
import com.renrira.com.utils.LanguageUtil;

/**
 * The caller's call screen, opened on the route /main/ChatAudienceActivity with the callee's
 * touid, nickname, avatar, the call type (1 video, 2 voice) and the call's showid. It shows whom it
 * calls and how; hang up tells the server and closes. The call's media is the device's and is not
 * part of this screen.
 */
public class ChatAudienceActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_chat_call;
    }

    @Override
    public void initView() {
        MyGlide.GlideImageNoSize(this, getIntent().getStringExtra("avatar"), findViewById(R.id.avatar));
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("nickname"));
        ((TextView) findViewById(R.id.call_state)).setText(LanguageUtil.getString(this,
                getIntent().getIntExtra("type", 1) == 2 ? R.string.chat_calling_voice : R.string.chat_calling_video));
        findViewById(R.id.btn_answer).setVisibility(android.view.View.GONE);
        findViewById(R.id.btn_hangup).setOnClickListener(v -> hangUp(this, getIntent().getStringExtra("showid")));
    }

    /** Tells the server that the call ends, then closes the screen whatever the answer. */
    static void hangUp(BaseActivity activity, String showid) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("showid", showid);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "live/hangup", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                activity.finish();
            }

            @Override
            public void onErrorResponse(String ex) {
                activity.finish();
            }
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
