/*
 * Binds a list of BulletinBean items into RecyclerView cards, each showing a title, a summary
 * shortened to 55 characters and a Glide-loaded picture with rounded top corners. The constructor
 * keeps a reference to the caller's list, so item counts and binding follow that list's current
 * contents once the adapter is notified. Item taps are passed on as positions to the listener set
 * through setOnPositionListener.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.BulletinBean;
import com.jaltalor.jinantimes.utils.TDevice;
import com.jaltalor.jinantimes.utils.glide.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BulletinAdapter extends RecyclerView.Adapter {
    private List<BulletinBean> datas;
    private Context mContext;
    private ClickPostiotnListener mListener;
    GestureDetector mGestureDetector;
    public BulletinAdapter(Context context, List<BulletinBean> bulletin) {
        this.datas = bulletin;
        this.mContext = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bulletin, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView avatarImageView = ((MyViewHolder) holder).avatarImageView;
        ((MyViewHolder)holder).mTv_title.setText(datas.get(position).getTitle());
        String s = datas.get(position).getSummary();
        ((MyViewHolder)holder).mTv_summry.setText(s.length()>55?s.substring(0,55)+"...":s);
        GlideApp.with(mContext).load(datas.get(position).getPicture())
                .centerCrop()
                .transform(new RoundedCornersTransformation(TDevice.dip2px(mContext, 8), 0, RoundedCornersTransformation.CornerType.TOP))
                .placeholder(R.mipmap.image_default)
                .error(R.mipmap.image_default)
                .into(avatarImageView);
        // Each tap reports the position captured at bind time. mListener is read at tap time, so a
        // listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView avatarImageView;
        TextView mTv_title,mTv_summry;
        MyViewHolder(View itemView) {
            super(itemView);
            avatarImageView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            mTv_title = (TextView) itemView.findViewById(R.id.tv_title);
            mTv_summry = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public interface ClickPostiotnListener {
        void click(int position);
    }

    public void setOnPositionListener(ClickPostiotnListener listener) {
        mListener = listener;
    }
    private long time;
}
