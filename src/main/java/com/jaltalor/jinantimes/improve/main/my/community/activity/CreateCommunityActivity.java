/*
 * Screen that collects a community's picture, name, region, type and description and sends them to
 * the server to create a community, prefilling the form when a Community arrives in the "bean"
 * extra. Tapping the picture checks camera permission and opens the PickImage dialog. The cropped
 * file is decoded on a worker thread, then uploadImage asks the server for temporary storage
 * credentials (getToken), builds an OSS client (initOSS) and uploads the file (initRequest). Only
 * after that upload succeeds does temp hold the image name that submission needs. Region and type
 * come back from MapActivity (request code 1) and CommunityTypeActivity (request code 2) through
 * onActivityResult, and the toolbar's right button validates everything before createCommunity
 * posts it.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.jaltalor.jinantimes.bean.OosBean;
import com.jaltalor.jinantimes.bean.Version;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventCommunity;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.update.CheckUpdateManager;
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

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 创建社群
 */
public class CreateCommunityActivity extends BaseTitleActivity implements
        CheckUpdateManager.RequestPermissions {

    /**
     * ButterKnife binds these views; ll_name and ll_brief are the containers whose backgrounds
     * setEditFouse swaps when the matching EditText gains or loses focus.
     */
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.apply_choose_photo)
    ImageView apply_choose_photo;
    @BindView(R.id.et_realname)
    EditText et_realname;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.et_brief)
    EditText et_brief;
    @BindView(R.id.ll_brief)
    LinearLayout ll_brief;

    /**
     * Built in onCreate before super.onCreate and configured in initData; it also receives every
     * onActivityResult call and the saved-state bundle, so it must exist before either runs.
     */
    private PickImage pickImage;
    /**
     * Community from the "bean" extra; null means an empty form, non-null makes setData prefill
     * every field.
     */
    Community community;

    private PermissionUtils permissionUtils;
    /**
     * Latitude and longitude come either from the prefilled community or from the map result, and
     * are passed to createCommunity as lon then lat.
     */
    private double latitude;
    private double longitude;
    private String area;
    /**
     * -1 means no type chosen yet; submission rejects any negative value, and the type picker is
     * only given a value that is zero or more.
     */
    private int type = -1;

    /**
     * Request codes shared by the permission checks, the AfterPermissionGranted annotations and
     * onRequestPermissionsResult to tell the camera flow from the map flow.
     */
    private static final int RC_EXTERNAL_STORAGE_CAMARE = 4;
    private static final int RC_EXTERNAL_STORAGE_MAP = 5;
    private OSS oss;
    /**
     * Decoded bitmap of the picked file, set on the worker thread in initData and decoded again
     * when the upload succeeds.
     */
    private Bitmap scaledBitmap;
    private String absolutePath;//记录拍照图路径
    /**
     * An empty value blocks submission; it is set from the prefilled community, replaced on each
     * successful upload and cleared on failure.
     */
    private String temp;//记录已上传到阿里云的图片名称
    /**
     * Bare generated name (timestamp plus extension) without the bucket dir; initRequest copies it
     * into a local so a later upload cannot change which name a finished upload records.
     */
    private String mid;// 记录上传阿里云的图片名称


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the picker can restore its own state from
        // savedInstanceState before the base class sets up the screen.
        pickImage = new PickImage(this, this);
        pickImage.onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Hands the bundle to the picker as well as the base class, matching the restore done in
        // onCreate.
        pickImage.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_creat_community;
    }

    @Override
    protected void initData() {
        super.initData();

        setTitle(R.string.create_community);
        // Focus listeners are attached before setData fills the fields.
        setEditFouse();

        // When the extra is absent this is null and setData leaves the form empty.
        community = (Community) getIntent().getSerializableExtra("bean");
        setData();

        permissionUtils = new PermissionUtils(this);
        if (pickImage == null) {
            pickImage = new PickImage(this, this);
        }

        // Picked images are cropped to 400 by 400 before onReturn receives the file.
        pickImage.setCutSize(400, 400);
        pickImage.setCrop(true);// 需要裁剪
        pickImage.setOnReturnImageFile(new PickImage.onReturnImageFile() {

            @Override
            public void onReturn(File file) {
                absolutePath = file.getAbsolutePath();
                // Decoding runs off the UI thread; the upload is then started back on the UI
                // thread because getToken shows a progress dialog.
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
    }

    /**
     * Copies every field of the passed community into the form. getName and getDescription must
     * not be null, since their lengths place the cursor at the end of each text. Setting temp to
     * the stored image suffix lets an edited community be submitted without uploading a new
     * picture.
     */
    public void setData() {
        if (community != null) {
            type =community.getClassId();
            tv_type.setText(community.getType());
            et_realname.setText(community.getName());
            et_realname.setSelection(community.getName().length());
            et_brief.setText(community.getDescription());
            et_brief.setSelection(community.getDescription().length());
            tv_region.setText(community.getArea());
            latitude = community.getLatitude();
            longitude = community.getLongitude();
            temp=community.getImageUrlSuffix();
            setImageFromNet(apply_choose_photo,community.getImageUrl(),R.mipmap.image_default);
        }
    }

    /**
     * Highlights the name and brief containers while their EditText has focus and restores the
     * plain line background when focus leaves.
     */
    public void setEditFouse() {
        et_realname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_name.setBackgroundResource(R.drawable.line_edit_select_bg);
                } else {
                    ll_name.setBackgroundResource(R.drawable.line_edit_bg);
                }

            }
        });
        et_brief.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_brief.setBackgroundResource(R.drawable.line_edit_select_bg);
                } else {
                    ll_brief.setBackgroundResource(R.drawable.line_edit_bg);
                }

            }
        });
    }


    // 初始化OOS服务
    private void initOSS(String endpoint, String accessKeyId,
                         String accessKeySecret, String securityToken) {
        // A new client is built from the temporary STS key, secret and token on every upload,
        // replacing any earlier one in oss.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                accessKeyId, accessKeySecret, securityToken);
        oss = new OSSClient(this, endpoint, credentialProvider);
    }

    //使用拍照权限
    @AfterPermissionGranted(RC_EXTERNAL_STORAGE_CAMARE)
    private void camare() {
        // 已开启权限
        if (permissionUtils.checkPermissionCamera(RC_EXTERNAL_STORAGE_CAMARE)) {
            // Runs only when the camera permission check passes; the denied case is handled in
            // onRequestPermissionsResult.
            SingleDialogUtil.getInstance().show(pickImage.initSelectDialog());
        }
    }

    //使用地图权限
    @AfterPermissionGranted(RC_EXTERNAL_STORAGE_MAP)
    private void startMap() {
        // 已开启权限
        if (permissionUtils.checkPermissionMap(RC_EXTERNAL_STORAGE_MAP)) {
            // Request code 1 is matched in onActivityResult to read the address and coordinates.
            startActivityForResult(new Intent(CreateCommunityActivity.this, MapActivity.class), 1);
        }
    }



    /**
     * 上传图片的oss
     */
    public void uploadImage(String uploadFilePath) {//获取token
        // The token request is made for the current account's uid.
        String uid = AccountHelper.getUid();
        getToken(uid, uploadFilePath);
    }

    /*********************************
     * 网络请求部分
     **************************************/
    private void getToken(String uid, final String uploadFilePath) {
        // The progress dialog is dismissed on each of the three callback paths: failure, success
        // and error.
        DialogUtil.showProgressDialog(this);
        Api.getUploadOOsToken(uid, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(CreateCommunityActivity.this);
            }

            @Override
            public void onSuccess(Call call, String response) {
                DialogUtil.dismissDialog();
                OosBean bean = null;

                ResultBean<OosBean> resultBean = null;
                try {
                    // TypeToken keeps the generic ResultBean<OosBean> type so Gson can parse the
                    // nested data; a parse error leaves resultBean null and falls to the else
                    // branch.
                    Type type = new TypeToken<ResultBean<OosBean>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(CreateCommunityActivity.this, resultBean.getCode())) {
                    bean = resultBean.getData();
                    String ak = bean.getCredentials().getCredentials().getAccessKeyId();
                    String sk = bean.getCredentials().getCredentials().getAccessKeySecret();
                    String token = bean.getCredentials().getCredentials().getSecurityToken();
                    // The client must exist before initRequest calls asyncPutObject on oss.
                    initOSS(bean.getEndpoint(), ak, sk, token);

                    // Builds the object name from the current time plus the file's extension, for
                    // example "/x/crop.jpg" gives ".jpg" and a name such as "1234567890123.jpg".
                    int index=uploadFilePath.lastIndexOf(".");
                    String FilePath=uploadFilePath;
                    FilePath=FilePath.substring(index);
                    String mIamgeName=System.currentTimeMillis()+FilePath;
                    mid=mIamgeName;
                    // The stored object key is the server's dir plus the name, while mid, and
                    // later temp, keep only the name.
                    initRequest(bean.getBucket(), bean.getDir() + mIamgeName, uploadFilePath);
                } else {
                    // No toast appears when resultBean is null or its code is "9001"; any other
                    // failing code shows the server's message.
                    if (resultBean == null || !resultBean.getCode().equals("9001")) {
                        if(resultBean!=null){
                            SimplexToast.showShort(CreateCommunityActivity.this, ""+resultBean.getMsg());
                        }

                    }

                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(CreateCommunityActivity.this);
            }
        });
    }

    private void initRequest(String bucket, String mIamgeName, String path) {
        PutObjectRequest put = new PutObjectRequest(bucket, mIamgeName, path);
        final String uploadName = mid;
        // Progress is logged as bytes sent against the total size.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                BigDecimal decimal = new BigDecimal((float) currentSize / totalSize);
                decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                double p = decimal.doubleValue();
                int progress = (int) (100 * p);
            }
        });
        // The completion callbacks update views through runOnUiThread, and the success path
        // records uploadName as the submitted image name.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String url = request.getUploadFilePath();
                String imageMd5 = result.getETag();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Decodes the file again and shows it in the picture view only after the
                        // upload has finished.
                        scaledBitmap = BitmapFactory.decodeFile(absolutePath);
                        apply_choose_photo.setImageBitmap(scaledBitmap);
                    }
                });
                temp = uploadName;

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Clearing temp and mid makes submission fail the image check until a later upload
                // succeeds.
                SimplexToast.showShort(CreateCommunityActivity.this, "加载失败");
                temp = "";
                mid = "";
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Server-side failures log the error code, request id, host id and raw message.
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
     * Handles the two permission request codes. A grant performs the same action as camare or
     * startMap, and a denial shows a dialog whose right button opens this app's settings page. It
     * returns early if initData has not yet created permissionUtils.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (permissionUtils == null)
            return;
        if (requestCode == RC_EXTERNAL_STORAGE_CAMARE) {

            if (permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                SingleDialogUtil.getInstance().show(pickImage.initSelectDialog());
            } else {
                final CustomDialog customDialog = new CustomDialog(CreateCommunityActivity.this);
                customDialog.setTitle(getString(R.string.reminder));
                customDialog.setMessage(getString(R.string.rationale_read_camare));
                customDialog.setRightbtn(getString(R.string.go_open), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // On API 9 and above the app details settings screen is opened for this
                        // package; lower versions use ACTION_VIEW with a class name on the
                        // settings package.
                        if (Build.VERSION.SDK_INT >= 9) {
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", CreateCommunityActivity.this.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", CreateCommunityActivity.this.getPackageName());
                        }
                        startActivity(localIntent);
                    }
                });
                customDialog.setLeftbtn(getString(R.string.cancel), null);
                SingleDialogUtil.getInstance().show(customDialog);

            }
        } else if (requestCode == RC_EXTERNAL_STORAGE_MAP) {
            if (permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                startActivityForResult(new Intent(CreateCommunityActivity.this, MapActivity.class), 1);
            } else {
                // Same denial dialog as the camera branch, but with the map rationale text.
                final CustomDialog customDialog = new CustomDialog(CreateCommunityActivity.this);
                customDialog.setTitle(getString(R.string.reminder));
                customDialog.setMessage(getString(R.string.rationale_map));
                customDialog.setRightbtn(getString(R.string.go_open), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= 9) {
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", CreateCommunityActivity.this.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", CreateCommunityActivity.this.getPackageName());
                        }
                        startActivity(localIntent);
                    }
                });
                customDialog.setLeftbtn(getString(R.string.cancel), null);
                SingleDialogUtil.getInstance().show(customDialog);

            }

        }

    }

    /**
     * The picker sees every result first. Map and type results are read only when resultCode is 1,
     * the value the child screens are expected to return, not RESULT_OK (-1).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        pickImage.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (requestCode == 1) {
                if (data != null) {
                    tv_region.setText(data.getStringExtra("Address"));
                    // Missing coordinate extras fall back to 0.
                    latitude = data.getDoubleExtra("latitude", 0);
                    longitude = data.getDoubleExtra("longitude", 0);
                }
            } else if (requestCode == 2) {
                tv_type.setText(data.getStringExtra("type"));
                // A missing "typeInt" gives -1, which submission then rejects as no type chosen.
                type = data.getIntExtra("typeInt",-1);
            }
        }
    }

    @Override
    @OnClick({R.id.tv_toolbar_title_right, R.id.ll_type, R.id.ll_region})
    public void onClick(View v) {
        // Region opens the map after its permission check, type opens the type picker with request
        // code 2, and the toolbar's right button submits.
        switch (v.getId()) {
            case R.id.ll_region:
                startMap();
                break;

            case R.id.ll_type:
                Intent intent = new Intent(CreateCommunityActivity.this, CommunityTypeActivity.class);
                // The current type is passed only when one has been chosen, so the picker gets no
                // "typeInt" while type is -1.
                if (type >= 0){
                    intent.putExtra("typeInt", type);
                }
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_toolbar_title_right:
                // Name, brief and address are trimmed, so input made only of spaces counts as
                // empty.
                String realName = et_realname.getText().toString().trim();
                String brief = et_brief.getText().toString().trim();
                String address = tv_region.getText().toString().trim();

                // Checks run in order (image, name, address, type, brief), and the first failure
                // shows its toast and stops the submit.
                if (TextUtils.isEmpty(temp)) {
                    SimplexToast.showShort(this, R.string.loading_community_img_trim);
                    return;
                }

                if (TextUtils.isEmpty(realName)) {
                    SimplexToast.showShort(this, R.string.community_name_trim);
                    return;
                }

                if (TextUtils.isEmpty(address)) {
                    SimplexToast.showShort(this, R.string.community_address_trim);
                    return;
                }

                if (type < 0) {
                    SimplexToast.showShort(this, R.string.community_type_trim);
                    return;
                }

                if (TextUtils.isEmpty(brief)) {
                    SimplexToast.showShort(this, R.string.community_info_trim);
                    return;
                }
                // temp, the uploaded image name, goes in as the imageUrl argument.
                createCommunity(temp, realName, address, type, brief, longitude, latitude);

                break;
            default:
                super.onClick(v);
                break;

        }
    }

    @OnClick(R.id.apply_choose_photo)
    public void choosephoto() {
        // Goes through the camera permission check before the picker dialog is shown.
        camare();
    }

    @Override
    public void call(Version version) {

    }

    /**
     * Posts the form and shows a progress dialog until a callback dismisses it. On success, the
     * returned community gets user type "0" and status "0" before it is sent in a
     * "community_create" EventBus event and returned to the caller in the "bean" extra with result
     * code 1.
     */
    public void createCommunity(String imageUrl, String name, String address, int type, String brief, double lon, double lat) {
        DialogUtil.showProgressDialog(this);
        Api.createCommunity(imageUrl, name, address, type, brief, lon, lat, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(CreateCommunityActivity.this);
            }

            @Override
            public void onSuccess(Call call, String response) {
                DialogUtil.dismissDialog();

                ResultBean<Community> resultBean = null;
                try {
                    // Same Gson pattern as getToken; a parse failure leaves resultBean null, so
                    // the server-error branch below runs.
                    Type type = new TypeToken<ResultBean<Community>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(CreateCommunityActivity.this, resultBean.getCode())) {
                    MessageEventCommunity messageEvent = new MessageEventCommunity("community_create", "");
                    resultBean.getData().setUserType("0");
                    resultBean.getData().setStatus("0");
                    messageEvent.setCommunity(resultBean.getData());
                    EventBus.getDefault().post(messageEvent);
                    SimplexToast.showShort(CreateCommunityActivity.this, R.string.create_community_success);
                    Intent intent = new Intent();
                    intent.putExtra("bean", resultBean.getData());
                    setResult(1, intent);
                    CreateCommunityActivity.this.finish();
                } else {
                    // Unless the code is "9001", the server message (or a generic server error
                    // when nothing was parsed) is shown and the screen closes, so a rejected
                    // create also ends the activity.
                    if (resultBean == null || !resultBean.getCode().equals("9001")) {
                        if(resultBean!=null){
                            SimplexToast.showShort(CreateCommunityActivity.this, "" + resultBean.getMsg());
                        } else {
                            HttpUtils.serverException(CreateCommunityActivity.this);
                        }
                        CreateCommunityActivity.this.finish();
                    }

                }
            }

            @Override
            public void onError(Call call, Response response) {
                // Transport errors only dismiss the dialog and report a server exception; unlike a
                // rejected create, the screen stays open.
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(CreateCommunityActivity.this);
            }
        });
    }
}
