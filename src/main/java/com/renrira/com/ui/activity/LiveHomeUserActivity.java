/*
 * Shows another user's home page. initView reads the target uid from the intent, builds the header
 * view holder and four tab fragments, and initData requests the profile from "anuser/getUserHome".
 * initInfo then parses the user JSON into mHomeUserBean and fills the header, the prices, the
 * follow icon and the detail tab. The buttons for follow, gift, chat and more run only after a
 * login check, and all but follow return early until the profile has loaded. Collapsing the app
 * bar fades in the title bar and pauses the header video. EventBus handlers keep the header video
 * and the voice player from sounding at once, and show gift animations for messages from this
 * user.
 */
package com.renrira.com.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.renrira.com.R;
import com.renrira.com.eventbus.FollowHomeEvent;
import com.renrira.com.eventbus.HomeHeadClickEvent;
import com.renrira.com.eventbus.VideoEvent;
import com.renrira.com.model.ChatReceiveGiftBean;
import com.renrira.com.model.ImMessageBean;
import com.renrira.com.model.UserBean;
import com.renrira.com.net.HttpUtils;
import com.renrira.com.net.ReaderParams;
import com.renrira.com.ui.dialog.BottomMenuDialog;
import com.renrira.com.ui.dialog.ChatGiftDialogFragment;
import com.renrira.com.ui.dialog.ShowHomeDialogFragment;
import com.renrira.com.ui.fragment.UserHomeAlbumFragment;
import com.renrira.com.ui.fragment.UserHomeContactFragment;
import com.renrira.com.ui.fragment.UserHomeDetailFragment;
import com.renrira.com.ui.fragment.UserHomeVideoFragment;
import com.renrira.com.ui.interfaces.CommonCallback;
import com.renrira.com.ui.utils.CommonIconUtil;
import com.renrira.com.ui.utils.LoginUtils;
import com.renrira.com.ui.utils.MyGlide;
import com.renrira.com.ui.utils.ToastUtil;
import com.renrira.com.ui.view.IndexPagerAdapter;
import com.renrira.com.ui.view.VoiceEvent;
import com.renrira.com.ui.view.VoicePlayView;
import com.renrira.com.ui.view.screcyclerview.SCOnItemClickListener;
import com.renrira.com.ui.viewholder.GiftAnimViewHolder;
import com.renrira.com.ui.viewholder.UserHomeFirstViewHolder;
import com.renrira.com.utils.CheckChatPresenter;
import com.renrira.com.utils.LanguageUtil;
import com.renrira.com.utils.PermissionUtils;
import com.renrira.com.utils.UserUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主页
 */
