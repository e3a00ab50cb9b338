/*
 * An empty or null skin name gives "0"; any skin that has a name gives "1".
 */
package com.jaltalor.jinantimes.app;

import android.text.TextUtils;

import skin.support.SkinCompatManager;

/**
 * 网页地址用的皮肤参数：夜间皮肤为 "1"，默认皮肤为 "0"。
 */
public class Content {

    public static String getSkin() {
        return TextUtils.isEmpty(SkinCompatManager.getInstance().getCurSkinName()) ? "0" : "1";
    }
}
