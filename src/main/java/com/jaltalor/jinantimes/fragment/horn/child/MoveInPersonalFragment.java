/*
 * Runs the sign-up form for a personal account. It collects name, type, intro, logo, owner name,
 * mobile, ID number and an ID card scan. onClick opens the type picker, opens the image grid for
 * the logo or the scan, or calls submitUpgrade. The callback from createCallback records the
 * chosen type and the uploaded URLs. isSubmitEnabled snapshots the text inputs into fields, which
 * getSubmitParams later sends, so the parameters reflect the last validation pass.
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
 * 个人号入驻
 */


@SuppressWarnings("all")
public class MoveInPersonalFragment extends MoveInBaseFragment implements View.OnClickListener {


    /**
     * Category id read from the "catId" argument in onCreate; it is 0 if there are no arguments,
     * and it is sent as "newgroup_id".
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
    private JaltalorEditTextView ownerInput;
    /**
     * 手机号
     */
    private JaltalorEditTextView mobileInput;
    /**
     * 身份证号
     */
    private JaltalorEditTextView idCardInput;
    /**
     * 身份证扫描图
     */
    private ImageView idCardImage;
    /**
     * 确认提交
     */
    private ShapeTextView submitButton;

    /**
     * Copies of the text inputs, updated only by isSubmitEnabled, and read by getSubmitParams.
     */
    private String nameText;
    /**
     * Filled by onTypeSelected; a null value makes validation stop at "please choose a type".
     */
    private String typeId;
    private String introText;
    private String ownerNameText;
    private String mobileText;
    private String idCardText;
    private String logoUrl;
    /**
     * URL of the uploaded ID card scan, stored by onImageUploaded when pickingAvatar is false.
     */
    private String idCardFile;
    /**
     * Routes the next upload to the logo (true) or the ID card scan (false); onClick sets it
     * before opening the image grid.
     */
    private boolean pickingAvatar = true;

    /**
     * Stores catId in the argument Bundle so that onCreate can read it.
     */
    public static MoveInPersonalFragment newInstance(int catId) {
        Bundle bundle = new Bundle();
        bundle.putInt("catId", catId);
        MoveInPersonalFragment pushFragment = new MoveInPersonalFragment();
        pushFragment.setArguments(bundle);
        return pushFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, catId keeps its default of 0.
        if (getArguments() != null) {
            catId = getArguments().getInt("catId");
        }
    }

