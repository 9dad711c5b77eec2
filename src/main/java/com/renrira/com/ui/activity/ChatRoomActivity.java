package com.renrira.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.renrira.com.R;
import com.renrira.com.base.BaseActivity;
import com.renrira.com.model.UserBean;

/**
 * The chat room with one user, headed by the user's name. The messages themselves go through the
 * message service, which is not part of this app.
 */
public class ChatRoomActivity extends BaseActivity {

    /** Opens the room with the user; the four flags come from the opener's profile. */
    public static void forward(Context context, UserBean user, boolean isAttent, boolean isAuthorAuth, boolean fromHome, boolean showCall) {
        context.startActivity(new Intent(context, ChatRoomActivity.class)
                .putExtra("touid", user.getUid())
                .putExtra("nickname", user.getNickname())
                .putExtra("isattent", isAttent)
                .putExtra("isauthor_auth", isAuthorAuth)
                .putExtra("fromHome", fromHome)
                .putExtra("showCall", showCall));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_chat_room;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.titleView)).setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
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
