/*
 * Base for form pages that post to the media upgrade endpoint. Subclasses supply the layout, view
 * setup, submit params, category id, submit check and a MoveInCallback. onCreateView inflates the
 * layout, configures the picker, runs initViews and only then createCallback, so callback is still
 * null while initViews runs. openImageGrid returns through onActivityResult, which compresses and
 * uploads the first picked image and passes the server's result to onImageUploaded. Category
 * choices arrive as CodeMessageEvent, and submitUpgrade closes the page after a 200 response.
 */
package com.jaltalor.jinantimes.fragment.horn.child;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.event.CodeMessageEvent;
import com.jaltalor.jinantimes.base.BaseSupportFragment;
import com.jaltalor.jinantimes.network.CommonParams;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.model.BaseResponse;
import com.jaltalor.jinantimes.model.PhotoUploadResponse;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.utils.ImagePickerGlideLoader;
import com.jaltalor.jinantimes.views.LoadingDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nanchen.compresshelper.CompressHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

public abstract class MoveInBaseFragment extends BaseSupportFragment {

    /**
     * Set in onCreateView before initViews, so subclasses can look up their views in it.
     */
    protected View rootView;
    protected MoveInCallback callback;
    protected ImagePicker imagePicker;

    protected abstract Map<String, String> getSubmitParams();

    protected abstract MoveInCallback createCallback();

    protected abstract void initViews();

    protected abstract int getLayoutId();

    protected abstract boolean isSubmitEnabled();

    protected abstract int getCatId();

    protected void initImagePicker() {
        // configure the shared image picker instance
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerGlideLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setMultiMode(false);
        // Single-select with a limit of 1, so onActivityResult only ever reads index 0.
        imagePicker.setSelectLimit(1);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    protected void openImageGrid() {
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // Request code 100 is the one onActivityResult checks before uploading.
        startActivityForResult(intent, 100);
    }

    /**
     * Passes getCatId() as "catid" alongside TAG 203, so the opened page gets this form's
     * category.
     */
    protected void openMoveInPage() {
        Intent i = new Intent(activity, SwipeBackCommonActivity.class);
        i.putExtra("TAG", 203);
        i.putExtra("catid", getCatId());
        startActivity(i);
    }

    protected void submitUpgrade() {
        // When isSubmitEnabled returns false, nothing is sent and no message is shown.
        if (isSubmitEnabled()) {
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            Map<String, String> params = getSubmitParams();
            // CommonParams.addCommonParams merges the shared request fields into the subclass's
            // map.
            postFormBuilder.url("https://api.newsapp.example/index.php?m=api&c=media&a=upgrade").
                    params(CommonParams.addCommonParams(params)).
                    build().
                    execute(new JsonCallback<BaseResponse>() {
                        @Override
                        public void onResponse(BaseResponse response, int id) {
                            LoadingDialog.dismiss();
                            // Both branches show the server's message; only a 200 also leaves the
                            // page through onBackPressed.
                            if (response.getCode() != 200) {
                                ToastUtils.showShort(response.getMessage());
                            } else {
                                ToastUtils.showShort(response.getMessage());
                                activity.onBackPressed();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LoadingDialog.dismiss();
                            ToastUtils.showShort(getString(R.string.fragment_suggestion_yzjy_submit_fail));
                        }
                    });
        }
    }

    protected void uploadImage(String imagePath) {
        // The picked image is compressed into a separate file, and that file is what gets
        // uploaded.
        File imageFile = CompressHelper.getDefault(activity).compressToFile(new File(imagePath));
        // The upload's file name is the last path segment of the original path, e.g.
        // "/sdcard/DCIM/a.jpg" gives "a.jpg".
        String[] urlParts = imagePath.split("/");
        String fileName = urlParts[urlParts.length - 1];

        // The token defaults to an empty string when none is stored, and the category id is sent
        // as text.
        OkHttpUtils.post().url("https://api.newsapp.example/index.php?m=api&c=interactive&a=upload")
                .addParams("token", AppPrefs.getString2("token", ""))
                .addFile("uploadfile", fileName, imageFile)
                .addParams("catid", "" + getCatId())
                .build()
                .execute(new JsonCallback<PhotoUploadResponse>() {
                    @Override
                    public void onResponse(PhotoUploadResponse response, int id) {
                        // A non-200 result closes the dialog and shows a failure toast. A 200
                        // result hands the returned data to callback only if one has been created.
                        if (response.getCode() != 200) {
                            LoadingDialog.dismiss();
                            ToastUtils.showShort(getString(R.string.upload_fail));
                        } else {
                            if (callback != null) {
                                callback.onImageUploaded(response.getData());
                            }
                        }

                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        LoadingDialog.dismiss();
                    }

                    // The loading dialog opens when the request starts, and onAfter closes it
                    // whatever the outcome.
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        LoadingDialog.show(activity, getString(R.string.uploading));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialog.dismiss();
                    }
                });
    }

    @Subscribe
    public void moveInTypeSelect(CodeMessageEvent event) {
        // Matching the event code against getCatId() keeps one form's category choice from
        // reaching another form's callback.
        if (callback != null && event.code == getCatId()) {
            callback.onTypeSelected(event.title, event.content);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1004 with request code 100 and non-null data leads to an upload; any
        // other result is ignored.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                // The picker returns its selection as a serialized ArrayList of ImageItem under
                // "extra_result_items".
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (DataUtils.isListNotEmpty(images)) {
                    String imagePath = images.get(0).path;
                    //图片上传
                    uploadImage(imagePath);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);

        initImagePicker();

        initViews();
        // Created after initViews, so callback is null during view setup, and any upload or event
        // that arrives before this point is dropped.
        callback = createCallback();
        return rootView;
    }

    /**
     * Subclasses receive the uploaded image's returned path, and the name and value of a category
     * choice, through these two methods.
     */
    interface MoveInCallback {
        void onImageUploaded(String photoPath);

        void onTypeSelected(String name, String value);
    }
}
