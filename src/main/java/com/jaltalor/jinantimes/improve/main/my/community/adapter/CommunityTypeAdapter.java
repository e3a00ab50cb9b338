/*
 * Lists community types as RecyclerView rows showing the type name, with a mark shown only on the
 * row whose position equals the stored index. The base adapter supplies the inflater and the items
 * and calls the two default holder hooks; the holder binds its views with ButterKnife.
 */
package com.jaltalor.jinantimes.improve.main.my.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.bean.CommunityType;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;

public class CommunityTypeAdapter extends BaseRecyclerAdapter<CommunityType> {

  private BaseApplication.ReadState mReadState;
  /**
   * Selected row position; -1 never equals a real position, which starts at 0, so no mark is shown
   * until setIndex is called.
   */
  private  int index = -1;

  public CommunityTypeAdapter(Context context, int mode) {
    super(context, mode);
  }
  public int getIndex() {
    return index;
  }

  /**
   * Only stores the position; rows already on screen keep their old mark until they are bound
   * again.
   */
  public void setIndex(int index) {
    this.index = index;
  }
  @Override
  protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent,
      int viewType) {
    // The parent is passed so the row gets its layout params, but with attachToRoot false because
    // the RecyclerView attaches the row itself.
    View itemView = mInflater.inflate(R.layout.item_map_address, parent, false);
    ViewHolder viewHolder = new ViewHolder(itemView);
    return viewHolder;
  }

  @Override
  protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CommunityType item,
      int position) {
    // Other holder types the base adapter may pass in are left untouched.
    if (holder instanceof ViewHolder) {
      ViewHolder vh = (ViewHolder) holder;
      vh.item_map_name.setText(item.getName());
      // Visibility is set in both branches because recycled holders keep the state of their
      // previous row; GONE also removes the mark's space.
      if (position==index)
      {
        vh.item_map_mark.setVisibility(View.VISIBLE);
      }
      else
      {
        vh.item_map_mark.setVisibility(View.GONE);
      }
    }
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_map_name)
    TextView item_map_name;
    @BindView(R.id.item_map_mark)
    ImageView item_map_mark;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
