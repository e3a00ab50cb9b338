/*
 * Lets a signed-in user view and edit their profile: avatar, nickname, introduction, gender,
 * birthday, region and address. The views are always filled from the cached user in AccountHelper
 * by setInfo. setInfo runs on start, after a server fetch and after each successful edit. Gender,
 * birthday and region are picked in dialogs and saved through updateUserInfo, which resends every
 * field with only the chosen one changed, updates the cache and then refetches from the server.
 * Nickname, introduction and address are edited in other screens, and a result code of 10002 from
 * them triggers a refresh. A new avatar is cropped, uploaded to object storage with temporary
 * credentials from getToken, and its file name is then registered through upImage.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.OosBean;
import com.jaltalor.jinantimes.bean.Version;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.bean.city.Province;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.update.CheckUpdateManager;
import com.jaltalor.jinantimes.utils.CacheManager;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.PermissionUtils;
import com.jaltalor.jinantimes.utils.PickImage;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import skin.support.content.res.SkinCompatResources;

/**
 * 功能：个人资料
 */
public class PersonalDataActivity extends BaseTitleActivity implements CheckUpdateManager.RequestPermissions {

    @BindView(R.id.iv_portrait)
    ImageView iv_portrait;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @BindView(R.id.tv_brief_introduction)
    TextView tv_brief_introduction;

    @BindView(R.id.tv_gender)
    TextView tv_gender;

    @BindView(R.id.tv_region)
    TextView tv_region;

    @BindView(R.id.tv_birthday)
    TextView tv_birthday;

    @BindView(R.id.tv_addr)
    TextView tv_addr;

    /**
     * Province list read from the cache in init.
     */
    private List<Province> provinces;

    /**
     * Chooses, crops and returns the avatar image; it needs this activity's create, save-state and
     * result callbacks forwarded to it.
     */
    private PickImage pickImage;
    /**
     * Parts of the cached birthday split on "-". setInfo refreshes them, and selectTimeDialog and
     * the birthday ensure button read them.
     */
    private String[] birthday;
    private int year, month, day; // 当前选择的生日
    /**
     * Birthday picker, built once in initDialog and reused; selectTimeDialog resets its date
     * before each showing.
     */
    private TimePickerView pvCustomOptions;
    /**
     * Indices of the last region pick made in this screen. They are all 0 until a pick is made,
     * and selectCityDialog uses them to reselect.
     */
    private int provinceInt;
    private int cityInt;
    private int areaInt;
    /**
     * Region picker built in initDialog; setProvinceAndCity supplies its data before each showing.
     */
    private OptionsPickerView optionsPickerView;
    /**
     * Parallel lists rebuilt by setProvinceAndCity. listCity.get(i) holds the cities of province
     * i, and listArea.get(i).get(j) holds the areas of city j in province i.
     */
    List<String> listProvince = new ArrayList<>();    //省
    List<List<String>> listCity = new ArrayList<>();//城市
    List<List<List<String>>> listArea = new ArrayList<>(); //地区
    /**
     * Storage client that initOSS creates anew for each upload.
     */
    private OSS oss;
    private String temp;
    /**
     * Generated file name of the upload in progress. getToken sets it, and it is copied to temp
     * when the upload succeeds.
     */
    private String mid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PickImage is built and restored before super.onCreate. That way it already exists if the
        // base onCreate runs initWidget, whose init call configures it.
        pickImage = new PickImage(this, this);
        pickImage.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets PickImage store its state in the bundle that onCreate later passes back to it.
        pickImage.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private PermissionUtils permissionUtils;

