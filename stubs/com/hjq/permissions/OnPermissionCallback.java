package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' result callback: the permissions granted (all of them or not), and
 * those denied (whether the user chose never to be asked again).
 */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
