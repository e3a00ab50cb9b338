/*
 * Runs the sign-up form for a government account: it collects name, type, logo, intro, owner name,
 * mobile, ID number and a proof image. Taps reach onClick, which opens the type picker, opens the
 * image grid for the logo or the proof, or calls submitUpgrade. The callback from createCallback
 * writes the chosen type and uploaded image URLs into fields that isSubmitEnabled checks.
 * isSubmitEnabled also copies the text inputs into fields, and getSubmitParams reads those copies,
 * so the parameters are only current after a validation pass.
 */
package com.jaltalor.jinantimes.fragment.horn.child;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.jaltalor.framwork.util.ImageLoader;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaltalor.jinantimes.utils.FontCache;
import com.jaltalor.jinantimes.views.CircularImage;
import com.jaltalor.jinantimes.views.JaltalorEditTextView;
import com.jaltalor.jinantimes.views.view.ShapeTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 政务号入驻
 */


@SuppressWarnings("all")
public class MoveInGovFragment extends MoveInBaseFragment implements View.OnClickListener{


    /**
     * Category id from the "catId" argument, set in onCreate; it stays 0 when no arguments were
     * supplied, and it is sent as "newgroup_id".
     */
    private int catId;
    /**
     * 号名字
     */
    private JaltalorEditTextView nameInput;
    /**
     * 所属类型
     */
    private TextView typeText;
    /**
     * 类型布局
     */
    private RelativeLayout typeLayout;
    /**
     * 号LOGO
     */
    private CircularImage avatarImage;
    /**
     * 号简介
     */
    private JaltalorEditTextView introInput;
    /**
     * 姓名
     */
    private JaltalorEditTextView usernameInput;
    /**
     * 手机号
     */
    private JaltalorEditTextView mobileInput;
    /**
     * 身份证号
     */
    private JaltalorEditTextView idCardInput;
    /**
     * 申请证明
     */
    private ImageView proveImage;
    /**
     * 确认提交
     */
    private ShapeTextView submitButton;

    /**
     * Copies of the text inputs, refreshed only by isSubmitEnabled, so getSubmitParams sees
     * whatever the last validation pass read.
     */
    private String nameText;
    /**
     * Set only by the callback's onTypeSelected; it stays null until a type is picked, which fails
     * validation.
     */
    private String typeId;
    private String introText;
    private String ownerNameText;
    private String mobileText;
    private String idCardText;
    /**
     * Upload URLs stored by onImageUploaded; an empty value means that image is still missing.
     */
    private String logoUrl;
    private String proveFile;
    /**
     * Shared between onClick and onImageUploaded: it tells the next uploaded image whether it is
     * the logo (true) or the proof (false), and the most recent tap decides.
     */
    private boolean pickingAvatar = true;

    /**
     * Stores catId in the argument Bundle so that onCreate can read it back, including when the
     * fragment is recreated from its arguments.
     */
    public static MoveInGovFragment newInstance(int catId) {
        Bundle bundle = new Bundle();
        bundle.putInt("catId", catId);
        MoveInGovFragment pushFragment = new MoveInGovFragment();
        pushFragment.setArguments(bundle);
        return pushFragment;
    }

