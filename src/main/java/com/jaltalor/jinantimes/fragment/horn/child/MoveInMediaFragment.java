/*
 * Runs the sign-up form for a public media account. It collects account name, owning entity, logo,
 * intro, a WeChat work link, contact name, mobile, email, WeChat id, address and a proof image,
 * and it requires the agreement checkbox to be ticked. onClick opens the image grid for the logo
 * or the proof, or calls submitUpgrade. The upload callback fills the logo and proof fields.
 * isSubmitEnabled copies the text inputs into fields, and getSubmitParams reads those copies, so
 * validation has to run before the parameters are built.
 */
package com.jaltalor.jinantimes.fragment.horn.child;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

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
 * 公众号入驻
 */


@SuppressWarnings("all")
public class MoveInMediaFragment extends MoveInBaseFragment implements View.OnClickListener{


    /**
     * Category id from the "catId" argument, read in onCreate; it is 0 when no arguments exist,
     * and it is sent as "newgroup_id".
     */
    private int catId;
    /**
     * 号名字
     */
    private JaltalorEditTextView nameInput;
    /**
     * 账号主体名称
     */
    private JaltalorEditTextView mainNameInput;
    /**
     * 号LOGO
     */
    private CircularImage avatarImage;
    /**
     * 号简介
     */
    private JaltalorEditTextView introInput;
    /**
     * 微信账号作品链接
     */
    private JaltalorEditTextView wechatLinkInput;
    /**
     * 联系人姓名
     */
    private JaltalorEditTextView contactInput;
    /**
     * 手机号
     */
    private JaltalorEditTextView mobileInput;
    /**
     * 邮箱
     */
    private JaltalorEditTextView emailInput;
    /**
     * 微信
     */
    private JaltalorEditTextView wechatInput;
    /**
     * 通信地址
     */
    private JaltalorEditTextView addressInput;
    /**
     * 凭证
     */
    private ImageView proveImage;
    /**
     * 确认提交
     */
    private ShapeTextView submitButton;
    /**
     *同意协议
     */
    private CheckBox agreeCheckBox;

    /**
     * Copies of the text inputs, assigned only in isSubmitEnabled; getSubmitParams depends on them
     * having been refreshed.
     */
    private String nameText;
    private String mainNameText;
    /**
     * The logo and proof URLs are written by onImageUploaded; an empty proof blocks submission.
     */
    private String logoUrl;
    private String introText;
    private String addressText;
    /**
     * Mirrors the agreement checkbox through its change listener; it starts false, so submission
     * is refused until the box is ticked.
     */
    private boolean agreedToPolicy = false;
    private String proofFiles;
    private String wechatLinkText;
    private String contactNameText;
    private String mobileText;
    private String emailText;
    private String wechatText;
    /**
     * Decides whether the next uploaded image is the logo (true) or the proof (false); it is set
     * in onClick just before the grid opens.
     */
    private boolean pickingAvatar = true;

    /**
     * Puts catId into the arguments so that onCreate can restore it.
     */
    public static MoveInMediaFragment newInstance(int catId) {
        Bundle bundle = new Bundle();
        bundle.putInt("catId", catId);
        MoveInMediaFragment pushFragment = new MoveInMediaFragment();
        pushFragment.setArguments(bundle);
        return pushFragment;
    }


