/*
 * Shows news channels as a swipeable tab strip over a ViewPager, with one list page per channel,
 * and lets the user search, edit channels or open a web page whose address comes from the server.
 * The channel list `tabs` is read from SharedPreferences, or built from resource arrays when
 * nothing is stored, and it is the single source the adapter reads for page count, titles, item
 * ids and page types. After `tabs` is replaced, the adapter is notified, `commitUpdate` runs, and
 * the tab strip is re-synced to a valid position. `tagMap` records each created page's fragment
 * tag by channel index, so later calls (`changeTextSize`, `scrollTop`) can reach live child
 * fragments through the adapter.
 */
package com.jaltalor.jinantimes.improve.main.information;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.BotBean;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.cache.SharedPreferencesHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.AddChannelActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.NewsSearchActivity;
import com.jaltalor.jinantimes.improve.main.information.fragment.InformationListFragment;
import com.jaltalor.jinantimes.improve.main.information.fragment.LBSListFragment;
import com.jaltalor.jinantimes.improve.main.information.fragment.RecommendListFragment;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.improve.widget.FragmentPagerAdapter;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;
import com.jaltalor.jinantimes.improve.widget.xtablayout.XTabLayout;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.NetworkUtils;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import skin.support.content.res.SkinCompatResources;

public class InformationFragment extends BaseFragment implements View.OnClickListener {
    private static final int NUM = Integer.MAX_VALUE;
    /**
     * Page index 0 is always built as the recommend page, whatever channel sits there.
     */
    private static final int RECOMMEND = 0;
    private static final int LBS = 1;
    @BindView(R.id.layout_tab)
    SlidingTabLayout layout_tab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    /**
     * Shared with the adapter callbacks: it is replaced in place (clear then addAll) and the
     * adapter notified, never reassigned after initWidget.
     */
    private List<Channel> tabs;
    /**
     * Pager index of the last selected page, sent to the channel editor as "currentId".
     */
    private int currentId = 0;
    private FragmentPagerAdapter mAdapter;
    /**
     * Channel index to fragment tag, filled in instantiateItem and cleared whenever `tabs` is
     * replaced, so stale tags do not outlive their pages.
     */
    private Map<Integer, String> tagMap;
    private Fragment mCurFragment;
    private boolean isRefresh = false;
    /**
     * Passed to each LBSListFragment created; it turns false once a channel-editor result has been
     * applied.
     */
    private boolean isLocation = true;

    public InformationFragment() {
    }

