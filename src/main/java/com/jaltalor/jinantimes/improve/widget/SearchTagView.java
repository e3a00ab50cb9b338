/*
 * Turns a fixed set of tag labels from view_search_tag into clickable search suggestions. init
 * inflates the layout into this view, walks its rows of TextViews and gives each one a click
 * handler that passes the label's trimmed text to the TagClickListener.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;

public class SearchTagView extends LinearLayout {
    private Context context;
    public SearchTagView(Context context) {
        this(context,null);
    }

    public SearchTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SearchTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        // With attachToRoot true, inflate returns this SearchTagView itself, so child 0 is the
        // layout's own root; the casts below need that root and each of its children to be
        // LinearLayouts whose children are all TextViews.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_search_tag, SearchTagView.this, true);
        LinearLayout linearLayout = (LinearLayout) inflate.getChildAt(0);
        for (int k = 0;k<linearLayout.getChildCount();k++){
            LinearLayout childAt = (LinearLayout) linearLayout.getChildAt(k);
            for (int j = 0; j<childAt.getChildCount(); j++){
                final TextView childAt1 = (TextView) childAt.getChildAt(j);
                childAt1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener!=null){
                            // The listener field is read at click time, so setOnTagClickListener
                            // may be called after construction; with no listener set, clicks do
                            // nothing.
                            listener.click(childAt1.getText().toString().trim());
                        }
                    }
                });
            }
        }
    }

    private TagClickListener listener;
    public void setOnTagClickListener(TagClickListener mListener) {
        this.listener = mListener;
    }


    public interface TagClickListener{
        void click(String tag);
    }

}
