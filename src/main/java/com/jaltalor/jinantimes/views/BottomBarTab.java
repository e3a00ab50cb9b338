/*
 * Builds one tab of a bottom navigation bar in code: a centered column with an icon over a title,
 * plus a hidden badge bubble laid over the same frame. All three constructors lead into initViews,
 * which stores the two icon resources and the context that setSelected later uses to swap the icon
 * and the title color. setTabPosition records the index that getTabPosition reports, and it
 * selects the tab at index 0, so the first tab starts highlighted once its position is set. The
 * badge is shown or hidden from outside through setShowOrHideCount.
 */
package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaltalor.jinantimes.utils.FontCache;

public class BottomBarTab extends FrameLayout {

    private TextView titleView;
    private ImageView imageView;
    private TextView badgeView;

    private int normalIconRes;
    private int selectedIconRes;

    /**
     * Stays -1 until setTabPosition is called, so getTabPosition returns -1 for a tab that has not
     * been placed.
     */
    private int position = -1;
    private Context context;

    public BottomBarTab(Context context, @DrawableRes int imgSrc, @DrawableRes int imgSrc1, CharSequence brief) {
        this(context, null, imgSrc, imgSrc1, brief);
    }

    public BottomBarTab(Context context, AttributeSet attrs, @DrawableRes int imgSrc, @DrawableRes int imgSrc1, CharSequence brief) {
        this(context, attrs, 0, imgSrc, imgSrc1, brief);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, @DrawableRes int imgSrc, @DrawableRes int imgSrc1,
                        CharSequence brief) {
        super(context, attrs, defStyleAttr);
        initViews(context, imgSrc, imgSrc1, brief);
    }

    //dp转换为px
    private int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }

    private void initViews(Context context, int normalIconRes, int selectedIconRes, CharSequence brief) {
        this.context = context;
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;

        // Only one attribute is requested, so the theme's borderless selectable background sits at
        // index 0; the array is recycled right after the read.
        TypedArray tv = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        setBackgroundDrawable(tv.getDrawable(0));
        tv.recycle();

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors the icon-and-title column to the bottom center of the tab frame.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        container.setLayoutParams(params);

        imageView = new ImageView(context);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.dp_20);
        LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(iconSize, iconSize);

        imageView.setImageResource(normalIconRes);
        imageView.setLayoutParams(iParams);

        container.addView(imageView);

        titleView = new JaltalorTextView(context);
        titleView.setText(brief);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sets a 2dp gap between icon and title, converted to pixels the same way dpToPx does.
        lParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());

        titleView.setTextSize(13);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.main_activity_bottom_tab_unselect_text_color));
        titleView.setLayoutParams(lParams);

        // A type_face preference of 1, which is also the default when the preference is unset,
        // uses the cached title font; any other value falls back to the system default face.
        if (AppPrefs.getInt2("type_face", 1) == 1) {
            titleView.setTypeface(FontCache.loadTypeface(context, FontCache.titleFontPath));
        } else {
            titleView.setTypeface(Typeface.DEFAULT);
        }

        container.addView(titleView);

        addView(container);

        int badgeWidth = dpToPx(context, 10);
        int paddingHoriz = dpToPx(context, 5);

        // The badge is added after the column, so it is drawn on top of it.
        badgeView = new JaltalorTextView(context);
        badgeView.setBackgroundResource(R.drawable.bg_msg_bubble);
        badgeView.setMinWidth(badgeWidth);

        badgeView.setTextColor(Color.WHITE);
        badgeView.setPadding(paddingHoriz, 0, paddingHoriz, 0);
        badgeView.setGravity(Gravity.CENTER);
        // The height equals the 10dp minimum width, so short text gives a bubble as tall as it is
        // wide, and longer text only makes it wider.
        LayoutParams bParams = new LayoutParams(LayoutParams.WRAP_CONTENT, badgeWidth);
        bParams.gravity = Gravity.CENTER;
        // With centered gravity, FrameLayout adds the left margin to the centered position and
        // subtracts the bottom margin, so the badge sits 17dp right of the tab's center and 14dp
        // above it.
        bParams.leftMargin = dpToPx(context, 17);
        bParams.bottomMargin = dpToPx(context, 14);
        badgeView.setLayoutParams(bParams);
        // Starts hidden; setShowOrHideCount is the only method here that changes this.
        badgeView.setVisibility(GONE);
        addView(badgeView);
    }

    public int getTabPosition() {
        return position;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            imageView.setImageResource(selectedIconRes);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.main_activity_bottom_tab_selected_text_color));
        } else {
            imageView.setImageResource(normalIconRes);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.main_activity_bottom_tab_unselect_text_color));
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it directly to the
     * badge.
     */
    public void setShowOrHideCount(int flag) {
        badgeView.setVisibility(flag);
    }

    /**
     * Only position 0 triggers selection; this method never deselects a tab, so other positions
     * leave the selected state as it was.
     */
    public void setTabPosition(int position) {
        this.position = position;
        if (position == 0) {
            setSelected(true);
        }
    }
}