    /**
     * @param context
     * @return a new instance fragment
     */
    public static InformationFragment newInstance(Context context) {
        // The context argument is not read; only an empty argument bundle is attached.
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        tabs = new ArrayList<>();
        // The stored list lives under the MainActivity class name plus "selectList_2", the same
        // key updateData reads, so both see the same saved selection.
        List<Channel> items = SharedPreferencesHelper.getDataList(BaseApplication.getInstance(), MainActivity.class.getName() + "selectList_2", Channel.class);
        isRefresh = true;
        // An empty stored list is treated like a missing one, so the built-in channels from
        // resources are shown instead.
        if (items == null || items.size() <= 0) {
            items = getChannel();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        tabs.addAll(items);
        // initViewPage must run after `tabs` is filled, because setting the adapter makes the
        // pager ask for its count and titles at once.
        initViewPage();
        if (NetworkUtils.isConnected()) {
            yesNetwork();
        } else {
            noNetwork();
        }
    }

    @Override
    public void updateData() {
        // `tabs` is only non-null once initWidget has run, and by then initViewPage has also
        // created `tagMap` and `mAdapter`, so this guard protects the clear calls below.
        if (tabs == null) {
            return;
        }
        isRefresh = true;
        List<Channel> items = SharedPreferencesHelper.getDataList(BaseApplication.getInstance(), MainActivity.class.getName() + "selectList_2", Channel.class);

        tabs.clear();
        tagMap.clear();
        if (items == null || items.size() <= 0) {
            items = getChannel();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        tabs.addAll(items);

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            // A NullPointerException from commitUpdate is caught and printed so the tab strip
            // below is still re-synced.
            try {
                mAdapter.commitUpdate();
            } catch (NullPointerException e) {
                System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
            int position = mViewPager.getCurrentItem();
            // The pager may still sit on a page the new list no longer has, e.g. item 6 with only
            // 4 channels left, so the position falls back to 0.
            if (position < 0 || position >= tabs.size()) {
                position = 0;
            }
            layout_tab.setmCurrentTab(position);
            layout_tab.notifyDataSetChanged();
            layout_tab.onPageSelected(position);

        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void noNetwork() {
        super.noNetwork();
        if (ll_no_network != null) {
            ll_no_network.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void yesNetwork() {
        super.yesNetwork();
        if (ll_no_network != null) {
            ll_no_network.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the adapter over `tabs` and wires the tab strip to the pager; called once from
     * initWidget.
     */
    public void initViewPage() {
        tagMap = new HashMap<>();
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Maps a pager position to a channel index: 0 or an empty list gives 0, otherwise
                // position % size, e.g. position 7 with 5 channels gives 2, while an in-range
                // position such as 3 of 5 maps to itself.
                int index = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                if (index == RECOMMEND) {
                    return (Fragment) RecommendListFragment.newInstance(getContext(), tabs.get(index));
                } else if ("lbs".equals(tabs.get(index).getCode())) {
                    return (Fragment) LBSListFragment.newInstance(getContext(), tabs.get(index), isLocation, index);
                } else {
                    return (Fragment) InformationListFragment.newInstance(getContext(), tabs.get(index));
                }
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {

                return tabs.get(tabs.size() == 0 || position == 0 ? 0 : position % tabs.size()).getChannelName();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int index = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                // remember the fragment tag so the fragment can be looked up later
                tagMap.put(index, makeFragmentName(container.getId(), getItemId(index)));
                return super.instantiateItem(container, index);
            }

            @Override
            public long getItemId(int position) {
                // Item ids are channel ids, not positions.
                return tabs.get(position).getId();
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                int index = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                super.setPrimaryItem(container, index, object);
                // When no primary page has been recorded yet, commitUpdate is run once here;
                // afterwards the current page is just remembered.
                if (mCurFragment == null) {
                    commitUpdate();
                }
                mCurFragment = (Fragment) object;

            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone makes notifyDataSetChanged rebuild all pages
                // against the new `tabs`.
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // commitUpdate is delayed until a swipe has settled, not run mid-scroll.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mAdapter.commitUpdate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                int index = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                int index2 = Math.abs(currentId-index);
                // Remembers the selected index for the channel editor.
                currentId = index;

            }
        });
        layout_tab.setIndicatorColorId(R.color.colorPrimaryDark);
        layout_tab.setTextSelectColorId(R.color.colorPrimaryDark);
        layout_tab.setTextUnselectColorId(R.color.text_black);
        layout_tab.setViewPager(mViewPager);
        layout_tab.setmCurrentTab(RECOMMEND);
        // The strip starts on the recommend page at index 0.
        layout_tab.onPageSelected(0);
        layout_tab.setSmoothScrollingEnabled(true);
    }

    @OnClick(R.id.bot)
    void bot(View view) {
        // A logged-out user is sent to login first; only logged-in users request the web address.
        if (!AccountHelper.isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        } else {
            getBot();
        }
    }

    private void getBot() {
        // The progress dialog is dismissed on each of the three callback paths below.
        DialogUtil.showProgressDialog(mContext);
        Api.getAuthBot(new BaseHttpResponseCallback() {

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
            }

            @Override
            public void onSuccess(Call call, String response) {
                DialogUtil.dismissDialog();
                ResultBean<BotBean> bean = null;
                try {
                    Type type = new TypeToken<ResultBean<BotBean>>() {
                    }.getType();
                    // A body that fails to parse leaves `bean` null, so nothing opens.
                    bean = AppOperator.createGson().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The page opens only when the response code passes HttpUtils.validate, using the
                // URL from the returned data.
                if (bean != null && HttpUtils.validate(mContext, bean.getCode())) {
                    BotBean botBean = bean.getData();
                    WebActivity.start(getActivity(), "", botBean.getUrl(), 1);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled, and then only for request codes 2 and 4; request 2 is the
        // one onClick uses for the channel editor.
        if (resultCode != 1) {
            return;
        }
        switch (requestCode) {
            case 2:
            case 4:
                isLocation = false;
                if (data != null) {
                    List<Channel> list = data.getParcelableArrayListExtra("items");
                    tabs.clear();
                    tagMap.clear();
                    tabs.addAll(list);
                    int currentId = data.getIntExtra("currentId", 0);

                    Channel bean = data.getParcelableExtra("bean");
                    // An empty returned list is left in `tabs` but the adapter and tab strip are
                    // not refreshed.
                    if (list.size() > 0) {
                        if (bean != null && currentId >= 0) {
                            // select the tab of the returned channel, or the first one if it is gone
                            int current;
                            // Linear search for the returned channel by id, e.g. ids [10, 20, 30]
                            // and a bean id of 20 stop at 1; a bean id of 40 runs to 3, which
                            // falls back to 0.
                            for (current = 0; current < list.size(); current++) {
                                if (bean.getId() == list.get(current).getId()) {
                                    break;
                                }
                            }
                            if (current < list.size()) {
                                currentId = current;
                            } else {
                                currentId = 0;
                            }
                        } else {
                            currentId = 0;
                        }
                        int position = currentId;
                        // The adapter rebuilds its pages first, then the tab strip and pager are
                        // moved and the strip redraws for the same position.
                        layout_tab.setmCurrentTab(position);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.commitUpdate();
                        mViewPager.setCurrentItem(position, true);
                        layout_tab.notifyDataSetChanged();
                        layout_tab.onPageSelected(position);
                    }
                }
                break;
        }


    }

    @OnClick({R.id.iv_search, R.id.iv_select_channel})
    @Override
    public void onClick(View v) {
        // Both icons are bound through @OnClick and also handled here by view id.
        switch (v.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(mContext, NewsSearchActivity.class));
                break;
            case R.id.iv_select_channel:
                Intent intent = new Intent(getActivity(), AddChannelActivity.class);
                intent.putExtra("currentId", currentId);
                // Request code 2 brings the editor's result back to onActivityResult above.
                startActivityForResult(intent, 2);
                // Replaces the activity's opening animation with a plain fade.
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    @OnClick({R.id.ll_search})
    public void toSearch() {

        startActivity(new Intent(getActivity(), NewsSearchActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The status bar is styled before the base class inflates the layout.
        initStatusBar();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void onMyShow() {
        // Reapplies the status bar styling each time the base class reports this fragment shown.
        initStatusBar();
    }

    protected void initStatusBar() {
        // setStatusBarColor needs API 21, hence the version check; the color comes from
        // SkinCompatResources so it follows the active skin.
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        }
        // Lays the content out behind the status bar and asks for dark status bar icons.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /**
     * Applies the stored text size to the tab strip, then to each live page recorded in `tagMap`;
     * pages whose fragment is neither an InformationListFragment nor a RecommendListFragment are
     * left unchanged.
     */
    public void changeTextSize() {
        changeTabLayoutTextSize();
        if (tagMap != null) {
            Iterator<Map.Entry<Integer, String>> entries = tagMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Integer, String> entry = entries.next();
                BaseFragment fragment = (BaseFragment) mAdapter.getFragment(entry.getValue());
                if (fragment instanceof InformationListFragment) {
                    ((InformationListFragment) fragment).changeTextSize();
                } else if (fragment instanceof RecommendListFragment) {
                    ((RecommendListFragment) fragment).changeTextSize();
                }
            }
        }
    }

    public void changeTabLayoutTextSize() {
        if (layout_tab != null) {
            // Only a stored multiple of exactly 1.2f selects the larger textfont21 size; any other
            // value, including the default 1.0f, uses textfont18.
            if (com.jaltalor.jinantimes.app.base.BaseApplication.get("text_size_multiple", 1.0f) != 1.2f) {
                layout_tab.setTextsizePx(getResources().getDimension(R.dimen.textfont18));
                layout_tab.setTextsizePx(getResources().getDimension(R.dimen.textfont18));
            } else {
                layout_tab.setTextsizePx(getResources().getDimension(R.dimen.textfont21));
                layout_tab.setTextsizePx(getResources().getDimension(R.dimen.textfont21));
            }
        }
    }

    /**
     * Same size choice as above, applied to both normal and selected tab text of the given
     * XTabLayout, which is then redrawn through updateAllTabs.
     */
    public void changeTabLayoutTextSize(XTabLayout tabLayout) {
        if (layout_tab != null) {
            if (com.jaltalor.jinantimes.app.base.BaseApplication.get("text_size_multiple", 1.0f) != 1.2f) {
                tabLayout.setmTabTextSize(getResources().getDimension(R.dimen.textfont18));
                tabLayout.setmTabSelectedTextSize(getResources().getDimension(R.dimen.textfont18));
            } else {
                tabLayout.setmTabTextSize(getResources().getDimension(R.dimen.textfont21));
                tabLayout.setmTabSelectedTextSize(getResources().getDimension(R.dimen.textfont21));
            }
            tabLayout.updateAllTabs();
        }
    }

    public void update() {
        updateData();
    }

    /**
     * Builds channels from four parallel resource arrays read by the same index, so each array
     * needs at least as many entries as info_channel_id; the isfix value is stored as the
     * user-defined position.
     */
    public List<Channel> getChannel() {
        List<Channel> list = new ArrayList<>();
        Resources resources = getResources();
        int[] ids = resources.getIntArray(R.array.info_channel_id);
        int[] isfixs = resources.getIntArray(R.array.info_channel_isfix);
        String[] types = resources.getStringArray(R.array.info_channel_type);
        String[] channelNames = resources.getStringArray(R.array.info_channel_channelName);
        for (int i = 0; i < ids.length; i++) {
            Channel channel = new Channel();
            channel.setId(ids[i]);
            channel.setUserDefinePos(isfixs[i]);
            channel.setType(types[i]);
            channel.setChannelName(channelNames[i]);
            list.add(channel);
        }
        return list;
    }

    /**
     * Looks up the current page's fragment by its pager index in `tagMap` and asks it to scroll to
     * the top when it is a recommend or information list.
     */
    public void scrollTop() {
        if (tagMap != null) {
            BaseFragment fragment = (BaseFragment) mAdapter.getFragment(tagMap.get(mViewPager.getCurrentItem()));
            if (fragment instanceof RecommendListFragment) {
                ((RecommendListFragment) fragment).scrollTop();
            } else if (fragment instanceof InformationListFragment) {
                ((InformationListFragment) fragment).scrollTop();
            }
        }
    }
}
