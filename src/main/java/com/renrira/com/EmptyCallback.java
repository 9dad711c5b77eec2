/*
 * Passed to CsjSdk.setCallback in MainActivity.initCsj. All three callbacks ignore their event
 * maps and exceptions, so loads, updates and errors are dropped.
 */
package com.renrira.com;

import java.util.Map;

import callback.Callback;

public final class EmptyCallback implements Callback {
    @Override
    public void onParamsLoaded(Map<String, String> event, Exception exception) {
    }

    @Override
    public void onParamsUpdated(Map<String, String> event, Exception exception) {
    }

    @Override
    public void onError(Exception exception) {
    }
}
