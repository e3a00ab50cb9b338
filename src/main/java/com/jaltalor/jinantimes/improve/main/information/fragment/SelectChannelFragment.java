/*
 * Shows a five-column grid of text cells, filled in initData with 30 labels from "我是Item0" to
 * "我是Item29". initWidget builds the RecyclerView's item animator, divider decoration, layout
 * manager and an anonymous adapter. It must run before initData, which adds items to mAdapter.
 * Each cell is inflated from item_text, and its text is set from the item string.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.utils.TDevice;

public class SelectChannelFragment extends BaseFragment {

    @BindView(R.id.rv_channel)
    RecyclerView rv_channel;

    /**
     * Created in initWidget and null before then.
     */
    private BaseRecyclerAdapter<String> mAdapter;

    /**
     * The bundle becomes the fragment's arguments as given; initBundle reads nothing from it
     * beyond what the base class reads.
     */
    public static SelectChannelFragment newInstance(Bundle bundle) {
        SelectChannelFragment selectChannelFragment = new SelectChannelFragment();
        selectChannelFragment.setArguments(bundle);
        return selectChannelFragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void initData() {
        super.initData();
        // Adds all 30 items, then notifies the adapter once for the whole batch.
        for (int i = 0; i < 30; i++) {
            mAdapter.addItem("我是Item" + i);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        rv_channel.setItemAnimator(new DefaultItemAnimator());
        //设置分割线
        rv_channel.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                // The 0.5dp bottom offset acts as a divider. No offset is added when itemPosition
                // equals the adapter's item count - 1.
                if (itemPosition != parent.getAdapter().getItemCount() - 1)
                    outRect.bottom = TDevice.dip2px(SelectChannelFragment.this.getActivity(), 0.5f);
            }
        });
        // Five columns, so 30 items give 6 rows. Because the decoration skips only the single last
        // item, the other four cells of the last row still get the bottom offset.
        rv_channel.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mAdapter = new BaseRecyclerAdapter<String>(getActivity(), 0) {
            @Override
            protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String item, int position) {
                // The cast relies on default holders coming from onCreateDefaultViewHolder below.
                ViewHolder viewHolder = (ViewHolder) holder;

                viewHolder.tv_item_text.setText(item);
            }

            @Override
            protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {

                // attachToRoot is false because RecyclerView attaches the view itself; parent
                // still supplies the layout params.
                return new ViewHolder(mInflater.inflate(R.layout.item_text,
                        parent, false));
            }

            class ViewHolder extends RecyclerView.ViewHolder {


                public TextView tv_item_text;

                public ViewHolder(View itemView) {
                    super(itemView);

                    tv_item_text = (TextView) itemView.findViewById(R.id.tv_item_text);

                }
            }
        };
        rv_channel.setAdapter(mAdapter);
    }
}
