/*
 * Checks and requests runtime permissions for one activity, one group at a time. Each
 * checkPermission method passes a fixed list of permissions to check, which returns true at once
 * when every permission is already granted. Otherwise check asks the system for only the missing
 * ones and returns false. The answer then comes back through the activity's
 * onRequestPermissionsResult, which should forward it here using the same requestCode.
 */
package com.jaltalor.jinantimes.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查一组权限，缺少的向系统申请；结果在Activity的onRequestPermissionsResult中交给本类判断
 */
public class PermissionUtils {

    private final Activity activity;

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 启动所需：定位、手机状态、存储
     */
    public boolean checkPermissionMain(int requestCode) {
        // Example: when both location permissions are already granted, only the phone-state and
        // the two storage permissions are requested.
        return check(requestCode, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean checkPermissionCamera(int requestCode) {
        return check(requestCode, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean checkPermissionMap(int requestCode) {
        return check(requestCode, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean checkPermissionVoice(int requestCode) {
        return check(requestCode, android.Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 已全部授权返回true；否则申请缺少的权限并返回false
     */
    private boolean check(int requestCode, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Only the permissions that are not yet granted are collected, so the system dialog
            // never asks again for one the user has already allowed.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) return true;
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * 申请的权限是否全部被授予
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode and permissions are not checked, so the caller must match the request
        // itself; an empty result array, as when the request is interrupted, counts as not
        // granted.
        if (grantResults == null || grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
