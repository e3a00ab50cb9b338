/*
 * Hosts a three-tab pager of community fragments, a floating button that toggles a button bar, and
 * a no-network banner driven by a connectivity broadcast receiver. initWidget works in a fixed
 * order: it builds the tab titles, then the pager, then sets the banner state and loads the
 * animations. It then sends a status request and registers the receiver, and onDestroy unregisters
 * that receiver. The server's status string, kept in mStatus, decides whether the action button
 * means creating a community or creating an activity. connmuityIsCreate fetches that status again
 * on each tap and then routes to a create screen, a dialog or a toast. Fragments report scrolling
 * and idling back through ScrollStateChangedListener, so the floating button changes icon while
 * the current page scrolls.
 */
package com.jaltalor.jinantimes.improve.main.my.community;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.base.broadcastReceiver.NetBroadCastReciver;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.main.my.community.activity.CreateActivismActivity;
import com.jaltalor.jinantimes.improve.main.my.community.activity.CreateCommunityActivity;
import com.jaltalor.jinantimes.improve.main.my.community.fragment.CommunityActivismFragment;
import com.jaltalor.jinantimes.improve.main.my.community.fragment.CommunityFragment;
import com.jaltalor.jinantimes.improve.main.my.community.fragment.CommunityListFragment;
import com.jaltalor.jinantimes.improve.main.my.community.fragment.ScrollStateChangedListener;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.widget.FragmentPagerAdapter;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.NetworkUtils;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Serves as the click handler for its bound views and as the scroll listener handed to every
 * fragment the pager creates.
 */
public class CommunityActivity extends BaseActivity implements View.OnClickListener, ScrollStateChangedListener {

