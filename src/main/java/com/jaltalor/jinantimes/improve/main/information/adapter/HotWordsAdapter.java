/*
 * Supplies the tag cloud's TagsAdapter with one new TextView per string in dataSet, colored from a
 * palette of color resources and clickable. Each tap reports the tag's trimmed text through
 * TagItemClickListener; the click handler reads that field at tap time, so the listener may be set
 * after the views exist. A null list from the constructor gives a count of zero.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.cloudView.TagsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import skin.support.content.res.SkinCompatResources;

public class HotWordsAdapter extends TagsAdapter {
    private List<String> dataSet = new ArrayList<>();//主题数据
    private int[] color = {
            R.color.cloud_one,
            R.color.cloud_tow,
            R.color.cloud_three,
            R.color.cloud_four,
            R.color.cloud_five,
            R.color.cloud_six,
            R.color.cloud_seven,
            R.color.cloud_eight};
    private Random random = new Random();

    TagItemClickListener tagItemClickListener;

    public HotWordsAdapter(List<String> list) {
        this.dataSet = list;

    }

    public void setColor(int[] color) {

        this.color = color;
    }

    @Override
    public int getCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    @Override
    public View getView(final Context context, final int position, ViewGroup parent) {
        final TextView tv = new TextView(context);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        );
        tv.setLayoutParams(lp);
        // setTextSize with a bare number uses scaled pixels.
        tv.setTextSize(10);
        tv.setText("" + dataSet.get(position));
        // A new random palette index is drawn on every getView call, so the same tag may get a
        // different color each time it is built; an empty array passed to setColor would make
        // nextInt throw.
        int index = random.nextInt(color.length);
        tv.setTextColor(SkinCompatResources.getColor(context, color[index]));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagItemClickListener != null) {
                    tagItemClickListener.tagClick(tv.getText().toString().trim());
                }
            }
        });
        return tv;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when dataSet is null, which matches the zero from getCount.
        return dataSet != null ? dataSet.get(position) : null;
    }


    @Override
    public int getPopularity(int position) {
        // Popularity cycles from 0 to 6 by position, so position 9 gives 2.
        return position % 7;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {
        view.setBackgroundColor(themeColor);
    }

    public void setOnTagItemClickListener(TagItemClickListener tagItemClickListener) {
        this.tagItemClickListener = tagItemClickListener;
    }

    public interface TagItemClickListener {
        public void tagClick(String name);

    }
}
