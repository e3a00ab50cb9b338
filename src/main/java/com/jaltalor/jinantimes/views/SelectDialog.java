/*
 * Bottom-sheet style dialog that lists strings. Picking a row reports it to the item listener and
 * then dismisses the dialog. The cancel button calls the optional cancel listener and then
 * dismisses. onCreate inflates the layout, stretches the window to full width, places it at the
 * bottom, and then calls initViews to bind the list adapter, the cancel button and the title. Each
 * row's background depends on its position, so a lone row, the first row, the last row and middle
 * rows each get their own shape.
 */
package com.jaltalor.jinantimes.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;

import java.util.List;

/**
 * 自定义底部弹窗实现类
 */
public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Needed for the display height in onCreate and for the adapter's inflater and color
     * resources.
     */
    private Activity activity; //需要作为参数
    private List<String> items;
    /**
     * Must not be null, because onItemClick calls it without a check.
     */
    private OnItemClickListener2 itemClickListener;
    private int topItemColor;
    private int bottomItemColor;
    private TextView titleView;
    private String title;
    private Button cancelButton;
    private OnCancelListener cancelListener;
    /**
     * Checked in getView. While it is false, both item colors are loaded from R.color.blue each
     * time a row is bound.
     */
    private boolean colorsInitialized = false;

    /**
     * The theme id goes to Dialog. The items list is stored by reference and must not be null,
     * because getCount reads its size.
     */
    public SelectDialog(Activity activity, int theme, OnItemClickListener2 listener, List<String> items) {
        super(activity, theme);
        this.activity = activity;
        this.itemClickListener = listener;
        this.items = items;
        // A tap outside the window dismisses the dialog.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Called from onCreate after setContentView, because the findViewById calls here need the
     * content view to exist.
     */
    private void initViews() {
        ItemAdapter itemAdapter = new ItemAdapter(items);
        ListView listView = (ListView)findViewById(R.id.dialog_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(itemAdapter);

        cancelButton = (Button) findViewById(R.id.mBtn_Cancel);
        titleView = (TextView) findViewById(R.id.mTv_Title);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cancelListener!=null){
                    cancelListener.onCancel(view);
                }
                dismiss();
            }
        });

        // The title is shown only when it is non-empty. Otherwise the title view is hidden.
        if(!TextUtils.isEmpty(title) && titleView != null){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }else {
            titleView.setVisibility(View.GONE);
        }
    }


    /**
     * Implements View.OnClickListener. Any view given this dialog as its listener simply dismisses
     * it.
     */
    public void onClick(View view) {
        dismiss();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's own layout params are replaced by
        // match-parent width and wrap-content height.
        setContentView(getLayoutInflater().inflate(R.layout.view_dialog_select, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // An x of 0 and a y equal to the full display height move the window toward the bottom
        // edge of the screen.
        lp.x = 0;
        int height = this.activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.y = height;
        // -1 and -2 are the platform values of MATCH_PARENT and WRAP_CONTENT, which make the
        // window full width and as tall as its content.
        lp.width = -1;
        lp.height = -2;
        // Pushes the edited attributes to the window.
        onWindowAttributesChanged(lp);
        this.initViews();
    }

    /**
     * The listener runs before dismiss and receives the ListView and the tapped position.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemClickListener.onItemClick(parent, view, position, id);
        dismiss();
    }
    public interface OnCancelListener{
        void onCancel(View view);
    }

    public interface OnItemClickListener2 {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Reuses row views through a ViewHolder stored as each view's tag, and styles each row by its
     * position.
     */
    private class ItemAdapter extends BaseAdapter {
        private List<String> itemList;
        private LayoutInflater inflater;
        /**
         * Holds the holder of the row currently being bound. It is overwritten on every getView
         * call.
         */
        private ViewHolder holder;

        public ItemAdapter(List<String> items) {
            this.itemList = items;
            this.inflater = SelectDialog.this.activity.getLayoutInflater();
        }

        public int getCount() {
            return this.itemList.size();
        }

        public Object getItem(int position) {
            return this.itemList.get(position);
        }

        public long getItemId(int position) {
            return (long)position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                this.holder = new ViewHolder();
                // Inflated without a parent, and the ListView supplies the layout params when it
                // adds the row.
                convertView = this.inflater.inflate(R.layout.view_dialog_item, (ViewGroup)null);
                this.holder.itemText = (TextView)convertView.findViewById(R.id.dialog_item_bt);
                convertView.setTag(this.holder);
            } else {
                this.holder = (ViewHolder)convertView.getTag();
            }

            this.holder.itemText.setText((CharSequence)this.itemList.get(position));
            if(!colorsInitialized) {
                SelectDialog.this.topItemColor = SelectDialog.this.activity.getResources().getColor(R.color.blue);
                SelectDialog.this.bottomItemColor = SelectDialog.this.activity.getResources().getColor(R.color.blue);
            }
            // Rows are styled by position. A single item uses the lone-row background. With more
            // items, row 0 gets the top shape, the last row gets the bottom shape and the rest get
            // the center shape. For example, with three items, row 0 is top, row 1 is center and
            // row 2 is bottom. With two items, row 0 is top and row 1 is bottom.
            if(1 == this.itemList.size()) {
                this.holder.itemText.setTextColor(SelectDialog.this.topItemColor);
                this.holder.itemText.setBackgroundResource(R.drawable.dialog_item_bg_only);
            } else if (position == 0) {
                this.holder.itemText.setTextColor(SelectDialog.this.topItemColor);
                this.holder.itemText.setBackgroundResource(R.drawable.select_dialog_item_bg_top);
            } else if (position == this.itemList.size() - 1) {
                this.holder.itemText.setTextColor(SelectDialog.this.bottomItemColor);
                this.holder.itemText.setBackgroundResource(R.drawable.select_dialog_item_bg_buttom);
            } else {
                this.holder.itemText.setTextColor(SelectDialog.this.bottomItemColor);
                this.holder.itemText.setBackgroundResource(R.drawable.select_dialog_item_bg_center);
            }

            return convertView;
        }
    }

    public static class ViewHolder {
        public TextView itemText;
    }
}
