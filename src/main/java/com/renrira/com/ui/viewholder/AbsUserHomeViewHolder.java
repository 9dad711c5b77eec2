package com.renrira.com.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;

/** A header of the user home that fills itself from the loaded profile. */
public abstract class AbsUserHomeViewHolder extends AbsViewHolder {

    public AbsUserHomeViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    /** The header takes the taps on it, so none fall through to the page beneath. */
    protected void initCommon() {
        mContentView.setClickable(true);
    }

    public abstract void loadData();
}
