/*
 * Measures active reading time for one book and reports it to the server. A background Timer adds
 * one to countTime each second, but only while the current time is before the deadline set by
 * click or longClick, so seconds count only after user activity. pause and uploadTime post the
 * count once it passes their thresholds and reset both counters. A server reply that raises the
 * stored task count triggers a LockEvent and a LockDialogFragment.
 */
package com.renrira.com.ui.read.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.renrira.com.base.BWNApplication;
import com.renrira.com.eventbus.LockEvent;
import com.renrira.com.model.LockBean;
import com.renrira.com.net.HttpUtils;
import com.renrira.com.net.OkHttp3;
import com.renrira.com.net.ReaderParams;
import com.renrira.com.net.ResultCallback;
import com.renrira.com.ui.dialog.LockDialogFragment;
import com.renrira.com.utils.OpeninstallCallback;
import com.renrira.com.utils.ShareUitls;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TimeUtils {
    /**
     * Seconds counted since the last upload.
     */
    private long countTime = 0;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Epoch-millisecond deadline; it is 0 until the first click, so no seconds count before one.
     */
    private volatile long time;
    private int type;
    private long book_id;


    public TimeUtils(int type, long book_id) {
        this.type = type;
        this.book_id = book_id;

        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                long sysTime = System.currentTimeMillis();
                synchronized (TimeUtils.this) {
                    if (sysTime < time) {
                        countTime++;
                    }
                }
            }
        };
        // First tick after one second, then every second on the Timer's own thread.
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    public void stop() {
        // Once cancelled, the timer is dropped; nothing here creates a new one, so counting stops
        // for good.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public long getTime() {
        return countTime;
    }

    public synchronized void pause(Activity ctx, long chapter_id) {
        // Example: after 14 counted seconds nothing is sent; at 15 the count is posted and the
        // window closes until the next click.
        if (countTime >= 15) {
            postReadTime(ctx, type, book_id, chapter_id);
            countTime = 0;
            time = 0;
        }
    }

    /**
     * Uses the book_id argument rather than the constructor's, with a lower threshold of 10
     * seconds.
     */
    public synchronized void uploadTime(Activity ctx, long book_id, long chapter_id) {
        if (countTime >= 10) {
            postReadTime(ctx, type, book_id, chapter_id);
            countTime = 0;
            time = 0;
        }
    }

    public void click() {
        // Each tap keeps the counting window open for 20 seconds from now.
        time = System.currentTimeMillis() + 20000;
    }


    public void longClick() {
        // Two hours: 2 * 60 * 60 * 1000 = 7,200,000 ms.
        time = System.currentTimeMillis() + 2 * 60 * 60 * 1000;
    }

    private void postReadTime(final Activity mContext, int type, long book_id, long chapter_id) {
        ReaderParams readerParams = new ReaderParams(mContext);
        readerParams.putExtraParams("read_time", countTime);
        readerParams.putExtraParams("type", type);
        readerParams.putExtraParams("book_id", book_id);
        readerParams.putExtraParams("chapter_id", chapter_id);

        String params = readerParams.generateParamsJson();
        OkHttp3.getInstance(mContext).postAsyncHttp("user/actionUpReadTime", params, new ResultCallback() {

            @Override
            public void onResponse(String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    LockBean bean = HttpUtils.getGson().fromJson(data, LockBean.class);
                    int userTaskNum = ShareUitls.getInt(mContext, "userTaskNum", 0);
                    // Only an increase over the locally stored userTaskNum triggers the event and
                    // dialog, and storing it first keeps the same value from firing twice.
                    if (bean.userTaskNum > userTaskNum) {
                        ShareUitls.putInt(mContext, "userTaskNum", bean.userTaskNum);
                        OpeninstallCallback.register(BWNApplication.applicationContext.getActivity());
                        LockEvent event = new LockEvent(42);
                        EventBus.getDefault().post(event);
                        // The dialog is posted to the UI thread of whichever activity the
                        // application currently reports.
                        BWNApplication.applicationContext.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLockDialog(BWNApplication.applicationContext.getActivity(), bean);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

        });
    }

    private void showLockDialog(FragmentActivity mContext, LockBean bean) {
        LockDialogFragment lockDialogFragment = new LockDialogFragment(mContext, bean);
        lockDialogFragment.showAllowingStateLoss(BWNApplication.applicationContext.getActivity().getSupportFragmentManager(), "LockDialogFragment");
    }

}
