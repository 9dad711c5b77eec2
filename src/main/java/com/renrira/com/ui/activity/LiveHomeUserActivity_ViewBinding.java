/*
 * Binds the user home's fields to views under the given root and routes taps on back, chat, gift,
 * follow, more and message to the activity's onClick through debouncing listeners. unbind clears
 * those fields and listeners and can run once only, since a second call throws.
 */
package com.renrira.com.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.renrira.com.R;
import com.renrira.com.ui.view.VoicePlayView;

/**
 * Created per activity instance; all binding happens in the constructor, so there is no separate
 * bind step.
 */
public class LiveHomeUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the only sign of whether unbind has run.
   */
  private LiveHomeUserActivity target;
  /**
   * The six click targets are kept here because two of them, back and message, get no field on the
   * activity, and unbind still needs all six to remove their listeners after the activity's fields
   * are nulled.
   */
  private View viewBtnBack;
  private View viewBtnChat;
  private View viewBtnGift;
  private View viewBtnFollow;
  private View viewBtnMore;
  private View viewBtnMsg;

  /**
   * Both constructors are for the UI thread, since they look up views and set listeners.
   */
  @UiThread
  public LiveHomeUserActivity_ViewBinding(LiveHomeUserActivity target) {
    // Searches the whole window's decor view, so it must run after setContentView or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveHomeUserActivity_ViewBinding(final LiveHomeUserActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view has another type; the quoted text only names the field in that message.
    target.publicSelectionXTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_store_XTabLayout, "field 'publicSelectionXTabLayout'", SmartTabLayout.class);
    target.fragmentPubicMainViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_list, "field 'fragmentPubicMainViewPager'", ViewPager.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", RoundedImageView.class);
    target.mLevelAnchor = Utils.findRequiredViewAsType(source, R.id.level_anchor, "field 'mLevelAnchor'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ImageView.class);
    // mVip, like mTopTitle, is typed as plain View, so any view kind under that id is accepted.
    target.mVip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'mVip'", View.class);
    target.mOnLine = Utils.findRequiredViewAsType(source, R.id.on_line, "field 'mOnLine'", ImageView.class);
    target.mFans = Utils.findRequiredViewAsType(source, R.id.fans, "field 'mFans'", TextView.class);
    target.mID = Utils.findRequiredViewAsType(source, R.id.id_val, "field 'mID'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    target.mBtnProfile = Utils.findRequiredViewAsType(source, R.id.btn_profile, "field 'mBtnProfile'", TextView.class);
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'mUserHead'", FrameLayout.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'mTopTitle'", View.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTvTitle'", TextView.class);
    target.mVideoPrice = Utils.findRequiredViewAsType(source, R.id.price_video, "field 'mVideoPrice'", TextView.class);
    target.mVoicePrice = Utils.findRequiredViewAsType(source, R.id.price_voice, "field 'mVoicePrice'", TextView.class);
    target.mVoicePlayView = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'mVoicePlayView'", VoicePlayView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppbarLayout'", AppBarLayout.class);
    // Back gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // Debouncing drops a tap that comes before the re-enable posted to the main thread runs, and
    // that flag is shared by all such listeners, so two buttons tapped in one frame fire only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six buttons call the same onClick, which has to tell them apart by the view passed
        // in.
        target.onClick(p0);
      }
    });
    // Found once and used both as the field and as the click target; castView throws if it is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'mBtnChat' and method 'onClick'");
    target.mBtnChat = Utils.castView(view, R.id.btn_chat, "field 'mBtnChat'", ImageView.class);
    viewBtnChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift, "field 'mBtnGift' and method 'onClick'");
    target.mBtnGift = Utils.castView(view, R.id.btn_gift, "field 'mBtnGift'", ImageView.class);
    viewBtnGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mTvFollow' and method 'onClick'");
    // mTvFollow holds an ImageView here.
    target.mTvFollow = Utils.castView(view, R.id.btn_follow, "field 'mTvFollow'", ImageView.class);
    viewBtnFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'mBtnMore' and method 'onClick'");
    target.mBtnMore = Utils.castView(view, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like back, message is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.btn_msg, "method 'onClick'");
    viewBtnMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * An override in a subclass must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second call fails at the check instead of touching views
    // already released.
    LiveHomeUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 24 fields set in the constructor is nulled here, in a different order; activity
    // code that reads them afterwards gets null.
    target.publicSelectionXTabLayout = null;
    target.fragmentPubicMainViewPager = null;
    target.mIvAvatar = null;
    target.mLevelAnchor = null;
    target.mTvName = null;
    target.mSex = null;
    target.mVip = null;
    target.mOnLine = null;
    target.mFans = null;
    target.mID = null;
    target.mCity = null;
    target.mTvFollow = null;
    target.mBtnProfile = null;
    target.mUserHead = null;
    target.mTopTitle = null;
    target.mRoot = null;
    target.mTvTitle = null;
    target.mBtnChat = null;
    target.mBtnGift = null;
    target.mBtnMore = null;
    target.mVideoPrice = null;
    target.mVoicePrice = null;
    target.mVoicePlayView = null;
    target.mAppbarLayout = null;

    // Removing the listeners means the views no longer reach the activity through them; each kept
    // view is released right after.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnChat.setOnClickListener(null);
    viewBtnChat = null;
    viewBtnGift.setOnClickListener(null);
    viewBtnGift = null;
    viewBtnFollow.setOnClickListener(null);
    viewBtnFollow = null;
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewBtnMsg.setOnClickListener(null);
    viewBtnMsg = null;
  }
}