    @BindView(R.id.layout_tab)
    SlidingTabLayout layout_tab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_btn)
    TextView tv_btn;

    @BindView(R.id.fab)
    ImageView fab;

    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;

    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;


    /**
     * Custom pager adapter; updateData finds live fragments through it by the tags recorded in
     * tagMap.
     */
    private FragmentPagerAdapter mAdapter;

    /**
     * The fragment last passed to setPrimaryItem; onIdle and onScroll compare incoming class names
     * against it, and it is null until the pager first sets a primary item.
     */
    private Fragment mCurFragment;
    private int pageNum = 0;

    /**
     * Tab titles in page order; getCount returns its size, so it must be filled before
     * initViewPage installs the adapter.
     */
    private List<String> tabs;

    /**
     * Maps a page index (0 to 2) to the fragment tag built in instantiateItem, so updateData can
     * reach live fragments without holding references to them.
     */
    private Map<Integer, String> tagMap;

    /**
     * Page indices checked in getItem after the position is reduced modulo the tab count; any
     * index other than these first two falls through to the list fragment.
     */
    private static final int COMMUNITY = 0;
    private static final int COMMUNITY_ACTIVISM = 1;
    private static final int MY_COMMUNITY = 2;


    //是否可见
    boolean userVisibleHint = false;

    NetBroadCastReciver netBroadCastReciver;
    Animation outAnimation;
    Animation inAnimation;
    Animation outBtnAnimation;
    Animation inBtnAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_community;
    }

    /**
     * True while the button bar ll_btn is shown; show sets it, dimiss clears it, and the fab click
     * toggles between the two.
     */
    boolean flag = false;
    /**
     * Last known creation status; it starts at "0" so the button first reads as creating a
     * community, and connmuityIsCreate replaces it only with a non-empty server status.
     */
    String mStatus = "0";

    /**
     * Stores a status supplied by a caller and relabels the button at once; a null argument would
     * make the switch in checkStatus throw NullPointerException.
     */
    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
        checkStatus(mStatus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tagMap = new HashMap<>();
        tabs = new ArrayList<>();
        // Insertion order fixes page order: 0 is community, 1 is activism, 2 is my community,
        // matching the constants used in getItem.
        tabs.add(getString(R.string.community));
        tabs.add(getString(R.string.community_activism));
        tabs.add(getString(R.string.my_community));

        // Runs after tabs is filled, because getCount and getPageTitle read it as soon as the
        // adapter is set.
        initViewPage();

        // Sets the banner from the connectivity at start-up; the receiver registered below handles
        // later changes.
        if (NetworkUtils.isConnected()) {
            yesNetwork();
        } else {
            noNetwork();
        }
        // Loaded before any tap can reach show or dimiss, which start these animations on fab and
        // ll_btn.
        setAnimation();
        // The initial request passes type false, so its reply only relabels the button through
        // checkStatus and opens no screen.
        connmuityIsCreate(false, 0);
        initNetwork();
    }

    public void initNetwork() {
        // Each CONNECTIVITY_ACTION broadcast shows or hides the banner through these callbacks
        // until onDestroy unregisters the receiver.
        netBroadCastReciver = new NetBroadCastReciver() {
            @Override
            public void onSuccess() {
                yesNetwork();
            }

            @Override
            public void onFail() {
                noNetwork();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadCastReciver, intentFilter);
    }

    @Override
    public void updateData() {
        super.updateData();
        // Walks only the tags recorded so far, so pages never instantiated are not refreshed; a
        // lookup that returns null is skipped.
        if (tagMap != null) {
            Set<Map.Entry<Integer, String>> values = tagMap.entrySet();
            for (Map.Entry<Integer, String> entry : values) {
                BaseFragment fragment = (BaseFragment) mAdapter.getFragment(entry.getValue());
                if (fragment != null)
                    fragment.updateData();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only once initNetwork has run, hence the check before unregistering.
        if (netBroadCastReciver != null)
            unregisterReceiver(netBroadCastReciver);
    }

    public void noNetwork() {
        // The null check lets the receiver callbacks run even when the bound view is absent.
        if (ll_no_network != null)
            ll_no_network.setVisibility(View.VISIBLE);
    }

    public void yesNetwork() {
        if (ll_no_network != null)
            ll_no_network.setVisibility(View.GONE);
    }

    public void initViewPage() {
        mViewPager.setAdapter(mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment;
                // Reduces any position to a tab index: with 3 tabs, position 4 gives 4 % 3 = 1
                // (activism), while position 0 or an empty tab list gives 0. Each new fragment
                // gets this activity as its scroll listener.
                int position2 = tabs.size() != 0 && position != 0 ? position % tabs.size() : 0;
                if (position2 == COMMUNITY) {
                    fragment = CommunityFragment.newInstance(CommunityActivity.this);
                    ((CommunityFragment)fragment).setListener(CommunityActivity.this);
                } else if (position2 == COMMUNITY_ACTIVISM) {
                    fragment = CommunityActivismFragment.newInstance(CommunityActivity.this);
                    ((CommunityActivismFragment)fragment).setListener(CommunityActivity.this);
                } else {
                    // Index 2, and any other remainder, builds the list fragment with the value 2.
                    fragment = CommunityListFragment.newInstance(CommunityActivity.this, 2);
                    ((CommunityListFragment)fragment).setListener(CommunityActivity.this);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                int size = tabs.size();
                // Uses the same reduction as getItem so each title lines up with its fragment.
                return tabs.get(tabs.size() != 0 && position != 0 ? position % size : 0);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final int pos = tabs.size() != 0 && position != 0 ? position % tabs.size() : 0;
                // Records, under the reduced index, the tag built by makeFragmentName from the
                // container id and item id, before the superclass looks up or adds the fragment
                // for that index.
                tagMap.put(pos, makeFragmentName(container.getId(), getItemId(pos)));
                return super.instantiateItem(container, pos);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                final int pos = tabs.size() != 0 && position != 0 ? position % tabs.size() : 0;
                super.setPrimaryItem(container, pos, object);

                // Only the first primary item, while mCurFragment is still null, triggers
                // commitUpdate here; later commits come from the idle scroll state below.
                if (mCurFragment == null)
                    commitUpdate();
                mCurFragment = (Fragment) object;
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE tells ViewPager that every item's position has changed,
                // so a data-set change rebuilds every page.
                return POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Commits pending adapter work only once a swipe has settled, not while the pager
                // is moving.
                if (state == ViewPager.SCROLL_STATE_IDLE)
                    mAdapter.commitUpdate();
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Passing the current fragment's own class name makes onIdle's comparison match,
                // so selecting a page restores the fab to the show_community icon.
                onIdle(mCurFragment.getClass().getName());
            }
        });
        // Colors are set before the strip is bound to the pager, and tab 0 is then forced to be
        // the selected one.
        layout_tab.setIndicatorColorId(R.color.colorPrimaryDark);
        layout_tab.setTextSelectColorId(R.color.colorPrimaryDark);
        layout_tab.setTextUnselectColorId(R.color.text_black);
        layout_tab.setViewPager(mViewPager);
        layout_tab.setmCurrentTab(0);
        layout_tab.onPageSelected(0);
        layout_tab.setSmoothScrollingEnabled(true);
    }

    public void setAnimation() {
        // The first pair animates the fab in and out; the second pair shows and dismisses the
        // button bar.
        inAnimation = AnimationUtils.loadAnimation(this,
                R.anim.community_btn_anim);
        outAnimation = AnimationUtils.loadAnimation(this,
                R.anim.community_btn_anim2);
        inBtnAnimation = AnimationUtils.loadAnimation(this,
                R.anim.community_ll_anim_show);
        outBtnAnimation = AnimationUtils.loadAnimation(this,
                R.anim.community_ll_anim_dismiss);
    }


    @Override
    @OnClick({R.id.fab, R.id.tv_break, R.id.tv_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                if (flag) dimiss();
                else show();
                break;
            case R.id.tv_break:
                onBackPressed();
                break;
            case R.id.tv_btn:
                // A logged-out user is sent to login with no request. Otherwise checkStatus
                // relabels the button from the cached mStatus and picks the flow: statuses "0" to
                // "2" and unknown values pass from 0, while "3" and "4" pass from 1. The request
                // then reads the status again before acting.
                if (!AccountHelper.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (checkStatus(mStatus))
                        connmuityIsCreate(true, 0);
                    else connmuityIsCreate(true, 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void dimiss() {
        // Only plays the out animations; unlike show, it leaves ll_btn's visibility unchanged.
        flag = false;
        fab.startAnimation(outAnimation);
        ll_btn.startAnimation(outBtnAnimation);
    }

    public void show() {
        flag = true;
        // Made visible before its animation starts so the bar is drawn while animating in.
        ll_btn.setVisibility(View.VISIBLE);
        fab.startAnimation(inAnimation);
        ll_btn.startAnimation(inBtnAnimation);
    }

    @Override
    public void onIdle(String className) {
        // Ignores events from any fragment that is not the current primary one, so an off-screen
        // page cannot change the fab.
        if (className.equals(mCurFragment.getClass().getName()))
            fab.setImageResource(R.mipmap.show_community);
    }

    @Override
    public void onScroll(int newState, String className) {
        if (className.equals(mCurFragment.getClass().getName())) {
            // Scrolling the current page collapses an open bar and switches the fab to the
            // show_community_trans icon until onIdle restores it.
            if (flag) dimiss();
            fab.setImageResource(R.mipmap.show_community_trans);
        }
    }

    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * @param status 0：创建  1：审核中  3：创建活动 4：不可创建活动
     * @return 创建社团 true  创建活动 false
     */
    public boolean checkStatus(String status) {
        // "0", "1", "2" and any unrecognized value give true with the create-community label; "3"
        // and "4" give false with the create-activity label. For example, "2" returns true, so a
        // tap sends from 0.
        boolean type = false;
        switch (status) {
            case "0":
                tv_btn.setText(R.string.create_community);
                type = true;
                break;
            case "1":
                tv_btn.setText(R.string.create_community);
                type = true;
                break;
            case "2":
                tv_btn.setText(R.string.create_community);
                type = true;
                break;
            case "3":
                tv_btn.setText(R.string.create_activism);
                type = false;
                break;
            case "4":
                tv_btn.setText(R.string.create_activism);
                type = false;
                break;
            default:
                tv_btn.setText(R.string.create_community);
                type = true;
                break;
        }
        return type;
    }

  /**
     * @param type true:创建社团/活动的点击事件  false:初始化
     */
    public void connmuityIsCreate(final boolean type, final int from) {
        // The progress dialog is shown before the request, and every callback path dismisses it
        // first.
        DialogUtil.showProgressDialog(this);
        Api.connmuityIsCreate(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(CommunityActivity.this);
            }

            @Override
            public void onSuccess(Call call, String responseBean) {
                DialogUtil.dismissDialog();
                String code = "";
                String msg = "";
                String map2 = "";
                String msg2 = "";
                JSONObject jsonObject;
                try {
                    // A missing key or malformed JSON jumps to the catch and leaves the later
                    // strings at their initial values: if "data" is absent, code and msg are set
                    // but msg2 and map2 stay empty.
                    jsonObject = new JSONObject(responseBean);
                    code = jsonObject.getString("code");
                    msg = jsonObject.getString("msg");
                    JSONObject map = jsonObject.getJSONObject("data");
                    msg2 = map.getString("msg");
                    map2 = map.getString("status");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A failed validation shows the server msg as a toast, except for code "9001", and
                // nothing after this runs.
                if (code == null || !HttpUtils.validate(CommunityActivity.this, code)) {
                    if (!code.equals("9001")) {
                        if (msg != null)
                            SimplexToast.showShort(CommunityActivity.this, msg + "");
                    }
                    return;
                }

                // An empty status keeps the previous mStatus, so a reply without data.status is
                // handled using the last known status.
                if (!TextUtils.isEmpty(map2)) {
                    mStatus = map2;
                }
                if (type) {
                    // from 0 means the button offered community creation; the fresh status picks
                    // the outcome and sets the label again.
                    if (from == 0) {
                        switch (mStatus) {
                            case "0":
                                tv_btn.setText(R.string.create_community);
                                // Status "0" opens the create-community screen with request code
                                // 1.
                                startActivityForResult(new Intent(CommunityActivity.this, CreateCommunityActivity.class), 1);
                                break;
                            case "1":
                                // Status "1" shows a single-button dialog that only closes itself.
                                CustomDialog mCustomDialog = new CustomDialog(CommunityActivity.this);
                                mCustomDialog.setTitle(R.string.create_community_load);
                                mCustomDialog.setIsSingleBtn(true);
                                mCustomDialog.setLeftbtn(R.string.i_got_it,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface mDialog, int which) {
                                                mDialog.dismiss();
                                            }
                                        });
                                SingleDialogUtil.getInstance().show(mCustomDialog);
                                tv_btn.setText(R.string.create_community);
                                break;
                            case "2":
                                // Status "2" offers a dialog whose to_edit button loads the user's
                                // community through getMyCommunity; the cancel button only closes
                                // the dialog.
                                CustomDialog mCustomDialog2 = new CustomDialog(CommunityActivity.this);
                                mCustomDialog2.setTitle(R.string.create_community_load_two);
                                mCustomDialog2.setLeftbtn(R.string.to_edit,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface mDialog, int which) {
                                                getMyCommunity();
                                                mDialog.dismiss();
                                            }
                                        });
                                mCustomDialog2.setRightbtn(R.string.cancel, null);
                                SingleDialogUtil.getInstance().show(mCustomDialog2);
                                tv_btn.setText(R.string.create_community);
                                break;
                            case "3":
                                // Status "3" shows a toast and switches the label to activity
                                // creation.
                                SimplexToast.showShort(CommunityActivity.this, R.string.create_community_load_three);
                                tv_btn.setText(R.string.create_activism);
                                break;
                            case "4":
                                tv_btn.setText(R.string.create_activism);
                                // Status "4" shows the server's data.msg as a toast.
                                SimplexToast.showShort(CommunityActivity.this, msg2 + "");
                                break;
                            default:
                                tv_btn.setText(R.string.create_activism);
                                break;
                        }
                    } else {
                        // from 1 means the button offered activity creation: status "4" shows the
                        // server message, and any other fresh status opens CreateActivismActivity.
                        if (mStatus.equals("4")) {
                            SimplexToast.showShort(CommunityActivity.this, msg2 + "");
                        } else {
                            startActivity(new Intent(CommunityActivity.this, CreateActivismActivity.class));
                        }
                    }
                } else {
                    // The initialization call only relabels the button from the updated status.
                    checkStatus(mStatus);
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(CommunityActivity.this);
            }
        });
    }

    public void getMyCommunity() {
        // Uses the same progress-dialog pattern as connmuityIsCreate: it is shown before the
        // request and dismissed by each callback.
        DialogUtil.showProgressDialog(this);
        Api.getMyCommunity(new BaseHttpResponseCallback() {

            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(CommunityActivity.this);
            }

            @Override
            public void onSuccess(Call call, String responseBean) {
                DialogUtil.dismissDialog();
                ResultBean<Community> resultBean = null;
                try {
                    // The TypeToken keeps the generic Community type for Gson; a parse failure
                    // leaves resultBean null.
                    Type type = new TypeToken<ResultBean<Community>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(responseBean, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops on a null result or a failed validation; a toast appears only when a
                // result was parsed and its code is not "9001".
                if (resultBean == null || !HttpUtils.validate(CommunityActivity.this, resultBean.getCode())) {
                    if (resultBean != null && !resultBean.getCode().equals("9001")) {
                        if (resultBean != null)
                            SimplexToast.showShort(CommunityActivity.this, resultBean.getMsg() + "");
                    }
                    return;
                }
                // With data present, opens CreateCommunityActivity filled from the "bean" extra
                // for request code 1; without data nothing opens.
                if (resultBean.getData() != null) {
                    Intent intent = new Intent(CommunityActivity.this,
                            CreateCommunityActivity.class);
                    intent.putExtra("bean", resultBean.getData());
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(CommunityActivity.this);
            }
        });
    }
}
