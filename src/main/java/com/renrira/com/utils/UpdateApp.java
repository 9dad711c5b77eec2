/*
 * Fetches server settings and picks a working API host for the app. getRequestData posts to
 * service/CheckSetting and caches the raw reply. GetCheckVer then parses it into AppUpdate, stores
 * the ad, protocol and (through next) system switches, and either runs a one-time device
 * auto-login or hands the reply to the caller's UpdateAppInterface. PoolCheck probes candidate
 * hosts one at a time through PoolCheckHttp, dropping each failure. When none remain, putIPPOOLS
 * downloads a fresh pool from the base URLs in the BASE_URL resource, choosing one by the static
 * currentIpPool index that every instance shares.
 */
package com.renrira.com.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.renrira.com.R;
import com.renrira.com.constant.Constant;
import com.renrira.com.model.AppUpdate;
import com.renrira.com.model.IPPOOL;
import com.renrira.com.net.HttpUtils;
import com.renrira.com.net.OkHttp3;
import com.renrira.com.net.ReaderParams;
import com.renrira.com.net.ResultCallback;
import com.renrira.com.ui.activity.SplashActivity;
import com.renrira.com.ui.utils.LoginUtils;
import com.renrira.com.ui.utils.MyToash;
import com.renrira.com.ui.utils.SwitchInfoUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更新检测
 */
public class UpdateApp {
    /**
     * Context for preference writes, requests and login in the settings path; the pool methods
     * take their own Activity argument instead.
     */
    private Activity activity;

    public UpdateApp(Activity activity) {
        this.activity = activity;
    }

    /**
     * Single callback through which both the settings check and the pool check report completion;
     * either argument may be null, and PoolCheck always passes null, null.
     */
    public interface UpdateAppInterface {
        void Next(String response, AppUpdate appUpdate);
    }

    /**
     * Stores ad and protocol values before branching. With isnext the reply goes through next for
     * the extra switches; otherwise the auto-login check runs directly. Integer flags become
     * booleans by comparing with 1, so 0 or any other value stores false.
     */
    private void GetCheckVer(String response, boolean isnext, boolean isNetConnect, UpdateAppInterface updateAppInterface) {
        AppUpdate appUpdate = null;
        try {
            appUpdate = HttpUtils.getGson().fromJson(response, AppUpdate.class);
            if (appUpdate != null) {
                if (appUpdate.ad_status_setting != null) {
                    AppUpdate.AdStatusSettingBean ad_status_setting = appUpdate.ad_status_setting;
                    ShareUitls.putBoolean(activity, "USE_AD_READBUTTOM", ad_status_setting.getChapter_read_bottom() == 1);
                    ShareUitls.putBoolean(activity, "USE_AD_READCENDET", ad_status_setting.getChapter_read_end() == 1);
                    ShareUitls.putInt(activity, "USE_AD_READCENDET_PAGE", ad_status_setting.getAd_page_num());
                    ShareUitls.putBoolean(activity, "USE_AD_READCENDET_COMIC", ad_status_setting.getComic_read_end() == 1);
                    ShareUitls.putBoolean(activity, "USE_AD_VIDEO", ad_status_setting.getVideo_ad_switch() == 1);
                    ShareUitls.putString(activity, "USE_AD_VIDEO_TEXT", ad_status_setting.getVideo_ad_text());
                    ShareUitls.putInt(activity, "USE_AD_VIDEO_TIME", ad_status_setting.getAd_free_time());
                    ShareUitls.putInt(activity, "ad_status_mvideo_num", ad_status_setting.ad_status_mvideo_num);
                    ShareUitls.putBoolean(activity, "ad_status_mvideo_check", ad_status_setting.ad_status_mvideo_check == 1);

                }
                if (appUpdate.getProtocol_list() != null) {
                    AppUpdate.ProtocolBean protocol = appUpdate.getProtocol_list();
                    ShareUitls.putString(activity, "app_notify", protocol.getNotify());
                    ShareUitls.putString(activity, "app_privacy", protocol.getPrivacy());
                    ShareUitls.putString(activity, "app_logoff", protocol.getLogoff());
                    ShareUitls.putString(activity, "app_user", protocol.getUser());
                    ShareUitls.putString(activity, "app_vip_service", protocol.getVip_service());
                }
            }
            if (isnext) {
                next(appUpdate, response, isNetConnect, updateAppInterface);
            } else {
                if (ShareUitls.getBoolean(activity, "isfirst", true) && appUpdate.isaulogin == 1) {
                    autoLogin(updateAppInterface, response, appUpdate);
                } else if (updateAppInterface != null)
                    updateAppInterface.Next(response, appUpdate);
            }

        } catch (Throwable e) {
            // Any parse or storage failure lands here. The auto-login choice is repeated with a
            // null check, so the callback still fires with whatever was parsed, possibly null.
            if (ShareUitls.getBoolean(activity, "isfirst", true) && appUpdate != null && appUpdate.isaulogin == 1) {
                autoLogin(updateAppInterface, response, appUpdate);
            } else if (updateAppInterface != null)
                updateAppInterface.Next(response, appUpdate);

        }
    }