    @Override
    protected boolean isSubmitEnabled() {
        // Snapshots every text input first, so the checks below and a later getSubmitParams use
        // the same values.
        nameText = nameInput.getText().toString();
        introText = introInput.getText().toString();
        ownerNameText = usernameInput.getText().toString();
        mobileText = mobileInput.getText().toString();
        idCardText = idCardInput.getText().toString();

        // Checks run in screen order and return at the first failure, so only one toast is shown
        // per attempt.
        if (TextUtils.isEmpty(nameText)) {
            ToastUtils.showShort("请输入政务号名称");
            return false;
        } else {
            // length() counts UTF-16 chars, so each Chinese character counts as 1: a 1-character
            // name fails, 2 to 10 pass, and 11 fails.
            if (nameText.length() < 2 || nameText.length() > 10) {
                ToastUtils.showShort("政务号名称必须为2~10个字");
                return false;
            }
        }
        if (TextUtils.isEmpty(typeId)) {
            ToastUtils.showShort("请选择所属类型");
            return false;
        }
        // The logo is checked before the intro here, which matches the form's order.
        if (TextUtils.isEmpty(logoUrl)) {
            ToastUtils.showShort("请添加LOGO");
            return false;
        }
        if (TextUtils.isEmpty(introText)) {
            ToastUtils.showShort("请输入政务号简介");
            return false;
        } else {
            // The same inclusive range rule applies to the intro: 9 characters fails, 10 and 30
            // pass, and 31 fails.
            if (introText.length() < 10 || introText.length() > 30) {
                ToastUtils.showShort("政务号简介必须为10~30个字");
                return false;
            }
        }
        if (TextUtils.isEmpty(ownerNameText)) {
            ToastUtils.showShort("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(mobileText)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        // Runs only after the emptiness check, so a blank field gets the "please enter" toast and
        // not the format toast.
        if (!RegexUtils.isMobileExact(mobileText)) {
            ToastUtils.showShort("手机号格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(idCardText)) {
            ToastUtils.showShort("请输入身份证号");
            return false;
        }
        // Only the 18-digit ID format is accepted.
        if (!RegexUtils.isIDCard18(idCardText)) {
            ToastUtils.showShort("身份证号格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(proveFile)) {
            ToastUtils.showShort("请上传申请证明");
            return false;
        }
        return true;
    }

    @Override
    protected MoveInCallback createCallback() {

        // Ties asynchronous results back to the form: image uploads and type selection each update
        // both the view and the matching field.
        return new MoveInCallback() {
            @Override
            public void onImageUploaded(String url) {
                // Sends the URL to the logo or the proof according to the last image tapped; the
                // preview is shown as the URL is stored.
                if (pickingAvatar){
                    ImageLoader.loadSized(avatarImage,url,R.mipmap.index_placeholder_normal);
                    logoUrl = url;
                }else{
                    ImageLoader.loadSized(proveImage,url,R.mipmap.index_placeholder_normal);
                    proveFile = url;
                }
            }

            @Override
            public void onTypeSelected(String typeId, String typeName) {
                typeText.setText(typeName);
                // Needs the qualified this because the parameter typeId shadows the field.
                MoveInGovFragment.this.typeId = typeId;
            }
        };
    }

    @Override
    protected int getCatId() {
        return catId;
    }

    @Override
    protected Map<String, String> getSubmitParams() {
        // Builds the form POST keys from the cached fields. HashMap allows null values, so a field
        // that was never set is stored as null.
        Map<String, String> params = new HashMap<>();
        params.put("new_nickname", nameText);
        params.put("new_headimg", logoUrl);
        params.put("new_desc", introText);
        params.put("xingming", ownerNameText);
        params.put("shenfenzhengid", idCardText);
        params.put("files", proveFile);
        params.put("tel", mobileText);
        // The int becomes a decimal string, so a catId of 3 is sent as "3".
        params.put("newgroup_id", catId+"");
        params.put("media_groupid",typeId);
        return params;
    }

    @Override
    protected void initViews() {
        nameInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_hornname));
        introInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_intro));
        usernameInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_username));
        mobileInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_mobile));
        idCardInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_id_card_no));
        submitButton = ((ShapeTextView) rootView.findViewById(R.id.move_in_submit));
        // The submit button's font comes from the "type_face" preference: a value of 1 loads the
        // title font through FontCache, and any other value uses Typeface.DEFAULT.
        if(AppPrefs.getInt2("type_face",1)==1){
            submitButton.setTypeface(FontCache.loadTypeface(activity,FontCache.titleFontPath));
        }else{
            submitButton.setTypeface(Typeface.DEFAULT);
        }
        typeText = ((TextView) rootView.findViewById(R.id.move_in_type));
        typeLayout = ((RelativeLayout) rootView.findViewById(R.id.move_in_layout_type));
        // The type row, logo, proof image and submit button all share this fragment as their
        // listener, and onClick tells them apart by view id.
        typeLayout.setOnClickListener(MoveInGovFragment.this);
        avatarImage = ((CircularImage) rootView.findViewById(R.id.move_in_avatar));
        avatarImage.setOnClickListener(MoveInGovFragment.this);
        proveImage = (ImageView) rootView.findViewById(R.id.move_in_prove);
        proveImage.setOnClickListener(MoveInGovFragment.this);
        submitButton.setOnClickListener(MoveInGovFragment.this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, catId keeps its default of 0.
        if(getArguments()!=null){
            catId = getArguments().getInt("catId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_move_in_gov;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.move_in_layout_type:
                openMoveInPage();
                break;
            case R.id.move_in_avatar:
                // The flag is set before the image grid opens so that the upload result reaches
                // the right image.
                pickingAvatar = true;
                openImageGrid();
                break;
            case R.id.move_in_prove:
                pickingAvatar = false;
                openImageGrid();
                break;
            case R.id.move_in_submit:
                submitUpgrade();
                break;
        }
    }
}
