/*
 * Builds a screen for writing and sending a news-tip post. The post holds text with emoji and
 * topic tags, either up to nine images or one MP4 video, a public or private choice and an
 * optional location. onCreateView reads the arguments and wires the views. Picker results come
 * back through onActivityResult and fill the image lists or the video fields. On submit, each
 * image is uploaded and then publishPost runs once per batch; a video goes through uploadVideo,
 * then uploadThumb when a cover frame exists, then publishPost. Topics and location arrive through
 * RichEditor callbacks and EventBus events and are kept in fields until the final request reads
 * them.
 */
package com.jaltalor.jinantimes.fragment.interaction.child;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.adapter.EmGridAdapter;
import com.jaltalor.jinantimes.adapter.ImagePickerAdapter;
import com.jaltalor.jinantimes.event.TopicPoiEvent;
import com.jaltalor.jinantimes.base.BaseSwipeBackFragment;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.model.BaseResponse;
import com.jaltalor.jinantimes.model.PhotoUploadResponse;
import com.jaltalor.jinantimes.model.PoiBean;
import com.jaltalor.jinantimes.model.TopicBean;
import com.jaltalor.jinantimes.model.VideoUploadResponse;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.utils.EmojiUtils;
import com.jaltalor.jinantimes.utils.FontCache;
import com.jaltalor.jinantimes.utils.GlideImageEngine;
import com.jaltalor.jinantimes.utils.ImagePickerGlideLoader;
import com.jaltalor.jinantimes.views.JaltalorTextView;
import com.jaltalor.jinantimes.views.MyGridView;
import com.jaltalor.jinantimes.views.WrapGridLayoutManager;
import com.jaltalor.jinantimes.views.LoadingDialog;
import com.jaltalor.jinantimes.views.dialog.DialogConfirm;
import com.jaltalor.jinantimes.views.insert_topic_editor.InsertModel;
import com.jaltalor.jinantimes.views.insert_topic_editor.RichEditor;
import com.jaltalor.jinantimes.views.view.ShapeTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.nanchen.compresshelper.CompressHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment that acts as the listener for its own buttons, image grid, visibility radio group and
 * editor topic changes, so all user input ends up in its fields. Images and video are kept
 * mutually exclusive: the picture and video buttons ask to clear the other kind before opening a
 * picker.
 */
public class BaoLiaoPostFragment extends BaseSwipeBackFragment implements View.OnClickListener, ImagePickerAdapter.OnItemClickListener2, RadioGroup.OnCheckedChangeListener, RichEditor.TopicChangeListener {
    private JaltalorTextView wordCountView;
    private ImageView backButton;
    private ShapeTextView submitButton;
    private ImageView topicButton;
    private ImageView picButton;
    private ImageView videoButton;
    private ImageView emojiButton;
    private RadioButton publicRadioButton;
    private RadioButton privateRadioButton;
    private RadioGroup publicGroup;
    private RichEditor editor;
    private MyGridView emojiGrid;
    private RelativeLayout videoLayout;
    private ImageView videoCover;
    private ImageView videoDelButton;

    /**
     * Category id from the arguments; it is sent only with image uploads, while the publish
     * request always sends catid "72".
     */
    private String catId;
    /**
     * When this is non-empty and not "0", the screen switches to reporter mode: initViews hides
     * the visibility, topic and emoji controls, and publishPost posts to the reporter endpoint
     * with a reporterid parameter.
     */
    private String reporterId;
    private int screenHeight;
    /**
     * Baseline for updateEditorHeight, set once in initViews from the screen height.
     */
    private int editorMinHeight;
    private PoiBean poi;
    private JaltalorTextView addressView;
    private ImagePicker imagePicker;//图片选择器
    /**
     * List backing pickerAdapter. It is cleared and refilled from pickedImages after each picker
     * or preview result, so both lists hold the same items after a result.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * Last list returned by the picker or preview screen. submitPost uploads exactly these items,
     * and the upload batch counts against its size.
     */
    private ArrayList<ImageItem> pickedImages;//从相册选择的图片集合
    private ArrayList<TopicBean> topics;
    private TopicBean initialTopic;
    private ImagePickerAdapter pickerAdapter;
    private RecyclerView picRecycler;
    private int maxPicCount = 9;
    /**
     * Remote image URLs of the current upload batch. submitPost replaces the list on each submit,
     * and callbacks compare against it so that a stale batch cannot publish.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Sent as is_public; 1 for public, 0 for private, switched by onCheckedChanged. It starts at
     * 1.
     */
    private int isPublic = 1;
    List<String> videoPaths;
    private String videoPath;
    /**
     * Local file of the first video frame, written in onActivityResult; uploadVideo checks whether
     * it exists before uploading it as the cover.
     */
    private String thumbPath;
    private String thumbUrl;
    /**
     * Video length in the unit returned by the upload response (getTimelen). Width and height
     * below come from the saved cover frame, not from the video stream.
     */
    private int videoDuration;
    private int videoWidth;
    private int videoHeight;
    private String videoUrl;

