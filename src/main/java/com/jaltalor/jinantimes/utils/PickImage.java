/*
 * Lets the user take a photo with the camera or pick one from the gallery through the TakePhoto
 * library, with optional cropping, and passes the resulting compressed image back as a File. Each
 * constructor builds one TakePhoto instance bound to either an Activity or a Fragment. That
 * instance is wrapped by TakePhotoInvocationHandler so that invoke checks runtime permissions
 * before library calls run. The host must forward onCreate, onSaveInstanceState and
 * onActivityResult, so that the library can restore its state and receive the camera or gallery
 * result. Crop and cut-size settings must be set before onTakePhoto or onChoosePhoto, because each
 * of those calls rebuilds the compression and crop configuration from the current fields.
 */
package com.jaltalor.jinantimes.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.AppConfig;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public class PickImage implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * This is the proxied library instance: it is created once in the constructor and reused by
     * every later call.
     */
    TakePhoto takePhoto;
    /**
     * Each constructor sets only one of activity or fragment, and the lifecycle forwarding and
     * permission checks branch on whichever is non-null.
     */
    Activity activity;
    Fragment fragment;
    private Context context;
    /**
     * This is a fixed file name for the gallery crop output, so each cropped gallery pick writes
     * to the same file.
     */
    static final String temp = "temp.jpg";
    int limit = 1;
    boolean isCrop;
    /**
     * The cut width and height serve both as the crop aspect ratio and, through the larger of the
     * two, as the compression pixel bound.
     */
    int cutWidth;
    int cutHeight;

    /**
     * This callback receives the compressed image file after a successful capture or pick.
     */
    public interface onReturnImageFile {
        void onReturn(File file);
    }

    private onReturnImageFile onReturnImageFile;


    public PickImage(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        // The field is still null at this point, so getTakePhoto creates the proxied instance and
        // stores it.
        takePhoto = getTakePhoto(activity);
    }

    public PickImage(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        takePhoto = getTakePhoto(fragment);
    }


    public void onCreate(Bundle savedInstanceState) {
        if (activity != null) {
            // This returns the cached instance, so the library restores state that
            // onSaveInstanceState saved earlier.
            getTakePhoto(activity).onCreate(savedInstanceState);
        } else if (fragment != null) {
            getTakePhoto(fragment).onCreate(savedInstanceState);
        }
    }


    public void onSaveInstanceState(Bundle outState) {
        if (activity != null) {
            getTakePhoto(activity).onSaveInstanceState(outState);
        } else if (fragment != null) {
            getTakePhoto(fragment).onSaveInstanceState(outState);
        }
    }

    public TakePhoto getTakePhoto(Activity activity) {
        if (takePhoto == null) {
            // bind wraps the TakePhotoImpl in a proxy that calls this class's invoke first;
            // whichever getTakePhoto overload runs first fixes the instance, and later calls
            // ignore their argument.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(activity, this));
        }
        return takePhoto;
    }

    public TakePhoto getTakePhoto(Fragment fragment) {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(fragment, this));
        }
        return takePhoto;
    }

    public void setOnReturnImageFile(PickImage.onReturnImageFile onReturnImageFile) {
        this.onReturnImageFile = onReturnImageFile;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host must call this from its own onActivityResult, or the library never receives the
        // result and takeSuccess is never reached.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * For example, 800 by 600 gives a 4:3 crop aspect and a compression max pixel of 800.
     */
    public void setCutSize(int width, int height) {
        this.cutWidth = width;
        this.cutHeight = height;

    }

    /**
     * This builds the same two-option dialog as initSelectDialog but shows it at once; each option
     * starts its flow and then dismisses the dialog.
     */
    public void showSelectDialog() {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog2);
        dialog.setTitle("");
        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null);
        parent.findViewById(R.id.rl_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTakePhoto();
                dialog.dismiss();
            }
        });

        parent.findViewById(R.id.rl_local_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChoosePhoto();
                dialog.dismiss();
            }
        });
        dialog.setContentView(parent);
        dialog.show();
    }

    /**
     * This builds the dialog without showing it, so the caller decides when to call show.
     */
    public Dialog initSelectDialog() {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog2);
        dialog.setTitle("");
        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null);
        // 拍照
        parent.findViewById(R.id.rl_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTakePhoto();
                dialog.dismiss();
            }
        });
        //从相册选择图片
        parent.findViewById(R.id.rl_local_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChoosePhoto();
                dialog.dismiss();
            }
        });
        dialog.setContentView(parent);
        return dialog;
    }

    @Override
    public void takeSuccess(TResult result) {
        //处理照片
        if (onReturnImageFile != null)
            onReturnImageFile.onReturn(new File(result.getImage().getCompressPath()));
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    // 照相获取图片
    public void onTakePhoto() {
        // Each capture gets a file named by the current time in milliseconds under a temp
        // subfolder of the image directory, so earlier captures are not overwritten.
        File file = new File(AppConfig.getImgFile(context), "/" + "temp" + "/" + System.currentTimeMillis() + ".jpg");

        // The parent directories are created so the camera has somewhere to write the photo.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);


        // Compression and options are rebuilt on every call, so changes made through setCutSize or
        // setCrop take effect on the next capture.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        if (isCrop) {
            takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
        } else {
            takePhoto.onPickFromCapture(imageUri);
        }
    }

    public void onChoosePhoto() {
        // The uri is only passed to the library when cropping; a plain gallery pick ignores it.
        File file = new File(AppConfig.getImgFile(context), temp);
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        if (isCrop) {
            takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
        } else {
            takePhoto.onPickFromGallery();
        }
    }


    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Image correction is turned on for every pick.
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void configCompress(TakePhoto takePhoto) {
        // The size limit is 1024 * 1024 = 1048576.
        int maxSize = 1024 * 1024;
        int width = cutWidth;
        int height = cutHeight;
        boolean showProgressBar = false;
        boolean enableRawFile = false;
        CompressConfig config;
        // The larger of the two cut dimensions sets the pixel bound; for example, cutWidth 600 and
        // cutHeight 800 give 800.
        config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width >= height ? width : height).enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    private CropOptions getCropOptions() {
        // This returns null when cropping is off, though both callers only reach it when isCrop is
        // true.
        if (!isCrop) return null;
        int height = cutHeight;
        int width = cutWidth;
        boolean withWonCrop = true;

        CropOptions.Builder builder = new CropOptions.Builder();
        // The cut size is used as a ratio, not as output pixels: 800 by 600 asks for a 4:3 crop.
        builder.setAspectX(width).setAspectY(height);
        // true selects the library's own crop screen.
        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // This stays null only if neither an activity nor a fragment was given.
        PermissionManager.TPermissionType type = null;
        if (activity != null) {
            // The permissions needed by the library method about to run are checked, and the
            // result goes back to the proxy wrapping takePhoto.
            type = PermissionManager.checkPermission(TContextWrap.of(activity), invokeParam.getMethod());
        } else if (fragment != null) {
            type = PermissionManager.checkPermission(TContextWrap.of(fragment), invokeParam.getMethod());
        }
        return type;
    }

    /**
     * This must be set before onTakePhoto or onChoosePhoto to choose between the crop and non-crop
     * calls.
     */
    public void setCrop(boolean crop) {
        isCrop = crop;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * This changes the width alone and has the same effect on crop ratio and compression as
     * setCutSize.
     */
    public void setCutWidth(int cutWidth) {
        this.cutWidth = cutWidth;
    }

    public void setCutHeight(int cutHeight) {
        this.cutHeight = cutHeight;
    }

}
