/*
 * Shows related picture news as equal-width tiles. The tile width and a 4:3 image height are
 * computed once from the screen width in the constructor. convert applies these sizes to each
 * row's image and title through new LayoutParams, then loads the thumbnail with a placeholder and
 * sets the title text.
 */
package com.jaltalor.jinantimes.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.framwork.util.ImageLoader;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.model.NewsBean;

import java.util.List;

/**
 * @ClassName PicRelationNewsItemAdapter
 * @PackageName com.jaltalor.jinantimes.adapter
 * @Description 图集相关资讯列表adapter
 */

public class PicRelationNewsItemAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private int screenWidth;
    private Context context;
    private int itemWidth;//item图片和标题的宽度
    private int imageHeight;
    public PicRelationNewsItemAdapter(Context context,List<NewsBean> data) {
        super(R.layout.layout_pic_relation_item, data);
        this.context=context;
        screenWidth=context.getResources().getDisplayMetrics().widthPixels;
        // Two tiles share the screen width minus dp_36. If dp_36 resolves to 108 px on a 1080 px
        // screen, each tile is (1080-108)/2 = 486 px wide.
        itemWidth=(screenWidth-context.getResources().getDimensionPixelSize(R.dimen.dp_36))/2;
        // Integer math truncates: 486*3/4 = 364.5 becomes 364 px.
        imageHeight=itemWidth*3/4;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        // The params are rebuilt on every bind. The image gets dp_4 side margins, the title gets
        // dp_6, and both get dp_10 on top.
        LinearLayout.LayoutParams imgParams=new LinearLayout.LayoutParams(itemWidth,imageHeight);
        imgParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.dp_4), context.getResources().getDimensionPixelSize(R.dimen.dp_10),context.getResources().getDimensionPixelSize(R.dimen.dp_4),0);
        LinearLayout.LayoutParams textParams=new LinearLayout.LayoutParams(itemWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.dp_6), context.getResources().getDimensionPixelSize(R.dimen.dp_10),context.getResources().getDimensionPixelSize(R.dimen.dp_6),0);
        helper.getView(R.id.layout_pic_relation_item_img).setLayoutParams(imgParams);
        helper.getView(R.id.layout_pic_relation_item_tv).setLayoutParams(textParams);
        ImageLoader.loadSized((ImageView) helper.getView(R.id.layout_pic_relation_item_img), item.getThumb(),R.mipmap.index_placeholder_zheng);
        helper.setText(R.id.layout_pic_relation_item_tv,item.getTitle());
    }
}
