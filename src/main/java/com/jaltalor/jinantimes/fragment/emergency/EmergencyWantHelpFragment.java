/*
 * Collects a help request (content, name, phone) together with either up to nine images or one MP4
 * video, uploads the media, then posts the form. A submit click checks the fields and login, then
 * takes one path: uploadVideo, then uploadThumbnail if a frame file exists, then submitEmergency;
 * or uploadPhotos, then submitEmergency once every image callback has come back; or
 * submitEmergency alone. Picked media return through onActivityResult under request codes 100
 * (image grid), 101 (preview and delete) and 102 (video picker), which fill selectedImages or
 * videoPath and thumbnailPath. The add tile keeps images and video apart by asking to clear one
 * kind before opening the other picker.
 */
package com.jaltalor.jinantimes.fragment.emergency;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.adapter.ImagePickerAdapter;
import com.jaltalor.jinantimes.base.BaseSupportFragment;
import com.jaltalor.jinantimes.databinding.FragmentEmergencyWantHelpBinding;
import com.jaltalor.jinantimes.model.BaseResponse;
import com.jaltalor.jinantimes.model.PhotoUploadResponse;
import com.jaltalor.jinantimes.model.VideoUploadResponse;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.utils.GlideImageEngine;
import com.jaltalor.jinantimes.utils.ImagePickerGlideLoader;
import com.jaltalor.jinantimes.views.LoadingDialog;
import com.jaltalor.jinantimes.views.SelectDialog;
import com.jaltalor.jinantimes.views.dialog.DialogConfirm;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class EmergencyWantHelpFragment extends BaseSupportFragment implements View.OnClickListener, ImagePickerAdapter.OnItemClickListener2 {

    /**
     * Set in onCreateView; every view access in this class goes through it, so nothing here may
     * run before the view is created.
     */
    private FragmentEmergencyWantHelpBinding binding;
    /**
     * The same list object is handed to the adapter in onViewCreated, so it is changed in place.
     * uploadPhotos also uses its size as the number of upload callbacks to wait for.
     */
    private final List<ImageItem> selectedImages = new ArrayList<>();
    private ImagePickerAdapter imageAdapter;
    private String categoryId;
    /**
     * Filled by the photo upload callbacks in the order they arrive, which need not be the order
     * of selection. submitEmergency joins these entries with commas.
     */
    private final List<String> uploadedPaths = new ArrayList<>();
    /**
     * Local path of the picked video. A null or empty value means image mode, which onClick and
     * onPickerOptionSelected both test.
     */
    private String videoPath;
    /**
     * Set only after a successful video upload. submitEmergency sends a video request whenever
     * this is non-empty.
     */
    private String videoUrl;
    private int videoDuration;
    /**
     * Set to one fixed file on external storage each time a video is picked, so each pick
     * overwrites the previous first-frame image.
     */
    private String thumbnailPath;
    /**
     * Server result of uploadThumbnail, sent as "thumb". It is not reset here, so when no frame
     * file exists it keeps any earlier value.
     */
    private String thumbUrl;

    /**
     * Configures the shared ImagePicker singleton for multi-select with a camera tile, no cropping
     * and a limit of nine, which matches the maximum of nine given to the adapter in
     * onViewCreated.
     */
    private void initImagePicker() {
        ImagePicker instance = ImagePicker.getInstance();
        instance.setImageLoader(new ImagePickerGlideLoader());
        instance.setShowCamera(true);
        instance.setCrop(false);
        instance.setMultiMode(true);
        instance.setSelectLimit(9);
        instance.setOutPutX(1000);
        instance.setOutPutY(1000);
    }

    /**
     * Runs when the user confirms switching to video. It empties the image list in place and
     * refreshes the adapter before opening the video picker.
     */
    private void clearImages() {
        selectedImages.clear();
        imageAdapter.notifyDataSetChanged();
        binding.videoCover.setBackgroundResource(R.mipmap.btn_add_pic);
        openVideoPicker();
    }

    /**
     * Blanks only videoPath before opening the image grid; videoUrl and the thumbnail file are
     * left as they were.
     */
    private void clearVideo() {
        videoPath = "";
        openImageGrid();
    }

    /**
     * Position 0 is the video entry and position 1 the image entry, following the menu order built
     * in onItemClick2. Each branch opens its picker at once when the other media kind is empty,
     * and otherwise asks first whether to clear it. Any other position does nothing.
     */
    private void onPickerOptionSelected(AdapterView adapterView, View view, int position, long id) {
        if (position != 0) {
            if (position == 1) {
                if (TextUtils.isEmpty(videoPath)) {
                    openImageGrid();
                } else {
                    DialogConfirm dialog = new DialogConfirm(activity);
                    dialog.setIntroText("图片和视频不能同时选择，是否清空视频？");
                    dialog.setConfirmListener(() -> clearVideo());
                    dialog.show();
                }
            }
        } else if (DataUtils.isListEmpty(selectedImages)) {
            openVideoPicker();
        } else {
            DialogConfirm dialog = new DialogConfirm(activity);
            dialog.setIntroText("图片和视频不能同时选择，是否清空图片？");
            dialog.setConfirmListener(() -> clearImages());
            dialog.show();
        }
    }

    private void onBackClick(View view) {
        activity.onBackPressed();
    }

    public static EmergencyWantHelpFragment newInstance() {
        return new EmergencyWantHelpFragment();
    }

    /**
     * Passes ImagePicker's current selection in as "IMAGES". The grid's result comes back under
     * request code 100.
     */
    private void openImageGrid() {
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.putExtra("IMAGES", ImagePicker.getInstance().getSelectedImages());
        startActivityForResult(intent, 100);
    }

    /**
     * Offers a single MP4 and nothing else. The result comes back under request code 102 and is
     * read with Matisse.obtainPathResult in onActivityResult.
     */
    private void openVideoPicker() {
        SelectionCreator builder = Matisse.from(this).choose(MimeType.of(MimeType.MP4));
        builder.showSingleMediaType(true);
        builder.countable(true);
        builder.maxSelectable(1);
        builder.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_100));
        builder.restrictOrientation(-1);
        builder.thumbnailScale(0.85f);
        builder.imageEngine(new GlideImageEngine());
        builder.forResult(102);
    }

    /**
     * The dialog is shown only while the activity is not finishing. It is returned either way, but
     * the caller here ignores it.
     */
    private SelectDialog showSelectDialog(SelectDialog.OnItemClickListener2 listener, List<String> items) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, items);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Called only from a successful video upload when the frame file exists. The full
     * thumbnailPath is also sent as the file name. Code 200 stores thumbUrl and continues to
     * submitEmergency, which dismisses the loading dialog; any other code or a network error
     * dismisses it and ends the chain.
     */
    private void uploadThumbnail() {
        OkHttpUtils.post().url("https://api.dailynews.example/index.php?m=api&c=interactive&a=upload").addParams("token", AppPrefs.getString2("token", ""))
                .addFile("uploadfile", thumbnailPath, new File(thumbnailPath))
                .build().execute(new JsonCallback<PhotoUploadResponse>() {
            @Override
            public void onResponse(PhotoUploadResponse response, int id) {
                if (response.getCode() != 200) {
                    LoadingDialog.dismiss();
                    ToastUtils.showShort("上传视频封面失败");
                } else {
                    thumbUrl = response.getData();
                    submitEmergency();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingDialog.dismiss();
                ToastUtils.showShort("上传视频封面失败");
            }
        });
    }

    /**
     * Starts one compressed upload per image, all in flight at once. Each request sends only the
     * last path segment as the file name, so "/sdcard/DCIM/a.jpg" goes up as "a.jpg". Completion
     * is found by counting: submitEmergency runs when uploadedPaths reaches the size of
     * selectedImages.
     */
    private void uploadPhotos() {
        LoadingDialog.show(activity, getString(R.string.waiting));
        // results of an earlier attempt would break the completion count
        uploadedPaths.clear();
        for (int i = 0; i < selectedImages.size(); i++) {
            String path = selectedImages.get(i).path;
            File file = com.nanchen.compresshelper.CompressHelper.getDefault(activity).compressToFile(new File(path));
            String[] parts = path.split("/");
            OkHttpUtils.post().url("https://api.dailynews.example/index.php?m=api&c=interactive&a=upload")
                    .addParams("token", AppPrefs.getString2("token", ""))
                    .addFile("uploadfile", parts[parts.length - 1], file)
                    .addParams("catid", categoryId).build()
                    .execute(new JsonCallback<PhotoUploadResponse>() {
                        @Override
                        public void onResponse(PhotoUploadResponse response, int id) {
                            // A non-200 reply dismisses the loading dialog and adds no entry, so
                            // the count for this batch cannot reach the total and submitEmergency
                            // is not reached from it.
                            if (response.getCode() != 200) {
                                LoadingDialog.dismiss();
                                ToastUtils.showShort(getString(R.string.upload_fail));
                            } else {
                                uploadedPaths.add(response.getData());
                                if (uploadedPaths.size() == selectedImages.size()) {
                                    submitEmergency();
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request adds an empty entry so the count still reaches the
                            // total. With three images where the second fails, the list can end as
                            // ["u1","","u3"], and "pics" then becomes "u1,,u3".
                            uploadedPaths.add("");
                            if (uploadedPaths.size() == selectedImages.size()) {
                                LoadingDialog.dismiss();
                                submitEmergency();
                            }
                        }
                    });
        }
    }

    /**
     * Sends either a video request or an image request. On success it shows the server message and
     * leaves the screen. On a non-200 reply or an error it stays on the form so the user can try
     * again.
     */
    private void submitEmergency() {
        StringBuilder pics = new StringBuilder();
        Iterator path = uploadedPaths.iterator();
        while (path.hasNext()) {
            String next = (String) path.next();
            pics.append(next);
            pics.append(",");
        }
        // Drops the trailing comma, so ["a","b"] builds "a,b," and becomes "a,b". An empty list
        // leaves "", and pics is then sent empty.
        if (pics.length() != 0) {
            pics = new StringBuilder(pics.substring(0, pics.length() - 1));
        }
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://help.citynews.example/index.php?m=api&c=emergency&&a=add")
                .addParams("title", "")
                .addParams("content", binding.content.getText().toString().trim())
                .addParams("catid", categoryId)
                .addParams("location", "")
                .addParams("username", binding.name.getText().toString().trim())
                .addParams("tel", binding.phone.getText().toString().trim())
                .addParams("token", AppPrefs.getString2("token", ""));
        // Video mode sends hdtype 2 with the video URL as "pics" plus the thumbnail URL. Image
        // mode sends hdtype 1 with the joined image paths.
        if (!TextUtils.isEmpty(videoUrl)) {
            builder.addParams("hdtype", "2");
            builder.addParams("pics", videoUrl);
            builder.addParams("thumb", thumbUrl);
        } else {
            builder.addParams("hdtype", "1");
            builder.addParams("pics", pics.toString());
        }
        builder.build().execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                LoadingDialog.dismiss();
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

    /**
     * Shows the loading dialog and uploads the whole file at videoPath, with the full path as the
     * file name.
     */
    private void uploadVideo() {
        LoadingDialog.show(activity, getString(R.string.waiting));
        OkHttpUtils.post().url("https://api.dailynews.example/index.php?m=api&c=video&a=upload").addParams("token", AppPrefs.getString2("token", ""))
                .addFile("uploadfile", videoPath, new File(videoPath)).addParams("catid", "72")
                .build().execute(new JsonCallback<VideoUploadResponse>() {
            @Override
            public void onResponse(VideoUploadResponse response, int id) {
                if (response.getCode() != 200) {
                    LoadingDialog.dismiss();
                    ToastUtils.showShort("上传视频失败");
                } else {
                    // Both values are taken from the response data object, which the code reads
                    // only after checking for code 200.
                    videoUrl = response.getData().getVideo_url();
                    videoDuration = response.getData().getTimelen();
                    // The frame file is missing when no frame could be extracted, because
                    // onActivityResult deletes it in that case. The video is then submitted
                    // without a thumbnail upload.
                    File file = new File(thumbnailPath);
                    try {
                        if (file.exists()) {
                            uploadThumbnail();
                        } else {
                            submitEmergency();
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("上传视频失败");
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingDialog.dismiss();
                ToastUtils.showShort("上传视频失败");
            }
        });
    }

    /**
     * Position -1 is the add tile, which opens the video/image menu. Any other position opens the
     * preview-and-delete screen at that index under request code 101.
     */
    @Override
    public void onItemClick2(View view, int position) {
        if (position != -1) {
            Intent intent = new Intent(activity, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList) imageAdapter.getSelectedItems());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        } else {
            // The order of these entries sets the positions that onPickerOptionSelected tests: 0
            // for the first, 1 for the second.
            List<String> menuItems = new ArrayList<>();
            menuItems.add("视频");
            menuItems.add("图片");
            showSelectDialog((parent, view1, position1, id1) -> onPickerOptionSelected(parent, view1, position1, id1), menuItems);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is tested first, and each branch then also requires its own request
        // code: 100 for the grid, 101 for the preview. A result code that matches but comes with
        // the wrong request code is ignored.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> selectedList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedList != null) {
                    // Picks from the grid are appended to the images already held, not substituted
                    // for them.
                    selectedImages.addAll(selectedList);
                    imageAdapter.setItems(selectedImages);
                    binding.list.setVisibility(View.VISIBLE);
                    binding.videoLayout.setVisibility(View.GONE);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> selectedList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (selectedList != null) {
                    // The preview returns the full remaining list after any deletions, so it
                    // replaces the current contents.
                    selectedImages.clear();
                    selectedImages.addAll(selectedList);
                    imageAdapter.setItems(selectedImages);
                    binding.list.setVisibility(View.VISIBLE);
                    binding.videoLayout.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);
            if (DataUtils.isListNotEmpty(pathList)) {
                binding.list.setVisibility(View.GONE);
                binding.videoLayout.setVisibility(View.VISIBLE);
                // Only the first path is used; the picker allows one selection.
                videoPath = pathList.get(0);
                Glide.with(activity).load(videoPath).into(binding.videoCover);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // Reads the first frame from the video file to use as its cover. The release call
                // sits in a try block because it is declared to throw IOException.
                retriever.setDataSource(videoPath);
                // The sync frame nearest to time 0.
                Bitmap bitmap = retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                thumbnailPath = Environment.getExternalStorageDirectory() + "/Thumb/AA/001/thumbnailA.png";
                File file = new File(thumbnailPath);
                // Creates the parent folders before writing, because FileOutputStream does not
                // create them.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try {
                    // With no frame, any older file is deleted so a stale frame is never uploaded.
                    // The method then returns before anything is written.
                    if (bitmap == null) {
                        file.delete();
                        return;
                    }
                    // The stream is closed in the finally block even if compress or flush throws.
                    // An IOException goes to the outer catch and is only printed.
                    BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                    } finally {
                        stream.close();
                    }
                    // A bounds-only decode reads just the image header into options and allocates
                    // no pixels.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(thumbnailPath, options);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The delete button resets both videoPath and videoUrl, so a later submit falls back to image
     * mode. For submit, checks run in order: content, phone, name, then login. A user who is not
     * logged in is sent to SwipeBackCommonActivity with TAG 4021 and nothing is sent. A picked
     * video takes precedence over images.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_del) {
            videoPath = "";
            videoUrl = "";
            binding.videoLayout.setVisibility(View.GONE);
            binding.videoCover.setBackgroundResource(R.mipmap.btn_add_pic);
            binding.list.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.submit) {
            if (TextUtils.isEmpty(binding.content.getText())) {
                ToastUtils.showShort("请输入求助内容");
            } else if (TextUtils.isEmpty(binding.phone.getText())) {
                ToastUtils.showShort("请输入联系方式");
            } else if (TextUtils.isEmpty(binding.name.getText())) {
                ToastUtils.showShort("请输入您的姓名");
            } else if (!isLogined()) {
                Intent intent = new Intent(activity, SwipeBackCommonActivity.class);
                intent.putExtra("TAG", 4021);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(videoPath)) {
                uploadVideo();
            } else if (DataUtils.isListNotEmpty(selectedImages)) {
                uploadPhotos();
            } else {
                submitEmergency();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and attach set to false; the fragment returns the root view and
        // the framework attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emergency_want_help, null, false);
        applyNightMode();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarMine.backButton.setOnClickListener(v -> onBackClick(v));
        binding.toolbarMine.titleText.setText("我要求助");
        binding.submit.setOnClickListener(this);
        binding.videoDel.setOnClickListener(this);
        // The picker singleton is configured before the adapter is built. The adapter shares
        // selectedImages and has its own limit of nine.
        initImagePicker();
        imageAdapter = new ImagePickerAdapter(activity, selectedImages, 9);
        imageAdapter.setOnItemClickListener(this);
        binding.list.setHasFixedSize(true);
        binding.list.setAdapter(imageAdapter);
    }
}
