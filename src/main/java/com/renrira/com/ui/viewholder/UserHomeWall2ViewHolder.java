/*
 * Shows one item of the user's photo wall, either an image in a zoomable cover or a video played
 * over its thumbnail. loadData binds only once after init. For a video it builds a
 * UserHomeWallVideoViewHolder in the video container, ties it to the activity lifecycle and hides
 * the cover on the first frame. The play and pause methods act only when a video holder exists.
 */
package com.renrira.com.ui.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrira.com.R;
import com.renrira.com.model.WallBean;
import com.renrira.com.ui.utils.MyGlide;
import com.renrira.com.ui.view.ZoomView;

/**
 * 用户主页——资料页（其中一页）
 */

public class UserHomeWall2ViewHolder extends AbsViewHolder implements UserHomeWallVideoViewHolder.ActionListener {
	private ZoomView mCover;
	private ImageView mCover1;

	private int mCurrentPos;
	private UserHomeWallVideoViewHolder mVideoVh;
	/**
	 * Stays true from init until the first non-null loadData, so later pager calls keep the
	 * existing binding.
	 */
	private boolean mFristLoad;
	private WallBean mWallBean;
	private Bitmap bitmap;
	private Dialog mChooseImageDialog;

	public UserHomeWall2ViewHolder(Context context, ViewGroup parentView, int currentPos) {
		super(context, parentView, currentPos);
	}

	@Override
	protected void setArgs(Object... args) {
		mCurrentPos = (int) args[0];
	}

	@Override
	public void init() {
		mFristLoad = true;
		mCover = findViewById(R.id.img);
	}

	public void loadData(final WallBean wallBean) {
		if (!mFristLoad || wallBean == null) {
			return;
		}
		mFristLoad = false;
		mWallBean = wallBean;
		if (wallBean.isVideo()) {
			findViewById(R.id.root).setBackgroundColor(Color.BLACK);
			MyGlide.GlideImageNoSize(mContext, wallBean.getThumb(), mCover);
			UserHomeWallVideoViewHolder vh = new UserHomeWallVideoViewHolder(mContext, findViewById(R.id.video_container));
			mVideoVh = vh;
			vh.addToParent();
			vh.subscribeActivityLifeCycle();
			vh.setActionListener(this);
			// Starts playback at once only when the position given at construction is 0.
			if (mCurrentPos == 0) {
				vh.startPlay(wallBean.getHref());
			}
		} else {
			MyGlide.GlideImageNoSize(mContext, wallBean.getThumb(), mCover);
		}
	}

	/**
	 * 离开该页时停止视频播放
	 */
	public void passivePause() {
		if (mVideoVh != null) {
			mVideoVh.stopPlay();
		}
	}

	public void passiveResume() {
		if (mVideoVh != null) {
			// loadData sets mWallBean together with mVideoVh, so its link is available here.
			mVideoVh.startPlay(mWallBean.getHref());
		}
	}

	public void startPlay(){
		if(mVideoVh != null && mWallBean != null){
			mVideoVh.startPlay(mWallBean.getHref());
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_user_home_wall_2;
	}

	@Override
	public void onFirstFrame() {
		// The video holder calls this when rendering begins; INVISIBLE hides the thumbnail but
		// keeps its layout space.
		if (mCover != null && mCover.getVisibility() == View.VISIBLE) {
			mCover.setVisibility(View.INVISIBLE);
		}
	}
}
