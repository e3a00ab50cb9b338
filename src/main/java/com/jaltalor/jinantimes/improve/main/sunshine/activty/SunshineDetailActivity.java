/*
 * Shows one platform account's profile (name, brief, icon and subscribe state) from the
 * SunShineAttention bean passed in the launching Intent, with a single-tab pager of
 * AccountDetailListFragment below it. initData reads the bean, fills the header in setData, then
 * builds the pager in initViewPage. Tapping the follow button sends signType to Api.signPlatform,
 * or opens LoginActivity when nobody is logged in. On a validated response the button flips state,
 * and three EventBus events carry the platform id and a type code. signType is shared by setData,
 * signPlatform and its callback, and it decides what the next request sends.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventFollow;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventFollowSearch;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventRecommend;
import com.jaltalor.jinantimes.bean.sunshine.SunShineAttention;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.main.sunshine.fragment.AccountDetailListFragment;
import com.jaltalor.jinantimes.improve.widget.ExpandableTextView;
import com.jaltalor.jinantimes.improve.widget.FragmentPagerAdapter;
import com.jaltalor.jinantimes.improve.widget.JaltalorTextView;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("Registered")
public class SunshineDetailActivity extends BaseActivity {
    private static final String FOLLOW_ID = "followId";
    private static final String PLATFORM_NO = "platform_no";
    private SunShineAttention noBean;

    /**
     * Stores the bean under PLATFORM_NO; initData reads it back under the same key, so both sides
     * must use that key.
     */
    public static void start(Context context, SunShineAttention amoyNoBean) {
        Intent intent = new Intent(context, SunshineDetailActivity.class);
        intent.putExtra(PLATFORM_NO, amoyNoBean);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_portrait)
    ImageView iv_portrait;
    @BindView(R.id.tv_name)
    JaltalorTextView tv_name;
    @BindView(R.id.ex_description)
    ExpandableTextView ex_description;

    @BindView(R.id.tv_follow)
    TextView tv_follow;

    @BindView(R.id.layout_tab)
    SlidingTabLayout layout_tab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    private FragmentPagerAdapter mAdapter;
    private Fragment mCurFragment;
    /**
     * Maps each folded page index to the fragment tag built in instantiateItem.
     */
    private Map<Integer, String> tagMap;
    private List<String> tabs;

    /**
     * Holds the index of the last selected page, folded by the same modulo the adapter uses.
     */
    private int currentId = 0;
    /**
     * The three event objects are created once and reused; eventBusSend overwrites their id and
     * type before every post.
     */
    private MessageEventFollow eventFollow = new MessageEventFollow("sunshine_follow", "");
    private MessageEventFollowSearch eventFollowSearch = new MessageEventFollowSearch("sunshine_search", "");
    private MessageEventRecommend eventRecommend = new MessageEventRecommend("sunshine_no_recommend", "");

    @Override
    protected int getContentView() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        tabs = new ArrayList<>();
        tabs.add(getString(R.string.article));
        // Null when the activity is started without the extra; setData then leaves the header
        // untouched.
        noBean = (SunShineAttention) getIntent().getSerializableExtra(PLATFORM_NO);
        setData();
        initViewPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setData() {
        if (noBean != null) {
            tv_name.setText(noBean.getName());
            if (!TextUtils.isEmpty(noBean.getBrief())) {
                ex_description.setVisibility(View.VISIBLE);
                ex_description.setText(noBean.getBrief());
            } else {
                ex_description.setVisibility(View.GONE);
            }
            // A signStatus of 0 is shown as already subscribed and sets signType to 1, so the next
            // tap sends 1. Any other value shows the subscribe button and sets signType to 0.
            if (noBean.getSignStatus() == 0) {
                signType = 1;
                tv_follow.setBackgroundResource(R.drawable.bg_btn_select);
                tv_follow.setSelected(true);
                tv_follow.setText(R.string.already_subscribe);
            } else {
                signType = 0;
                tv_follow.setBackgroundResource(R.drawable.bg_btn);
                tv_follow.setSelected(false);
                tv_follow.setText(R.string.subscribe);
            }
            GlideUtil.glideHeadCircularCenterCrop(this, noBean.getIcon(), iv_portrait);
        }
    }

    public void initViewPage() {
        tagMap = new HashMap<>();
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Returns zero while tabs is null, so the pager reports no pages before initData
                // has filled the list.
                return tabs != null ? tabs.size() : 0;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Folds any position onto a tab index: with the single tab, positions 0 and 5 both
                // give 0. The guard keeps the modulo from dividing by zero.
                int mod = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                return tabs.get(mod);
            }

            @Override
            public long getItemId(int position) {
                // Every page reports item id 0, so the tag made in instantiateItem is the same for
                // every position.
                return 0;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The folded index is used both for the tag stored in tagMap and for the position
                // passed to the base adapter.
                int nodeId = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                String name = makeFragmentName(container.getId(), getItemId(nodeId));
                tagMap.put(nodeId, name);
                return super.instantiateItem(container, nodeId);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                int nodeId = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                super.setPrimaryItem(container, nodeId, object);
                // mCurFragment is null only before the first primary item is set. commitUpdate
                // therefore runs here once, and later updates come from the idle-scroll listener.
                if (mCurFragment == null) {
                    commitUpdate();
                }
                mCurFragment = (Fragment) object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes ViewPager treat every page as changed on a data-set change,
                // so pages are rebuilt instead of kept.
                return POSITION_NONE;
            }

            @Override
            public Fragment getItem(int position) {
                int mod = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                // Both indices build an AccountDetailListFragment with the same bean and app bar.
                if (mod == 0)
                    return AccountDetailListFragment.newFragment(SunshineDetailActivity.this, noBean,appBarLayout);
                else
                    return AccountDetailListFragment.newFragment(SunshineDetailActivity.this, noBean,appBarLayout);
            }
        };
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Calls commitUpdate each time the pager comes to rest after a drag or settle.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mAdapter.commitUpdate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Whatever the gap, currentId ends as the folded index of the selected page.
                int mod = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                int gap = Math.abs(currentId - mod);
                if (gap > 1) {
                    currentId = mod;
                } else
                    currentId = mod;
            }
        });

        // The tab strip is styled and bound after setAdapter, then moved to tab 0 and marked
        // selected before it is refreshed.
        layout_tab.setIndicatorColorId(R.color.colorPrimaryDark);
        layout_tab.setTextSelectColorId(R.color.colorPrimaryDark);
        layout_tab.setTextUnselectColorId(R.color.text_black);
        layout_tab.setViewPager(mViewPager);
        layout_tab.setCurrentTab(0);
        layout_tab.onPageSelected(0);
        layout_tab.notifyDataSetChanged();
        layout_tab.setSmoothScrollingEnabled(true);
    }

    private int signType = 0;//0取消，1关注
    private void signPlatform() {
        // The progress dialog is dismissed in each of the three callbacks: failure, error and
        // success.
        DialogUtil.showProgressDialog(this);
        // Sends the platform id with the current signType. signType changes only after a validated
        // success, so a failed call leaves the next tap sending the same value.
        Api.signPlatform(noBean.getId(), signType, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();

                ResultBean<String> resultBean = null;
                // A parse failure is printed and leaves resultBean null, which skips every change
                // below.
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The button changes only when HttpUtils.validate accepts the response code.
                if (resultBean != null && HttpUtils.validate(SunshineDetailActivity.this, resultBean.getCode())) {
                    // Trace: if the button is unselected and signType is 0, it becomes selected,
                    // signType becomes 1 and events go out with type 0. Any other combination
                    // makes it unselected, sets signType to 0 and sends type 1.
                    if (!tv_follow.isSelected()  && signType == 0) {
                        signType = 1;
                        tv_follow.setBackgroundResource(R.drawable.bg_btn_select);
                        tv_follow.setSelected(true);
                        tv_follow.setText(R.string.already_subscribe);
                        eventBusSend(0,noBean.getId());
                    } else {
                        signType = 0;
                        eventBusSend(1,noBean.getId());
                        tv_follow.setSelected(false);
                        tv_follow.setBackgroundResource(R.drawable.bg_btn);
                        tv_follow.setText(R.string.subscribe);
                    }
                }
            }
        });
    }

    /**
     * Writes the same id and type into all three reused events, then posts them in the order
     * recommend, follow, search.
     */
    private void eventBusSend(int type, int id) {
        eventFollow.setId(id);
        eventFollow.setType(type);

        eventFollowSearch.setId(id);
        eventFollowSearch.setType(type);

        eventRecommend.setId(id);
        eventRecommend.setType(type);
        EventBus.getDefault().post(eventRecommend);
        EventBus.getDefault().post(eventFollow);
        EventBus.getDefault().post(eventFollowSearch);
    }

    @OnClick({R.id.iv_back, R.id.tv_follow})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_follow:
                // When not logged in, opens LoginActivity and sends no request.
                if (!AccountHelper.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }
                signPlatform();
                break;
            default:
                break;
        }
    }

}
