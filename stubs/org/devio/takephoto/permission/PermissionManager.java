// Stand-in for TakePhoto 4.x (com.jph.takephoto:takephoto_library): the camera needs CAMERA, and
// before Android 10 every pick also needs storage; missing ones are requested and the pick waits.
package org.devio.takephoto.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import org.devio.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * This stub has no handlePermissionsResult and no DENIED states, unlike TakePhoto's
 * PermissionManager, which turns the user's answer to the request into a TPermissionType.
 */
public class PermissionManager {
    private static final int TC_REQUEST_PERMISSIONS = 2000;

    public enum TPermissionType {
        GRANTED, WAIT, NOT_NEED
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String name = method.getName();
        boolean capture = name.startsWith("onPickFromCapture");
        if (!capture && !name.startsWith("onPickFromGallery")) {
            return TPermissionType.NOT_NEED;
        }
        List<String> needed = new ArrayList<>();
        if (capture) {
            needed.add(Manifest.permission.CAMERA);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        List<String> denied = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        String[] permissions = denied.toArray(new String[0]);
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().requestPermissions(permissions, TC_REQUEST_PERMISSIONS);
        } else {
            ActivityCompat.requestPermissions(contextWrap.getActivity(), permissions, TC_REQUEST_PERMISSIONS);
        }
        return TPermissionType.WAIT;
    }
}
