/*
 * Lists the album of the user in mToUid as a row of thumbnails. load requests the photo list and
 * rebuilds the row from scratch. It runs when the view is created and again on each RefreshPhoto
 * event; the fragment stays registered with EventBus from onCreateView to onDestroyView to receive
 * them. A thumbnail tap opens PhotoDetailActivity with the photo, its index and whether the album
 * is the logged-in user's own.
 */
package com.renrira.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renrira.com.R;
import com.renrira.com.eventbus.RefreshPhoto;
import com.renrira.com.model.AlbumBean;
import com.renrira.com.net.HttpUtils;
import com.renrira.com.net.ReaderParams;
import com.renrira.com.ui.activity.PhotoDetailActivity;
import com.renrira.com.ui.utils.MyGlide;
import com.renrira.com.ui.utils.ToastUtil;
import com.renrira.com.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The user home's album tab: the user's photos from the server. A tap opens the photo's detail,
 * with its more menu on one's own album; a changed photo reloads the album.
 */
public class UserHomeAlbumFragment extends Fragment {
    private final String mToUid;
    private TextView mText;
    private LinearLayout mList;

    public UserHomeAlbumFragment(String toUid) {
        mToUid = toUid;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_home, container, false);
        mText = view.findViewById(R.id.text);
        mList = view.findViewById(R.id.list);
        // Registration is paired with the unregister in onDestroyView, so each recreated view
        // registers once and no event arrives while there is no view.
        EventBus.getDefault().register(this);
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPhoto(RefreshPhoto e) {
        load();
    }

    private void load() {
        ReaderParams params = new ReaderParams(requireContext());
        params.putExtraParams("touid", mToUid);
        HttpUtils.getInstance().sendRequestRequestParams(requireContext(), "photo/getPhotoList", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                // A response that arrives after the fragment is detached is dropped, since
                // requireContext and getString would throw then.
                if (getContext() == null) {
                    return;
                }
                List<AlbumBean.Photo> photos = HttpUtils.getGson().fromJson(s, AlbumBean.class).getList();
                // An empty album shows the no-photo message; a non-empty one clears any message
                // left from an earlier load.
                mText.setText(photos.isEmpty() ? getString(R.string.user_home_no_photo) : "");
                // Clearing first keeps a reload after RefreshPhoto from stacking a second copy of
                // the thumbnails.
                mList.removeAllViews();
                for (int i = 0; i < photos.size(); i++) {
                    ImageView thumb = (ImageView) getLayoutInflater().inflate(R.layout.item_user_home_thumb, mList, false);
                    MyGlide.GlideImageNoSize(requireContext(), photos.get(i).getThumb(), thumb);
                    // The loop index is copied into an effectively final local so the click lambda
                    // can capture it; tapping the third thumbnail passes position 2.
                    int position = i;
                    // showmore is true only when mToUid equals the logged-in user's uid, so the
                    // more menu appears only on one's own album.
                    thumb.setOnClickListener(v -> startActivity(new Intent(requireContext(), PhotoDetailActivity.class)
                            .putExtra("photo", photos.get(position))
                            .putExtra("position", position)
                            .putExtra("showmore", mToUid.equals(UserUtils.getUID(requireContext())))));
                    mList.addView(thumb);
                }
            }

            @Override
            public void onErrorResponse(String ex) {
                ToastUtil.show(ex);
            }
        });
    }
}
