/*
 * A settings-style row that inflates a layout holding left text, right text, right image, arrow,
 * divider and a content layout. The constructor looks up each child and then applies the
 * MineCommonItem attributes from XML once. After construction, public setters toggle the arrow,
 * right image and right text, or replace the texts. The child fields are filled before
 * applyAttributes runs, and that method depends on them.
 */
package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.jaltalor.jinantimes.R;

public class MineCommonItemView extends RelativeLayout {
    /**
     * Kept so applyAttributes can obtain the styled attributes.
     */
    private Context context;
    private TextView leftText;
    private TextView rightText;
    private View divider;  //分割线
    private ImageView rightImage; //右侧图片
    private ImageView rightArrow; //箭头
    private RelativeLayout contentLayout; //整个内容

    public MineCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attached directly to this RelativeLayout, so the inflated children become its children
        // and findViewById below can reach them.
        LayoutInflater.from(context).inflate(R.layout.mine_common_item, this, true);
        leftText = findViewById(R.id.leftTxt);
        rightText = findViewById(R.id.rightTxt);
        divider = findViewById(R.id.line);
        rightImage = findViewById(R.id.rightImg);
        rightArrow = findViewById(R.id.rightArrow);
        contentLayout = findViewById(R.id.rlLayout);
        applyAttributes(attrs);
    }

    /**
     * Each attribute is read by its numeric index. Each number must match the generated index of
     * that entry in the MineCommonItem styleable, so changing the attrs declaration changes what
     * every line here reads.
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineCommonItem);
        if (typedArray != null) {
            String leftTxt = typedArray.getString(2);
            // A missing or empty value keeps the text from the layout.
            if (!TextUtils.isEmpty(leftTxt))  leftText.setText(leftTxt);

            Drawable leftImg = typedArray.getDrawable(1);
            if (leftImg != null) {
                leftText.setCompoundDrawablesWithIntrinsicBounds(leftImg, null, null, null);
                // setCompoundDrawablePadding takes raw pixels, so the 5 is not scaled for screen
                // density.
                leftText.setCompoundDrawablePadding(5); //将图片和文字之间的间距设置为5
            }

            // The right text becomes visible only when a non-empty value is given. Otherwise it
            // keeps the visibility set in the layout.
            String rightTxt = typedArray.getString(8);
            if (!TextUtils.isEmpty(rightTxt)) {
                rightText.setText(rightTxt);
                rightText.setVisibility(VISIBLE);
            }

            // The divider defaults to shown. Only an explicit false hides it.
            boolean showLine = typedArray.getBoolean(0, true);
            if (!showLine) divider.setVisibility(GONE);

            Drawable rightImg = typedArray.getDrawable(6);
            if (rightImg != null)  rightImage.setImageDrawable(rightImg);

            // The right image is hidden unless this flag is true, even when a drawable was
            // supplied above.
            if(typedArray.getBoolean(7, false)) {
                rightImage.setVisibility(VISIBLE);
            } else {
                rightImage.setVisibility(GONE);
            }

            // The arrow defaults to visible when the attribute is absent.
            boolean showArrow = typedArray.getBoolean(5, true);
            if (showArrow)
                rightArrow.setVisibility(VISIBLE);
            else
                rightArrow.setVisibility(GONE);

            // Padding is read as a plain int and applied unscaled to all four sides; only when it
            // is 0 does leftText get a left margin of SizeUtils.sp2px(14.0F) instead.
            if (typedArray.hasValue(4)) {
                int padding = typedArray.getInt(4, 0);
                contentLayout.setPadding(padding, padding, padding, padding);
                if (padding == 0) {
                    // The cast requires leftText's parent in the inflated layout to be a
                    // RelativeLayout. Otherwise it throws ClassCastException.
                    RelativeLayout.LayoutParams layoutParams = (LayoutParams) leftText.getLayoutParams();
                    // For example, at a font scale of 1 on a density of 3, this converts 14 sp to
                    // 42 px.
                    layoutParams.leftMargin = SizeUtils.sp2px(14.0F);
                    leftText.setLayoutParams(layoutParams);
                }
            }

            // The background is always set, white when unset, so it replaces any background that
            // the layout gives the content view.
            int backgroundColor = typedArray.getColor(3, Color.WHITE);
            contentLayout.setBackgroundColor(backgroundColor);
            // The array goes back to the pool after the last read and must not be used afterwards.
            typedArray.recycle();
        }
    }


    public void setArrowShow(boolean visible) {
        if (visible) {
            rightArrow.setVisibility(VISIBLE);
        } else {
            rightArrow.setVisibility(GONE);
        }
    }

    /**
     * Unlike the visibility setters, the text setters check their view for null.
     */
    public void setLeftTxt(String leftTxt) {
        if (leftText != null) {
            leftText.setText(leftTxt);
        }
    }

    public void setRightImgShow(boolean visible) {
        if (visible) {
            rightImage.setVisibility(VISIBLE);
        } else {
            rightImage.setVisibility(GONE);
        }
    }

    /**
     * Setting the text also forces the right text visible. Call setRightTxtShow(false) afterwards
     * to keep it hidden.
     */
    public void setRightTxt(String rightTxt) {
        if (rightText != null) {
           rightText.setText(rightTxt);
           rightText.setVisibility(VISIBLE);
        }
    }

    public void setRightTxtShow(boolean visible) {
        if (visible) {
            rightText.setVisibility(VISIBLE);
        } else {
            rightText.setVisibility(GONE);
        }
    }
}
