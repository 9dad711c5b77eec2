package com.renrira.com.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.renrira.com.net.ReaderParams;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base the screens share: sets the layout that initContentView names, binds its views with
 * ButterKnife, then runs initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public FragmentActivity mActivity;
    public Activity mContext;
    /** Set by initContentView to show the screen without the status bar. */
    public boolean mFullScreen;
    public ReaderParams mParams;
    private Unbinder mUnbinder;

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initInfo(String json);

    public abstract void onThemeChanged();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        int layoutId = initContentView();
        if (mFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(layoutId);
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