    /**
     * Reached only while isfirst is still true. An already logged-in user clears isfirst and
     * continues at once. Otherwise a device login is tried, and Next runs only from its success
     * handler, so a failed login never reaches the caller; that branch does not clear isfirst
     * here.
     */
    private void autoLogin(UpdateAppInterface update, String response, AppUpdate appUpdate) {
        if (UserUtils.isLogin(activity)) {
            ShareUitls.putBoolean(activity, "isfirst", false);
            if (update != null)
                update.Next(response, appUpdate);
        } else
            new LoginUtils(activity).deviceUserLogin(false, false, new LoginUtils.SignSuccess() {
                @Override
                public void success(String message) {
                    if (update != null)
                        update.Next(response, appUpdate);
                }
            });
    }

    /**
     * Applies the system-level switches, then makes the same auto-login decision as GetCheckVer.
     * Anything thrown propagates to GetCheckVer's catch block, which makes the decision instead.
     */
    private void next(AppUpdate dataBean, String response, boolean isNetConnect, UpdateAppInterface updateAppInterface) throws Throwable {
        if (dataBean != null) {
            if (dataBean.welfare != null) {
                ShareUitls.putInt(activity, "continue_time", dataBean.welfare.read_circle_time);
            }
            if (dataBean.switch_info != null) {
                // Switch info from the server is saved only when isNetConnect is false.
                if (!isNetConnect)
                    SwitchInfoUtil.getInstance().saveSwitchInfo(dataBean.switch_info);
            }
            if (dataBean.system_setting != null) {

                // A check status of 1 turns withdrawal off; no value turns it back on here.
                if (dataBean.system_setting.getCheck_status() == 1) {
                    ShareUitls.putBoolean(activity, "USE_WithDraw", false);
                }
                Constant.setRewardSwitch(activity, dataBean.system_setting.novel_reward_switch);
                Constant.setMonthlyTicket(activity, dataBean.system_setting.monthly_ticket_switch);
                Constant.setProductTypeList(activity,dataBean.system_setting.getSite_type());
                Constant.setProductLiveTypeList(activity,dataBean.getJy_site_type());
                Constant.USE_AUDIO_AI = dataBean.system_setting.getAi_switch() == 1;
                ShareUitls.putString(activity, "currencyUnit", dataBean.system_setting.getCoinUnit());
                ShareUitls.putString(activity, "goldUnit", dataBean.system_setting.getCurrencyUnit());
            }
        }
        if (ShareUitls.getBoolean(activity, "isfirst", true) && dataBean.isaulogin == 1) {
            autoLogin(updateAppInterface, response, dataBean);

        } else if (updateAppInterface != null) {
            updateAppInterface.Next(response, dataBean);
        }

    }


    /**
     * Index into the comma-separated base URL list, shared by all instances. It starts at -1, so
     * the first increment in PoolCheckHttp selects index 0. With three URLs, a failure at index 2
     * moves it to 3, which putIPPOOLS resets to 0.
     */
    private static int currentIpPool = -1;

    /**
     * 检查IP池 有响应即返回
     */
    public void PoolCheck(Activity activity, UpdateAppInterface updateAppInterface) {
        // The last working host, if stored, goes first so it is probed before pool entries. Its id
        // of -1 is what deleteIPPOOL receives if it fails.
        List<IPPOOL> ippoolList = ObjectBoxUtils.getIPPOOLList();
        String ippoolBase = ShareUitls.getString(activity, "ippoolList", null);
        if (ippoolBase != null)
            ippoolList.add(0, new IPPOOL(-1L, ippoolBase));
        long checkTime = System.currentTimeMillis();
        PoolCheckHttp(activity, ippoolList, new UpdateAppInterface() {
            @Override
            public void Next(String response, AppUpdate appUpdate) {
                // Elapsed time of the whole probe, used only for logging.
                float time = (float) ((System.currentTimeMillis() - checkTime) / 1000);
                MyToash.Log("Exception112", "" + time);
                // The winning address is stored for the next start and set as the live base URL.
                // The caller gets null, null and reads the host from Constant.
                ShareUitls.putString(activity, "ippoolList", response);
                Constant.BASE_URL_ING = response;
                updateAppInterface.Next(null, null);
            }
        });
    }

