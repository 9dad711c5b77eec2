package com.renrira.com.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrira.com.ui.activity.BaseLifeActivity;

/**
 * A piece of a screen with its own layout: the constructor hands the extra arguments to setArgs,
 * inflates getLayoutId() for the parent and calls init. addToParent puts it in the parent.
 */
public abstract class AbsViewHolder {
    protected Context mContext;
    protected ViewGroup mParentView;
    protected View mContentView;

    public AbsViewHolder(Context context, ViewGroup parentView, Object... args) {
        mContext = context;
        mParentView = parentView;
        setArgs(args);
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        init();
    }

    protected void setArgs(Object... args) {
    }

    protected abstract int getLayoutId();

    public abstract void init();

    protected <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    public void addToParent() {
        if (mParentView != null && mContentView.getParent() == null) {
            mParentView.addView(mContentView);
        }
    }

    /** Has the hosting screen call onDestroy when it closes. */
    public void subscribeActivityLifeCycle() {
        if (mContext instanceof BaseLifeActivity) {
            ((BaseLifeActivity) mContext).addLifeCycleListener(this);
        }
    }

    public void onDestroy() {
    }
}
