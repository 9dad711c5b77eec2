package com.renrira.com.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.renrira.com.base.BaseActivity;
import com.renrira.com.net.HttpUtils;
import com.renrira.com.net.ReaderParams;
import com.renrira.com.ui.utils.ToastUtil;
import com.renrira.com.ui.viewholder.AbsViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that loads its data from the server: mResponseListener hands a reply to initInfo and
 * shows an error's message. It receives EventBus events while it lives and closes the view holders
 * that subscribed to its life cycle. mUseToolbar: the layout holds its own title bar;
 * mUseStatusBar: the content reaches under a see-through status bar.
 */
public abstract class BaseLifeActivity extends BaseActivity {
    protected boolean mUseToolbar;
    protected boolean mUseStatusBar;
    protected ReaderParams mReaderParams;
    protected HttpUtils mHttpUtils = HttpUtils.getInstance();
    protected Gson mGson = HttpUtils.getGson();
    private final List<AbsViewHolder> mLifeCycleHolders = new ArrayList<>();

    protected HttpUtils.ResponseListener mResponseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onResponse(String s) {
            initInfo(s);
        }

        @Override
        public void onErrorResponse(String ex) {
            ToastUtil.show(ex);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        if (mUseStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void addLifeCycleListener(AbsViewHolder holder) {
        mLifeCycleHolders.add(holder);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        for (AbsViewHolder holder : mLifeCycleHolders) {
            holder.onDestroy();
        }
        super.onDestroy();
    }
}
