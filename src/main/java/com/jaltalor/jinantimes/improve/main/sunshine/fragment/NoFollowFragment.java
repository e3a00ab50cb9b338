/*
 * Shows a category menu beside the list of sunshine platforms in the chosen category, with search
 * and follow toggling. initView loads the categories from a saved preference list, falling back to
 * resource arrays. The menu adapter picks a category through defaultSelect or OnItemClick, and
 * each of these refreshes page 1 of that category. Submitting text in the search field shows a
 * child SearchResultListFragment in fl_search_result; clearing the field hides and detaches it.
 * Follow toggles are sent to the server and broadcast as MessageEventRecommend, MessageEventFollow
 * events update the status of a matching row, and a login result is rebroadcast as a
 * "sunshine_login" event.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventFollow;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventRecommend;
import com.jaltalor.jinantimes.bean.sunshine.SunShineAttention;
import com.jaltalor.jinantimes.bean.sunshine.SunshineCategory;
import com.jaltalor.jinantimes.cache.SharedPreferencesHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.main.sunshine.activty.SunshineDetailActivity;
import com.jaltalor.jinantimes.improve.main.sunshine.adapter.FollowMenuAdapter;
import com.jaltalor.jinantimes.improve.main.sunshine.adapter.FollowedAdapter;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoFollowFragment extends BaseGeneralRecyclerFragment<SunShineAttention> implements FollowMenuAdapter.OnItemClick, TextView.OnEditorActionListener, TextWatcher {

    @BindView(R.id.menu_recyclerView)
    RecyclerView menu_recyclerView;
    private FollowMenuAdapter menuAdapter;
    /**
     * Selected category; it is null until the menu reports a selection, and while it is null
     * requestData sends nothing.
     */
    private SunshineCategory mAmoyCategory;
    /**
     * Page of the current category last requested; every refresh resets it to 1.
     */
    private int pageNum;
    /**
     * Category list shown in the menu, filled once in initView.
     */
    private List<SunshineCategory> tabs;
    @BindView(R.id.search_et)
    EditText search_et;

    @BindView(R.id.fl_search_result)
    FrameLayout fl_search_result;
    /**
     * Last transaction used for search results; afterTextChanged takes a non-null value to mean a
     * result fragment has been shown.
     */
    private FragmentTransaction transaction;
    private FragmentManager manager;
    /**
     * Current search result fragment; each search creates a new one.
     */
    private SearchResultListFragment mSearchResultListFragment;

    private int signStatus = 0;//未关注
    /**
     * Shared event object, overwritten and reposted after each successful toggle.
     */
    private MessageEventRecommend eventRecommend = new MessageEventRecommend("sunshine_no_recommend", "");

    public static NoFollowFragment newFragment(Context context) {
        NoFollowFragment fragment = new NoFollowFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention_to_more;
    }

    @Override
    protected BaseRecyclerAdapter<SunShineAttention> getRecyclerAdapter() {
        // initView casts this back to FollowedAdapter, so the returned type must stay
        // FollowedAdapter.
        return new FollowedAdapter(getActivity(), 0);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<SunShineAttention>>>() {
        }.getType();
    }

    @Override
    public void initView() {
        super.initView();
        tabs = new ArrayList<>();

        // Saved categories are stored under the MainActivity class name plus
        // "sunshine_no_channel". A missing or empty list falls back to getChannel, and a null from
        // that falls back to an empty menu.
        List<SunshineCategory> items = SharedPreferencesHelper.getDataList(BaseApplication.getInstance(), MainActivity.class.getName() + "sunshine_no_channel", SunshineCategory.class);
        if (items == null || items.size() <= 0) {
            items = getChannel();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        tabs.addAll(items);
        search_et.setOnEditorActionListener(this);
        search_et.addTextChangedListener(this);
        manager = getChildFragmentManager();
        // The menu adapter calls back through this fragment's OnItemClick and defaultSelect, which
        // choose the category and start the first load.
        menuAdapter = new FollowMenuAdapter(getActivity(), 0);
        menuAdapter.setOnItemClick(this);
        menuAdapter.addAll(tabs);
        menu_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        menu_recyclerView.setAdapter(menuAdapter);
        // The list area is shown before any category is chosen, so the user sees an empty list
        // rather than the error layout.
        mRecyclerView.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        FollowedAdapter accountsAdapter = (FollowedAdapter) mAdapter;
        // Same follow callback as in the followed list: when logged out it opens login, and
        // onActivityResult turns a result code 10001 into a login event.
        accountsAdapter.setOnFollowListeren(new FollowedAdapter.OnFollowListeren() {
            @Override
            public void attention(int i, int id) {
                if (!AccountHelper.isLogin()) {
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
                } else {
                    signPlatform(id, i);
                }
            }
        });

        // Registered here and unregistered in onDestroy, so MessageEventFollow events reach
        // onMessageEvent while the fragment lives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private List<SunshineCategory> deleteKeyword(List<SunshineCategory> tabs) {
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).getName().equals("关注")) {
                    tabs.remove(i);
                }
            }

        }
        return tabs;
    }

    /**
     * 加载默认栏目
     */
    public List<SunshineCategory> getChannel() {
        // Pairs the two resource arrays by index, giving the i-th id the i-th name; the name array
        // needs at least as many entries as the id array, or this throws
        // ArrayIndexOutOfBoundsException.
        List<SunshineCategory> list = new ArrayList<>();
        Resources res = this.getResources();
        int[] id = res.getIntArray(R.array.xiamen_channel_id);
        String[] channelName = res.getStringArray(R.array.xiamen_channel_channelName);
        for (int i = 0; i < id.length; i++) {
            SunshineCategory channel = new SunshineCategory();
            channel.setId(id[i]);
            channel.setName(channelName[i]);
            list.add(channel);
        }
        return list;
    }


    @Override
    protected void requestData() {
        super.requestData();
        if (mAmoyCategory != null) {
            // A refresh resets to page 1 of the selected category; otherwise the page advances.
            // Each request asks for 15 items and delivers its result to mHandler.
            if (isRefreshing) {
                pageNum = 1;
                Api.getPlatformList(mAmoyCategory.getId(), pageNum, 15, mHandler);
            } else {
                pageNum++;
                Api.getPlatformList(mAmoyCategory.getId(), pageNum, 15, mHandler);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login is not handled here but rebroadcast, so FollowedFragment's onMessageEvent
        // reloads its list.
        if (10001 == resultCode) {
            final MessageEvent event = new MessageEvent("sunshine_login", "");
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed. The flag is true even when the trimmed text is
        // empty, so an empty search does nothing but still stops further handling of the key.
        boolean flag = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String search = search_et.getText().toString().trim();
                if (!TextUtils.isEmpty(search)) {
                    // Each search replaces whatever occupies fl_search_result with a new result
                    // fragment for the trimmed text, then closes the keyboard.
                    mSearchResultListFragment = (SearchResultListFragment) SearchResultListFragment.newFragment(mContext, search);
                    fl_search_result.setVisibility(View.VISIBLE);
                    transaction = manager.beginTransaction();
                    transaction.replace(R.id.fl_search_result, mSearchResultListFragment);
                    transaction.commit();
                    TDevice.closeKeyboard(search_et);
                }
                flag = true;
                break;
            default:
                break;
        }
        return flag;
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        SunshineDetailActivity.start(mContext, mAdapter.getItem(position));
    }

    @Override
    public void OnItemClick(int pos) {
        // Choosing a menu entry clears the old rows and loads page 1 of the new category; it also
        // restores the list area if the error layout was showing.
        mRecyclerView.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        mAdapter.clear();
        mAmoyCategory = menuAdapter.getItem(pos);
        isRefreshing = true;
        requestData();
    }

    @Override
    public void defaultSelect(SunshineCategory item) {
        // Initial selection from the menu adapter; it loads page 1 without clearing the adapter or
        // changing visibility.
        mAmoyCategory = item;
        isRefreshing = true;
        requestData();
    }


    /**
     * Same toggle as in FollowedFragment: it sends the opposite of the row's status, flips the row
     * only after the server code validates, posts MessageEventRecommend, and dismisses the dialog
     * on every outcome.
     */
    private void signPlatform(final int id, final int position) {
        DialogUtil.showProgressDialog(mContext);
        final SunShineAttention item = mAdapter.getItem(position);
        // Example: status 0 sends 1; status 1, or any other non-zero value, sends 0.
        signStatus = item.getSignStatus() == 0 ? 1 : 0;
        Api.signPlatform(id, signStatus, new BaseHttpResponseCallback() {
            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resultBean != null) {
                    if (HttpUtils.validate(mContext, resultBean.getCode())) {
                        // Local flip: 1 becomes 0 and any other value becomes 1.
                        item.setSignStatus(item.getSignStatus() == 1 ? 0 : 1);
                        mAdapter.replaceItem(position, item);

                        eventRecommend.setId(item.getId());
                        eventRecommend.setType(item.getSignStatus());
                        EventBus.getDefault().post(eventRecommend);
                    }
                }
            }

            //请求失败
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventFollow event) {
        // Finds the first row with the event's id by linear search and sets its status to the
        // event's type. Example: for rows with ids 7, 9 and 12 and event id 9, position 1 is
        // updated.
        if ("sunshine_follow".equals(event.getMessage())) {
            // 未找到时保持越界，不更新任何条目
            int position = mAdapter.getCount();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                SunShineAttention item = mAdapter.getItem(i);
                if (item.getId() == event.getId()) {
                    position = i;
                    break;
                }
            }

            // position is never negative here, so this check only rejects the not-found value,
            // which equals the count.
            if (position >= 0 && position < mAdapter.getCount()) {
                SunShineAttention item = mAdapter.getItem(position);
                if (item != null) {
                    item.setSignStatus(event.getType());
                    mAdapter.replaceItem(position, item);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field, even down to only spaces, hides the result area; the detach is
        // skipped until a search has committed a transaction. While text remains, the current
        // results stay on screen.
        if (TextUtils.isEmpty(search_et.getText().toString().trim())) {
            fl_search_result.setVisibility(View.GONE);
            if (transaction != null && mSearchResultListFragment != null) {
                transaction = manager.beginTransaction();
                transaction.detach(mSearchResultListFragment);
                transaction.commit();
            }
        }
    }
}
