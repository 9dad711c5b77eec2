/*
 * Builds the callee's incoming-call screen from the opening intent and drives answering and
 * hanging up through two server calls that share the call's showid.
 */
package com.renrira.com.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.renrira.com.R;
import com.renrira.com.base.BaseActivity;
import com.renrira.com.net.HttpUtils;
import com.renrira.com.net.ReaderParams;
import com.renrira.com.ui.utils.MyGlide;
import com.renrira.com.utils.LanguageUtil;

/**
 * The called side, opened on the route /main/ChatAnchorActivity with the caller's nickname and
 * avatar, the call type (1 video, 2 voice) and the call's showid. Answer tells the server and
 * shows the call as running; hang up tells the server and closes.
 */
public class ChatAnchorActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_chat_call;
    }

    @Override
    public void initView() {
        MyGlide.GlideImageNoSize(this, getIntent().getStringExtra("avatar"), findViewById(R.id.avatar));
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("nickname"));
        TextView state = findViewById(R.id.call_state);
        // Any type other than 2, a missing extra included, shows the video invitation.
        state.setText(LanguageUtil.getString(this,
                getIntent().getIntExtra("type", 1) == 2 ? R.string.chat_invite_voice : R.string.chat_invite_video));
        // Read once and captured by both buttons, so both requests name the same call.
        String showid = getIntent().getStringExtra("showid");
        View answer = findViewById(R.id.btn_answer);
        // Each tap builds fresh parameters and sends its own request.
        answer.setOnClickListener(v -> {
            ReaderParams params = new ReaderParams(this);
            params.putExtraParams("showid", showid);
            HttpUtils.getInstance().sendRequestRequestParams(this, "live/answer", params.generateParamsJson(), new HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String s) {
                    // Hidden only on success, so a failed answer leaves the button for another
                    // try.
                    answer.setVisibility(View.GONE);
                    state.setText(R.string.chat_in_call);
                }

                @Override
                public void onErrorResponse(String ex) {
                    // The server's message replaces the invitation text.
                    state.setText(ex);
                }
            });
        });
        // Shares the caller's hang-up, which finishes this screen whether or not the server
        // agrees.
        findViewById(R.id.btn_hangup).setOnClickListener(v -> ChatAudienceActivity.hangUp(this, showid));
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
