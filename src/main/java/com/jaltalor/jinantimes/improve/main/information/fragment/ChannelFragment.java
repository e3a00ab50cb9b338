/*
 * Shows a channel-editing panel that slides up from the bottom of its activity, with two lists:
 * list, the channels the user keeps, and listSelect, the recommended extras. Both lists are read
 * from SharedPreferences, and list falls back to resource arrays when nothing is stored. Items can
 * be dragged to reorder, and currentId follows the originally selected channel through moves, adds
 * and deletes. Dragging the whole panel down past 30% of its height, tapping an item or tapping
 * close all run dismissAnim. That saves both lists, sends the ordered ids to the server, sets an
 * activity result, animates the panel away and finishes the activity.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.cache.SharedPreferencesHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.CustomItemTouchHelper;
import com.jaltalor.jinantimes.improve.base.adapter.CustomItemTouchHelperCallback;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.information.adapter.ChannelAdapter;
import com.jaltalor.jinantimes.improve.widget.DragLinearLayout;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.TDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：频道列表
 */
public class ChannelFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Length in milliseconds of both the slide-in and the slide-out animation.
     */
    private static final int duration = 300;
    private static final float dimiss = 0.3f;//拖动超过该比例则关闭
    @BindView(R.id.dll_channel)
    DragLinearLayout dll_channel;
    @BindView(R.id.rv_channel)
    RecyclerView rv_channel;

    private ChannelAdapter mAdapter;
    private List<Channel> list;
    private List<Channel> listSelect;
    Channel channel;
    /**
     * Resting top Y of the panel, recorded in initY after the first layout; until then
     * Float.MAX_VALUE keeps the drag check in onScroll from moving the panel.
     */
    private float y = Float.MAX_VALUE;
    /**
     * Index into list of the selected channel; -1 means the selected channel was deleted, and it
     * is returned through the result intent.
     */
    int currentId;//当前的id，关闭时需要返回
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private onScrollCallbackListener onScrollCallbackListener;
    private CustomItemTouchHelper customItemTouchHelperCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel;
    }

    /**
     * Reads the starting selection index from the launching intent and clamps it to the last
     * index, so a list of 3 with currentId 7 selects index 2. It relies on list having already
     * been built by setData; an empty list leaves channel null.
     */
    @Override
    protected void initData() {
        super.initData();
        if (getActivity().getIntent() != null) {
            currentId = getActivity().getIntent().getIntExtra("currentId", 0);
            if (!list.isEmpty()) {
                if (currentId >= list.size())
                    currentId = list.size() - 1;
                channel = list.get(currentId);
            }
        }
        // Paired with the unregister in onDestroy so that "update_channel_fragment" events reach
        // onMessageEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Stored "selectList_2" data becomes list, falling back to getChannel when it is missing or
     * empty. Stored "tjList_2" data, minus any channel already in list, becomes listSelect.
     */
    public void setData() {
        List<Channel> items = SharedPreferencesHelper.getDataList(BaseApplication.getInstance(), MainActivity.class.getName() + "selectList_2", Channel.class);
        List<Channel> selectItems = SharedPreferencesHelper.getDataList(BaseApplication.getInstance(), MainActivity.class.getName() + "tjList_2", Channel.class);
        list = new ArrayList<>();
        if (items == null || items.size() <= 0)
            items = getChannel();
        if (items == null)
            items = new ArrayList<>();
        listSelect = new ArrayList<>();
        if (selectItems == null)
            selectItems = new ArrayList<>();
        list.addAll(items);
        listSelect.addAll(getListItem(items, selectItems));
    }

    /**
     * @param items      目标
     * @param listSelect 模板
     * @return 去掉items元素，还留下listSelect的元素
     */
    private List<Channel> getListItem(List<Channel> items, List<Channel> listSelect) {
        // With either list null or empty, the template comes back unchanged.
        if (listSelect != null && items != null && items.size() > 0 && listSelect.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                for (int j = 0; j < listSelect.size(); j++) {
                    if (listSelect.get(j).getId() == items.get(i).getId()) {
                        listSelect.remove(j);
                    }
                }
            }
        }
        return listSelect;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("update_channel_fragment".equals(event.getMessage())) {
            updateData();
        }
    }

    /**
     * When true, save leaves the channel at index 1 out of the id string; updateData resets it.
     */
    boolean typeDelect = false;

    /**
     * Reloads both lists from SharedPreferences, falling back to defaults exactly as setData does.
     * It clears and refills the existing list and listSelect instances, the same ones handed to
     * ChannelAdapter, instead of replacing them, and then refreshes the adapter.
     */
    @Override
    public void updateData() {
        typeDelect = false;
        List<Channel> items = SharedPreferencesHelper.getDataList(BaseApplication.getInstance(), MainActivity.class.getName() + "selectList_2", Channel.class);
        List<Channel> selectItems = SharedPreferencesHelper.getDataList(BaseApplication.getInstance(), MainActivity.class.getName() + "tjList_2", Channel.class);
        if (list != null) {
            list.clear();
            if (items == null || items.size() <= 0)
                items = getChannel();
            if (items == null)
                items = new ArrayList<>();
            list.addAll(items);
        }
        if (listSelect != null) {
            listSelect.clear();
            if (items == null)
                items = new ArrayList<>();
            listSelect.addAll(getListItem(items, selectItems));
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置滚动回调
     */
    public void setOnScrollCallbackListener(onScrollCallbackListener onScrollCallbackListener) {
        this.onScrollCallbackListener = onScrollCallbackListener;
    }

    /**
     * Receives a value near 1 when the panel is fully shown and near 0 when it has moved down by
     * its whole height.
     */
    public interface onScrollCallbackListener {
        void onScrollCallbackListener(double a);
    }

    /**
     * Wires the panel drag gesture and the item-drag start hook; initWidget calls it before the
     * panel has a resting Y.
     */
    public void initScrollView() {
        dll_channel.setOnFingerScrollListener(new DragLinearLayout.OnFingerScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The panel follows the finger only while its own content cannot scroll further
                // up.
                if (!dll_channel.canScrollVertically(-1)) {
                    // Moves the panel down by scrollY but never above y. With a height of 1000 and
                    // an offset of 300, the listener gets 1 - 300/1000 = 0.7.
                    if (dll_channel.getY() + scrollY >= y) {
                        dll_channel.setY(dll_channel.getY() + scrollY);
                        if (onScrollCallbackListener != null)
                            onScrollCallbackListener.onScrollCallbackListener(1 - (dll_channel.getY() - y) / dll_channel.getHeight());
                    } else {
                        dll_channel.setY(y);
                    }
                }
            }

            @Override
            public void up(int yl) {
                // On release, more than 30% of the height below rest closes the panel. With a
                // height of 1000, an offset of 301 dismisses and an offset of 300 springs back.
                if (dll_channel.getY() - y > dll_channel.getHeight() * dimiss) {
                    dismissAnim();
                } else
                    showAnim();
            }

            @Override
            public boolean canScrollVerticallyTop() {
                // Reports whether the channel list can still scroll up.
                return rv_channel.canScrollVertically(-1);
            }
        });
        setOnItemCallbackListener(new OnItemCallbackListener<Channel>() {
            @Override
            public boolean onStart(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Turns off panel dragging once an item drag starts, so moving an item does not
                // also pull the panel down.
                dll_channel.setMove(false);
                mAdapter.onClickView();
                return false;
            }

            @Override
            public boolean add(Channel item) {
                return false;
            }

            @Override
            public boolean delect(Channel item) {
                return false;
            }
        });
    }

    private OnItemCallbackListener<Channel> onItemCallbackListener;

    public interface OnItemCallbackListener<T> {
        boolean onStart(RecyclerView.ViewHolder viewHolder, int actionState);

        boolean add(T item);

        boolean delect(T item);
    }

    public void setOnItemCallbackListener(OnItemCallbackListener<Channel> onItemCallbackListener) {
        this.onItemCallbackListener = onItemCallbackListener;
    }

    /**
     * Order matters here: setData must fill list and listSelect before the adapter is built from
     * them, and the touch helper is attached before the adapter is set.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initScrollView();
        initY();
        rv_channel.setItemAnimator(new DefaultItemAnimator());
        rv_channel.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                // Adds a 0.5dp gap below each item except the last one.
                if (itemPosition != (parent.getAdapter().getItemCount() - 1))
                    outRect.bottom = TDevice.dip2px(getActivity(), 0.5F);
            }
        });
        // Four channels per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        rv_channel.setLayoutManager(manager);
        setData();
        mAdapter = new ChannelAdapter(getActivity(), list, listSelect);
        customItemTouchHelperCallback = new CustomItemTouchHelper(new CustomItemTouchHelperCallback.OnItemTouchCallbackListener() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //RecyclerView.ViewHolder target 要把viewHolder移动到target的位置。
                if (list != null && list.size() > (target.getAdapterPosition() - mAdapter.getTop()) && (target.getAdapterPosition() - mAdapter.getTop()) >= 0 && list.get(target.getAdapterPosition() - mAdapter.getTop()).getUserDefinePos() != 1) {
                    // Keeps currentId on the same channel. With currentId 2, dragging index 0 to 3
                    // makes it 1, dragging index 4 to 1 makes it 3, and dragging index 2 itself
                    // makes it the target index.
                    if (currentId >= 0 && (viewHolder.getAdapterPosition() - mAdapter.getTop()) == currentId) {//最初的选中的，因为改变位置，这里永远获取到对应的位置
                        currentId = target.getAdapterPosition() - mAdapter.getTop();
                    } else if ((viewHolder.getAdapterPosition() - mAdapter.getTop()) < currentId && (target.getAdapterPosition() - mAdapter.getTop()) >= currentId) {
                        currentId--;
                    } else if (currentId >= 0 && (viewHolder.getAdapterPosition() - mAdapter.getTop()) > currentId && (target.getAdapterPosition() - mAdapter.getTop()) <= currentId) {
                        currentId++;
                    }
                    // The moved entry is copied before the list is edited, so the removal below
                    // cannot lose it.
                    Channel channel = new Channel(list.get(viewHolder.getAdapterPosition() - mAdapter.getTop()));
                    // Moving forward inserts first, so the old entry has shifted one place and is
                    // removed at source + 1. With [A,B,C,D] and C moved to 0: [C,A,B,C,D], then
                    // index 3 is removed, giving [C,A,B,D].
                    if (viewHolder.getAdapterPosition() > target.getAdapterPosition()) {//往前移
                        list.add(target.getAdapterPosition() - mAdapter.getTop(), channel);
                        list.remove(viewHolder.getAdapterPosition() - mAdapter.getTop() + 1);
                        mAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    } else if (viewHolder.getAdapterPosition() < target.getAdapterPosition()) {//往后移
                        list.remove(viewHolder.getAdapterPosition() - mAdapter.getTop());
                        list.add(target.getAdapterPosition() - mAdapter.getTop(), channel);
                        mAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    }
                    return true;
                } else
                    return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                if (list != null) {
                    list.remove(viewHolder.getAdapterPosition() - mAdapter.getTop());
                    mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                }
            }

            @Override
            public void onStart(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (onItemCallbackListener != null)
                    onItemCallbackListener.onStart(viewHolder, actionState);
            }

            @Override
            public void onRefresh() {
                // Posts the full refresh to the main-thread queue so it runs after the current
                // touch callback returns, not during it.
                Handler h = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                };
                h.post(r);
            }

            @Override
            public boolean isItemLongClick(int index) {
                // Only channels inside list whose userDefinePos is not 1 can be long-pressed for
                // dragging.
                return list != null && index < list.size() + mAdapter.getTop() && (index - mAdapter.getTop()) >= 0 && list.get(index - mAdapter.getTop()).getUserDefinePos() != 1;
            }
        });
        customItemTouchHelperCallback.attachToRecyclerView(rv_channel);//设置拖动删除,关联rv
        rv_channel.setAdapter(mAdapter);//设置adapter
        mAdapter.setOnTopClick(new ChannelAdapter.onTopClick() {
            @Override
            public void onClik() {
                // The adapter's top-area click pushes the current order to the server without
                // closing the panel.
                save();
            }
        });
        //防止闪烁
        ((DefaultItemAnimator) rv_channel.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter.setOnItemClick(new ChannelAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // Tapping a channel selects it and closes the panel right away, so its index is
                // returned as currentId.
                channel = list.get(position);
                currentId = position;
                dismissAnim();
            }

            @Override
            public void onAdd(Channel item, int toPosition) {
                // Moving the selected channel back into list from the recommended section makes
                // its new position the selection index.
                if (item.getId() == channel.getId())
                    currentId = toPosition;
            }

            @Override
            public void onDelect(Channel item, int position) {
                // Deleting the selected channel clears the selection to -1; deleting one before it
                // shifts currentId down by one.
                if (item.getId() == channel.getId())
                    currentId = -1;
                else if (position < currentId)
                    currentId--;
            }
        });
    }

    @Override
    @OnClick(R.id.iv_close)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissAnim();
                break;
        }
    }

    /**
     * Runs once after the first layout: it records the resting Y, moves the panel down by its own
     * height so it starts off-screen, then slides it back in. The listener removes itself so later
     * layouts do not repeat this; the older removal method covers API levels below 16.
     */
    public void initY() {
        dll_channel.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        y = dll_channel.getY();
                        dll_channel.setY(dll_channel.getY() + dll_channel.getHeight());
                        showAnim();
                        if (Build.VERSION.SDK_INT >= 16) {
                            dll_channel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            dll_channel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });

    }

    @Override
    public int getStatusBarType() {
        return 1;
    }

    /**
     * Slides the panel back to its resting place. ViewPropertyAnimator.setUpdateListener exists
     * from API 19 on, so older versions animate without reporting progress to
     * onScrollCallbackListener.
     */
    public void showAnim() {
        if (Build.VERSION.SDK_INT >= 19) {
            dll_channel.animate().setInterpolator(mInterpolator).setDuration(duration).translationY(0).setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (onScrollCallbackListener != null)
                        onScrollCallbackListener.onScrollCallbackListener(1 - (dll_channel.getY() - y) / dll_channel.getHeight());
                }
            }).start();
        } else
            dll_channel.animate().setInterpolator(mInterpolator).setDuration(duration).translationY(0).start();
    }

    /**
     * Sends list's ids in display order as a comma-separated string; for ids 5, 7 and 9 this is
     * "5,7,9" once the trailing comma is cut. An empty list sends "".
     */
    public void save() {
        StringBuffer stringBuffer = new StringBuffer();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (!typeDelect || 1 != i)
                stringBuffer.append(list.get(i).getId() + ",");
        }
        String channelIds = "";
        if (stringBuffer.toString().trim().length() >= 1)
            channelIds = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        updateChannel(channelIds);
    }

    /**
     * Saves to the server first, then sets result code 1 carrying currentId, the selected channel
     * and the full list. The cast works because list is the ArrayList built in setData.
     */
    public void dismissAnim() {
        save();
        Intent intent = new Intent();
        intent.putExtra("currentId", currentId);
        intent.putExtra("bean", channel);
        intent.putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) list);
        getActivity().setResult(1, intent);
        // Persists both lists under the same keys setData and updateData read from, so the next
        // opening shows this order.
        SharedPreferencesHelper.setDataList(BaseApplication.getInstance().getApplicationContext(),
                MainActivity.class.getName() + "selectList_2", list);
        SharedPreferencesHelper.setDataList(BaseApplication.getInstance().getApplicationContext(),
                MainActivity.class.getName() + "tjList_2", listSelect);
        if (Build.VERSION.SDK_INT >= 19) {
            // Slides the panel down by its full height before the activity is closed.
            dll_channel.animate().setInterpolator(mInterpolator).setDuration(duration).translationY(dll_channel.getHeight()).setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (onScrollCallbackListener != null)
                        onScrollCallbackListener.onScrollCallbackListener(1 - (dll_channel.getY() - y) / dll_channel.getHeight());
                }
            }).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The activity closes only after the slide-out ends, using a fade, and only if
                    // it still exists and is not already finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        } else {
            dll_channel.animate().setInterpolator(mInterpolator).setDuration(duration).translationY(dll_channel.getHeight()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    /**
     * Fire-and-forget: success and failure are only logged, and the panel closes whether or not
     * the request succeeds.
     */
    private void updateChannel(String channelIds) {
        Api.updateChannel(channelIds, new BaseHttpResponseCallback() {
            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.log("onFailure", e.getMessage());
            }

            @Override
            public void onSuccess(Call call, String result) {
                Log.log("onSuccess", result);
            }
        });
    }

    /**
     * Builds the default channels from four parallel resource arrays, one entry per value in
     * info_channel_id, taking the name, type and fixed flag from the same index in the other three
     * arrays.
     */
    public List<Channel> getChannel() {
        List<Channel> list = new ArrayList<>();
        Resources res = getResources();
        int[] id = res.getIntArray(R.array.info_channel_id);
        int[] isfix = res.getIntArray(R.array.info_channel_isfix);
        String[] type = res.getStringArray(R.array.info_channel_type);
        String[] channelName = res.getStringArray(R.array.info_channel_channelName);
        for (int i = 0; i < id.length; i++) {
            Channel channel = new Channel();
            channel.setId(id[i]);
            channel.setUserDefinePos(isfix[i]);
            channel.setType(type[i]);
            channel.setChannelName(channelName[i]);
            list.add(channel);
        }
        return list;
    }

}