    @Override
    protected boolean isSubmitEnabled() {
        // Reads every input before any check, so the checks and getSubmitParams work from one
        // snapshot.
        nameText = nameInput.getText().toString();
        mainNameText = mainNameInput.getText().toString();
        introText = introInput.getText().toString();
        wechatLinkText = wechatLinkInput.getText().toString();
        contactNameText = contactInput.getText().toString();
        mobileText = mobileInput.getText().toString();
        emailText = emailInput.getText().toString();
        wechatText = wechatInput.getText().toString();
        addressText = addressInput.getText().toString();
        // Each check shows one toast and returns false, so the first problem in form order is the
        // only one reported.
        if(TextUtils.isEmpty(nameText)){
            ToastUtils.showShort("请输入账号名称");
            return false;
        }
        if(TextUtils.isEmpty(mainNameText)){
            ToastUtils.showShort("请输入账号主体名称");
            return false;
        }
        if(TextUtils.isEmpty(introText)){
            ToastUtils.showShort("请输入账号简介");
            return false;
        }
        // The WeChat link only has to be non-empty; its format is not checked.
        if(TextUtils.isEmpty(wechatLinkText)){
            ToastUtils.showShort("请输入微信账号作品链接");
            return false;
        }
        if(TextUtils.isEmpty(contactNameText)){
            ToastUtils.showShort("请输入联系人姓名");
            return false;
        }
        if(TextUtils.isEmpty(mobileText)){
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        // The format is checked only after the emptiness check, so a blank mobile gets the "please
        // enter" message.
        if(!RegexUtils.isMobileExact(mobileText)){
            ToastUtils.showShort("手机号格式不正确");
            return false;
        }
        if(TextUtils.isEmpty(emailText)){
            ToastUtils.showShort("请输入邮箱地址");
            return false;
        }
        // The email has the same two steps: a blank value gets the prompt toast, and a non-empty
        // value that fails RegexUtils.isEmail gets the format toast.
        if(!RegexUtils.isEmail(emailText)){
            ToastUtils.showShort("邮箱格式不正确");
            return false;
        }
        if(TextUtils.isEmpty(wechatText)){
            ToastUtils.showShort("请输入微信");
            return false;
        }
        if(TextUtils.isEmpty(addressText)){
            ToastUtils.showShort("请输入通讯地址");
            return false;
        }
        // Proof is checked after all the text fields, and the agreement is checked last.
        if(TextUtils.isEmpty(proofFiles)){
            ToastUtils.showShort("请上传凭证");
            return false;
        }
        // Reads the flag kept by the checkbox listener, not the CheckBox itself.
        if(!agreedToPolicy){
            ToastUtils.showShort("请阅读并同意用户协议");
            return false;
        }
        return true;
    }

    @Override
    protected MoveInCallback createCallback() {
        // Only image uploads change this form's state; the type callback updates nothing.
        return new MoveInCallback() {
            @Override
            public void onImageUploaded(String url) {
                // Sends the URL to the logo or the proof preview and field, according to the flag
                // set by the last tap.
                if(pickingAvatar){
                    ImageLoader.loadSized(avatarImage,url,R.mipmap.index_placeholder_normal);
                    logoUrl = url;
                }else{
                    ImageLoader.loadSized(proveImage,url,R.mipmap.index_placeholder_normal);
                    proofFiles = url;
                }
            }

            @Override
            public void onTypeSelected(String typeId, String typeName) {

            }
        };

    }

    @Override
    protected int getCatId() {
        return catId;
    }

    @Override
    protected Map<String, String> getSubmitParams() {
        // Maps the cached fields onto the form's POST keys; a field that was never set goes in as
        // a null value, which HashMap allows.
        Map<String, String> params = new HashMap<>();
        params.put("company", mainNameText);
        params.put("new_nickname", nameText);
        params.put("new_headimg", logoUrl);
        params.put("new_desc", introText);
        params.put("xingming", contactNameText);
        params.put("address", addressText);
        params.put("tel", mobileText);
        params.put("email", emailText);
        params.put("weixin", wechatText);
        params.put("files", proofFiles);
        // Concatenating with "" turns the int into a decimal string, so 12 becomes "12".
        params.put("newgroup_id", catId + "");
        return params;
    }

    @Override
    protected void initViews() {
        // Binds each input by layout id; the layout must contain every id, because each result is
        // used later without a null check.
        nameInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_hornname));
        mainNameInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_media_main_name));
        introInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_intro));
        wechatLinkInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_wechat_link));
        contactInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_username));
        mobileInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_mobile));
        emailInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_email));
        wechatInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_wechat));
        addressInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_address));
        avatarImage = ((CircularImage) rootView.findViewById(R.id.move_in_avatar));
        avatarImage.setOnClickListener(MoveInMediaFragment.this);

        proveImage = (ImageView) rootView.findViewById(R.id.move_in_prove);
        proveImage.setOnClickListener(MoveInMediaFragment.this);
        submitButton = ((ShapeTextView) rootView.findViewById(R.id.move_in_submit));
        submitButton.setOnClickListener(MoveInMediaFragment.this);
        agreeCheckBox = ((CheckBox) rootView.findViewById(R.id.fragment_move_in_cbx));
        // Keeps agreedToPolicy in step with the box on every change.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                MoveInMediaFragment.this.agreedToPolicy = b;
            }
        });
        // Clears the box after the listener is attached, so if the box starts checked the listener
        // also resets agreedToPolicy to false.
        agreeCheckBox.setChecked(false);
        // The "type_face" preference chooses the submit font: 1 means the FontCache title font,
        // and any other value means Typeface.DEFAULT.
        if(AppPrefs.getInt2("type_face",1)==1){
            submitButton.setTypeface(FontCache.loadTypeface(activity,FontCache.titleFontPath));
        }else{
            submitButton.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, catId stays 0.
        if(getArguments()!=null){
            catId = getArguments().getInt("catId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_move_in_media;
    }

    @Override
    public void onClick(View view) {
        // Unlike the other forms, this switch has no type picker case; only the logo, the proof
        // and submit respond.
        switch (view.getId()){
            case R.id.move_in_avatar:
                // The flag must be set before openImageGrid so that the later upload callback
                // updates the right image.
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
