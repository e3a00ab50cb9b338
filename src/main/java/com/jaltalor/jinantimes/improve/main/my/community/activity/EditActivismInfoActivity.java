/*
 * Lets a user write the rich-text HTML body of a community activism entry, either to create a new
 * entry or to edit an existing one. Creation uses fields passed in the launching Intent, and edit
 * mode uses the "bean" extra. A picked and cropped image is decoded on a worker thread, then
 * uploaded to Alibaba Cloud OSS with temporary STS credentials fetched from the server (getToken,
 * then initOSS, then initRequest), and inserted into the editor when the upload succeeds. The
 * submit button sends the editor HTML to the create or edit API and finishes with result code 1. A
 * layout listener on v_bottom, active between onResume and onPause, shows or hides the bottom
 * toolbar as the soft keyboard appears, comparing against keyHeight from initData.
 */
package com.jaltalor.jinantimes.improve.main.my.community.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.CommunityActivism;
import com.jaltalor.jinantimes.bean.OosBean;
import com.jaltalor.jinantimes.bean.Version;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.update.CheckUpdateManager;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.improve.widget.RichEditor;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.PermissionUtils;
import com.jaltalor.jinantimes.utils.PickImage;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;

import skin.support.content.res.SkinCompatResources;

/**
 * Screen for one activism body; the RequestPermissions callback is implemented with an empty body,
 * while OnLayoutChangeListener drives the keyboard detection in onLayoutChange.
 */