    /**
     * Probes the head of the list by posting to its service/detect path, and any response counts
     * as success. A failure deletes the entry from the store and from the list, then recurses on
     * the shorter list. The list is changed in place.
     */
    public void PoolCheckHttp(Activity activity, List<IPPOOL> ippoolList, UpdateAppInterface updateAppInterface) {
        if (!ippoolList.isEmpty()) {
            ReaderParams params = new ReaderParams(activity);
            OkHttp3.getInstance(activity).checkIpPoolHttp(ippoolList.get(0).IPPOOL_address + "service/detect", params.generateParamsJson(), new ResultCallback() {
                @Override
                public void onFailure(Request request, Exception e) {
                    // Removal and retry run on the UI thread, as does the success report, so list
                    // changes stay on one thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ObjectBoxUtils.deleteIPPOOL(ippoolList.get(0).IPPOOL_id);
                            ippoolList.remove(ippoolList.get(0));
                            PoolCheckHttp(activity, ippoolList, updateAppInterface);
                        }
                    });
                }

                @Override
                public void onResponse(String result) {

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateAppInterface.Next(ippoolList.get(0).IPPOOL_address, null);
                        }
                    });

                }
            });
        } else {
            // With the list empty, it advances to the next base URL, fetches a fresh pool, reloads
            // it from the store and probes again. If every fetched host fails, the cycle repeats
            // with the following base URL.
            currentIpPool++;
            putIPPOOLS(activity, new UpdateAppInterface() {
                @Override
                public void Next(String response, AppUpdate appUpdate) {
                    List<IPPOOL> ippoolList = ObjectBoxUtils.getIPPOOLList();
                    PoolCheckHttp(activity, ippoolList, updateAppInterface);

                }
            });
        }
    }

    /**
     * 检查设置，更新，开关配置
     */
    public void getRequestData(boolean isnext, boolean isNetConnect, UpdateAppInterface updateAppInterface) {
        ReaderParams params = new ReaderParams(activity);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "service/CheckSetting", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // The reply is cached under Update before parsing, so the error path has something
                // to fall back on.
                ShareUitls.putString(activity, "Update", response);
                GetCheckVer(response, isnext, isNetConnect, updateAppInterface);

            }

            @Override
            public void onErrorResponse(String error) {
                // Only the splash screen falls back to the cached reply; other activities get no
                // callback on error. With no cache, Gson returns null for a null string, so Next
                // receives null and null.
                if (activity instanceof SplashActivity) {
                    String update = ShareUitls.getString(activity, "Update", null);
                    AppUpdate appUpdate = HttpUtils.getGson().fromJson(update, AppUpdate.class);
                    updateAppInterface.Next(update, appUpdate);
                }
            }
        });
    }


    /**
     * Asks one base URL for a host list and saves it before calling back with null, null. It
     * returns without any callback when splitting the resource yields no entries.
     */
    public void putIPPOOLS(Activity activity, UpdateAppInterface updateAppInterface) {
        String[] split = LanguageUtil.getString(activity, R.string.BASE_URL).split(",");
        if (split.length == 0)
            return;
        // Bounds the shared index, so -1 and values past the end both become 0.
        if (currentIpPool >= split.length || currentIpPool < 0) {
            currentIpPool = 0;
        }
        ReaderParams params = new ReaderParams(activity);
        OkHttp3.getInstance(activity).postAsyncHttp(split[currentIpPool] + "/service/domain", params.generateParamsJson(), new ResultCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // On network failure it waits one second on the callback thread and tries the next
                // base URL. There is no retry limit, so the callback fires only once some base URL
                // answers with a usable list.
                try {
                    Thread.sleep(1000);
                    currentIpPool++;
                    putIPPOOLS(activity, updateAppInterface);
                } catch (InterruptedException ex) {
                    throw new RuntimeException(ex);
                }
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // code and msg must be present, or getInt and getString throw and send control
                    // to the retry path below.
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        // An empty object or array becomes an empty string, which JSONArray
                        // rejects. A reply with no hosts therefore takes the retry path, just like
                        // a malformed one.
                        if (data.equals("{}") || data.equals("[]")) {
                            data = "";
                        }
                    }
                    JSONArray jsonArray = new JSONArray(data);
                    List<IPPOOL> pools = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        pools.add(new IPPOOL(jsonArray.getString(i)));
                    }
                    // Entries built from address strings alone are handed to ObjectBoxUtils, from
                    // which PoolCheckHttp reloads the list.
                    ObjectBoxUtils.putIPPOOLList(pools);
                    updateAppInterface.Next(null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same one-second wait and advance to the next base URL as the network-failure
                    // path.
                    try {
                        Thread.sleep(1000);
                        currentIpPool++;
                        putIPPOOLS(activity, updateAppInterface);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        }, false);
    }


}
