/*
 * Shows a full-width popup listing keywords so the user can pick reasons for not being interested.
 * showInterestDialog inflates the list, attaches KeyWordAdapter, dims the host window and shows
 * the popup. Each row click in the adapter toggles that row, updates the shared number, hots and
 * tags fields and refreshes the count label. The confirm button joins the collected names, hands
 * them to the InterestListener and dismisses the popup. After the first layout pass the arrow is
 * lined up under the anchor, and dismissing restores the window's full brightness.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.KeyWord;
import com.jaltalor.jinantimes.utils.ActivityUtils;
import com.jaltalor.jinantimes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InterestDialog {
    private PopupWindow popupwindow;
    /**
     * Count of selected rows across every keyword type; a keyword whose type is neither "0" nor
     * "1" still counts here but goes into neither list.
     */
    private int number = 0;
    private TextView tv_select_number;
    /**
     * The button and layout listeners below use popupwindow before it is assigned; this works
     * because they can only fire after showAtLocation at the end of this method.
     */
    public void showInterestDialog(View v, final Context context, List<KeyWord> list) {
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_interest, null);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new KeyWordAdapter(context, list));
        tv_select_number = (TextView)inflate.findViewById(R.id.tv_select);
        TextView tv_not_interest = (TextView)inflate.findViewById(R.id.tv_not_interest);
        inflate.measure(View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
        tv_not_interest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "1" names go into the tag string and type "0" names into the keyword
                // string, each joined by StringUtils.joint with a comma separator; with nothing
                // selected both come from empty lists.
                String tag =  StringUtils.joint(tags,",");
                String keywords =  StringUtils.joint(hots,",");
                if (mInterestListener!=null){
                    mInterestListener.onNotInterestListener(tag,keywords);
                }
                popupwindow.dismiss();
            }
        });
        inflate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after the popup's content has been laid out on screen, because the arrow
                // offset needs real screen positions and widths; the listener then removes itself
                // so this happens once.
                autoAdjustArrowPos(popupwindow, inflate, v);
                inflate.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        popupwindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupwindow.setAnimationStyle(R.style.popwin_anim_style);
        // The background drawable, together with focusable and outside-touchable, lets a touch
        // outside the popup or the back key dismiss it, which runs the dismiss listener that
        // undims the window.
        popupwindow.setBackgroundDrawable(new ColorDrawable());
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.getContentView();
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        // Dim before showing; the dismiss listener above is the only place the alpha goes back to
        // 1.
        backgroundAlpha(context,0.5f);
        popupwindow.showAtLocation(v, Gravity.CENTER_VERTICAL, 0, 0);
    }
    /**
     * Selected names by type; like number, they live as long as this InterestDialog instance, so a
     * second showInterestDialog call on the same instance starts with what the first one left.
     */
    private List<String> tags = new ArrayList<>();
    private List<String> hots = new ArrayList<>();
    public class KeyWordAdapter extends RecyclerView.Adapter<KeyWordAdapter.KeyWordViewHolder> {

        private Context context;
        private List<KeyWord> keyWords;

        KeyWordAdapter(Context context, List<KeyWord> keyWords) {
            this.context = context;
            this.keyWords = keyWords;
        }

        @Override
        public KeyWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_interest, null);
            return new KeyWordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final KeyWordViewHolder holder, int position) {
            // The selected state lives on the row's TextView, so the toggle below reads the view,
            // not the lists, to decide between adding and removing.
            final KeyWord keyWord = keyWords.get(position);
            holder.name.setText(keyWord.getName());
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!holder.name.isSelected()){
                        number++;
                        if (!TextUtils.isEmpty(keyWord.getType())&&keyWord.getType().equals("0")){
                            hots.add(keyWord.getName());
                        }else if (!TextUtils.isEmpty(keyWord.getType())&&keyWord.getType().equals("1")){
                            tags.add(keyWord.getName());
                        }
                        holder.name.setSelected(true);
                    }else {
                        number--;
                        if (!TextUtils.isEmpty(keyWord.getType())&&keyWord.getType().equals("0")){
                            hots.remove(keyWord.getName());
                        }else if (!TextUtils.isEmpty(keyWord.getType())&&keyWord.getType().equals("1")){
                            tags.remove(keyWord.getName());
                        }
                        holder.name.setSelected(false);
                    }
                    // Example: selecting three rows gives number 3 and the label shows 3 in
                    // orange; deselecting all of them brings number back to 0 and restores the
                    // default prompt string.
                    if (number<=0){
                        tv_select_number.setText(R.string.invite_select);
                    }else {
                        tv_select_number.setText(Html.fromHtml("已选择" +"\t\t <font color='#FF6600'>" + number + "</font>\t\t" +"个理由"));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty popup rather than a failure here.
            return keyWords == null ? 0 : keyWords.size();
        }

        public class KeyWordViewHolder extends RecyclerView.ViewHolder {
            public TextView name;

            public KeyWordViewHolder(View v) {
                super(v);
                name = (TextView) v.findViewById(R.id.tv_value);
            }
        }
    }
    private InterestListener mInterestListener;
    public void setOnNotInterestListener(InterestListener mInterestListener) {
        this.mInterestListener = mInterestListener;
    }

    //不感兴趣监听
    public interface InterestListener {
        /**
         *不感兴趣监听
         * tag
         * keyword
         */
        public void onNotInterestListener(String tag, String keyword);
    }

    /**
     * 修改背景透明度
     *
     * @param f
     */
    private void backgroundAlpha(Context context,float f) {
        // Sets the alpha of the window of the activity behind the context, so 0.5 dims everything
        // beneath the popup and 1 restores it.
        Activity activity = ActivityUtils.findActivity(context);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 自动调整箭头方向和位置
     *
     * @param popupWindow
     * @param contentView
     * @param anchorView
     */
    private void autoAdjustArrowPos(PopupWindow popupWindow, View contentView, View anchorView) {
        View upArrow = contentView.findViewById(R.id.up_array);

        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        // popup左边的位置
        int popLeftPos = location[0];

        anchorView.getLocationOnScreen(location);
        int anchorLeftPos = location[0];

        // Centers the arrow under the anchor, measured from the popup's left edge. Example: popup
        // left at 0, anchor left at 300 and 100 wide, arrow 20 wide gives 300 - 0 + 50 - 10 = 340
        // px.
        int arrowLeftMargin = anchorLeftPos - popLeftPos + anchorView.getWidth() / 2 - upArrow.getWidth() / 2;

        // The arrow points up, so it is hidden when the window placed the popup above the anchor.
        upArrow.setVisibility(popupWindow.isAboveAnchor() ? View.INVISIBLE : View.VISIBLE);

        LinearLayout.LayoutParams upArrowParams = (LinearLayout.LayoutParams) upArrow.getLayoutParams();
        upArrowParams.leftMargin = arrowLeftMargin;
        upArrow.setLayoutParams(upArrowParams);
    }
}
