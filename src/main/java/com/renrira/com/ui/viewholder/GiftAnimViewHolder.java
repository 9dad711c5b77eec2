/*
 * Wraps an overlay that starts hidden. Each showGiftAnim call fills in the gift's icon, name and
 * count, shows the overlay at full opacity and then fades it out.
 */
package com.renrira.com.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrira.com.R;
import com.renrira.com.model.ChatReceiveGiftBean;
import com.renrira.com.ui.utils.MyGlide;

/** Shows a received gift over the screen, then fades it out. */
public class GiftAnimViewHolder extends AbsViewHolder {
    private ImageView mIcon;
    private TextView mName;

    public GiftAnimViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_anim;
    }

    @Override
    public void init() {
        mIcon = findViewById(R.id.gift_icon);
        mName = findViewById(R.id.gift_name);
        // Stays hidden until the first gift arrives.
        mContentView.setVisibility(View.GONE);
    }

    public void showGiftAnim(ChatReceiveGiftBean gift) {
        MyGlide.GlideImageNoSize(mContext, gift.getGifticon(), mIcon);
        mName.setText(mContext.getString(R.string.gift_anim, gift.getGiftname(), gift.getGiftcount()));
        // Canceling the running fade before resetting alpha lets a new gift restart the display
        // instead of fading on the old timing.
        mContentView.animate().cancel();
        mContentView.setAlpha(1f);
        mContentView.setVisibility(View.VISIBLE);
        // The overlay stays fully visible for 2 seconds and fades over 0.5 seconds. It is then set
        // to GONE, so it no longer takes space.
        mContentView.animate().alpha(0f).setStartDelay(2000).setDuration(500)
                .withEndAction(() -> mContentView.setVisibility(View.GONE));
    }
}
