/*
 * Builds the whole sheet in code when the dialog is created. The setters only store the title, the
 * item colour, the items and the listeners, and onCreate reads them once to lay out a vertical
 * column on a grey background. Because the rows are made only in onCreate, everything must be set
 * before the first show; later changes do not reach rows already built. A click on an item
 * dismisses the sheet, then reports the same index to each listener that is set.
 */
package com.jaltalor.jinantimes.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.views.JaltalorTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet at the bottom of the screen: a title, the added items in order and a cancel row. A tap on
 * an item closes the sheet, then tells the listener the item's index (0 for the first added).
 */
public class DialogActionSheet extends Dialog {

    public interface OnItemClickListener2 {
        void onItemClick(int i);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private String titleText = "";
    /**
     * Parsed with Color.parseColor only in onCreate, so a string it cannot read throws there, not
     * in the setter.
     */
    private String itemTextColor = "#333333";
    private final List<String> items = new ArrayList<>();
    private OnItemClickListener2 clickListener;
    private OnItemSelectedListener selectedListener;

    public DialogActionSheet(Context context) {
        super(context);
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getItemTextColor() {
        return itemTextColor;
    }

    /**
     * A colour in the form Color.parseColor reads, such as "#0079ff".
     */
    public void setItemTextColor(String itemTextColor) {
        this.itemTextColor = itemTextColor;
    }

    public void addItem(String item) {
        items.add(item);
    }

    /**
     * The two overloads store into separate fields, so setting one kind of listener keeps the
     * other, and both hear every click.
     */
    public void setListener(OnItemClickListener2 listener) {
        this.clickListener = listener;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Takes a dimension resource id and returns its size in whole pixels, the unit that padding
     * and margins use.
     */
    private int dp(int res) {
        return getContext().getResources().getDimensionPixelOffset(res);
    }

    /**
     * Every row, including the title and cancel rows, gets this look: centred 16 sp text on white
     * with equal top and bottom padding. Only the text and the colour differ.
     */
    private JaltalorTextView row(String text, int color) {
        JaltalorTextView view = new JaltalorTextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16f);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(0, dp(R.dimen.dp_14), 0, dp(R.dimen.dp_14));
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because requesting a window feature
        // after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#eeeeee"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 1 px bottom margin lets the grey background show between the white rows as a divider
        // line.
        params.bottomMargin = 1;
        layout.addView(row(titleText, Color.parseColor("#999999")), params);
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each click handler keeps its own item's index, not the
            // loop counter.
            final int index = i;
            JaltalorTextView item = row(items.get(i), Color.parseColor(itemTextColor));
            item.setOnClickListener(v -> {
                // Dismisses first, so a listener that opens another dialog or screen does so after
                // this sheet is gone.
                dismiss();
                if (clickListener != null) {
                    clickListener.onItemClick(index);
                }
                if (selectedListener != null) {
                    selectedListener.onItemSelected(index);
                }
            });
            layout.addView(item, params);
        }
        JaltalorTextView cancel = row("取消", Color.parseColor("#666666"));
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The larger top margin sets the cancel row apart from the item list.
        cancelParams.topMargin = dp(R.dimen.dp_8);
        layout.addView(cancel, cancelParams);
        setContentView(layout);
        Window window = getWindow();
        // A dialog's window can be null. When it is present, it is pinned to the bottom and
        // stretched to full width, which the content's match-parent alone does not do.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
