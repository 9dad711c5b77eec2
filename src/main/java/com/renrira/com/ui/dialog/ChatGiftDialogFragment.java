/*
 * Builds the gift panel each time its view is created. One request fetches the sender's gold and
 * the gift list, and each gift becomes a row that can be tapped. A tap calls sendGift, which posts
 * the gift with the "liveUid" and "chatSessionId" arguments and writes the returned gold into the
 * same balance text. The charge button closes the panel before handing over to the optional
 * ActionListener, so buying gold happens outside it. Fragment arguments must be set before any
 * gift is tapped.
 */
package com.renrira.com.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.renrira.com.R;
import com.renrira.com.net.HttpUtils;
import com.renrira.com.net.ReaderParams;
import com.renrira.com.ui.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The gift panel: the server's gifts with their prices and the sender's gold. A tap on a gift
 * sends it to "liveUid"; charge hands on to the listener to buy gold.
 */
public class ChatGiftDialogFragment extends DialogFragment {
    private ActionListener mActionListener;
    private TextView mCoin;
    private LinearLayout mGiftList;

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chat_gift, container, false);
        mCoin = view.findViewById(R.id.coin);
        mGiftList = view.findViewById(R.id.gift_list);
        // Dismisses first, so the panel is gone before the listener opens whatever buys gold; with
        // no listener set, the tap only closes the panel.
        view.findViewById(R.id.btn_charge).setOnClickListener(v -> {
            dismiss();
            if (mActionListener != null) {
                mActionListener.onChargeClick();
            }
        });
        // The list is filled only here, so rows are appended without clearing. If a gift's fields
        // fail to parse, the rows before it stay and the catch skips the rest.
        HttpUtils.getInstance().sendRequestRequestParams(requireContext(), "gift/getGiftList", new ReaderParams(requireContext()).generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject data = new JSONObject(s);
                    mCoin.setText(getString(R.string.gift_coin, data.getInt("coin")));
                    JSONArray list = data.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject gift = list.getJSONObject(i);
                        TextView item = (TextView) inflater.inflate(R.layout.item_gift, mGiftList, false);
                        item.setText(getString(R.string.gift_item, gift.getString("giftname"), gift.getInt("price")));
                        // Each row captures its own gift object, so a tap sends that gift's id.
                        item.setOnClickListener(v -> sendGift(gift.optString("id")));
                        mGiftList.addView(item);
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

    private void sendGift(String giftId) {
        // requireArguments throws if the fragment was created without arguments, so the caller
        // must supply them before a gift can be sent.
        Bundle args = requireArguments();
        ReaderParams params = new ReaderParams(requireContext());
        params.putExtraParams("touid", args.getString("liveUid"));
        params.putExtraParams("giftid", giftId);
        params.putExtraParams("chatSessionId", args.getString("chatSessionId"));
        HttpUtils.getInstance().sendRequestRequestParams(requireContext(), "gift/sendGift", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                try {
                    // The send response carries the balance the server reports after the gift, so
                    // the gold updates without another list request. A parse failure leaves the
                    // old balance and shows no toast.
                    mCoin.setText(getString(R.string.gift_coin, new JSONObject(s).getInt("coin")));
                    ToastUtil.show(R.string.gift_sent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String ex) {
                ToastUtil.show(ex);
            }
        });
    }

    public interface ActionListener {
        void onChargeClick();
    }
}
