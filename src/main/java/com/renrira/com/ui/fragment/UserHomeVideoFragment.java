/*
 * Shows the covers of the user's videos as a row of thumbnails; the user is the one in mToUid. One
 * request, made each time the view is created, returns a "list" array. Each item gives a "thumb"
 * URL, and its cover is loaded through MyGlide. The covers do not respond to taps.
 */
package com.renrira.com.ui.fragment;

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
import com.renrira.com.net.HttpUtils;
import com.renrira.com.net.ReaderParams;
import com.renrira.com.ui.utils.MyGlide;
import com.renrira.com.ui.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/** The user home's video tab: the covers of the user's videos from the server. */
public class UserHomeVideoFragment extends Fragment {
    private final String mToUid;

    public UserHomeVideoFragment(String toUid) {
        mToUid = toUid;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_home, container, false);
        TextView text = view.findViewById(R.id.text);
        LinearLayout list = view.findViewById(R.id.list);
        ReaderParams params = new ReaderParams(requireContext());
        params.putExtraParams("touid", mToUid);
        HttpUtils.getInstance().sendRequestRequestParams(requireContext(), "video/getUserVideos", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                // A reply that comes after the fragment is detached is ignored, since
                // requireContext and getString would throw then.
                if (getContext() == null) {
                    return;
                }
                try {
                    JSONArray videos = new JSONObject(s).getJSONArray("list");
                    // An empty list shows the no-video message, and a non-empty one clears the
                    // text.
                    text.setText(videos.length() == 0 ? getString(R.string.user_home_no_video) : "");
                    // The row is filled only in this one response per view, so covers are appended
                    // without clearing first.
                    for (int i = 0; i < videos.length(); i++) {
                        ImageView cover = (ImageView) inflater.inflate(R.layout.item_user_home_thumb, list, false);
                        MyGlide.GlideImageNoSize(requireContext(), videos.getJSONObject(i).getString("thumb"), cover);
                        list.addView(cover);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String ex) {
                ToastUtil.show(ex);
            }
        });
        return view;
    }
}
