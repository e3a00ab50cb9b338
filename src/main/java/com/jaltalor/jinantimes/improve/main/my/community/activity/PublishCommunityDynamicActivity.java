/*
 * Lets a signed-in user write a text post for a community, attach up to four pictures and publish
 * it. Tapping a picture slot records its position in index and opens the image picker once camera
 * permission is granted. The picked file goes through getToken, which fetches temporary storage
 * credentials, builds an OSS client and hands the file to initRequest for an asynchronous upload.
 * On success the slot shows the decoded bitmap, the next slot is revealed, and the generated
 * object name is kept in temp. pushDynamic joins those names into one string, posts the dynamic
 * and broadcasts the created item on EventBus before closing.
 */
package com.jaltalor.jinantimes.improve.main.my.community.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.bean.CommunityDynamic;
import com.jaltalor.jinantimes.bean.OosBean;
import com.jaltalor.jinantimes.bean.Version;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventCommunityDynamic;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.update.CheckUpdateManager;
import com.jaltalor.jinantimes.improve.widget.ProcessImageView;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.PermissionUtils;
import com.jaltalor.jinantimes.utils.PickImage;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Implements CheckUpdateManager.RequestPermissions only through the empty call method at the end.
 */
public class PublishCommunityDynamicActivity extends BaseTitleActivity implements CheckUpdateManager.RequestPermissions {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_toolbar_title_right)
    TextView tv_toolbar_title_right;
    /**
     * Read from the "bean" intent extra in initData; its id is the target passed to pushDynamic
     * when publishing.
     */
    private Community community;

    /**
     * These four arrays and temp are parallel by slot: position n addresses the same picture slot
     * in each, in the layout order one, two, three, four.
     */
    ProcessImageView[] processImageViews = new ProcessImageView[4];

    ImageView[] deleteImageViews = new ImageView[4];
    FrameLayout[] frameLayouts = new FrameLayout[4];
    ImageView[] imageViews = new ImageView[4];


    /**
     * Per slot, the object name of the uploaded picture (millisecond count plus file extension),
     * or null or empty when the slot holds nothing; pushDynamic sends only the non-empty entries.
     */
    String[] temp = new String[4];
    /**
     * Slot being filled, set by onClick just before camare and read later when the picked file
     * arrives; it stays -1 until a slot is tapped.
     */
    int index = -1;

    private OSS oss;
    private PermissionUtils permissionUtils;

    /**
     * Path of the most recently picked file; the upload success callback decodes the bitmap from
     * this field rather than from the request.
     */
    private String absolutePath;
    /**
     * Last generated object name; initRequest copies it when the request is built, and a failed
     * upload resets it to empty.
     */
    private String mid;




    @BindView(R.id.apply_iv_view_one)
    ProcessImageView apply_iv_view_one;
    @BindView(R.id.apply_iv_view_two)
    ProcessImageView apply_iv_view_two;
    @BindView(R.id.apply_iv_view_three)
    ProcessImageView apply_iv_view_three;
    @BindView(R.id.apply_iv_view_four)
    ProcessImageView apply_iv_view_four;

    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.iv_delete_one)
    ImageView iv_delete_one;
    @BindView(R.id.iv_delete_two)
    ImageView iv_delete_two;
    @BindView(R.id.iv_delete_three)
    ImageView iv_delete_three;
    @BindView(R.id.iv_delete_four)
    ImageView iv_delete_four;

    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.iv_four)
    ImageView iv_four;


    private PickImage pickImage;
    private Bitmap scaledBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The picker is created and given the saved state before super.onCreate runs, and initData
        // later configures it, so it must exist by then.
        pickImage = new PickImage(this, this);
        pickImage.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets the picker keep whatever it needs to finish a pick after the activity is recreated.
        pickImage.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_community_dynamic;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.dynamic_publist);
        community = (Community) getIntent().getSerializableExtra("bean");

        apply_iv_view_one.setProgress(-1);
        apply_iv_view_two.setProgress(-1);
        apply_iv_view_three.setProgress(-1);
        apply_iv_view_four.setProgress(-1);
        // Filling the arrays in slot order is what lets a single index drive the views, the delete
        // buttons and temp together.
        processImageViews[0] = apply_iv_view_one;
        processImageViews[1] = apply_iv_view_two;
        processImageViews[2] = apply_iv_view_three;
        processImageViews[3] = apply_iv_view_four;
        deleteImageViews[0] = iv_delete_one;
        deleteImageViews[1] = iv_delete_two;
        deleteImageViews[2] = iv_delete_three;
        deleteImageViews[3] = iv_delete_four;

        imageViews[0] = iv_one;
        imageViews[1] = iv_two;
        imageViews[2] = iv_three;
        imageViews[3] = iv_four;


        // The frames are not bound fields, so they are looked up here; they are the tap targets
        // that start a pick for their slot.
        frameLayouts[0] = (FrameLayout) findViewById(R.id.fl_img_one);
        frameLayouts[1] = (FrameLayout) findViewById(R.id.fl_img_two);
        frameLayouts[2] = (FrameLayout) findViewById(R.id.fl_img_three);
        frameLayouts[3] = (FrameLayout) findViewById(R.id.fl_img_four);
        permissionUtils = new PermissionUtils(this);


        // Picked pictures are cropped to 800 by 800 before being returned.
        pickImage.setCutSize(800,800);
        pickImage.setCrop(true);
        pickImage.setOnReturnImageFile(new PickImage.onReturnImageFile() {
            @Override
            public void onReturn(File file) {
                // Stored in a field because both the upload start and the later success callback
                // read it.
                absolutePath = file.getAbsolutePath();

                // The thread only posts back to the UI thread, so uploadImage runs on the main
                // thread, using the value index holds when that runnable executes.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadImage(absolutePath, index);
                            }
                        });
                    }
                }.start();
            }
        });


        // Publishing needs non-blank text; pictures alone never enable the button.
        tv_toolbar_title_right.setEnabled(false);

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input such as three spaces count as empty,
                // keeping the button disabled.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    tv_toolbar_title_right.setEnabled(false);
                } else {
                    tv_toolbar_title_right.setEnabled(true);
                }
            }
        });

        setHeight();
    }

    /**
     * Makes each of the four frames square: after the first layout pass every frame's height is
     * set to its measured width, so a frame 240 px wide becomes 240 px tall.
     */
    public void setHeight(){
        ll_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call so the sizing runs once;
                // removeOnGlobalLayoutListener exists from API 16, and older releases use the
                // earlier method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ll_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    ll_image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                for (int i = 0; i<4; i++){
                    ViewGroup.LayoutParams lp =frameLayouts[i].getLayoutParams();
                    lp.height = frameLayouts[i].getWidth();
                    frameLayouts[i].setLayoutParams(lp);
                }
            }
        });
    }


    /**
     * A new client is built from the temporary credentials for every upload, replacing the
     * previous oss instance.
     */
    private void initOSS(String endpoint,String accessKeyId,String accessKeySecret,String securityToken) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        oss = new OSSClient(this, endpoint, credentialProvider);
    }

    /**
     * EasyPermissions calls this method again after the permission with request code 4 is granted,
     * matching RC_EXTERNAL_STORAGE_CAMARE; the chooser dialog opens only when the check returns
     * true.
     */
    @AfterPermissionGranted(4)
    private void camare() {
        if (permissionUtils.checkPermissionCamera(4)) {
            SingleDialogUtil.getInstance().show(pickImage.initSelectDialog());
        }
    }

    /**
     * Starts the chain for the current user: token request, then client setup, then the upload
     * itself.
     */
    public void uploadImage(String uploadFilePath,int index) {
        getToken(AccountHelper.getUid(), uploadFilePath,index);
    }

    /**
     * 取得OOS的token(AccessKeyId,AccessKeySecret,SecurityToken)
     *
     * @param uid
     */
    private void getToken(String uid, final String uploadFilePath, final int index) {
        // This progress dialog stays up through both the token request and the upload; each
        // terminal callback dismisses it.
        DialogUtil.showProgressDialog(this);

        Api.getUploadOOsToken(uid, new BaseHttpResponseCallback(){
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(PublishCommunityDynamicActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                ResultBean<OosBean> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<OosBean>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Only a validated response carries the endpoint, bucket, directory and the nested
                // credentials used to sign the upload.
                if (resultBean != null && HttpUtils.validate(PublishCommunityDynamicActivity.this, resultBean.getCode())){
                    OosBean data = resultBean.getData();
                    String accessKeyId = data.getCredentials().getCredentials().getAccessKeyId();
                    String accessKeySecret = data.getCredentials().getCredentials().getAccessKeySecret();
                    String securityToken = data.getCredentials().getCredentials().getSecurityToken();

                    initOSS(data.getEndpoint(),accessKeyId, accessKeySecret, securityToken);
                    // The suffix keeps the dot: for "/sdcard/a.jpg" it is ".jpg", giving a name
                    // such as the current millisecond count followed by ".jpg".
                    int i = uploadFilePath.lastIndexOf(".");
                    String suffix = uploadFilePath.substring(i);

                    String iamgeName = System.currentTimeMillis()+ suffix;// 生成的文件名
                    // Only the bare name is kept in mid and later in temp; the object key actually
                    // uploaded is the server directory followed by this name.
                    mid = iamgeName;
                    initRequest(data.getBucket(),data.getDir() + iamgeName, uploadFilePath, index);
                }else if (resultBean != null && resultBean.getCode().equals("9001")){
                    DialogUtil.dismissDialog();
                }else {
                    DialogUtil.dismissDialog();
                    if (resultBean != null) {
                        SimplexToast.showShort(PublishCommunityDynamicActivity.this,""+resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                // Server-side errors also close the dialog so the screen does not stay blocked.
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(PublishCommunityDynamicActivity.this);
            }
        });

    }

    private void initRequest(String bucketName ,String objectKey, String uploadFilePath , final int index) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        // The name is captured when the request is built, so the value later stored in temp
        // belongs to this upload even if mid changes in between.
        final String uploadName = mid;

        // 异步获取当前进度
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // The ratio is rounded half-up to two places and then scaled: 1000 of 3000 bytes
                // gives 0.3333, then 0.33, then 33.
                BigDecimal bigDecimal = new BigDecimal((float) currentSize / (float) totalSize);
                double round = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                int percent = (int) (round * 100);
            }
        });

        //异步调用
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                DialogUtil.dismissDialog();
                String objectKey = request.getUploadFilePath();
                String ETag = result.getETag();
                // The bitmap comes from absolutePath, the last picked file, not from the request's
                // own upload path.
                scaledBitmap = BitmapFactory.decodeFile(absolutePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The guard keeps a -1 index from addressing the view arrays.
                        if (index >= 0) {
                            processImageViews[index].setImageBitmap(scaledBitmap);
                            processImageViews[index].setVisibility(View.VISIBLE);
                            deleteImageViews[index].setVisibility(View.VISIBLE);
                        }
                        // Revealing the following frame makes slots fill left to right; after slot
                        // 3 there is no further frame to show.
                        if (index + 1 < 4)
                            frameLayouts[index + 1].setVisibility(View.VISIBLE);
                    }
                });
                // Recording the name here is what makes the picture part of the published dynamic.
                temp[index] = uploadName;

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                DialogUtil.dismissDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SimplexToast.showShort(PublishCommunityDynamicActivity.this,"加载失败");
                    }
                });
                // On failure temp is left untouched, so the slot keeps whatever it showed before.
                mid = "";
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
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


    /**
     * Only request code 4 is handled: a grant opens the picker chooser, and a denial shows a
     * dialog that can open this app's system settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionUtils != null) {
            switch (requestCode) {
                case RC_EXTERNAL_STORAGE_CAMARE:
                    if (permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                        SingleDialogUtil.getInstance().show(pickImage.initSelectDialog());
                    } else {
                        CustomDialog dialog = new CustomDialog(this);
                        dialog.setTitle(getString(R.string.reminder));
                        dialog.setMessage(getString(R.string.rationale_read_camare));
                        dialog.setRightbtn(getString(R.string.go_open), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent localIntent = new Intent();
                                        localIntent.addFlags(268435456);
                                        // From API 9 the app details settings screen is opened for
                                        // this package through a package URI built from
                                        // getPackageName.
                                        if (Build.VERSION.SDK_INT >= 9) {
                                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                        } else if (Build.VERSION.SDK_INT <= 8) {
                                            localIntent.setAction("android.intent.action.VIEW");
                                            localIntent.setClassName("com.android.settings", getPackageName());
                                        }
                                        startActivity(localIntent);
                                    }
                                });
                        dialog.setLeftbtn(getString(R.string.cancel), null);
                        SingleDialogUtil.getInstance().show(dialog);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the camera or gallery go to the picker, which crops the image and delivers
        // the file through onReturn.
        pickImage.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    private static final int RC_EXTERNAL_STORAGE_CAMARE = 4;


    @OnClick({R.id.fl_img_four, R.id.fl_img_one, R.id.fl_img_three, R.id.fl_img_two,
                            R.id.iv_delete_four, R.id.iv_delete_one, R.id.iv_delete_three,
                            R.id.iv_delete_two, R.id.tv_toolbar_title_right})
    @Override
    public void onClick(View v) {
        // Frame taps set the slot before opening the picker, delete buttons shift the remaining
        // pictures forward, the toolbar button publishes, and any other id is passed to the base
        // class.
        switch (v.getId()){
            case R.id.fl_img_four:
                index = 3;
                camare();
                break;
            case R.id.fl_img_one:
                index = 0;
                camare();
                break;
            case R.id.fl_img_three:
                index = 2;
                camare();
                break;
            case R.id.fl_img_two:
                index = 1;
                camare();
                break;
            case R.id.iv_delete_four:
                deleteImg(3);
                break;
            case R.id.iv_delete_one:
                deleteImg(0);
                break;
            case R.id.iv_delete_three:
                deleteImg(2);
                break;
            case R.id.iv_delete_two:
                deleteImg(1);
                break;
            case R.id.tv_toolbar_title_right:
                String content = et_content.getText().toString().trim();
                // Sends the trimmed text; the toolbar button is enabled only while this text is
                // non-blank.
                pushDynamic(community.getId(), content);
                break;
            default:
                super.onClick(v);
        }

    }

    /**
     * Keeps filled slots packed at the front. With names A, B, C in slots 0 to 2, deleting slot 0
     * moves B to 0 and C to 1, then, because slot 3 is empty, clears slot 2 and hides frame 3,
     * leaving frame 2 as the empty slot to tap.
     */
    public void deleteImg(int i){
        // 删除后，后面的图片依次前移
        if (i < temp.length - 1){
            for (;i<temp.length-1;i++){
                // When the next slot is empty this slot becomes the empty one: it is cleared, and
                // the frame after it is hidden so only one empty frame is offered.
                if ((TextUtils.isEmpty(temp[i + 1]))){
                    processImageViews[i].setImageBitmap(null);
                    temp[i] = "";
                    frameLayouts[i+1].setVisibility(View.INVISIBLE);
                    deleteImageViews[i].setVisibility(View.GONE);

                    temp[i+1] = "";
                    deleteImageViews[i+1].setVisibility(View.GONE);
                    processImageViews[i+1].setVisibility(View.GONE);
                    processImageViews[i+1].setImageBitmap(null);
                    return;
                }
                // The drawable itself is moved, so nothing is decoded again when pictures shift.
                processImageViews[i].setImageDrawable(processImageViews[i+1].getDrawable());// 显示图片
                processImageViews[i].setVisibility(View.VISIBLE);
                temp[i] = temp[i+1];
                deleteImageViews[i].setVisibility(View.VISIBLE);
                deleteImageViews[i+1].setVisibility(View.GONE);
                processImageViews[i+1].setVisibility(View.GONE);
                processImageViews[i+1].setImageBitmap(null);
                temp[i+1] = "";
            }

        }else {
            // Deleting slot 3 clears only that slot; its frame stays visible as the empty target.
            temp[i] = "";
            deleteImageViews[i].setVisibility(View.GONE);
            processImageViews[i].setVisibility(View.GONE);
            processImageViews[i].setImageBitmap(null);
        }
    }

    /**
     * Builds the picture list from temp: each non-empty name gets a trailing comma unless it sits
     * at the last index, so names in slots 0 and 1 give "A,B," and four names give "A,B,C,D".
     */
    public void pushDynamic(long id, String content) {
        DialogUtil.showProgressDialog(this);
        String imgUrl = "";
        for (int i = 0; i<temp.length; i++){
            if (!TextUtils.isEmpty(temp[i])){
                if (i == temp.length-1){
                    imgUrl += temp[i];
                }else {
                    imgUrl += (temp[i]+",");
                }
            }
        }

        // Sends the community id, the text and the joined names in one request; this dialog is
        // dismissed in every callback.
        Api.pushDynamic(id, content, imgUrl, new BaseHttpResponseCallback(){
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(PublishCommunityDynamicActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<CommunityDynamic> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<CommunityDynamic>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(PublishCommunityDynamicActivity.this, resultBean.getCode())){
                    SimplexToast.showShort(PublishCommunityDynamicActivity.this, R.string.push_dynamic_community_success);
                    // The created item is filled locally with the user's avatar, nickname, current
                    // time and delete flag before being broadcast, so listeners can show it
                    // without reloading.
                    MessageEventCommunityDynamic messageEventCommunityDynamic = new MessageEventCommunityDynamic("community_dynamic_create", "");
                    resultBean.getData().setHeadImgUrl(AccountHelper.getHeadimgUrl());
                    resultBean.getData().setNickName(AccountHelper.getNikeName());
                    Calendar c = Calendar.getInstance();
                    // Local current time, formatted as "yyyy-MM-dd HH:mm:ss".
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    resultBean.getData().setTime(df.format(c.getTime()));
                    resultBean.getData().setCanDel(CommunityDynamic.canDelTrue);
                    messageEventCommunityDynamic.setCommunityDynamic(resultBean.getData());
                    EventBus.getDefault().post(messageEventCommunityDynamic);
                    // The activity closes only after a validated publish; other outcomes keep the
                    // draft on screen.
                    finish();
                }else if (resultBean != null && resultBean.getCode().equals("9001")){

                }else {
                    // A rejected response other than "9001" shows the server message when one was
                    // parsed.
                    if (resultBean != null) {
                        SimplexToast.showShort(PublishCommunityDynamicActivity.this, "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(PublishCommunityDynamicActivity.this);
            }
        });

    }


    @Override
    public void call(Version version) {

    }
}
