package com.renrira.com.utils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrira.com.model.UserBean;
import com.renrira.com.net.HttpUtils;
import com.renrira.com.net.ReaderParams;
import com.renrira.com.ui.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Starts a call from this user (the audience) to another (the anchor): the server checks that the
 * callee takes calls of that type (1 video, 2 voice) and opens the call, then the caller's call
 * screen opens on its route. A refusal is shown as the server's message.
 */
public class CheckChatPresenter {
    private final FragmentActivity mActivity;

    public CheckChatPresenter(FragmentActivity activity) {
        mActivity = activity;
    }

    public void chatAudToAncStart(String toUid, int type, UserBean user) {
        ReaderParams params = new ReaderParams(mActivity);
        params.putExtraParams("touid", toUid);
        params.putExtraParams("type", "" + type);
        HttpUtils.getInstance().sendRequestRequestParams(mActivity, "live/checkChat", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                try {
                    // The green channel skips interceptors: the app registers none.
                    ARouter.getInstance().build("/main/ChatAudienceActivity")
                            .withString("touid", toUid)
                            .withInt("type", type)
                            .withString("nickname", user.getNickname())
                            .withString("avatar", user.getAvatar())
                            .withString("showid", new JSONObject(s).getString("showid"))
                            .greenChannel()
                            .navigation(mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String ex) {
                ToastUtil.show(ex);
            }
        });
    }
}