    @Override
    protected boolean isSubmitEnabled() {
        // All inputs are read first, so every check and the later params use one consistent
        // snapshot.
        nameText = nameInput.getText().toString();
        introText = introInput.getText().toString();
        ownerNameText = ownerInput.getText().toString();
        mobileText = mobileInput.getText().toString();
        idCardText = idCardInput.getText().toString();

        // The checks follow form order and stop at the first failure with a single toast.
        if (TextUtils.isEmpty(nameText)) {
            ToastUtils.showShort("请输入个人号名称");
            return false;
        } else {
            // length() counts each Chinese character as 1: a 1-character name is rejected, 2 to 10
            // are accepted, and 11 is rejected.
            if (nameText.length() < 2 || nameText.length() > 10) {
                ToastUtils.showShort("个人号名称必须为2~10个字");
                return false;
            }

        }
        if (TextUtils.isEmpty(typeId)) {
            ToastUtils.showShort("请选择所属类型");
            return false;
        }
        if (TextUtils.isEmpty(introText)) {
            ToastUtils.showShort("请输入个人号简介");
            return false;
        } else {
            // The intro must be 10 to 30 characters inclusive: 9 is rejected and 30 is accepted.
            if (introText.length() < 10 || introText.length() > 30) {
                ToastUtils.showShort("个人号简介必须为10~30个字");
                return false;
            }
        }
        // Here the logo is checked after the intro, which is the reverse of the government form's
        // order.
        if (TextUtils.isEmpty(logoUrl)) {
            ToastUtils.showShort("请添加LOGO");
            return false;
        }
        if (TextUtils.isEmpty(ownerNameText)) {
            ToastUtils.showShort("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(mobileText)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        // The format is checked only once the field is non-empty, so a blank mobile gets the
        // prompt instead.
        if (!RegexUtils.isMobileExact(mobileText)) {
            ToastUtils.showShort("手机号格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(idCardText)) {
            ToastUtils.showShort("请输入身份证号");
            return false;
        }
        // Only 18-digit ID numbers pass.
        if (!RegexUtils.isIDCard18(idCardText)) {
            ToastUtils.showShort("身份证号格式不正确");
            return false;
        }
        // The scan is checked last; an upload that has not finished leaves idCardFile empty and
        // blocks submission.
        if (TextUtils.isEmpty(idCardFile)) {
            ToastUtils.showShort("请上传身份证扫描件");
            return false;
        }
        return true;
    }

    @Override
    protected MoveInCallback createCallback() {

        // Asynchronous picks come back here: each result updates both the on-screen view and the
        // field that validation checks.
        return new MoveInCallback() {
            @Override
            public void onImageUploaded(String url) {
                // Loads the preview and stores the URL for the image chosen by the last tap.
                if (pickingAvatar) {
                    ImageLoader.loadSized(avatarImage, url, R.mipmap.index_placeholder_normal);
                    logoUrl = url;
                } else {
                    ImageLoader.loadSized(idCardImage,url,R.mipmap.index_placeholder_normal);
                    idCardFile = url;
                }
            }

            @Override
            public void onTypeSelected(String typeId, String typeName) {
                typeText.setText(typeName);
                // Qualified with the outer class because the parameter shadows the field.
                MoveInPersonalFragment.this.typeId = typeId;
            }
        };


    }

    @Override
    protected int getCatId() {
        return catId;
    }

    @Override
    protected Map<String, String> getSubmitParams() {
        // Builds the POST keys from the cached fields; the scan URL goes under "files". Fields
        // that were never set become null values, which HashMap allows.
        Map<String, String> params = new HashMap<>();
        params.put("new_nickname", nameText);
        params.put("new_headimg", logoUrl);
        params.put("new_desc", introText);
        params.put("xingming", ownerNameText);
        params.put("shenfenzhengid", idCardText);
        params.put("files", idCardFile);
        // Appending "" gives the decimal string form, so 7 is sent as "7".
        params.put("newgroup_id", catId + "");
        params.put("tel", mobileText);
        params.put("media_groupid", typeId);
        return params;
    }

    @Override
    protected void initViews() {
        nameInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_hornname));
        introInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_intro));
        ownerInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_username));
        mobileInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_mobile));
        idCardInput = ((JaltalorEditTextView) rootView.findViewById(R.id.move_in_id_card_no));
        typeText = ((TextView) rootView.findViewById(R.id.move_in_type));
        typeLayout = ((RelativeLayout) rootView.findViewById(R.id.move_in_layout_type));
        // The type row, logo, scan and submit button all use this fragment as their listener, and
        // onClick routes by view id.
        typeLayout.setOnClickListener(MoveInPersonalFragment.this);
        submitButton = ((ShapeTextView) rootView.findViewById(R.id.move_in_submit));
        avatarImage = ((CircularImage) rootView.findViewById(R.id.move_in_avatar));
        avatarImage.setOnClickListener(MoveInPersonalFragment.this);
        idCardImage = (ImageView) rootView.findViewById(R.id.move_in_id_card_img);
        idCardImage.setOnClickListener(MoveInPersonalFragment.this);
        submitButton.setOnClickListener(MoveInPersonalFragment.this);
        // The "type_face" preference chooses the font: 1 uses FontCache's title font, and any
        // other value uses Typeface.DEFAULT.
        if(AppPrefs.getInt2("type_face",1)==1){
            submitButton.setTypeface(FontCache.loadTypeface(activity,FontCache.titleFontPath));
        }else{
            submitButton.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_move_in_personal;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.move_in_layout_type:
                openMoveInPage();
                break;
            case R.id.move_in_avatar:
                // The flag is set before the grid opens so that onImageUploaded updates the
                // matching image.
                pickingAvatar = true;
                openImageGrid();
                break;
            case R.id.move_in_id_card_img:
                pickingAvatar = false;
                openImageGrid();
                break;
            case R.id.move_in_submit:
                submitUpgrade();
                break;
        }
    }
}
