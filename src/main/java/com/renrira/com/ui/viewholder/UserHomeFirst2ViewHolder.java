/*
 * Builds the first page of a user's home view: a ViewPager of photo or video items, with a
 * RadioGroup of dots that follows the current page. init must run before loadData, because
 * setImageList returns early while the pager or radio group is null. loadData casts the context to
 * LiveHomeUserActivity and hands its photos list to setImageList. setImageList adds one dot and
 * one UserHomeWall2ViewHolder per item, then sets the adapter. Only the holder at index 0 is
 * paused, resumed or started from here.
 */
package com.renrira.com.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrira.com.R;
import com.renrira.com.model.WallBean;
import com.renrira.com.ui.activity.LiveHomeUserActivity;
import com.renrira.com.ui.dialog.ShowHomeDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间-用户主页-默认第一页
 */
public class UserHomeFirst2ViewHolder extends AbsUserHomeViewHolder {
	private TextView mName;
	private TextView mCity;
	private ImageView mBtnFollow;
	private TextView mID;
	private TextView mFans;
	private TextView mVideoPrice;
	private TextView mVoicePrice;
	private ImageView mSex;
	private ImageView mLevelAnchor;
	private View mVip;
	private RadioGroup mRadioGroup;
	private ViewPager mViewPager;
	private ImageView mBtnChat;
	/**
	 * Holds one holder per list item, in list order, so index i matches pager page i and dot i; it
	 * stays null until setImageList runs with a non-empty list.
	 */
	private List<UserHomeWall2ViewHolder> mViewList;
	private Drawable mFollowDrawable;
	private Drawable mUnFollowDrawable;
	private String mToUid;
	private int mCurrentPos;
	private ShowHomeDialogFragment mFragment;
	private ImageView mOnLine;
	private boolean isStartPlay = false;


	public UserHomeFirst2ViewHolder(Context context, ViewGroup parentView, String uid, int currentPos, ShowHomeDialogFragment fragment) {
		super(context, parentView, uid, currentPos, fragment);
	}

	/**
	 * Reads the args in constructor order: uid, current position, then the dialog fragment; any
	 * other order or type fails the cast.
	 */
	@Override
	protected void setArgs(Object... args) {
		mToUid = (String) args[0];
		mCurrentPos = (int) args[1];
		mFragment = (ShowHomeDialogFragment) args[2];
	}

	/**
	 * 首次资料页滑动到第0个去处理视频播放
	 */
	public void setVideoPause(boolean isPause) {
		// Only index 0 is touched: the pager listener passes true on any other page and false on
		// page 0. A null or empty list does nothing.
		if (mViewList != null && mViewList.size() > 0) {
			UserHomeWall2ViewHolder holder = mViewList.get(0);
			if (holder != null) {
				if (isPause) {
					holder.passivePause();
				} else {
					holder.passiveResume();
				}
			}
		}
	}

	public void startPlay(){
		if (mViewList != null && mViewList.size() > 0) {
			UserHomeWall2ViewHolder holder = mViewList.get(0);
			holder.startPlay();
		}
	}

	@Override
	public void init() {
		initCommon();
		mUnFollowDrawable = ContextCompat.getDrawable(mContext, R.mipmap.o_user_btn_follow_1_0);
		mFollowDrawable = ContextCompat.getDrawable(mContext, R.mipmap.o_user_btn_follow_1_1);
		mBtnFollow = findViewById(R.id.btn_follow);
		mName = findViewById(R.id.name);
		mCity = findViewById(R.id.city);
		mID = findViewById(R.id.id_val);
		mFans = findViewById(R.id.fans);
		mVideoPrice = findViewById(R.id.price_video);
		mVoicePrice = findViewById(R.id.price_voice);
		mSex = findViewById(R.id.sex);
		mLevelAnchor = findViewById(R.id.level_anchor);
		mVip = findViewById(R.id.vip);
		mOnLine = findViewById(R.id.on_line);
		mRadioGroup = findViewById(R.id.radio_group);
		mBtnChat = findViewById(R.id.btn_chat);
		mViewPager = findViewById(R.id.viewPager);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Child index i is the right dot because radioGroupInit adds exactly one button
				// per page, in order; swiping to page 2 checks the third dot.
				if (mRadioGroup != null) {
					((RadioButton) mRadioGroup.getChildAt(i)).setChecked(true);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mFragment != null) {
					mFragment.dismiss();
				}
			}
		});
	}


	private void setImageList(final List<WallBean> list) {
		// Returns early on a null list or on views that init has not found yet; an empty list also
		// returns, so no adapter is set.
		if (list == null || mRadioGroup == null || mViewPager == null) {
			return;
		}
		final int size = list.size();
		if (size == 0) {
			return;
		}
		radioGroupInit(size);
		viewPagerInit(size,list);
		if(size > 1) {
			// Sets the offscreen limit to size - 1, which keeps every page alive; with 4 items the
			// limit is 3. No page is torn down, which is why destroyItem does nothing.
			mViewPager.setOffscreenPageLimit(size - 1);
		}
		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return size;
			}

			@Override
			@NonNull
			public Object instantiateItem(@NonNull ViewGroup container, int position) {
				// Reuses the prebuilt holder for this position; its loadData binds only on the
				// first call, so repeated instantiation keeps the same player.
				UserHomeWall2ViewHolder vh = mViewList.get(position);
				vh.addToParent();
				vh.loadData(list.get(position));
				return vh.getContentView();
			}

			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

			}

			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
				// Matches because instantiateItem returns the holder's content view itself as the
				// page key.
				return view == o;
			}
		});
		//只有第0页播放视频，离开时暂停
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					setVideoPause(false);
				} else {
					setVideoPause(true);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Selects the stored start page only after the adapter is set, since ViewPager ignores
		// setCurrentItem without one.
		mViewPager.setCurrentItem(mCurrentPos);
	}

	private void viewPagerInit(int size, List<WallBean> list) {
		mViewList = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			// Gives every holder the same mCurrentPos, which each holder checks to decide whether
			// a video starts playing on load.
			UserHomeWall2ViewHolder avh = new UserHomeWall2ViewHolder(mContext, mViewPager, mCurrentPos);
			mViewList.add(avh);
		}
	}

	private void radioGroupInit(int size) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		RadioButton radioBtn;
		for (int i = 0; i < size; i++) {
			radioBtn = (RadioButton) inflater.inflate(R.layout.view_user_indicator, mRadioGroup, false);
			// Offsets the IDs by 10000 so each dot has its own ID; 3 items give 10000, 10001 and
			// 10002.
			radioBtn.setId(i + 10000);
			if (i == 0) {
				radioBtn.setChecked(true);
			}
			mRadioGroup.addView(radioBtn);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_user_home_first_2;
	}

	@Override
	public void loadData() {
		LiveHomeUserActivity netBaseActivity = (LiveHomeUserActivity) mContext;
		// Needs the context to be a LiveHomeUserActivity whose user object is already loaded;
		// otherwise the cast or the call fails.
		setImageList(netBaseActivity.getUserObj().getPhotos_list());
	}
}