public class LiveHomeUserActivity extends BaseLifeActivity implements OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener, ChatGiftDialogFragment.ActionListener {
    /**
     * The tab strip is bound to the ViewPager in initView and takes its tab titles from
     * stringList.
     */
    @BindView(R.id.fragment_store_XTabLayout)
    SmartTabLayout publicSelectionXTabLayout;
    @BindView(R.id.viewPager_list)
    ViewPager fragmentPubicMainViewPager;
    @BindView(R.id.avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.level_anchor)
    ImageView mLevelAnchor;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.sex)
    ImageView mSex;
    @BindView(R.id.vip)
    View mVip;
    @BindView(R.id.on_line)
    ImageView mOnLine;
    @BindView(R.id.fans)
    TextView mFans;
    @BindView(R.id.id_val)
    TextView mID;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.btn_follow)
    ImageView mTvFollow;
    @BindView(R.id.btn_profile)
    TextView mBtnProfile;
    @BindView(R.id.fl_head)
    FrameLayout mUserHead;
    @BindView(R.id.fl_top)
    View mTopTitle;
    @BindView(R.id.root)
    ViewGroup mRoot;
    /**
     * Created once in initView inside mUserHead. Its mCurrentPos decides whether the header video
     * may resume after the dialog closes or the app bar expands.
     */
    private UserHomeFirstViewHolder homeFirstViewHolder;
    @BindView(R.id.titleView)
    TextView mTvTitle;
    private View mBottom;
    @BindView(R.id.btn_chat)
    ImageView mBtnChat;
    @BindView(R.id.btn_gift)
    ImageView mBtnGift;
    @BindView(R.id.btn_more)
    ImageView mBtnMore;
    @BindView(R.id.price_video)
    TextView mVideoPrice;
    @BindView(R.id.price_voice)
    TextView mVoicePrice;
    @BindView(R.id.voice_view)
    VoicePlayView mVoicePlayView;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppbarLayout;
    private View mVoiceView;
    /**
     * Replaced by a new window on each chooseCallType call. The shared click listener dismisses
     * whichever window was created last.
     */
    private PopupWindow mPopupWindow;
    /**
     * The last fade rate of the title bar, from 0 (expanded) to 1 (half or more collapsed). It is
     * compared before setAlpha so an unchanged rate is not reapplied, and it detects when the app
     * bar sits at either end.
     */
    private float mRate;

    /**
     * Null until initInfo parses a profile and replaced on each later parse. Chat, gift, more and
     * msg do nothing while it is null.
     */
    private UserBean mHomeUserBean;
    private int CURRENT_OPTION;
    private Map<Integer, TextView> textViewMap = new HashMap<>();
    /**
     * Parallel to fragmentList: title i labels fragment i. The pager adapter is built from both
     * lists.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Index 0 must stay a UserHomeDetailFragment, because initInfo casts that element to pass it
     * the profile.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * isPlay and isStop latch the two ends of the app bar, so the pause or resume in
     * onOffsetChanged runs once each time an end is reached, not on every offset callback.
     */
    private boolean isPlay;
    private boolean isStop;
    /**
     * Built from the intent extra with "" appended, so a missing extra becomes the string "null"
     * rather than null.
     */
    private String mToUid;
    /**
     * Set in onPause and cleared in onResume. While it is true, incoming gift messages are
     * dropped.
     */
    private boolean mPaused;
    /**
     * Inflated on the first chooseCallType call and reused after that. Its price texts are
     * therefore set only from the prices passed on that first call.
     */
    private View mChooseCallTypeView;
    /**
     * Created lazily the first time a call is allowed to start.
     */
    private CheckChatPresenter mCheckChatPresenter;


    @Override
    public int initContentView() {
        // Both inherited flags are set before the layout id is returned.
        mUseToolbar = true;
        mUseStatusBar = true;
        return R.layout.activity_user_home_live;
    }


    /**
     * Starts a call of the given type: 1 for video and 2 for voice, as chatClick uses them. Type 2
     * asks for microphone and phone-state permissions; any other type also asks for the camera.
     * The call starts only when the permission callback reports true; a denial does nothing.
     */
    private void chatAudToAncStart(int type) {
        if (mHomeUserBean == null) {
            return;
        }

        String[] permissionArr;
        if (type == 2) {
            permissionArr = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        } else {
            permissionArr = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        }

        PermissionUtils.checkPermissions(this, permissionArr, new CommonCallback<Boolean>() {
            @Override
            public void callback(Boolean bean) {
                if (bean) {
                    if (mCheckChatPresenter == null) {
                        mCheckChatPresenter = new CheckChatPresenter(mActivity);
                    }
                    // The presenter receives the target uid, the call type and the whole profile
                    // bean.
                    mCheckChatPresenter.chatAudToAncStart(mToUid, type, mHomeUserBean);
                }
            }
        });
    }

    /**
     * Picks the call flow from the profile flags. Do-not-disturb shows a toast and stops. With
     * both video and voice enabled, a chooser popup opens. With one enabled, that call starts at
     * once. With neither, a toast is shown. Example: isvideo=1 and isvoice=0 starts
     * chatAudToAncStart(1).
     */
    private void chatClick() {
        if (mHomeUserBean == null) {
            return;
        }

        if (mHomeUserBean.getIsdisturb() == 1) {//对方开启了勿扰
            ToastUtil.show(R.string.user_home_disturb);
            return;
        }
        boolean isVideo = mHomeUserBean.getIsvideo() == 1;
        boolean isVoice = mHomeUserBean.getIsvoice() == 1;
        if (isVideo && isVoice) {

            // Each price is joined with the localized currency word to make the label shown in the
            // chooser.
            String glod = LanguageUtil.getString(R.string.glod);
            chooseCallType(LanguageUtil.contact(mHomeUserBean.getVideo_value(), glod), LanguageUtil.contact(mHomeUserBean.getVoice_value(), glod));
        } else {
            if (isVideo) {//开始视频聊天
                chatAudToAncStart(1);
            } else if (isVoice) {//开始语音聊天
                chatAudToAncStart(2);
            } else {
                ToastUtil.show(R.string.user_home_close_all);
            }
        }
    }

    /**
     * Shows the bottom popup for choosing video or voice. The cancel button matches neither id, so
     * its click only dismisses the popup.
     */
    private void chooseCallType(String videoStr, String voiceStr) {
        if (mChooseCallTypeView == null) {
            mChooseCallTypeView = LayoutInflater.from(mActivity).inflate(R.layout.view_user_home_choose_call, null, false);
            TextView price_video = mChooseCallTypeView.findViewById(R.id.price_video);
            TextView price_voice = mChooseCallTypeView.findViewById(R.id.price_voice);
            price_video.setText(String.format(LanguageUtil.getString(R.string.user_home_price_video), videoStr));
            price_voice.setText(String.format(LanguageUtil.getString(R.string.user_home_price_voice), voiceStr));

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = v.getId();
                    if (i == R.id.btn_video) {
                        chatAudToAncStart(1);

                    } else if (i == R.id.btn_voice) {
                        chatAudToAncStart(2);

                    }
                    // Runs for all three buttons, so the popup closes after a choice or a cancel.
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            };

            mChooseCallTypeView.findViewById(R.id.btn_video).setOnClickListener(onClickListener);
            mChooseCallTypeView.findViewById(R.id.btn_voice).setOnClickListener(onClickListener);
            mChooseCallTypeView.findViewById(R.id.btn_cancel).setOnClickListener(onClickListener);
        }

        // The window is focusable. Giving it a background drawable and making it outside-touchable
        // lets a tap outside close it.
        mPopupWindow = new PopupWindow(mChooseCallTypeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.bottomToTopAnim);
        // Anchored to the bottom of the root view, with a slide-up animation style.
        mPopupWindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Sends the follow request, then sets the icon from the server's "isattent" in the reply
     * rather than guessing the result locally. It posts FollowHomeEvent so other subscribers can
     * update. mHomeUserBean's follow flag takes the same value, so btn_msg passes the new state.
     */
    private void follow() {
        // Replaces the inherited mReaderParams, which initData and setBlack also overwrite before
        // their own requests.
        mReaderParams = new ReaderParams(mActivity);
        mReaderParams.putExtraParams("touid", mToUid);
        HttpUtils.getInstance().sendRequestRequestParams(mActivity, "anuser/setAttent", mReaderParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    int isattent = obj.getInt("isattent");
                    setFolow(isattent == 1);
                    EventBus.getDefault().post(new FollowHomeEvent(mToUid, isattent));
                    if (mHomeUserBean != null) mHomeUserBean.setIsattent(isattent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String ex) {

            }
        });
    }

    /**
     * Opens the gift dialog for this user with session id "0". This activity is its
     * ActionListener, so the dialog's charge action lands in onChargeClick.
     */
    private void giftClick() {
        if (mHomeUserBean == null) {
            return;
        }
        ChatGiftDialogFragment fragment = new ChatGiftDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", mHomeUserBean.getUid());
        bundle.putString("chatSessionId", "0");
        fragment.setArguments(bundle);
        fragment.setActionListener(this);
        fragment.show(getSupportFragmentManager(), "ChatGiftDialogFragment");

    }

    /**
     * Shows a two-item menu. Item 0 opens the report screen and item 1 calls setBlack. The label
     * of item 1 follows the current isblack flag of the profile.
     */
    private void more() {
        if (mHomeUserBean == null) {
            return;
        }

        BottomMenuDialog dialog = new BottomMenuDialog();
        dialog.showBottomMenuDialog(mActivity,
                new String[]{
                        LanguageUtil.getString(mActivity, R.string.report),
                        mHomeUserBean.getIsblack() == 1 ? LanguageUtil.getString(R.string.black_ing) : LanguageUtil.getString(mActivity, R.string.black)
                },
                new SCOnItemClickListener() {
                    @Override
                    public void OnItemClickListener(int FLAG, int position, Object O) {
                        if (position == 0) {//举报
                            LiveReportActivity.forward(mActivity, mToUid);

                        } else if (position == 1) {//拉黑
                            setBlack();
                        }
                    }

                    @Override
                    public void OnItemLongClickListener(int FLAG, int position, Object O) {

                    }
                });

    }

    /**
     * Sends the block request and stores the returned "isblack" in the profile bean. The next time
     * the more menu opens, its second label matches the new state.
     */
    private void setBlack() {
        mReaderParams = new ReaderParams(mActivity);
        mReaderParams.putExtraParams("touid", mToUid);
        HttpUtils.getInstance().sendRequestRequestParams(mActivity, "anuser/setBlack", mReaderParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    int isblack = obj.getInt("isblack");
                    mHomeUserBean.setIsblack(isblack);
                    ToastUtil.show(R.string.updateSuccess);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String ex) {

            }
        });
    }


    /**
     * Shows the followed icon (_2_1) when isattent is true, and the not-followed icon (_2_0)
     * otherwise.
     */
    private void setFolow(boolean isattent) {
        Drawable folow = ContextCompat.getDrawable(mActivity, R.mipmap.o_user_btn_follow_2_0);
        Drawable hasFolow = ContextCompat.getDrawable(mActivity, R.mipmap.o_user_btn_follow_2_1);
        mTvFollow.setImageDrawable(isattent ? hasFolow : folow);
    }

    /**
     * Exposes the loaded profile to callers. It is null until initInfo has run.
     */
    public UserBean getUserObj() {
        return mHomeUserBean;
    }

    /**
     * Parses the profile JSON and fills every header view. An empty string returns early and keeps
     * any earlier profile. Optional views are null-checked before use.
     */
    @Override
    public void initInfo(String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        mHomeUserBean = mGson.fromJson(info, UserBean.class);
        homeFirstViewHolder.loadData(mHomeUserBean);
        MyGlide.GlideImageNoSize(this, mHomeUserBean.getAvatar(), mIvAvatar);
        mTvName.setText(mHomeUserBean.getNickname());
        mTvTitle.setText(mHomeUserBean.getNickname());
        mID.setText(LanguageUtil.contact("ID:", mToUid));
        mFans.setText(String.format(LanguageUtil.getString(R.string.user_home_fans), mHomeUserBean.getFans()));

        setFolow(mHomeUserBean.getIsattent() == 1);
        boolean isVideo = mHomeUserBean.getIsvideo() == 1;
        boolean isVoice = mHomeUserBean.getIsvoice() == 1;


        // The chat icon changes only when exactly one call type is enabled. When both or neither
        // are enabled, the icon from the layout stays.
        if (mBtnChat != null) {
            if (!isVideo && isVoice) {
                mBtnChat.setImageResource(R.mipmap.o_user_btn_chat_voice);

            } else if (!isVoice && isVideo) {
                mBtnChat.setImageResource(R.mipmap.o_user_btn_chat_video);
            }
        }
        // An enabled type shows its price joined with the currency word; a disabled type shows a
        // closed label.
        if (mVideoPrice != null) {
            if (isVideo) {
                mVideoPrice.setText(String.format(LanguageUtil.getString(R.string.user_home_video_price), LanguageUtil.contact("" + mHomeUserBean.getVideo_value(), LanguageUtil.getString(R.string.glod))));
            } else {
                mVideoPrice.setText(R.string.user_home_price_close_video);
            }
        }
        if (mVoicePrice != null) {
            if (isVoice) {
                mVoicePrice.setText(String.format(LanguageUtil.getString(R.string.user_home_voice_price), LanguageUtil.contact("" + mHomeUserBean.getVoice_value(), LanguageUtil.getString(R.string.glod))));
            } else {
                mVoicePrice.setText(R.string.user_home_price_close_voice);
            }
        }

        if (mCity != null) {
            mCity.setText(mHomeUserBean.getJiguan());
        }
        if (mSex != null) {
            mSex.setImageResource(CommonIconUtil.getSexIcon(mHomeUserBean.getGender()));
        }
        // Visibility is set only when it differs from the target state.
        if (mVip != null) {
            if (mHomeUserBean.getIs_vip() == 1) {
                if (mVip.getVisibility() != View.VISIBLE) {
                    mVip.setVisibility(View.VISIBLE);
                }
            } else {
                if (mVip.getVisibility() != View.GONE) {
                    mVip.setVisibility(View.GONE);
                }
            }
        }
        if (mOnLine != null) {
            mOnLine.setImageResource(CommonIconUtil.getOnLineIcon2(mHomeUserBean.getOnline()));
        }

        // Pushes the profile into the detail tab once the tab list exists. This relies on index 0
        // being that fragment.
        if (fragmentList.size() > 0) {
            ((UserHomeDetailFragment) fragmentList.get(0)).setData(mHomeUserBean);

        }

    }

    /**
     * Requests the profile for mToUid under the "liveuid" key. The reply goes to the inherited
     * mResponseListener.
     */
    @Override
    public void initData() {
        mReaderParams = new ReaderParams(this);
        mReaderParams.putExtraParams("liveuid", mToUid);
        mHttpUtils.sendRequestRequestParams(this, "anuser/getUserHome", mReaderParams.generateParamsJson(), mResponseListener);
    }

    /**
     * Sets mToUid first, because the header holder and three of the fragments take it in their
     * constructors. A second call would not rebuild the holder, but it would append duplicate
     * tabs.
     */
    @Override
    public void initView() {

        mToUid = getIntent().getStringExtra("uid") + "";
        if (homeFirstViewHolder == null) {
            homeFirstViewHolder = new UserHomeFirstViewHolder(mActivity, mUserHead, mToUid);
            homeFirstViewHolder.addToParent();
            homeFirstViewHolder.subscribeActivityLifeCycle();
        }

        // On one's own page, the edit-profile button replaces the more button.
        if (mToUid.equals(UserUtils.getUID(mActivity))) {
            mBtnProfile.setVisibility(View.VISIBLE);
            mBtnMore.setVisibility(View.GONE);
            if (mBottom != null) {
                mBottom.setVisibility(View.GONE);
            }
        } else {
            mBtnProfile.setVisibility(View.GONE);
            mBtnMore.setVisibility(View.VISIBLE);
        }
        //解决可以拖动顶部区域
        mAppbarLayout.addOnOffsetChangedListener(this);
        // Deferred with post, so it runs after the layout pass has attached the behavior to the
        // app bar's CoordinatorLayout params. The drag callback always returns true.
        mAppbarLayout.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppbarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });


        stringList.add(LanguageUtil.getString(R.string.user_detail));
        stringList.add(LanguageUtil.getString(R.string.video));
        stringList.add(LanguageUtil.getString(R.string.alumb));
        stringList.add(LanguageUtil.getString(R.string.contact));


        fragmentList.add(new UserHomeDetailFragment());
        fragmentList.add(new UserHomeVideoFragment(mToUid));
        fragmentList.add(new UserHomeAlbumFragment(mToUid));
        fragmentList.add(new UserHomeContactFragment(mToUid));


        //设置适配器
        IndexPagerAdapter pickListAdapter = new IndexPagerAdapter(getSupportFragmentManager(), stringList, fragmentList);
        // The offscreen limit equals the tab count, so the pager keeps all four pages alive
        // instead of destroying pages the user has left.
        fragmentPubicMainViewPager.setOffscreenPageLimit(fragmentList.size());
        fragmentPubicMainViewPager.setAdapter(pickListAdapter);
        publicSelectionXTabLayout.setViewPager(fragmentPubicMainViewPager);
        publicSelectionXTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(mActivity, R.color.global1));

    }


    @Override
    public void onThemeChanged() {

    }






    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Follow, gift, chat and more run only when LoginUtils.goToLogin returns true. Back and msg
     * skip that check, but msg needs the profile to be loaded.
     */
    @OnClick({R.id.btn_back, R.id.btn_chat, R.id.btn_gift, R.id.btn_follow, R.id.btn_more, R.id.btn_msg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_follow:
                if (LoginUtils.goToLogin(mActivity)) {
                    follow();
                }
                break;
            case R.id.btn_gift:
                if (LoginUtils.goToLogin(mActivity)) {
                    giftClick();
                }
                break;
            case R.id.btn_chat:
                if (LoginUtils.goToLogin(mActivity)) {
                    chatClick();
                }
                break;
            case R.id.btn_more:
                if (LoginUtils.goToLogin(mActivity)) {
                    more();
                }
                break;
            case R.id.btn_msg:
                if (mHomeUserBean == null) {
                    return;
                }
                // Opens the chat room with the follow flag as the last follow reply left it and the
                // author-auth flag of the last loaded profile.
                ChatRoomActivity.forward(this, mHomeUserBean, mHomeUserBean.getIsattent() == 1, mHomeUserBean.getIsauthor_auth() == 1, true, true);
                break;

        }

    }

    @Override
    public void onChargeClick() {
        startActivity(new Intent(mActivity, BuyGlodActivity.class));
    }

    /**
     * Stops repeated header taps from stacking several dialogs. It is set after show and cleared
     * in the dialog's dismiss listener.
     */
    private boolean isShowDialog;

    /**
     * On a header tap, pauses the header video and opens the full-view dialog at the holder's
     * current position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeHeadClickEvent(HomeHeadClickEvent e) {
        if (!isShowDialog) {
            if (homeFirstViewHolder != null) {
                homeFirstViewHolder.setVideoPause(true);
            }
            ShowHomeDialogFragment dialog = new ShowHomeDialogFragment();
            dialog.setOnDialogDismissListener(new ShowHomeDialogFragment.IOnDialogDismissListener() {
                @Override
                public void onDismiss() {
                    if (homeFirstViewHolder != null) {
                        // Resumes the video only when the header is on position 0. Any other
                        // position stays paused. Afterwards the video is unmuted and a playing
                        // voice clip is paused, so only one source sounds.
                        homeFirstViewHolder.setVideoPause(homeFirstViewHolder.mCurrentPos != 0);
                    }
                    isShowDialog = false;
                    if (homeFirstViewHolder != null) {
                        homeFirstViewHolder.setVideoMute(false);
                        if (mVoicePlayView != null && mVoicePlayView.isPlaying()) {
                            mVoicePlayView.pause();
                        }
                    }
                }
            });
            Bundle args = new Bundle();
            args.putString("toUid", mToUid);
            if (homeFirstViewHolder != null) {
                args.putInt("position", homeFirstViewHolder.mCurrentPos);
            }
            dialog.setArguments(args);
            dialog.show(mActivity.getSupportFragmentManager(), "ShowHomeDialogFragment");

            isShowDialog = true;
        }
    }

    /**
     * Shows a gift animation only for messages from the user of this page that carry a gift, and
     * only while the activity is not paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImMessageBean(ImMessageBean p) {
        if (mPaused) {
            return;
        }
        if (!TextUtils.isEmpty(mToUid) && mToUid.equals(p.getUid())) {
            if (p.getGiftBean() != null) {
                showGift(p.getGiftBean());
            }
        }
    }

    /**
     * The offset i runs from 0 (expanded) to minus the total scroll range (collapsed). The rate
     * doubles the collapsed fraction and caps it at 1. Example: with a range of 400, i=-100 gives
     * 0.25*2 = 0.5 alpha, and i=-200 or lower gives 1, so the title is opaque at half collapse.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        float v = -i / (appBarLayout.getTotalScrollRange() * 1f);
        v = v * 2;
        float rate = v >= 1 ? 1 : v;
        if (mRate != rate) {
            mRate = rate;
            mTopTitle.setAlpha(mRate);
        }


        // Fully faded in: the header video is paused once. Fully expanded: the video resumes only
        // when the header shows position 0, and a playing voice clip is paused. The latches are
        // then flipped.
        if (mRate == 1 && !isStop) {
            if (homeFirstViewHolder != null) {
                homeFirstViewHolder.setVideoPause(true);
            }
            isPlay = false;
            isStop = true;
        } else if (mRate == 0 && !isPlay) {
            if (homeFirstViewHolder != null) {
                if (homeFirstViewHolder.mCurrentPos == 0) {
                    homeFirstViewHolder.setVideoPause(false);
                    if (mVoicePlayView != null && mVoicePlayView.isPlaying()) {
                        mVoicePlayView.pause();
                    }
                }
            }
            isPlay = true;
            isStop = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
    }

    /**
     * When a video reports that it is playing while the voice player is playing, the voice clip is
     * paused and the header video unmuted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent e) {
        if (e.isPlaying()) {
            if (mVoicePlayView != null && mVoicePlayView.isPlaying()) {
                mVoicePlayView.pause();
                homeFirstViewHolder.setVideoMute(false);
            }
        }
    }

    /**
     * Voice playback mutes the header video, and the end of voice playback unmutes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceEvent(VoiceEvent e) {
        if (e.isPlaying()) {
            if (homeFirstViewHolder != null) {
                homeFirstViewHolder.setVideoMute(true);
            }

        } else {
            if (homeFirstViewHolder != null) {
                homeFirstViewHolder.setVideoMute(false);
            }
        }
    }

    /**
     * Created on the first gift and added over mRoot. Later gifts reuse it.
     */
    private GiftAnimViewHolder mGiftAnimViewHolder;

    public void showGift(ChatReceiveGiftBean gift) {

        if (mGiftAnimViewHolder == null) {
            mGiftAnimViewHolder = new GiftAnimViewHolder(mActivity, mRoot);
            mGiftAnimViewHolder.addToParent();
        }
        mGiftAnimViewHolder.showGiftAnim(gift);
    }


}
