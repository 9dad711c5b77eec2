/*
 * Receives attribution and configuration callbacks from CsjSdk, which registers it in
 * MainActivity.initCsj. Only onAbConfigReceived has a visible effect: it logs the received JSON
 * whatever isSuccess says. The other callbacks ignore their arguments.
 */
package com.renrira.com;

import android.util.Log;

import org.json.JSONObject;

import csj.CsjAttributionListener;
import csj.CsjSdk;

public final class AttributionListener implements CsjAttributionListener {
    @Override
    public void onAbConfigReceived(boolean isSuccess, JSONObject jsonObject) {
        // String concatenation logs a null object as the text null instead of throwing.
        Log.d("csj---测试", "---返回全部进组信息==" + jsonObject);
    }

    @Override
    public void onRemoteConfigReceived(boolean isSuccess, JSONObject jsonObject) {
    }

    @Override
    public void onRemoteIdReceived(boolean isChanged, String model, String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue) {
        String csjDid = CsjSdk.getDid();
    }

    @Override
    public void onIdChanged(String firstValue, String secondValue) {
    }

    @Override
    public void onIdLoaded(String firstValue, String secondValue, String thirdValue) {
    }
}