    @Override
    protected void initData() {

        super.initData();
        // Kept in a field because both camare and onRequestPermissionsResult use it.
        permissionUtils = new PermissionUtils(this);
        setTitle(R.string.edit_information);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause passes the same page label, so both reports refer to one page.
        onPageResumeStatistics("编辑资料页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPagePauseStatistics("编辑资料页面");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        init();
    }

    /**
     * Sets the avatar picker to crop to 400 by 400 and hand the result file to uploadImage. It
     * then builds both picker dialogs, fills the views from the cache and refreshes them from the
     * server. initDialog must run before any click opens selectTimeDialog or selectCityDialog,
     * because those reuse the pickers it builds.
     */
    public void init() {
        pickImage.setCutSize(400, 400);
        pickImage.setCrop(true);
        pickImage.setOnReturnImageFile(new PickImage.onReturnImageFile() {
            @Override
            public void onReturn(File file) {
                uploadImage(file.getPath());
            }
        });
        // Reads a province list cached under MainActivity's class name plus "city_2". The region
        // picker below builds its own lists from Address.plist.
        provinces = ((List<Province>) CacheManager.readListJson(BaseApplication.getInstance(), MainActivity.class.getName() + "city_2", Province.class));
        initDialog();
        setInfo();
        getUserInfo();
    }

    /**
     * 功能：资料
     */
    public void setInfo() {
        // Each field shows the no_personal_data placeholder when its cached value is empty, and
        // the value itself otherwise.
        if (TextUtils.isEmpty(AccountHelper.getNikeName())) {
            tv_nickname.setText(R.string.no_personal_data);
        } else {
            tv_nickname.setText(AccountHelper.getNikeName() + "");
        }
        if (TextUtils.isEmpty(AccountHelper.getDescription())) {
            tv_brief_introduction.setText(R.string.no_personal_data);
        } else {
            tv_brief_introduction.setText(AccountHelper.getDescription() + "");
        }
        if (TextUtils.isEmpty(AccountHelper.getSex())) {
            tv_gender.setText(R.string.no_personal_data);
        } else {
            tv_gender.setText(AccountHelper.getSex() + "");
        }
        // Example: "1990-5-3" splits into ["1990","5","3"]. An empty birthday splits into one
        // empty element, which selectTimeDialog treats as missing.
        birthday = AccountHelper.getBirthday().split("-");
        GlideUtil.glideHeadCircularCenterCrop(PersonalDataActivity.this, "" + AccountHelper.getHeadimgUrl(), iv_portrait);

        StringBuffer sb = new StringBuffer();

        if (TextUtils.isEmpty(AccountHelper.getBirthday())) {
            tv_birthday.setText(R.string.no_personal_data);
        } else {
            tv_birthday.setText(AccountHelper.getBirthday() + "");
        }

        if (TextUtils.isEmpty(AccountHelper.getAddr())) {
            tv_addr.setText(R.string.no_personal_data);
        } else {
            tv_addr.setText(AccountHelper.getAddr() + "");
        }

        if (TextUtils.isEmpty(AccountHelper.getArea())) {
            tv_region.setText(R.string.no_personal_data);
        } else {
            tv_region.setText(AccountHelper.getArea() + "");
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PickImage sees every result first, so camera, gallery and crop results reach its file
        // callback before the result code is checked here.
        pickImage.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode. Any child screen that finishes with 10002
        // (the three editors use request 17) triggers a redraw from the cache and passes 10002 on
        // to this screen's caller.
        if (resultCode == 10002) {
            setInfo();
            setResult(10002); //编辑成功
        }
    }

    /**
     * Reads the Uri stored under MediaStore.EXTRA_OUTPUT; data must not be null.
     */
    public Uri getOutput(Intent data) {
        return data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    @Override
    @OnClick({R.id.rl_portrait, R.id.rl_nickname, R.id.rl_brief_introduction, R.id.rl_gender, R.id.rl_birthday, R.id.rl_region, R.id.rl_addr})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_portrait: // 上传头像
                camare();
                break;
            case R.id.rl_nickname: // 修改昵称
                // When AccountHelper.isDaka() is true, the nickname editor is not opened and a
                // toast explains why.
                if (AccountHelper.isDaka()) {
                    SimplexToast.showShort(this, R.string.daka_no_update_name);
                    break;
                }
                // onActivityResult never inspects request code 17; it reacts to result code 10002
                // alone.
                startActivityForResult(new Intent(this, ModifyNameActivity.class), 17);
                break;
            case R.id.rl_brief_introduction: // 简介
                startActivityForResult(new Intent(this, ModifyBriefIntroductionActivity.class), 17);
                break;
            case R.id.rl_gender: // 设置性别
                // Dialogs go through SingleDialogUtil, and the picker ensure handlers dismiss them
                // through it too.
                SingleDialogUtil.getInstance().show(selectGenderDialog());
                break;
            case R.id.rl_birthday: // 设置生日
                SingleDialogUtil.getInstance().show(selectTimeDialog());
                break;
            case R.id.rl_region:
                // The address tree is parsed from assets on every click, and the dialog appears
                // only if parsing succeeds.
                setProvinceAndCity();     //地区地址
                break;
            case R.id.rl_addr: // 设置地址
                startActivityForResult(new Intent(this, ModifyAddrActivity.class),17);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 功能：时间选择
     */
    public Dialog selectTimeDialog() {
        final Calendar calendar = Calendar.getInstance();
        // Each date part comes from the stored birthday when present and from today otherwise, so
        // an empty birthday opens the picker on the current date. Example: a birthday of "1990-5"
        // gives year 1990 and month 5, with the day taken from today. These fields are overwritten
        // again when the user confirms.
        if (birthday.length >= 1 && !TextUtils.isEmpty(birthday[0])) {
            year = Integer.valueOf(birthday[0]);
        } else {
            year = calendar.get(Calendar.YEAR);
        }
        if (birthday.length >= 2 && !TextUtils.isEmpty(birthday[1])) {
            month = Integer.valueOf(birthday[1]);
        } else {
            month = calendar.get(Calendar.MONTH) + 1;
        }
        if (birthday.length >= 3 && !TextUtils.isEmpty(birthday[2])) {
            day = Integer.valueOf(birthday[2]);
        } else {
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);  // Calendar 的月份从 0 开始，这里需要减去1
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // The shared picker built in initDialog is moved to this date before its dialog is
        // returned for showing.
        pvCustomOptions.setDate(calendar);
        return pvCustomOptions.getDialog();
    }

    /**
     * 功能：地区选择
     */
    public Dialog selectCityDialog() {
        // The three lists are pushed only when setProvinceAndCity has filled them; it rebuilds
        // them before each showing.
        if (listProvince != null && listProvince.size() > 0) {
            optionsPickerView.setPicker(listProvince,listCity,listArea);
        }
        // Restores the indices of the last pick in this screen; all zeros already matches the
        // first row, so that case is skipped. The indices are not derived from the saved region
        // text.
        if (provinceInt != 0 || cityInt != 0 || areaInt != 0) {
            optionsPickerView.setSelectOptions(provinceInt, cityInt, areaInt);
        }
        return optionsPickerView.getDialog();
    }

    /**
     * 功能：性别
     */
    public Dialog selectGenderDialog() {
        // A new dialog is built on each call, so no state carries over between showings.
        final Dialog dialog = new Dialog(this, R.style.custom_dialog2);
        dialog.setTitle("");
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_gender, null);
        view.findViewById(R.id.rl_men).setOnClickListener(new View.OnClickListener() {
            // 选择为男生
            @Override
            public void onClick(View v) {
                // A request is sent only when the choice differs from the cached gender or none is
                // set. The text "男" is stored locally, while the code "0" is what updateUserInfo
                // sends to the server. Picking the current gender just closes the dialog.
                if (AccountHelper.getSex().equals("女") || TextUtils.isEmpty(AccountHelper.getSexString())) {
                    updateUserInfo(AccountHelper.getHeadimgUrl(), AccountHelper.getNikeName(), AccountHelper.getDescription(), "男", "0", AccountHelper.getBirthday(), AccountHelper.getArea(),AccountHelper.getAddr());
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.rl_women).setOnClickListener(new View.OnClickListener() {
            // 选择为女生
            @Override
            public void onClick(View v) {
                // Mirrors the male case, with the text "女" and the code "1".
                if (AccountHelper.getSex().equals("男") || TextUtils.isEmpty(AccountHelper.getSexString())) {
                    updateUserInfo(AccountHelper.getHeadimgUrl(), AccountHelper.getNikeName(), AccountHelper.getDescription(), "女", "1", AccountHelper.getBirthday(), AccountHelper.getArea(),AccountHelper.getAddr());
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 功能：初始化 时间选择
     */
    public void initDialog() {
        // 时间选择器
        pvCustomOptions = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // Picking only records the date in year, month and day; the ensure button below
            // decides whether to save.
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
        })
                .isDialog(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setContentTextSize(16)
                .setDividerColor(SkinCompatResources.getColor(PersonalDataActivity.this, R.color.text_theme))
                .setDividerType(WheelView.DividerType.WRAP)
                .setBgColor(SkinCompatResources.getColor(PersonalDataActivity.this, R.color.white))
                .setTextColorOut(SkinCompatResources.getColor(PersonalDataActivity.this, R.color.gray2))
                .setTextColorCenter(SkinCompatResources.getColor(PersonalDataActivity.this, R.color.text_black))
                .isDialog(true)
                .setLayoutRes(R.layout.dialog_time_selector, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tv_ensure = (TextView) v.findViewById(R.id.tv_ensure);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without calling the server.
                                pvCustomOptions.dismiss();
                            }
                        });
                        tv_ensure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call onTimeSelect above. That call
                                // must update year, month and day before the comparison below
                                // reads them.
                                pvCustomOptions.returnData();
                                SingleDialogUtil.getInstance().dismiss();
                                // Saves only a changed date, or any date when the stored birthday
                                // has fewer than three parts. Example: stored "1990-05-03", picked
                                // 4 May 1990. Integer.valueOf reads "05" as 5, the day 4 differs
                                // from 3, so "1990-5-4" is sent without zero padding.
                                if (birthday.length < 3 || (birthday.length >= 3 && (year != Integer.valueOf(birthday[0])
                                        || month != Integer.valueOf(birthday[1])
                                        || day != Integer.valueOf(birthday[2])))) {
                                    updateUserInfo(AccountHelper.getHeadimgUrl(), AccountHelper.getNikeName(), AccountHelper.getDescription(), AccountHelper.getSex(), AccountHelper.getSexString(), year + "-" + month + "-" + day, AccountHelper.getArea(),AccountHelper.getAddr());
                                }
                            }
                        });
                    }
                })
                .build();
        // 城市选择器
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // These are positions in listProvince, listCity.get(province) and
                // listArea.get(province).get(city). The ensure button and selectCityDialog both
                // read them.
                provinceInt = options1;
                cityInt = option2;
                areaInt = options3;
                //返回的分别是三个级别的选中位置
            }
        }).isDialog(true).setLabels("", "", "")
                .setBgColor(SkinCompatResources.getColor(PersonalDataActivity.this, R.color.white))
                .setContentTextSize(16)
                .setDividerColor(SkinCompatResources.getColor(PersonalDataActivity.this, R.color.text_theme))
                .setDividerType(WheelView.DividerType.WRAP)
                .setTextColorOut(SkinCompatResources.getColor(PersonalDataActivity.this, R.color.gray2))
                .setTextColorCenter(SkinCompatResources.getColor(PersonalDataActivity.this, R.color.text_black))
                .isDialog(true)
                .setLayoutRes(R.layout.dialog_city_selector, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tv_ensure = (TextView) v.findViewById(R.id.tv_ensure);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker; the indices already picked stay in the
                                // fields.
                                optionsPickerView.dismiss();
                            }
                        });
                        tv_ensure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers onOptionsSelect first, so the three index
                                // fields are current when the region text is built.
                                optionsPickerView.returnData();
                                String area = "";
                                // Each level is appended only when its index lies inside the
                                // loaded lists. Example: indices 0, 1, 2 give listProvince[0] +
                                // "-" + listCity[0][1] + "-" + listArea[0][1][2]. A city whose
                                // area list is shorter than the index gives just "province-city".
                                if (provinceInt >= 0 && listProvince != null && listProvince.size() > provinceInt) {
                                    area += listProvince.get(provinceInt);
                                }
                                if (cityInt >= 0 && listCity != null && listCity.size() > provinceInt && listCity.get(provinceInt) != null && listCity.get(provinceInt).size() > cityInt) {
                                    area += "-"+listCity.get(provinceInt).get(cityInt);
                                }
                                if (areaInt >= 0 && listArea != null && listArea.size() > provinceInt && listArea.get(provinceInt) != null && listArea.get(provinceInt).size() > cityInt && listArea.get(provinceInt).get(cityInt) != null && listArea.get(provinceInt).get(cityInt).size() > areaInt) {
                                    area += "-"+listArea.get(provinceInt).get(cityInt).get(areaInt);
                                }
                                // The region is always sent, even when unchanged, with every other
                                // field copied from the cache.
                                SingleDialogUtil.getInstance().dismiss();
                                updateUserInfo(AccountHelper.getHeadimgUrl(), AccountHelper.getNikeName(), AccountHelper.getDescription(), AccountHelper.getSex(), AccountHelper.getSexString(), AccountHelper.getBirthday(), area,AccountHelper.getAddr());
                            }
                        });
                    }
                }).build();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // The progress dialog is dismissed in onFailure and onSuccess.
        DialogUtil.showProgressDialog(PersonalDataActivity.this);
        Api.getUserInfo(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(PersonalDataActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<User> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    // A parse error is printed and leaves resultBean null, and then nothing is
                    // shown.
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the code is accepted, the server copy replaces the cache, the views are
                // redrawn from it, and 10002 tells the caller the profile may have changed.
                if (resultBean != null && HttpUtils.validate(PersonalDataActivity.this, resultBean.getCode())) {
                    AccountHelper.updateUserCache(resultBean.getData());
                    setInfo();
                    setResult(10002);
                } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                    if (resultBean != null) {
                        SimplexToast.showShort(PersonalDataActivity.this, "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(PersonalDataActivity.this);
            }
        });
    }

    /**
     * 功能：修改用户信息
     *
     * @param headimgurl  头像
     * @param nikeName    昵称
     * @param description 简介
     * @param sex         性别
     * @param sexString   性别编号
     * @param birthday    生日
     * @param area        地区
     * @param addr        地址
     */


    public void updateUserInfo(final String headimgurl, final String nikeName,
                               final String description, final String sex,
                               final String sexString, final String birthday,
                               final String area,final String addr) {

        // All eight values are sent every time, so callers pass the cached values for the fields
        // they are not changing. sexString goes to the server, while sex is only written to the
        // local cache.
        DialogUtil.showProgressDialog(this);
        Api.updateUserInfo(AccountHelper.getVid(), AccountHelper.getUid(),
                headimgurl, nikeName, description, sexString, birthday, area,addr,
                new BaseHttpResponseCallback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        DialogUtil.dismissDialog();
                        HttpUtils.networkAnomaly(PersonalDataActivity.this);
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
                        // The cached user is patched with the values just sent, so the views
                        // update at once. getUserInfo at the end then replaces the cache with the
                        // server's copy.
                        if (resultBean != null && HttpUtils.validate(PersonalDataActivity.this, resultBean.getCode())) {
                            User user = AccountHelper.getUser();
                            user.setHeadimgUrl(headimgurl);
                            user.setNikeName(nikeName);
                            user.setDescription(description);
                            user.setSex(sex);
                            user.setBirthday(birthday);
                            user.setArea(area);
                            user.setAddr(addr);
                            AccountHelper.updateUserCache(user);
                            SimplexToast.showShort(PersonalDataActivity.this, R.string.amend_the_success);
                            setResult(10002);
                            setInfo();
                            getUserInfo();

                        } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                            if (resultBean != null) {
                                SimplexToast.showShort(PersonalDataActivity.this, "" + resultBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response) {
                        super.onError(call, response);
                        DialogUtil.dismissDialog();
                        HttpUtils.serverException(PersonalDataActivity.this);
                    }
                });
    }


    /**
     * 功能：上传 图片
     */
    public void upImage(String headImg) {
        // Last step of the avatar flow. It sends the server the uploaded object's file name,
        // without the bucket directory. The response data becomes the new head image URL, which is
        // cached and shown at once.
        Api.uploadImage(AccountHelper.getUid(), headImg, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(PersonalDataActivity.this);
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
                if (resultBean != null && HttpUtils.validate(PersonalDataActivity.this, resultBean.getCode())) {
                    User user = AccountHelper.getUser();
                    user.setHeadimgUrl("" + resultBean.getData());
                    AccountHelper.updateUserCache(user);
                    SimplexToast.showShort(PersonalDataActivity.this, R.string.amend_the_success);
                    setInfo();
                    setResult(10002);
                } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                    if (resultBean != null) {
                        SimplexToast.showShort(PersonalDataActivity.this, "" + resultBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(PersonalDataActivity.this);
            }
        });
    }

    /**
     * Alternative avatar upload that sends the file itself. The returned data becomes the head
     * image URL in the cache, and 10002 is set for the caller.
     */
    public void uploadImageFile(File file) {

        DialogUtil.showProgressDialog(PersonalDataActivity.this);
        Api.uploadImageFile(file, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(PersonalDataActivity.this);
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
                if (resultBean != null && HttpUtils.validate(PersonalDataActivity.this, resultBean.getCode())) {
                    User user2 = AccountHelper.getUser();
                    user2.setHeadimgUrl("" + resultBean.getData());
                    AccountHelper.updateUserCache(user2);
                    SimplexToast.showShort(PersonalDataActivity.this, R.string.amend_the_success);
                    setResult(10002); //编辑成功
                } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                    if (resultBean != null) {
                        SimplexToast.showShort(PersonalDataActivity.this, "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(PersonalDataActivity.this);
            }
        });

    }

    /**
     * Request code for the camera permission; onRequestPermissionsResult handles only results with
     * this code.
     */
    private static final int RC_EXTERNAL_STORAGE_CAMARE = 4;

    private void camare() {
        // When checkPermissionCamera returns false, nothing opens here. onRequestPermissionsResult
        // opens the picker if a later result for this code is granted.
        if (permissionUtils.checkPermissionCamera(RC_EXTERNAL_STORAGE_CAMARE)) {
            SingleDialogUtil.getInstance().show(pickImage.initSelectDialog());
        }


    }

    @Override
    public void call(Version version) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // permissionUtils stays null until initData runs, hence the null check.
        if (permissionUtils != null && requestCode == RC_EXTERNAL_STORAGE_CAMARE) {
            if (permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                SingleDialogUtil.getInstance().show(pickImage.initSelectDialog());
            } else {
                // On denial, a reminder dialog offers to open this app's system settings page,
                // where the camera permission can be turned on.
                final CustomDialog customDialog = new CustomDialog(PersonalDataActivity.this);
                customDialog.setTitle(getString(R.string.reminder));
                customDialog.setMessage(getString(R.string.you_need_to_open_the_secret_camre_message));
                customDialog.setRightbtn(getString(R.string.go_open), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent localIntent = new Intent();
                        // NEW_TASK lets the settings screen start in its own task.
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // From API 9, the APPLICATION_DETAILS_SETTINGS action with a package Uri
                        // opens the app details page. Older systems need the settings app's
                        // InstalledAppDetails class with the package name as an extra.
                        if (Build.VERSION.SDK_INT >= 9) {
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", PersonalDataActivity.this.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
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
     * Starts the avatar upload chain from PickImage's callback: getToken, then initOSS and
     * initRequest, then upImage once the upload succeeds.
     */
    public void uploadImage(String uploadFilePath) {
        getToken(AccountHelper.getUid(), uploadFilePath);
    }

    private void getToken(String uid, final String uploadFilePath) {
        DialogUtil.showProgressDialog(this);
        // Fetches temporary storage credentials, endpoint, bucket and directory for this user.
        Api.getUploadOOsToken(uid, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("TAG", "Error");
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(PersonalDataActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                // The progress dialog closes here, before the upload starts; a later upload
                // failure is reported by toast.
                DialogUtil.dismissDialog();
                ResultBean<OosBean> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<OosBean>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(PersonalDataActivity.this, resultBean.getCode())) {
                    OosBean bean = resultBean.getData();
                    // The credentials sit two levels deep in the response. All three values feed
                    // the STS credential provider in initOSS.
                    String accessKeyId = bean.getCredentials().getCredentials().getAccessKeyId();
                    String accessKeyScret = bean.getCredentials().getCredentials().getAccessKeySecret();
                    String securityToken = bean.getCredentials().getCredentials().getSecurityToken();
                    initOSS(bean.getEndpoint(), accessKeyId, accessKeyScret, securityToken);
                    // The object name is a millisecond timestamp followed by the local file's
                    // extension, dot included. Example: "/cache/crop.jpg" at timestamp 1234 gives
                    // "1234.jpg", uploaded under the key dir + "1234.jpg". mid keeps the bare name
                    // for upImage.
                    int i = uploadFilePath.lastIndexOf(".");
                    String substring = uploadFilePath.substring(i);
                    String iamgeName = System.currentTimeMillis() + substring;
                    mid = iamgeName;
                    initRequest(bean.getBucket(), bean.getDir() + iamgeName, uploadFilePath);
                } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                    if (resultBean != null) {
                        SimplexToast.showShort(PersonalDataActivity.this, "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                DialogUtil.dismissDialog();
                super.onError(call, response);
                HttpUtils.serverException(PersonalDataActivity.this);
            }

        });
    }

    /**
     * Uploads the file asynchronously to the given bucket and key. initOSS must run first, because
     * this uses the oss client it creates.
     */
    private void initRequest(String bucketName, String objectkey, String uploadFilePath) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectkey, uploadFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // The fraction uploaded is rounded half up to two places and then scaled to a
                // percentage. Example: 256 of 1024 bytes gives 0.25 and a progress of 25.
                double f = ((float) currentSize) / ((float) totalSize);
                BigDecimal b = new BigDecimal(f); //保留两位小数
                f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                int progress = (int) (f * 100);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                String path = putObjectRequest.getUploadFilePath();
                String etag = putObjectResult.getETag();
                // getToken set mid just before this upload began, so it holds this upload's name;
                // it is copied to temp and passed to upImage.
                temp = mid;
                upImage(temp);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                DialogUtil.dismissDialog();
                SimplexToast.showShort(PersonalDataActivity.this, R.string.operate_error_hint_server);
                // Both names are cleared so a failed upload leaves no name behind.
                temp = "";
                mid = "";
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                // Service errors carry the storage service's error code, request id and host id,
                // which are logged.
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Builds a new client for every upload from that upload's token.
     */
    private void initOSS(String endpoint, String accessKeyId, String accessKeyScret, String securityToken) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeyScret, securityToken);
        oss = new OSSClient(this, endpoint, credentialProvider);
    }

    /**
     * Parses assets/Address.plist into the three parallel picker lists and then shows the region
     * dialog. The plist is a dictionary of provinces, each holding an array of dictionaries that
     * map city names to arrays of area names.
     */
    public void setProvinceAndCity() {
        NSDictionary mNSDictionary = null;
        InputStream plistStream = null;
        try {
            plistStream = getAssets().open("Address.plist");
            mNSDictionary = (NSDictionary) PropertyListParser.parse(plistStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not parsing succeeded. A parse failure leaves the
            // dictionary null, and no dialog is shown.
            if (plistStream != null) {
                try {
                    plistStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (mNSDictionary != null) {
            // 重新加载前清空，避免重复打开时数据重复
            listProvince.clear();
            listCity.clear();
            listArea.clear();
            //获取所有的key(省份)
            String[] allkeys = mNSDictionary.allKeys();

            // Provinces follow the order of allKeys. Province i, its cities at listCity[i] and its
            // areas at listArea[i] are added together, so the lists stay aligned by index and the
            // stored pick indices refer to this order.
            for (int i = 0; i < mNSDictionary.size(); i++) {
                List<String> listCity_level = new ArrayList<>();
                List<List<String>> listArea_level = new ArrayList<>();
                listProvince.add(allkeys[i]);
                //将key下的所有value(市)转换为数组
                Object[] joArr = (Object[]) mNSDictionary.objectForKey(allkeys[i]).toJavaObject();

                // Every key in an element's dictionary is a city, and its value is that city's
                // array of area names. Example: {A:[a1,a2]} adds A to listCity_level and [a1,a2]
                // to listArea_level at the same position.
                for (Object jo1 : joArr) {
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) jo1;
                    //获取所有的key
                    Set<String> set = hashMap.keySet();
                    // City order within one dictionary follows HashMap key order, not the order in
                    // the plist.
                    Iterator<String> it = set.iterator();
                    while (it.hasNext()) {

                        String sub_name = it.next();
                        //获取到key后通过key获取Value
                        Object[] ArrJo = (Object[]) hashMap.get(sub_name);
                        List<String> listArea_level2 = new ArrayList<>();
                        for (Object anArrJo : ArrJo) {
                            listArea_level2.add((String) anArrJo);
                        }
                        listCity_level.add(sub_name);
                        listArea_level.add(listArea_level2);
                    }
                }
                listCity.add(listCity_level);
                listArea.add(listArea_level);

            }
            /**
             * 设置数据
             */
            SingleDialogUtil.getInstance().show(selectCityDialog());
        }

    }


}
