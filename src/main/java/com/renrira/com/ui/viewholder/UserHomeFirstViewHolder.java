/*
 * Builds the wall pages from a UserBean and puts them in a ViewPager. loadData first tears down
 * any previous video holder, then makes one page per WallBean with its thumbnail as the cover.
 * When the first item is a video, it adds a UserHomeWallVideoViewHolder to that page and plays it
 * only if page 0 is current. mCurrentPos is updated on each page change and decides both which
 * page a rebuild returns to and whether the video plays. setVideoPause and setVideoMute let the
 * host control the video and do nothing when there is none.
 */
package com.renrira.com.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrira.com.R;
import com.renrira.com.eventbus.HomeHeadClickEvent;
import com.renrira.com.model.UserBean;
import com.renrira.com.model.WallBean;
import com.renrira.com.ui.activity.LiveHomeUserActivity;
import com.renrira.com.ui.utils.MyGlide;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The user home's header: the photo wall, one page an item. A video on page 0 plays while that
 * page shows; a tap on a page posts HomeHeadClickEvent.
 */
public class UserHomeFirstViewHolder extends AbsUserHomeViewHolder {
    private ViewPager mViewPager;
    private final List<View> mPages = new ArrayList<>();
    private UserHomeWallVideoViewHolder mVideoVh;
    private String mVideoHref;
    /**
     * Starts at 0 and is kept across reloads, so a rebuilt wall reopens on the page last shown.
     */
    public int mCurrentPos;

    public UserHomeFirstViewHolder(Context context, ViewGroup parentView, String uid) {
        super(context, parentView, uid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_user_home_first;
    }

    @Override
    public void init() {
        initCommon();
        mViewPager = findViewById(R.id.viewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPos = position;
                // Leaving page 0 stops the video, and coming back restarts it from the saved href.
                setVideoPause(position != 0);
            }
        });
    }

    @Override
    public void loadData() {
        // This form casts the context, so it works only when the holder was built in a
        // LiveHomeUserActivity; other hosts must call loadData with the bean.
        loadData(((LiveHomeUserActivity) mContext).getUserObj());
    }

    public void loadData(UserBean bean) {
        // A missing profile or photo list leaves the current pages untouched.
        if (bean == null || bean.getPhotos_list() == null) {
            return;
        }
        // The old video holder is destroyed before the pages are rebuilt, so a reload does not
        // leave a player running on a discarded page.
        if (mVideoVh != null) {
            mVideoVh.onDestroy();
            mVideoVh = null;
        }
        mPages.clear();
        List<WallBean> list = bean.getPhotos_list();
        for (int i = 0; i < list.size(); i++) {
            WallBean wall = list.get(i);
            FrameLayout page = new FrameLayout(mContext);
            ImageView cover = new ImageView(mContext);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            MyGlide.GlideImageNoSize(mContext, wall.getThumb(), cover);
            // Only the first wall item can get a player; a video later in the list shows just its
            // thumbnail.
            if (i == 0 && wall.isVideo()) {
                mVideoVh = new UserHomeWallVideoViewHolder(mContext, page);
                mVideoVh.addToParent();
                mVideoVh.subscribeActivityLifeCycle();
                mVideoHref = wall.getHref();
                if (mCurrentPos == 0) {
                    mVideoVh.startPlay(mVideoHref);
                }
            }
            page.setOnClickListener(v -> EventBus.getDefault().post(new HomeHeadClickEvent()));
            mPages.add(page);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built once per load and reused, so the view added here is the same
                // object returned as the page's key.
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the page lets it be added again later, since a view can have only one
                // parent.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }
        });
        // Restores the last page after a rebuild; if the new wall is shorter, the pager clamps to
        // its last page.
        mViewPager.setCurrentItem(mCurrentPos);
    }

    public void setVideoPause(boolean isPause) {
        if (mVideoVh != null) {
            if (isPause) {
                mVideoVh.stopPlay();
            } else {
                mVideoVh.startPlay(mVideoHref);
            }
        }
    }

    public void setVideoMute(boolean mute) {
        if (mVideoVh != null) {
            mVideoVh.setMute(mute);
        }
    }
}
