/*
 * Shows one line of text for the user in mToUid. A single request, made when the view is created,
 * fetches the contact, and the same text view shows either the server's contact or the error
 * message.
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
import com.renrira.com.net.HttpUtils;
import com.renrira.com.net.ReaderParams;

import org.json.JSONObject;

/** The user home's contact tab: the contact the server gives for the user, or its reason not to. */
public class UserHomeContactFragment extends Fragment {
    private final String mToUid;

    public UserHomeContactFragment(String toUid) {
        mToUid = toUid;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_home, container, false);
        TextView text = view.findViewById(R.id.text);
        ReaderParams params = new ReaderParams(requireContext());
        params.putExtraParams("touid", mToUid);
        HttpUtils.getInstance().sendRequestRequestParams(requireContext(), "anuser/getContact", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                try {
                    // A reply without a "contact" string throws into the catch and leaves the text
                    // as the layout set it.
                    text.setText(new JSONObject(s).getString("contact"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String ex) {
                // The error is shown in place rather than as a toast, so the tab itself says why
                // no contact appears.
                text.setText(ex);
            }
        });
        return view;
    }
}
