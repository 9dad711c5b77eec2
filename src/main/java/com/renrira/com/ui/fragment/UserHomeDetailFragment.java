/*
 * Shows the profile's signature and home town in one text. The profile arrives through setData,
 * which may come before or after the view is created.
 */
package com.renrira.com.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renrira.com.R;
import com.renrira.com.model.UserBean;

/** The user home's detail tab: the profile's signature and home town. */
public class UserHomeDetailFragment extends Fragment {
    private UserBean mUser;
    private TextView mText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_home, container, false);
        mText = view.findViewById(R.id.text);
        show();
        return view;
    }

    public void setData(UserBean user) {
        mUser = user;
        show();
    }

    private void show() {
        // show runs from both setData and onCreateView and does nothing until both the view and
        // the profile exist, so whichever comes second fills the text. A later setData refreshes
        // it.
        if (mText != null && mUser != null) {
            mText.setText(getString(R.string.user_home_detail, mUser.getSignature(), mUser.getJiguan()));
        }
    }
}
