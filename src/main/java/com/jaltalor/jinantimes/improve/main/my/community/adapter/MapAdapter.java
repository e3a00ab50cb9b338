/*
 * Shows a mixed list of map search results, where PoiInfoCity entries appear as city rows with a
 * result count and other PoiInfo entries appear as place rows. getItemViewType picks the row kind
 * from each item's class, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it. Place rows show a mark only at the stored index, and each row click is passed with its
 * position and item to the listener, if one is set.
 */
package com.jaltalor.jinantimes.improve.main.my.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.main.my.community.bean.PoiInfoCity;

import java.util.List;

public class MapAdapter extends RecyclerView.Adapter {

  /**
   * View type codes returned by getItemViewType and checked in onCreateViewHolder.
   */
  public final static int STATE_ITME = 1;
  public final static int STATE_INFO = 2;

  public List<PoiInfo> poiInfos;
  Context context;
  OnItemClickListener itemClickListener;
  /**
   * Marked place row position; -1 matches no row, so no mark shows by default.
   */
  int index = -1;

  public MapAdapter(List<PoiInfo> poiInfos, Context context) {
    this.poiInfos = poiInfos;
    this.context = context;
  }


  public void setIndex(int index) {
    this.index = index;
  }

  public int getIndex() {
    return index;
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public long getItemId(int i) {
    // The id is simply the position, so ids follow positions rather than the items at them.
    return i;
  }

  @Override
  public int getItemCount() {
    // The list is used as given, so changes made to it by the caller show up on the next layout.
    return poiInfos.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Any view type other than the two codes would leave this null, but getItemViewType only
    // returns those two.
    RecyclerView.ViewHolder baseHolder = null;
    if (viewType == STATE_INFO) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_map_address, viewGroup, false);
      baseHolder = new HodlerView(view);
    } else if (viewType == STATE_ITME) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_map_city, viewGroup, false);
      baseHolder = new HodlerItemView(view);
    }
    return baseHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    if (viewHolder instanceof HodlerView) {
      HodlerView hodlerView = (HodlerView) viewHolder;
      //处理定位到的信息
      if (TextUtils.isEmpty(poiInfos.get(position).name.trim())) {
        hodlerView.name.setText(poiInfos.get(position).address);
      } else {
        hodlerView.name.setText(poiInfos.get(position).name);
      }

      // Both branches are needed because holders are recycled; INVISIBLE keeps the mark's space,
      // so row text stays aligned.
      if (position == index) {
        hodlerView.imageView.setVisibility(View.VISIBLE);
      } else {
        hodlerView.imageView.setVisibility(View.INVISIBLE);
      }

    } else if (viewHolder instanceof HodlerItemView) {
      HodlerItemView hodlerItemView = (HodlerItemView) viewHolder;
      //处理定位到的城市
      PoiInfoCity poiInfoCity = (PoiInfoCity) poiInfos.get(position);
      if (poiInfoCity != null && poiInfoCity.getCityInfo() != null) {
        // Concatenating with an empty string turns the city value into text, so a null city shows
        // as the word null.
        hodlerItemView.name.setText("" + poiInfoCity.getCityInfo().city);
        hodlerItemView.num.setText("约" + poiInfoCity.getCityInfo().num + "个结果");
      }
    }

    // A new listener is set on every bind, replacing the one from the holder's previous row, and
    // the listener is checked only when a click happens.
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (itemClickListener != null) {
          itemClickListener.onItemClick(position, poiInfos.get(position));
        }
      }
    });
  }


  @Override
  public int getItemViewType(int position) {
    // The item's runtime class alone picks the row kind, so any PoiInfoCity, including a subclass,
    // gets the city layout.
    return poiInfos.get(position) instanceof PoiInfoCity ? STATE_ITME : STATE_INFO;
  }

  public class HodlerView extends RecyclerView.ViewHolder {
    TextView name;
    ImageView imageView;

    public HodlerView(View view) {
      super(view);
      name = (TextView) view.findViewById(R.id.item_map_name);
      imageView = (ImageView) view.findViewById(R.id.item_map_mark);

    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position, PoiInfo poiInfo);
  }

  public class HodlerItemView extends RecyclerView.ViewHolder {
    TextView name;
    TextView num;

    public HodlerItemView(View view) {
      super(view);
      name = (TextView) view.findViewById(R.id.item_map_name);
      num = (TextView) view.findViewById(R.id.item_num);
    }
  }
}