public class EditActivismInfoActivity extends BaseActivity implements CheckUpdateManager.RequestPermissions, View.OnLayoutChangeListener {
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tv_toolbar_title_right)
    TextView tv_toolbar_title_right;
    @BindView(R.id.error_layout)
    EmptyLayout error_layout;
    @BindView(R.id.et_info)
    RichEditor et_info;
    @BindView(R.id.tv_break)
    TextView tv_break;
    @BindView(R.id.tv_trim)
    TextView tv_trim;
    @BindView(R.id.v_bottom)
    View v_bottom;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Created in onCreate before super.onCreate and given the saved state there, so it already
     * exists before the rest of onCreate runs and before initData configures it.
     */
    private PickImage pickImage;
    /**
     * Path of the most recently cropped image; written in the onReturn callback and then read by
     * the worker thread and the upload chain.
     */
    private String absolutePath;
    private Bitmap scaledBitmap;
    /**
     * mid holds the generated name of the image being uploaded and is set in getToken just before
     * initRequest; temp receives the uploaded name on success, and both are reset to "" when an
     * upload fails.
     */
    private String temp, mid;
    /**
     * Replaced on every upload by initOSS with fresh temporary credentials; initRequest
     * dereferences it, so it must only run after initOSS.
     */
    private OSS oss;
    private PermissionUtils permissionUtils;
    private static final int RC_EXTERNAL_STORAGE_CAMARE = 0x04;

    /**
     * Null means create mode and non-null means edit mode; this choice sets the toolbar texts in
     * initData and the API chosen in onClick.
     */
    CommunityActivism communityActivism;

    /**
     * These fields are filled only by getData in create mode and are passed unchanged to
     * connmuityAcitivismCreate together with the editor HTML.
     */
    String tempData;
    String title;
    String startTime;
    String endTime;
    String overTime;
    String place;
    /**
     * Starting body from the "html" extra, or later the server copy fetched by
     * connmuityDetailHtml; it is normalized to "" so it is never null after initData.
     */
    String html;
    /**
     * Stays -1 when the launching Intent carries no "classId".
     */
    int classId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PickImage must exist and receive the saved state before super.onCreate runs.
        pickImage = new PickImage(this, this);
        pickImage.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Passes outState to PickImage so the state it saves can be handed back to
        // pickImage.onCreate on recreation.
        pickImage.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_activism_info;
    }

    @Override
    protected void initData() {
        super.initData();
        // 获取屏幕高度
        initEditHeight();

        // The serialized "bean" extra selects the mode; a missing extra leaves the field null,
        // which means create mode.
        communityActivism = (CommunityActivism) getIntent().getSerializableExtra("bean");
        html = getIntent().getStringExtra("html");
        // Normalizes a missing "html" extra to "" so later length checks and getHtml comparisons
        // never see null.
        if (TextUtils.isEmpty(html)) {
            html = "";
        }
        et_info.setEditorFontSize(16);
        et_info.setEditorFontColor(SkinCompatResources.getColor(this, R.color.text_black));
        et_info.setBackgroundColor(Color.TRANSPARENT);
        // Applies 10dp of padding on every side, converted to pixels; at density 2 that is 20px.
        et_info.setPadding(TDevice.dip2px(this, 10), TDevice.dip2px(this, 10), TDevice.dip2px(this, 10), TDevice.dip2px(this, 10));
        permissionUtils = new PermissionUtils(this);
        // The crop target is 345x200 dp; at density 2 that becomes 690x400 px.
        pickImage.setCutSize(TDevice.dip2px(this, 345), TDevice.dip2px(this, 200));
        WebSettings webSettings = et_info.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        pickImage.setCrop(true);
        // PickImage calls this with the cropped file after onActivityResult forwards the camera or
        // gallery result.
        pickImage.setOnReturnImageFile(new PickImage.onReturnImageFile() {
            @Override
            public void onReturn(File file) {
                absolutePath = file.getAbsolutePath();
                // Decoding a full image file can be slow, so it runs on a plain thread; the upload
                // is posted back to the UI thread because getToken starts by showing a progress
                // dialog.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        scaledBitmap = BitmapFactory.decodeFile(absolutePath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadImage(absolutePath);
                            }
                        });
                    }
                }.start();
            }
        });

        // In create mode the form fields come from the Intent; in edit mode the body comes either
        // from the cached "html" extra or from the server.
        if (communityActivism == null) {
            getData();
            tv_toolbar_title.setText(R.string.create_activism);
            tv_break.setText(R.string.back);
            tv_toolbar_title_right.setText(R.string.submission_audit);
        } else {
            // 获取二级社区详情
            if (TextUtils.isEmpty(html)) {
                connmuityDetailHtml(communityActivism.getId());
            } else {
                // A body passed by the caller is shown directly, which skips the detail request.
                et_info.setHtml(html);
                if (html.length() > 0) {
                    tv_trim.setVisibility(View.GONE);
                } else {
                    tv_trim.setVisibility(View.VISIBLE);
                }
            }
            tv_toolbar_title.setText(R.string.activism_info_edit);
            tv_toolbar_title_right.setText(R.string.save);
            tv_break.setText(R.string.cancel);
        }
        // tv_trim acts as a placeholder hint: it is visible only while the editor text is empty.
        et_info.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                if (text.length() > 0) {
                    tv_trim.setVisibility(View.GONE);
                } else {
                    tv_trim.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Only called in create mode; string extras that are absent stay null and are sent as such to
     * the create call.
     */
    public void getData() {
        tempData = getIntent().getStringExtra("temp");
        title = getIntent().getStringExtra("title");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        overTime = getIntent().getStringExtra("overTime");
        place = getIntent().getStringExtra("place");
        classId = getIntent().getIntExtra("classId", -1);
    }

    /**
     * 上传图片
     *
     * @param uploadFilePath
     */
    public void uploadImage(String uploadFilePath) {
        // Upload always goes through getToken first, because every image needs fresh OSS
        // credentials for the current user id.
        getToken(AccountHelper.getUid(), uploadFilePath);
    }

    /**
     * 初始化OSSClient
     */
    private void initOSS(String endpoint, String accessKeyId, String accessKeySecret, String securityToken) {
        // Builds an STS credential provider from the temporary key id, secret and security token
        // returned by the server.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        // A new client is created for each upload so that each upload uses the credentials it just
        // received.
        oss = new OSSClient(this, endpoint, credentialProvider);
    }

    /**
     * 获取上传图片凭证
     *
     * @param uid
     * @param uploadFilePath
     */
    private void getToken(String uid, String uploadFilePath) {
        // The progress dialog stays up for the whole chain (token request, then OSS upload); each
        // failure branch and the upload success path dismiss it.
        DialogUtil.showProgressDialog(this);
        Api.getUploadOOsToken(uid, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(EditActivismInfoActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                // Stays null when the JSON cannot be parsed, and the else branch then handles it
                // like a failed response.
                ResultBean<OosBean> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<OosBean>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(EditActivismInfoActivity.this, resultBean.getCode())) {
                    OosBean data = resultBean.getData();
                    // The three credential parts sit two levels deep in the response: credentials
                    // inside credentials.
                    String accessKeyId = data.getCredentials().getCredentials().getAccessKeyId();
                    String accessKeySecret = data.getCredentials().getCredentials().getAccessKeySecret();
                    String securityToken = data.getCredentials().getCredentials().getSecurityToken();
                    initOSS(data.getEndpoint(), accessKeyId, accessKeySecret, securityToken);
                    // string类型图片名称
                    int dotIndex = uploadFilePath.lastIndexOf(".");
                    // The suffix starts at the last dot, so "/cache/crop_1.jpg" gives ".jpg"; the
                    // name becomes the current millisecond count followed by ".jpg".
                    String suffix = uploadFilePath.substring(dotIndex); //获取文件的后缀名 如.jpg
                    String iamgeName = System.currentTimeMillis() + suffix;
                    // initRequest captures mid, so the success callback builds the image URL from
                    // the name of its own upload.
                    mid = iamgeName;
                    // The object key prefixes the generated name with the directory the server
                    // returned.
                    initRequest(data.getBucket(), data.getDir() + iamgeName, uploadFilePath);
                } else {
                    DialogUtil.dismissDialog();
                    // A response with code "9001" gets no toast; any other non-success code shows
                    // the server message.
                    if (resultBean != null && !resultBean.getCode().equals("9001")) {
                        SimplexToast.showShort(EditActivismInfoActivity.this, "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                // Server errors dismiss the dialog as well, so the dialog never stays open after a
                // failed token request.
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(EditActivismInfoActivity.this);
            }
        });
    }

    private void initRequest(String bucketName, String objectKey, String uploadFilePath) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        // A final local is needed so the anonymous callbacks below can read the name; it is copied
        // at request time, not when the callback runs.
        final String uploadName = mid;
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // The progress fraction is rounded to two decimals, then converted to a percent;
                // 512 of 2048 bytes gives 0.25 and then 25.
                double progress = new BigDecimal((float) currentSize / (float) totalSize).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                int recordProgress = (int) (100 * progress);
            }
        });
        // UI work in both callbacks is wrapped in runOnUiThread, because the asynchronous put
        // reports back off the main thread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                request.getUploadFilePath();
                result.getETag();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissDialog();
                        // The inserted URL is the fixed storage prefix plus uploadName. The
                        // uploaded object key, by contrast, is data.getDir() plus uploadName.
                        et_info.insertImage("http://media-storage.example/community_pic/" + uploadName, uploadName);
                    }
                });

                // Records the uploaded name from the callback thread, outside the UI runnable.
                temp = uploadName;
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissDialog();
                    }
                });
                // Clearing both names means a failed upload leaves no stale name behind.
                temp = "";
                mid = "";
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Server-side failures log the OSS error code, request id, host id and raw message
                // under separate tags.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage and camera request from camare() is handled here; other request codes
        // are ignored.
        if (permissionUtils != null && requestCode == RC_EXTERNAL_STORAGE_CAMARE) {
            if (permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                // When permission is granted, the same image-source dialog that camare() would
                // have shown is opened.
                SingleDialogUtil.getInstance().show(pickImage.initSelectDialog());
            } else {
                final CustomDialog customDialog = new CustomDialog(this);
                customDialog.setTitle(getString(R.string.reminder));
                customDialog.setMessage(getString(R.string.rationale_read_camare));
                // When permission is denied, the right button sends the user to system settings to
                // grant it by hand.
                customDialog.setRightbtn(getString(R.string.go_open), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent localIntent = new Intent();
                        // NEW_TASK opens the settings screen in its own task.
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= 9) {
                            // From API 9 on, the app's own details page is opened through the
                            // package: URI of this app.
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", getPackageName());

                        }
                        startActivity(localIntent);
                    }
                });
                customDialog.setLeftbtn(getString(R.string.cancel), null);
                SingleDialogUtil.getInstance().show(customDialog);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to PickImage, which calls onReturn once a cropped file is
        // ready.
        pickImage.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EasyPermissions calls this method again after the user grants the request with this code.
     */
    @AfterPermissionGranted(RC_EXTERNAL_STORAGE_CAMARE)
    private void camare() {
        // The dialog opens right away only when the permission is already held; otherwise the
        // check starts a request whose answer arrives in onRequestPermissionsResult.
        if (permissionUtils.checkPermissionCamera(RC_EXTERNAL_STORAGE_CAMARE)) {
            SingleDialogUtil.getInstance().show(pickImage.initSelectDialog());
        }
    }

    @Override
    public void call(Version version) {

    }

    /**
     * One handler serves the back, submit and camera buttons, told apart by view id.
     */
    @OnClick({R.id.tv_break, R.id.tv_toolbar_title_right, R.id.tv_camare})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camare:
                camare();
                break;
            case R.id.tv_break:
                onBackPressed();
                break;
            case R.id.tv_toolbar_title_right:
                // Submits whatever HTML the editor holds, and uses "" when it reports nothing.
                String content = et_info.getHtml();
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }
                // The same button creates an entry in create mode and updates the existing entry
                // by its id in edit mode.
                if (communityActivism == null) {
                    // 创建
                    connmuityAcitivismCreate(content);
                } else {
                    // 编辑
                    connmuityAcitivismEdit(communityActivism.getId(), content);
                }
                break;
        }
    }

    /**
     * Shows the bottom toolbar, focuses the editor and asks the input method to show the keyboard
     * for it.
     */
    public void showEdit() {
        ll_bottom.setVisibility(View.VISIBLE);
        et_info.setFocusable(true);
        et_info.setFocusableInTouchMode(true);
        et_info.requestFocus();
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(et_info, 0);
    }

    /**
     * One third of the screen height in pixels; on a 1920px tall screen it is 640.
     */
    float keyHeight;

    /**
     * Must run before any layout change is handled, which initData ensures by calling it first.
     */
    public void initEditHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        keyHeight = dm.heightPixels / 3.0F;
    }

    // 处理虚拟键盘弹起隐藏事件
    @Override
    protected void onResume() {
        // Listener registration is paired with removal in onPause, so keyboard detection only runs
        // while the screen is in the foreground.
        super.onResume();
        v_bottom.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        v_bottom.removeOnLayoutChangeListener(this);
    }

    /**
     * Example: with keyHeight 640, a bottom moving from 1920 to 1100 is a drop of 820, which
     * counts as keyboard shown; moving back up by more than 640 counts as hidden.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起,键盘隐藏同理
        // 利用View的onLayoutChange在软键盘弹出后，view布局变到顶部这一特征来判断
        // 当前后底高差值大于keyHeight时,认为键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // Acts only when the toolbar is hidden, so repeated layouts while the keyboard stays
            // up do not request focus again.
            if (ll_bottom.getVisibility() == View.GONE) {
                ll_bottom.setVisibility(View.VISIBLE);
                et_info.setFocusable(true);
                et_info.setFocusableInTouchMode(true);
                et_info.requestFocus();
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // 当前底前差值大于keyHeight时,认为键盘隐藏
            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * 创建社区
     *
     * @param html
     */
    public void connmuityAcitivismCreate(String html) {
        // The dialog is dismissed in every callback branch below.
        DialogUtil.showProgressDialog(this);
        // Create mode sends the fields gathered by getData together with the editor HTML; classId
        // may be -1.
        Api.connmuityAcitivismCreate(tempData, title, html, startTime, endTime, overTime, place, classId, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(EditActivismInfoActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<CommunityActivism> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<CommunityActivism>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On success a toast is shown, result code 1 is set without data, and the screen
                // closes.
                if (resultBean != null && HttpUtils.validate(EditActivismInfoActivity.this, resultBean.getCode())) {
                    SimplexToast.showShort(EditActivismInfoActivity.this, R.string.create_community_activism_trim);
                    setResult(1);
                    finish();
                } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                    if (resultBean != null) {
                        SimplexToast.showShort(EditActivismInfoActivity.this, "" + resultBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(EditActivismInfoActivity.this);
            }
        });
    }

    /**
     * 编辑社区
     *
     * @param id
     * @param html
     */
    public void connmuityAcitivismEdit(long id, final String html) {
        // The final html parameter is returned to the caller on success.
        DialogUtil.showProgressDialog(this);
        Api.connmuityAcitivismEdit(id, html, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(EditActivismInfoActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<CommunityActivism> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<CommunityActivism>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(EditActivismInfoActivity.this, resultBean.getCode())) {
                    if (communityActivism == null) {
                        SimplexToast.showShort(EditActivismInfoActivity.this, R.string.create_community_activism_trim);
                    }
                    Intent intent = new Intent();
                    // The saved body goes back under "html", the same extra initData reads, so the
                    // caller can reopen the editor without a detail request.
                    intent.putExtra("html", html);
                    setResult(1, intent);
                    finish();
                } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                    if (resultBean != null) {
                        SimplexToast.showShort(EditActivismInfoActivity.this, "" + resultBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(EditActivismInfoActivity.this);
            }
        });
    }

    /**
     * 获取二级社区详情
     *
     * @param id
     */
    public void connmuityDetailHtml(long id) {
        // The error layout switches state here and again in each callback, depending on the
        // outcome.
        error_layout.setErrorType(2);
        Api.connmuityDetailHtml(id, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(EditActivismInfoActivity.this);
                error_layout.setErrorType(7);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(EditActivismInfoActivity.this, resultBean.getCode())) {
                    error_layout.setErrorType(4);
                    // An empty body from the server leaves the editor and the html field
                    // unchanged.
                    if (!TextUtils.isEmpty(resultBean.getData())) {
                        html = resultBean.getData();
                        et_info.setHtml(resultBean.getData());
                        if (html.length() > 0) {
                            tv_trim.setVisibility(View.GONE);
                        } else {
                            tv_trim.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                    if (resultBean != null) {
                        SimplexToast.showShort(EditActivismInfoActivity.this, "" + resultBean.getMsg());
                    }
                    // Failed or unparsable responses switch the error layout the same way onError
                    // does.
                    error_layout.setErrorType(1);
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(EditActivismInfoActivity.this);
                error_layout.setErrorType(1);
            }
        });
    }



}
