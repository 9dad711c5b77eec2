package com.renrira.com.ui.utils;

import com.renrira.com.R;

/** Icons for a user's gender (1 man, 2 woman) and online state (1 online). */
public class CommonIconUtil {
    public static int getSexIcon(int gender) {
        return gender == 1 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman;
    }

    public static int getOnLineIcon2(int online) {
        return online == 1 ? R.mipmap.icon_online : R.mipmap.icon_offline;
    }
}
