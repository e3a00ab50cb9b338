/*
 * Lets a user compose a community activity: a title, a place, a type, a cover image and three
 * times (start, end and registration deadline), which are then passed on to
 * EditActivismInfoActivity. A picked and cropped image is decoded on a background thread and
 * shown, and then uploaded. The upload first asks the server for temporary OSS credentials, then
 * builds an OSS client and puts the file under a millisecond-timestamp key; only a finished upload
 * stores that key in temp. All three times share one picker dialog: flag records which field it is
 * editing, and the confirm button checks the new value against the other two before storing it.
 * Submitting checks every field in a fixed order, and a result code of 1 from the next screen
 * closes this one.
 */
package com.jaltalor.jinantimes.improve.main.my.community.activity;

import android.app.Dialog;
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
import android.widget.FrameLayout;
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.OosBean;
import com.jaltalor.jinantimes.bean.Version;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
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
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;

import skin.support.content.res.SkinCompatResources;

/**
 * 发起活动页面
 */

public class CreateActivismActivity extends BaseTitleActivity implements CheckUpdateManager.RequestPermissions {
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_realname)
    EditText et_realname;
    @BindView(R.id.fl_img)
    FrameLayout fl_img;
    /**
     * Shows the picked image and the upload progress: it is set to 0 when an upload starts, moves
     * toward 100 as bytes are sent, and is set back to -1 whenever no upload is running.
     */
    @BindView(R.id.apply_iv_view)
    ProcessImageView mIv_progressview;
    /**
     * Hidden while an upload runs and shown again after success or any failure; tapping it, like
     * tapping the image, reopens the picker so the user can choose or retry.
     */
    @BindView(R.id.tv_apply_trim)
    TextView tv_apply_trim;
    @BindView(R.id.et_region)
    EditText et_region;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_region)
    LinearLayout ll_region;

    private static final int RC_EXTERNAL_STORAGE_CAMARE = 4;
    private PermissionUtils permissionUtils;
    private PickImage pickImage;
    private OSS oss;

    private TimePickerView pvCustomOptions;
    /**
     * Written on the decoding thread and read on the UI thread inside the runOnUiThread block that
     * the same thread posts after decoding.
     */
    private Bitmap scaledBitmap;
    private String absolutePath;
    /**
     * Object key of the last image whose upload finished; submission is blocked while it is empty,
     * and it is cleared again when an upload fails.
     */
    private String temp;
    /**
     * Which time field the shared picker is editing: 1 is the start, 2 is the end and 3 is the
     * registration deadline. selectTimeDialog sets it and the confirm handler reads it.
     */
    int flag = 1;
    /**
     * One hour in milliseconds (3,600,000); HOUR / 2 gives the 30-minute gap used by the deadline
     * rule.
     */
    private static final int HOUR = 60 * 60 * 1000;
    /**
     * Key name generated for the upload in progress; initRequest copies it when the upload starts,
     * and a failure clears it.
     */
    private String mid;
    /**
     * Activity type returned by ActivismTypeActivity; -1 means none has been chosen yet, and
     * submission rejects any negative value.
     */
    private int type = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_create_activism;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.create_activism);
        setEditFouse();
        permissionUtils = new PermissionUtils(this);
        // The picked image is cropped to 800 by 400 before it is handed back through onReturn.
        pickImage.setCutSize(800, 400);
        pickImage.setCrop(true);
        pickImage.setOnReturnImageFile(new PickImage.onReturnImageFile() {
            @Override
            public void onReturn(File imageFile) {
                absolutePath = imageFile.getAbsolutePath();
                // Decoding a full image file can be slow, so it runs on its own thread; only the
                // view updates and the start of the upload are posted back to the UI thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        scaledBitmap = BitmapFactory.decodeFile(absolutePath);
                        CreateActivismActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIv_progressview.setProgress(-1);
                                mIv_progressview.setVisibility(View.VISIBLE);
                                mIv_progressview.setImageBitmap(scaledBitmap);
                                // Runs on the UI thread because getToken opens a progress dialog
                                // and touches views.
                                uploadImage(absolutePath);
                            }
                        });
                    }
                }.start();
            }
        });
        initDialog();
    }

    /**
     * The value from the latest picker confirmation, and the accepted value for each of the three
     * fields; a field's value stays null until its time has passed validation.
     */
    Calendar curCalendar;
    Calendar startCalendar;
    Calendar endCalendar;
    Calendar registerCalendar;

    /**
     * 初始化底部选择时间框
     */
    public void initDialog() {
        //控件初始化
        //时间选择器
        pvCustomOptions = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // Called with the wheels' current date, which is copied into curCalendar; the confirm
            // handler reads that value, checks it and then assigns it to one of the three fields.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                curCalendar = calendar;
            }
        })
                .isDialog(true)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setContentTextSize(16)
                .setDividerColor(SkinCompatResources.getColor(this, R.color.text_theme))
                .setDividerType(WheelView.DividerType.WRAP)
                .setBgColor(SkinCompatResources.getColor(this, R.color.white))
                .setTextColorOut(SkinCompatResources.getColor(this, R.color.gray2))
                .setTextColorCenter(SkinCompatResources.getColor(this, R.color.text_black))
                .isDialog(true)
                .setLayoutRes(R.layout.dialog_time_selector, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout provides its own cancel and confirm buttons: cancel
                        // only closes the picker, and confirm validates the value before accepting
                        // it.
                        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tv_ensure = (TextView) v.findViewById(R.id.tv_ensure);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                        tv_ensure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData() hands the wheels' current date to the
                                // OnTimeSelectListener above, which refreshes curCalendar; it must
                                // run before the checks that read curCalendar.
                                pvCustomOptions.returnData();
                                boolean type = false;
                                // The new value fills the slot of the field being edited, and the
                                // other two slots hold the values already accepted; for example,
                                // when the end time is edited, curCalendar is checked against the
                                // stored start and deadline.
                                switch (flag) {
                                    case 1:
                                        type = startTime(curCalendar, endCalendar, registerCalendar);
                                        break;
                                    case 2:
                                        type = endTime(startCalendar, curCalendar, registerCalendar);
                                        break;
                                    case 3:
                                        type = registerTime(startCalendar, endCalendar, curCalendar);
                                        break;
                                }
                                // On a failed check a toast has already been shown, and the dialog
                                // stays open with the field's previous value kept; on success the
                                // value is stored, shown in its TextView and the dialog is closed.
                                if (type) {
                                    SingleDialogUtil.getInstance().dismiss();
                                    String time = getTime(curCalendar);
                                    switch (flag) {
                                        case 1:
                                            startCalendar = curCalendar;
                                            tv_start_time.setText(time);
                                            break;
                                        case 2:
                                            endCalendar = curCalendar;
                                            tv_end_time.setText(time);
                                            break;
                                        case 3:
                                            registerCalendar = curCalendar;
                                            tv_over_time.setText(time);
                                            break;
                                    }
                                }
                            }
                        });
                    }
                })
                .build();
    }

    /**
     * 开始时间的限制
     *
     * @param startCalendar
     * @param endCalendar
     * @param registerCalendar
     */
    public boolean startTime(Calendar startCalendar, Calendar endCalendar, Calendar registerCalendar) {
        // A new start time must be at least one hour after the current time, strictly before the
        // end time if one is set, and at least 30 minutes after the registration deadline if one
        // is set; the first rule that fails shows its toast and returns false.
        boolean type = false;
        if (startCalendar != null) {
            // Example: with the current time at 13:45, a start of 14:30 is only 45 minutes ahead,
            // which is less than HOUR, so it is rejected.
            if (startCalendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis() < HOUR) {
                SimplexToast.showShort(this, getString(R.string.time_check_one));
                return type;
            }

            if (endCalendar != null) {
                if (startCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
                    SimplexToast.showShort(this, getString(R.string.time_check_two));
                    return type;
                }
            }

            if (registerCalendar != null) {
                // Example: with a deadline of 10:00, a start of 10:20 leaves 1,200,000 ms, which
                // is less than HOUR / 2 (1,800,000), so it is rejected.
                if (startCalendar.getTimeInMillis() - registerCalendar.getTimeInMillis() < HOUR / 2) {
                    SimplexToast.showShort(this, getString(R.string.time_check_three));
                    return type;
                }
            }

        }
        // A null start, such as one where no date was returned, passes every check.
        return true;
    }

    /**
     * 结束时间限定
     *
     * @param startCalendar
     * @param endCalendar
     * @param registerCalendar
     */
    public boolean endTime(Calendar startCalendar, Calendar endCalendar, Calendar registerCalendar) {
        // Only compares the end with the start, and only when both are set; an end equal to the
        // start is also rejected.
        boolean type = false;
        if (startCalendar != null && endCalendar != null) {
            if (startCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
                SimplexToast.showShort(this, getString(R.string.time_check_two));
                return type;
            }
        }
        return true;
    }

    /**
     * 报名截止时间限定
     *
     * @param startCalendar
     * @param endCalendar
     * @param registerCalendar
     */
    public boolean registerTime(Calendar startCalendar, Calendar endCalendar, Calendar registerCalendar) {
        // Applies the same 30-minute rule as startTime, seen from the deadline: the deadline must
        // be at least HOUR / 2 before the start when both are set.
        boolean type = false;
        if (startCalendar != null && registerCalendar != null) {
            if (startCalendar.getTimeInMillis() - registerCalendar.getTimeInMillis() < HOUR / 2) {
                SimplexToast.showShort(this, getString(R.string.time_check_three));
                return type;
            }
        }
        return true;
    }

    public String getTime(Calendar calendar) {
        // Text shown in the time fields: the picker's year, month, day, hour and minute in a
        // display pattern with CJK date markers; a null calendar gives an empty string.
        String string = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        if (calendar != null) {
            string = df.format(calendar.getTime());
        }
        return string;
    }

    /**
     * 时间选择
     *
     * @param viewId
     */
    public Dialog selectTimeDialog(int viewId) {
        // Stores the field index in flag for the confirm handler, and opens the wheels at that
        // field's accepted value, or at the current time when the field is still empty.
        Calendar calendar = Calendar.getInstance();
        flag = viewId;
        switch (viewId) {
            case 1:
                if (startCalendar != null) {
                    calendar = startCalendar;
                }
                break;
            case 2:
                if (endCalendar != null) {
                    calendar = endCalendar;
                }
                break;
            case 3:
                if (registerCalendar != null) {
                    calendar = registerCalendar;
                }
                break;
        }
        // The date has to be set before the dialog is returned, so the wheels show the preset
        // value when the dialog is shown.
        pvCustomOptions.setDate(calendar);
        return pvCustomOptions.getDialog();
    }

    public void setEditFouse() {
        // Switches the underline background of each input's row between the selected and the
        // normal drawable as focus moves.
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

        et_region.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_region.setBackgroundResource(R.drawable.line_edit_select_bg);
                } else {
                    ll_region.setBackgroundResource(R.drawable.line_edit_bg);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData calls methods on pickImage, so pickImage has to be created before initData
        // runs; here it is created ahead of super.onCreate, and its saved state is restored at the
        // same point.
        pickImage = new PickImage(this, this);
        pickImage.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets PickImage keep its pick or crop state across a recreation of the activity; it is
        // restored in onCreate.
        pickImage.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    // 初始化OSS控件
    private void initOSS(String endpoint, String akId, String akSecret, String securityToken) {
        // Builds the client from the temporary STS triple the server returned; each upload
        // replaces oss with a client made from fresh credentials.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(akId, akSecret, securityToken);
        oss = new OSSClient(this, endpoint, credentialProvider);
    }

    @AfterPermissionGranted(RC_EXTERNAL_STORAGE_CAMARE)
    private void camare() {
        // When the permission check passes, the image source dialog opens at once; otherwise the
        // dialog opens from onRequestPermissionsResult once the result for this request code
        // reports a grant.
        if (permissionUtils.checkPermissionCamera(RC_EXTERNAL_STORAGE_CAMARE)) {
            SingleDialogUtil.getInstance().show(pickImage.initSelectDialog());
        }
    }

    /**
     * 上传图片
     *
     * @param uploadFilePath
     */
    public void uploadImage(String uploadFilePath) {
        // Uploads on behalf of the logged-in user, whose uid is sent when the upload credentials
        // are requested.
        getToken(AccountHelper.getUid(), uploadFilePath);
    }

    /**
     * 获取上传图片的参数
     *
     * @param userId
     * @param uploadFilePath
     */
    private void getToken(String userId, final String uploadFilePath) {
        // The progress dialog opened here is dismissed first in each of the three callbacks; every
        // failure path also sets the progress to -1 and shows the retry text so the user can try
        // again.
        DialogUtil.showProgressDialog(this);
        Api.getUploadOOsToken(userId, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(CreateActivismActivity.this);
                mIv_progressview.setProgress(-1);
                tv_apply_trim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Call call, String data) {
                DialogUtil.dismissDialog();
                ResultBean<OosBean> bean = null;
                try {
                    // The TypeToken keeps the generic ResultBean<OosBean> type so Gson can fill
                    // the nested data object.
                    Type type = new TypeToken<ResultBean<OosBean>>() {
                    }.getType();
                    // If the data cannot be parsed, bean stays null: no toast is shown, and the
                    // else branch below still resets the image view and shows the retry text.
                    bean = AppOperator.createGson().fromJson(data, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null && HttpUtils.validate(CreateActivismActivity.this, bean.getCode())) {
                    OosBean obj = bean.getData();
                    // The key id, secret and security token sit two credential levels deep in the
                    // response, and all three come from the same nested object.
                    String accessKeyId = obj.getCredentials().getCredentials().getAccessKeyId();
                    String accessKeySecret = obj.getCredentials().getCredentials().getAccessKeySecret();
                    String securityToken = obj.getCredentials().getCredentials().getSecurityToken();
                    initOSS(obj.getEndpoint(), accessKeyId, accessKeySecret, securityToken);
                    //拼装路径
                    int i = uploadFilePath.lastIndexOf(".");
                    String substring = uploadFilePath.substring(i);
                    String iamgeName = System.currentTimeMillis() + substring;
                    mid = iamgeName;
                    initRequest(obj.getBucket(), obj.getDir() + iamgeName, uploadFilePath);
                } else {
                    // For response code 9001 this callback does nothing further; for any other
                    // rejected code it shows the server's message and resets the view for a retry.
                    if (bean != null && bean.getCode().equals("9001")) {
                    } else {
                        if (bean != null) {
                            SimplexToast.showShort(CreateActivismActivity.this, bean.getMsg() + "");
                        }
                        mIv_progressview.setProgress(-1);
                        tv_apply_trim.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(CreateActivismActivity.this);
                mIv_progressview.setProgress(-1);
                tv_apply_trim.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 拼装路径上传
     *
     * @param bucket
     * @param key
     * @param uploadFilePath
     */
    private void initRequest(String bucket, String key, String uploadFilePath) {
        // Progress 0 marks the upload as started, and the retry text is hidden until the upload
        // either finishes or fails.
        mIv_progressview.setProgress(0);
        tv_apply_trim.setVisibility(View.GONE);
        PutObjectRequest put = new PutObjectRequest(bucket, key, uploadFilePath);
        // The key name is copied now, so the completion callback stores the name of this upload
        // even if mid changes before it finishes.
        final String uploadName = mid;
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // The fraction is rounded half-up to two decimals and scaled to a percentage; for
                // example, 512 of 2048 bytes gives 0.25, which becomes 25.
                float pc = (float) currentSize / (float) totalSize;
                BigDecimal b = new BigDecimal(pc);
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                final int i = (int) (f1 * 100);
                // Progress callbacks are handed to runOnUiThread before the view is changed, and
                // so are the completion callbacks below.
                CreateActivismActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIv_progressview.setProgress(i);
                    }
                });
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String uploadFilePath = request.getUploadFilePath();
                String eTag = result.getETag();
                CreateActivismActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIv_progressview.setProgress(-1);
                        tv_apply_trim.setVisibility(View.VISIBLE);
                    }
                });
                // temp is set only here, so a non-empty temp means an upload finished, and it is
                // the key the submit step sends on.
                temp = uploadName;
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                CreateActivismActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIv_progressview.setProgress(-1);
                        tv_apply_trim.setVisibility(View.VISIBLE);
                    }
                });
                // Clearing both names makes submission fail the image check until a new upload
                // succeeds.
                temp = "";
                mid = "";
                // 请求异常
                if (clientExcepion != null) {
                    // Client and service errors are only logged; the user sees the retry text
                    // reappear, but no message.
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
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
        // Handles only the code used by camare(); on a grant the picker opens, and on a denial a
        // dialog offers to open the system settings.
        if (permissionUtils != null && requestCode == RC_EXTERNAL_STORAGE_CAMARE) {
            if (permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                SingleDialogUtil.getInstance().show(pickImage.initSelectDialog());
            } else {
                CustomDialog customDialog = new CustomDialog(CreateActivismActivity.this);
                customDialog.setTitle(getString(R.string.reminder));
                customDialog.setMessage(getString(R.string.rationale_read_camare));
                customDialog.setRightbtn(getString(R.string.go_open), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // On API level 9 and above, the settings action opens this app's details
                        // page, with the package name given as the data URI.
                        if (Build.VERSION.SDK_INT >= 9) {
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", getPackageName());
                        }
                        startActivity(localIntent);
                    }
                });
                // With a null listener the cancel button does nothing more than the dialog itself
                // does.
                customDialog.setLeftbtn(getString(R.string.cancel), null);
                SingleDialogUtil.getInstance().show(customDialog);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to PickImage first, so results from picking and cropping reach it
        // before this screen checks its own request codes.
        pickImage.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled: request 1 comes from EditActivismInfoActivity and closes
        // this screen, and request 2 brings back the chosen type's label and its index.
        switch (resultCode) {
            case 1:
                switch (requestCode) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        tv_type.setText(data.getStringExtra("type"));
                        type = data.getIntExtra("typeInt", -1);
                        break;
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.ll_type, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_over_time, R.id.tv_toolbar_title_right})
    public void onClick(View view) {
        // Each time field opens the shared picker with its own index (1, 2 or 3), which
        // selectTimeDialog stores in flag for the confirm handler.
        switch (view.getId()) {
            case R.id.ll_type:
                Intent intent = new Intent(this, ActivismTypeActivity.class);
                // The current type index is sent along only when one has already been chosen.
                if (type >= 0)
                    intent.putExtra("typeInt", type);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_start_time:
                SingleDialogUtil.getInstance().show(selectTimeDialog(1));
                break;
            case R.id.tv_end_time:
                SingleDialogUtil.getInstance().show(selectTimeDialog(2));
                break;
            case R.id.tv_over_time:
                SingleDialogUtil.getInstance().show(selectTimeDialog(3));
                break;
            case R.id.tv_toolbar_title_right:
                // Times are sent in a "yyyy-MM-dd HH:mm:ss" pattern, which differs from the
                // display pattern used by getTime; a field left empty becomes an empty string and
                // fails the checks below.
                String img = temp;
                String title = et_realname.getText().toString().trim();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String start = "";
                if (startCalendar != null)
                    start = df.format(startCalendar.getTime());
                String end = "";
                if (endCalendar != null)
                    end = df.format(endCalendar.getTime());
                String over = "";
                if (registerCalendar != null)
                    over = df.format(registerCalendar.getTime());
                String place = et_region.getText().toString().trim();
                int classId = type;
                // The checks run in order: title, image, start, end, deadline, place, type. The
                // first one that fails shows its toast and leaves the switch without launching
                // anything.
                if (TextUtils.isEmpty(title)) {
                    SimplexToast.showShort(this, R.string.create_community_activism_title);
                    break;
                }
                if (TextUtils.isEmpty(img)) {
                    SimplexToast.showShort(this, R.string.create_community_activism_img);
                    break;
                }
                if (TextUtils.isEmpty(start)) {
                    SimplexToast.showShort(this, R.string.create_community_activism_time);
                    break;
                }
                if (TextUtils.isEmpty(end)) {
                    SimplexToast.showShort(this, R.string.create_community_activism_time);
                    break;
                }
                if (TextUtils.isEmpty(over)) {
                    SimplexToast.showShort(this, R.string.create_community_activism_end_time);
                    break;
                }
                if (TextUtils.isEmpty(place)) {
                    SimplexToast.showShort(this, R.string.create_community_activism_address);
                    break;
                }
                if (classId < 0) {
                    SimplexToast.showShort(this, R.string.create_community_activism_type);
                    break;
                }
                Intent intent1 = new Intent(this, EditActivismInfoActivity.class);
                intent1.putExtra("temp", img);
                intent1.putExtra("title", title);
                intent1.putExtra("startTime", start);
                intent1.putExtra("endTime", end);
                intent1.putExtra("overTime", over);
                intent1.putExtra("place", place);
                intent1.putExtra("classId", classId);
                // Request code 1 lets onActivityResult close this screen when the next one returns
                // result code 1.
                startActivityForResult(intent1, 1);
                break;
            default:
                // Any other clicked id goes to the base class's handler.
                super.onClick(view);
                break;
        }
    }

    /**
     * Both the image view and the retry text start the same path: the permission check, then the
     * image source dialog.
     */
    @OnClick({R.id.apply_iv_view, R.id.tv_apply_trim})
    public void choosephoto() {
        camare();
    }

    /**
     * Empty implementation of the update-permission callback; it does nothing here.
     */
    @Override
    public void call(Version obj) {

    }
}