    //是否选择了视频
    private boolean isVideoMode = false;

    /**
     * Emoji grid clicks: the cell at position 27 acts as a backspace, and every other position
     * inserts the emoji code and image at that index of EmojiUtils.
     */
    private AdapterView.OnItemClickListener emojiClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 27) {
                Editable editable = editor.getText();
                int start = editor.getSelectionStart();
                // Deletion only happens while the editor is focused and has text, and always at
                // the cursor rather than at the end of the text.
                if (editor.hasFocus() && !TextUtils.isEmpty(editable)) {
                    // start > 3 guarantees that start - 4 is a valid index for the bracket check
                    // below.
                    if (start > 3) {
                        String str = editor.getText().toString();
                        if (str.substring(start - 1, start).equals("]")) {
                            // 判断是否为表情符号
                            str = editor.getText().toString();
                            // A "]" just before the cursor with a "[" four characters back is
                            // treated as one bracketed emoji code and removed whole. For example,
                            // with "hi[xy]" and the cursor at 6, characters 2 to 6 are deleted,
                            // leaving "hi".
                            if (str.substring(start - 4, start - 3).equals("[")) {
                                editable.delete(start - 4, start);
                                return;
                            }
                        }
                        // Otherwise a single character is removed; the same happens for cursor
                        // positions 1 to 3, where no four-character code can fit.
                        editable.delete(start - 1, start);
                    } else if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else {
                editor.insertEmoji(EmojiUtils.emojiCodes[position] + "", EmojiUtils.emojiResIds[position]);
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length against 1000, e.g. "12/1000" after twelve characters. The
            // count is only displayed; the length is not enforced here.
            wordCountView.setText(s.length() + "/1000");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        // The picker is a shared singleton, so these settings apply to every screen that uses it.
        // Multi-select is capped at maxPicCount (9), the camera entry is shown and cropping is
        // off.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerGlideLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(maxPicCount);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private void initViews(View view) {
        // Topic list and editor height baseline are set up first, because the initial topic and
        // updateEditorHeight below depend on them.
        applyNightMode();
        topics = new ArrayList<>();
        screenHeight = ScreenUtils.getScreenHeight();

        // Editor height when nothing is attached: screen height minus the status bar minus 161 dp
        // for the surrounding toolbar and controls.
        editorMinHeight = screenHeight - BarUtils.getStatusBarHeight() - SizeUtils.dp2px(161);
        submitButton = (ShapeTextView) view.findViewById(R.id.toolbar_right_title);
        submitButton.setOnClickListener(this);
        backButton = (ImageView) view.findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(this);
        editor = (RichEditor) view.findViewById(R.id.hd_post_et_content);
        editor.setChangeTopicListener(this);
        editor.addTextChangedListener(textWatcher);
        editor.setTypeface(FontCache.loadTypeface(activity, FontCache.titleFontPath));
        editor.setMinHeight(editorMinHeight);
        // Touching the editor hides the emoji grid. Returning false lets the editor still handle
        // the touch for cursor placement and the keyboard.
        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                emojiGrid.setVisibility(View.GONE);
                return false;
            }
        });
        wordCountView = (JaltalorTextView) view.findViewById(R.id.hd_post_tv_words);


        // A topic passed in through newInstanceWithTopic is shown as a tag and also added to
        // topics directly, so its id is sent with topicid.
        if (initialTopic != null) {
            editor.insertTopic(new InsertModel("#", this.initialTopic.getTitle(), "#2462A4", initialTopic.getId()));
            topics.add(initialTopic);
        }

        picRecycler = (RecyclerView) view.findViewById(R.id.hd_post_rcv_photo);
        selectedImages = new ArrayList<>();
        pickerAdapter = new ImagePickerAdapter(activity, selectedImages, maxPicCount);
        pickerAdapter.setOnItemClickListener(this);
        // Four-column grid, which matches the row steps used by updateEditorHeight.
        picRecycler.setLayoutManager(new WrapGridLayoutManager(activity, 4));
        picRecycler.setHasFixedSize(true);
        picRecycler.setAdapter(pickerAdapter);

        addressView = (JaltalorTextView) view.findViewById(R.id.interaction_post_tv_address);
        addressView.setOnClickListener(this);
        topicButton = (ImageView) view.findViewById(R.id.interaction_bottom_post_topic);
        topicButton.setOnClickListener(this);
        picButton = (ImageView) view.findViewById(R.id.interaction_bottom_post_pic);
        picButton.setOnClickListener(this);
        videoButton = (ImageView) view.findViewById(R.id.interaction_bottom_post_video);
        videoButton.setOnClickListener(this);

        emojiButton = (ImageView) view.findViewById(R.id.interaction_bottom_post_expression);
        emojiButton.setOnClickListener(this);
        editor.setHint(getString(R.string.fragment_suggestion_yzjy_tv_content));
        publicGroup = (RadioGroup) view.findViewById(R.id.hd_post_rdg_public);
        publicGroup.setOnCheckedChangeListener(this);
        publicRadioButton = (RadioButton) view.findViewById(R.id.hd_post_rd_public);
        privateRadioButton = (RadioButton) view.findViewById(R.id.hd_post_rd_private);
        // Radio labels use the title font only when the stored type_face preference is 1, its
        // default.
        if (AppPrefs.getInt2("type_face", 1) == 1) {
            publicRadioButton.setTypeface(FontCache.loadTypeface(activity, FontCache.titleFontPath));
            privateRadioButton.setTypeface(FontCache.loadTypeface(activity, FontCache.titleFontPath));
        } else {
            publicRadioButton.setTypeface(Typeface.DEFAULT);
            privateRadioButton.setTypeface(Typeface.DEFAULT);
        }
        emojiGrid = (MyGridView) view.findViewById(R.id.hd_post_gv_em);
        emojiGrid.setAdapter(new EmGridAdapter(activity));
        emojiGrid.setOnItemClickListener(emojiClickListener);

        //延迟显示软键盘
        editor.postDelayed(new Runnable() {
            @Override
            public void run() {
                editor.requestFocus();
            }
        }, 200);

        videoLayout = (RelativeLayout) view.findViewById(R.id.video_layout);
        videoCover = (ImageView) view.findViewById(R.id.video_cover);
        videoDelButton = (ImageView) view.findViewById(R.id.video_del);
        videoDelButton.setOnClickListener(this);

        //指定记者时隐藏可见性、话题和表情按钮
        if (!TextUtils.isEmpty(reporterId) && !reporterId.equals("0")) {
            editor.setHint("感谢您提供新闻线索，记者收到后将尽快与您联系。");
            publicGroup.setVisibility(View.GONE);
            topicButton.setVisibility(View.GONE);
            emojiButton.setVisibility(View.GONE);
        }
    }


    /**
     * Drops the chosen video and its uploaded URLs, restores the empty layout and then opens the
     * image picker. It is reached from the confirm dialog when the user asks for pictures while a
     * video is chosen.
     */
    private void clearVideo() {
        videoPath = "";
        videoUrl = "";
        thumbUrl = "";
        videoLayout.setVisibility(View.GONE);
        videoCover.setBackgroundResource(R.mipmap.btn_add_pic);
        updateEditorHeight(0);
        openImageGrid();
    }

    /**
     * Empties both image lists and hides the grid, then opens the video picker. It is the
     * counterpart of clearVideo for the video button.
     */
    private void clearPics() {
        selectedImages.clear();
        if (pickedImages != null) pickedImages.clear();
        pickerAdapter.notifyDataSetChanged();
        picRecycler.setVisibility(View.GONE);
        updateEditorHeight(0);
        openVideoPicker();
    }

    /**
     * The bundle keys here must match the keys read in onCreateView.
     */
    public static BaoLiaoPostFragment newInstance(String catid, int ftype, String reporterId, String hdtype) {
        BaoLiaoPostFragment fragment = new BaoLiaoPostFragment();
        Bundle bundle = new Bundle();
        bundle.putString("catid", catid);
        bundle.putString("reporter_id", reporterId);
        bundle.putString("hdtype", hdtype);
        bundle.putInt("ftype", ftype);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance, plus a Serializable topic that initViews inserts into the editor as the
     * opening tag.
     */
    public static BaoLiaoPostFragment newInstanceWithTopic(String catid, int ftype, String reporterId, String hdtype, TopicBean topicBean) {
        BaoLiaoPostFragment fragment = new BaoLiaoPostFragment();
        Bundle bundle = new Bundle();
        bundle.putString("catid", catid);
        bundle.putString("reporter_id", reporterId);
        bundle.putString("hdtype", hdtype);
        bundle.putInt("ftype", ftype);
        bundle.putSerializable("topic", topicBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Request code 100 is matched in onActivityResult together with result code 1004. The
     * singleton's current selection is passed in as IMAGES.
     */
    private void openImageGrid() {
        isVideoMode = false;
        emojiGrid.setVisibility(View.GONE);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.putExtra("IMAGES", ImagePicker.getInstance().getSelectedImages());
        startActivityForResult(intent, 100);
    }

    /**
     * Opens the Matisse picker limited to one MP4. Request code 1000 is matched in
     * onActivityResult together with RESULT_OK.
     */
    private void openVideoPicker() {
        isVideoMode = true;
        emojiGrid.setVisibility(View.GONE);
        SelectionCreator creator = Matisse.from(BaoLiaoPostFragment.this).choose(MimeType.of(MimeType.MP4));
        creator.showSingleMediaType(true);
        creator.countable(true);
        creator.maxSelectable(1);
        creator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_100));
        creator.restrictOrientation(-1);
        creator.thumbnailScale(0.85f);
        creator.imageEngine(new GlideImageEngine());
        creator.forResult(1000);
    }

    /**
     * The dialog reports its choice back through a TopicPoiEvent with code 1, handled in syncTo.
     */
    private void openTopicDialog() {
        SelectTopicsDialogFragment dialogFragment = SelectTopicsDialogFragment.newInstance();
        dialogFragment.show(getFragmentManager(), "selectTopic");
    }


    /**
     * Runs with submitButton already disabled by onClick. Each early return re-enables it so the
     * user can try again.
     */
    private void submitPost() {
        // Without a login, the login screen is opened and nothing is sent.
        if (!AppPrefs.getBoolean2("is_logined", false)) {
            Intent intent = new Intent(activity, SwipeBackCommonActivity.class);
            intent.putExtra("TAG", 4021);
            startActivity(intent);
            submitButton.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(editor.getText().toString().trim())) {
            ToastUtils.showShort(getString(R.string.fragment_suggestion_yzjy_content_noempty));
            submitButton.setEnabled(true);
            return;
        }
        // A video is uploaded only when video mode was last entered and a path is set. Otherwise
        // the image branch runs, which publishes directly when no images were picked.
        if (isVideoMode && !TextUtils.isEmpty(videoPath)) {
            uploadVideo();
        } else {
            if (pickedImages != null && pickedImages.size() > 0) {
                LoadingDialog.show(activity, getString(R.string.waiting));
                // A fresh list per submit. Callbacks compare their captured batchUrls with the
                // uploadedUrls field, so uploads from an earlier submit never trigger publishPost
                // for this one.
                uploadedUrls = new ArrayList<>();
                final ArrayList<String> batchUrls = uploadedUrls;
                // All images are sent at once, each compressed first. URLs are added in the order
                // responses arrive, not in pick order.
                for (int i = 0; i < pickedImages.size(); i++) {
                    String path = pickedImages.get(i).path;
                    File file = CompressHelper.getDefault(activity).compressToFile(new File(path));
                    // The upload name is the last path segment, e.g. "a.jpg" for
                    // "/sdcard/DCIM/a.jpg".
                    String[] strs = path.split("/");
                    //上传图片
                    PostFormBuilder builder = OkHttpUtils
                            .post().url("https://api.newsapp.example/index.php?m=api&c=interactive&a=upload");
                    String token = AppPrefs.getString2("token", "");
                    builder.addParams("token", token)
                            .addFile("uploadfile", strs[strs.length - 1], file)
                            .addParams("catid", catId)
                            .build()
                            .execute(new JsonCallback<PhotoUploadResponse>() {
                                @Override
                                public void onResponse(PhotoUploadResponse response, int id) {
                                    if (response.getCode() == 200) {
                                        batchUrls.add(response.getData());
                                        // publishPost runs once the batch holds one entry per
                                        // picked image; a non-200 response adds nothing to the
                                        // batch.
                                        if (batchUrls == uploadedUrls && batchUrls.size() == pickedImages.size())
                                            publishPost();
                                    } else {
                                        LoadingDialog.dismiss();
                                        ToastUtils.showShort(getString(R.string.upload_fail));
                                        submitButton.setEnabled(true);
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A failed upload adds an empty string so the batch can still
                                    // reach the image count; publishPost skips empty entries and
                                    // sends the rest.
                                    batchUrls.add("");
                                    if (batchUrls == uploadedUrls && batchUrls.size() == pickedImages.size()) {
                                        LoadingDialog.dismiss();
                                        publishPost();
                                    }
                                    submitButton.setEnabled(true);

                                }
                            });

                }
            } else {

                publishPost();
            }
        }
    }

    /**
     * The argument is the number of selected items, and the editor shrinks in steps as the
     * four-column grid grows. 0 subtracts SizeUtils.dp2px(21), 1–3 subtracts SizeUtils.dp2px(101),
     * 4–7 subtracts SizeUtils.dp2px(181), and 8 or more subtracts SizeUtils.dp2px(261). Each
     * bracket takes 80 more in the argument. Video mode passes 1.
     */
    private void updateEditorHeight(int position) {
        // Worked example: with three images, position 3 takes the second branch, leaving
        // editorMinHeight minus 101 dp. Each larger bracket subtracts 80 dp more than the one
        // before.
        if (position == 0) {
            int height = editorMinHeight - SizeUtils.dp2px(21);
            editor.setMinHeight(height);
        } else if (position < 4) {
            int height = editorMinHeight - SizeUtils.dp2px(101);
            editor.setMinHeight(height);
        } else if (position < 8) {
            int height = editorMinHeight - SizeUtils.dp2px(181);
            editor.setMinHeight(height);
        } else {
            int height = editorMinHeight - SizeUtils.dp2px(261);
            editor.setMinHeight(height);
        }
    }

    /**
     * Second step of a video post: uploads the saved cover frame and then publishes. Any failure
     * stops the chain, dismisses the loading dialog and re-enables submit.
     */
    private void uploadThumb() {
        File file = new File(thumbPath);
        PostFormBuilder builder = OkHttpUtils
                .post().url("https://api.newsapp.example/index.php?m=api&c=interactive&a=upload");
        String token = AppPrefs.getString2("token", "");
        builder.addParams("token", token)
                .addFile("uploadfile", thumbPath, file)
                .build()
                .execute(new JsonCallback<PhotoUploadResponse>() {
                    @Override
                    public void onResponse(PhotoUploadResponse response, int id) {
                        if (response.getCode() == 200) {
                            // thumbUrl must be set before publishPost, which sends it as thumb.
                            thumbUrl = response.getData();
                            publishPost();
                        } else {
                            LoadingDialog.dismiss();
                            ToastUtils.showShort("上传视频封面失败");
                            submitButton.setEnabled(true);

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        LoadingDialog.dismiss();
                        ToastUtils.showShort("上传视频封面失败");
                        submitButton.setEnabled(true);

                    }
                });
    }

    /**
     * First step of a video post. On success it stores the video URL and length, then continues
     * with uploadThumb when a cover file exists, or publishes at once without a cover.
     */
    private void uploadVideo() {
        LoadingDialog.show(activity, getString(R.string.waiting));
        File file = new File(videoPath);
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.newsapp.example/index.php?m=api&c=video&a=upload");
        String token = AppPrefs.getString2("token", "");
        builder.addParams("token", token)
                .addFile("uploadfile", videoPath, file)
                .addParams("catid", "72")
                .build().execute(new JsonCallback<VideoUploadResponse>() {
            @Override
            public void onResponse(VideoUploadResponse response, int id) {
                if (response.getCode() == 200) {
                    videoUrl = response.getData().getVideo_url();
                    videoDuration = response.getData().getTimelen();

                    File file = new File(thumbPath);
                    try {
                        // The cover file is missing when no frame could be read, because
                        // onActivityResult deletes it in that case.
                        if (file.exists()) {
                            uploadThumb();
                        } else {
                            publishPost();
                        }
                    } catch (Exception e) {
                        submitButton.setEnabled(true);
                        ToastUtils.showShort("上传视频失败");
                    }

                } else {
                    LoadingDialog.dismiss();
                    ToastUtils.showShort("上传视频失败");
                    submitButton.setEnabled(true);

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingDialog.dismiss();
                ToastUtils.showShort("上传视频失败");
                submitButton.setEnabled(true);

            }
        });
    }


    /**
     * Builds and sends the final request from the state gathered so far. It is reached from the
     * image batch, from uploadVideo or uploadThumb, or directly when nothing is attached.
     */
    private void publishPost() {
        String pics = "";
        if (uploadedUrls.size() > 0) {
            // Joins the non-empty image URLs with commas and drops the trailing comma. For
            // example, ["u1", "", "u2"] becomes "u1,u2", and an empty list gives "".
            for (int i = 0; i < uploadedUrls.size(); i++) {
                if (!"".equals(uploadedUrls.get(i)))
                    pics = pics + uploadedUrls.get(i) + ",";
            }
        }
        if (!"".equals(pics)) {
            pics = pics.substring(0, pics.length() - 1);
        }
        String url = "";
        // Same reporter test as in initViews, choosing between the reporter and feed endpoints.
        if (!TextUtils.isEmpty(reporterId) && !reporterId.equals("0")) {
            url = "https://api.newsapp.example/index.php?m=api&c=reporter&a=add&catid=88";
        } else {
            url = "https://api.newsapp.example/index.php?m=api&c=feed&a=add&catid=72";
        }
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("content", editor.getText().toString().trim())
                .addParams("catid", "72")
                .addParams("is_public", "" + isPublic)
                .addParams("pics", pics)
                .addParams("token", AppPrefs.getString2("token", ""));
        if (reporterId != null) {
            builder.addParams("reporterid", reporterId);
        }
        // hdtype "1" is the default. The video branch below adds hdtype, pics and thumb a second
        // time with video values.
        builder.addParams("hdtype", "1");
        if (DataUtils.isNotBlank(thumbUrl)) {
            builder.addParams("thumb", thumbUrl);
        }
        // Keyed on videoUrl, which is only set after a successful video upload; clearVideo and the
        // video delete button reset it to "".
        if (!TextUtils.isEmpty(videoUrl)) {
            builder.addParams("hdtype", "2");
            builder.addParams("pics", videoUrl);
            builder.addParams("video_timelen", videoDuration + "");
            builder.addParams("video_width", videoWidth + "");
            builder.addParams("video_height", videoHeight + "");
            builder.addParams("thumb", thumbUrl);
        }
        // Topic ids are joined the same way as images, e.g. ids 3 and 7 give "3,7".
        if (DataUtils.isListNotEmpty(topics)) {
            StringBuffer buffer = new StringBuffer();
            for (TopicBean topicBean : topics) {
                buffer.append(topicBean.getId() + ",");
            }
            if (!TextUtils.isEmpty(buffer.toString())) {
                builder.addParams("topicid", buffer.substring(0, buffer.length() - 1));
            }
        }
        // Location fields are sent only when syncTo has stored a POI; choosing "not shown" sets
        // poi back to null.
        if (poi != null) {
            builder.addParams("location", poi.getLocation());
            builder.addParams("loc_name", poi.getName());
            builder.addParams("loc_lng", poi.getLoc_lng());
            builder.addParams("loc_lat", poi.getLoc_lat());
        }
        RequestCall call = builder.build();
        call.execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                LoadingDialog.dismiss();
                // On success the server message is shown and the screen is closed through the
                // activity's back handling.
                if (response.getCode() == 200) {
                    ToastUtils.showShort(response.getMessage());
                    activity.onBackPressed();
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                LoadingDialog.dismiss();
                ToastUtils.showShort(getString(R.string.fragment_suggestion_yzjy_submit_fail));
                submitButton.setEnabled(true);

            }
        });
    }

    @Override
    public void onAddTopicClick() {
        openTopicDialog();
    }

    /**
     * 点击图片打开预览，点击添加按钮跳转相册
     */
    @Override
    public void onItemClick2(View view, int position) {

        // position -1 is how the adapter reports its add cell; any other value is an image index
        // to preview.
        if (position != -1) {
            //打开预览
            Intent intentPreview = new Intent(activity, ImagePreviewDelActivity.class);
            // The preview screen gets the adapter's current items and the tapped index. Request
            // code 101 is matched in onActivityResult with result code 1005.
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) pickerAdapter.getSelectedItems());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, 101);
        } else {
            //添加图片
            Intent intentPicker = new Intent(activity, ImageGridActivity.class);
            intentPicker.putExtra("IMAGES", ImagePicker.getInstance().getSelectedImages());
            startActivityForResult(intentPicker, 100);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                // The returned list replaces the whole selection instead of being appended. An
                // empty list hides the grid and leaves the editor height unchanged.
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (pickedImages != null) {
                    selectedImages.clear();
                    selectedImages.addAll(pickedImages);
                    pickerAdapter.setItems(selectedImages);
                    if (pickedImages.size() == 0) {
                        picRecycler.setVisibility(View.GONE);
                    } else {
                        picRecycler.setVisibility(View.VISIBLE);
                        // Passes the image count, so the editor shrinks by the rows the grid now
                        // needs.
                        updateEditorHeight(pickedImages.size());
                    }

                }
            }
        } else if (resultCode == 1005) { //预览页面返回
            //从预览界面返回，增加新选择的
            if (data != null && requestCode == 101) {
                // The preview may have removed images, so the grid and pickedImages are rebuilt
                // from what it returns.
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (pickedImages != null) {
                    selectedImages.clear();
                    selectedImages.addAll(pickedImages);
                    pickerAdapter.setItems(selectedImages);
                    if (pickedImages.size() == 0) {
                        picRecycler.setVisibility(View.GONE);
                    } else {
                        picRecycler.setVisibility(View.VISIBLE);
                        updateEditorHeight(pickedImages.size());
                    }
                }
            }
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            videoPaths = Matisse.obtainPathResult(data);
            if (DataUtils.isListNotEmpty(videoPaths)) {
                // Only the first path is used; the picker allows a single video.
                videoPath = videoPaths.get(0);
                Glide.with(activity).load(videoPath).into(videoCover);
                videoLayout.setVisibility(View.VISIBLE);
                // A video counts as one grid row for the editor height.
                updateEditorHeight(1);

                //生成视频第一帧图片
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(videoPath);
                // Takes the sync frame closest to time 0 as the cover image.
                Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                // The cover always goes to the same fixed file under external storage, so each new
                // video overwrites the previous cover.
                thumbPath = Environment.getExternalStorageDirectory() + "/Thumb/AA/001/thumbnailA.png";
                File file = new File(thumbPath);
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();

                try {
                    // The retriever is released before writing, since the bitmap has already been
                    // taken from it.
                    media.release();
                    if (bitmap == null) {
                        // With no frame, the file is removed so that uploadVideo skips the cover
                        // upload; videoWidth and videoHeight keep their earlier values.
                        file.delete();
                        return;
                    }
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));

                    try {
                        // The frame is written as JPEG at quality 100, and the stream is closed in
                        // finally even if compress or flush throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the saved image's dimensions without decoding pixels; these
                    // become the video_width and video_height sent by publishPost.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(thumbPath, options);
                    videoWidth = options.outWidth;
                    videoHeight = options.outHeight;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.hd_post_rd_public:
                isPublic = 1;
                break;
            case R.id.hd_post_rd_private:
                isPublic = 0;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_back:
                activity.onBackPressed();
                break;
            case R.id.toolbar_right_title:
                // Disabled before submitting so repeated taps cannot start a second upload; the
                // failure paths in the upload chain enable it again.
                submitButton.setEnabled(false);
                submitPost();
                break;
            case R.id.interaction_bottom_post_topic:
                emojiGrid.setVisibility(View.GONE);
                openTopicDialog();

                break;
            case R.id.interaction_bottom_post_expression:
                if (emojiGrid.getVisibility() == View.VISIBLE) {
                    emojiGrid.setVisibility(View.GONE);
                } else {
                    // The keyboard is closed before the emoji grid is shown so the two don't
                    // overlap.
                    if (KeyboardUtils.isSoftInputVisible(activity)) {
                        KeyboardUtils.toggleSoftInput();
                    }
                    emojiGrid.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.interaction_post_tv_address:
                // The chosen place comes back as a TopicPoiEvent with code 2, handled in syncTo.
                SelectPositionDialogFragment dialogFragment = SelectPositionDialogFragment.create();
                dialogFragment.show(getFragmentManager(), "selectPositon");
                break;
            case R.id.interaction_bottom_post_pic:
                // A chosen video blocks pictures until the user confirms clearing it; clearVideo
                // then opens the image picker.
                if (!TextUtils.isEmpty(videoPath)) {
                    DialogConfirm confirm = new DialogConfirm(activity);
                    confirm.setIntroText("图片和视频不能同时选择，是否清空视频？");
                    confirm.setConfirmListener(new DialogConfirm.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            clearVideo();
                        }
                    });
                    confirm.show();
                } else {
                    openImageGrid();
                }

                break;
            case R.id.interaction_bottom_post_video:
                // The video picker opens directly only when no images are selected; otherwise the
                // user must confirm clearing them first.
                if (DataUtils.isListEmpty(selectedImages)) {
                    openVideoPicker();
                } else {
                    DialogConfirm confirm = new DialogConfirm(activity);
                    confirm.setIntroText("图片和视频不能同时选择，是否清空图片？");
                    confirm.setConfirmListener(new DialogConfirm.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            clearPics();
                        }
                    });
                    confirm.show();
                }
                break;
            case R.id.video_del:
                // Same reset as clearVideo, but without opening the image picker afterwards.
                videoPath = "";
                videoUrl = "";
                thumbUrl = "";
                videoLayout.setVisibility(View.GONE);
                videoCover.setBackgroundResource(R.mipmap.btn_add_pic);
                updateEditorHeight(0);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baoliao_post, container, false);

        // The arguments are read before initViews, because initViews uses reporterId and
        // initialTopic.
        catId = getArguments().getString("catid");
        int ftype = getArguments().getInt("ftype");

        // reporterId is set only when the argument exists, so it stays null otherwise and
        // publishPost then sends no reporterid.
        if (getArguments().getString("reporter_id") != null) {
            reporterId = getArguments().getString("reporter_id");
        }
        String hdtype;
        if (getArguments().getString("hdtype") != null) {
            hdtype = getArguments().getString("hdtype");
        }
        initialTopic = (TopicBean) getArguments().getSerializable("topic");

        // The shared picker is configured before the views and their adapter are built.
        initImagePicker();
        initViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImagePicker.getInstance().c();
    }

    @Override
    public void onTopicAdded(String topic, long id) {
        TopicBean bean = new TopicBean();
        bean.setId(id);
        bean.setTitle(topic);
        topics.add(bean);
    }

    @Subscribe
    public void syncTo(TopicPoiEvent event) {
        if (event == null) return;
        if (event.code == 1) {//话题
            if (event.topic != null) {
                editor.insertTopic(new InsertModel("#", event.topic.getTitle(), "#2462A4", event.topic.getId()));
            }
        } else if (event.code == 2) {//位置
            if (event.poi != null) {
                poi = event.poi;
                addressView.setText(poi.getName());
            } else {
                poi = null;
                addressView.setText(getString(R.string.not_show_position));
            }
        }
    }

    @Override
    public void onTopicRemoved(String topic, long id) {
        for (TopicBean topicBean : topics) {
            if (topicBean != null && topicBean.getId() == id) {
                topics.remove(topicBean);
                break;
            }
        }
    }
}
