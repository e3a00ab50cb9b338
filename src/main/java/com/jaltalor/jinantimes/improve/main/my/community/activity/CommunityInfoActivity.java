/*
 * Shows one community's detail screen and lets the user join it, leave it, publish to it or share
 * it. initWidget reads the Community bean and the isFrom flag from the intent and builds the
 * tabbed pager. initData then fills the header from that bean, asks the server for fresh data,
 * wires the scroll coordination and registers for EventBus events. The shared community field is
 * overwritten by the server reply and changed by join, leave and event handlers, and each change
 * is followed by checkoutData to redraw the header and action button. Because initData reads the
 * bean that initWidget loads, initWidget has to run first, and onDestroy unregisters from
 * EventBus.
 */
package com.jaltalor.jinantimes.improve.main.my.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.ShareHelper;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventCommunity;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventMember;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.base.fragment.BaseRecyclerViewFragment;
import com.jaltalor.jinantimes.improve.main.my.community.fragment.InfoActivismFragment;
import com.jaltalor.jinantimes.improve.main.my.community.fragment.InfoCommunityApplyFragment;
import com.jaltalor.jinantimes.improve.main.my.community.fragment.InfoDynamicManager;
import com.jaltalor.jinantimes.improve.main.my.community.fragment.InfoMemberFragment;
import com.jaltalor.jinantimes.improve.main.my.community.widget.CommunityInfoScrollView;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.widget.AppBarStateChangeListener;
import com.jaltalor.jinantimes.improve.widget.FragmentPagerAdapter;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/*
*    查看社区页
*/
public class CommunityInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pager positions, matched by the switches in getItem and getPageTitle; APPLY exists only when
     * getCount returns four pages.
     */
    public static final int DYNAMIC = 0;
    public static final int ACTIVISM = 1;
    public static final int MEMBER = 2;
    public static final int APPLY = 3;
    static final int FOLLOW = 17;
    static final int CANCELFOLLOW = 18;
    /**
     * The bean this screen shows. It comes from the intent, is replaced by the server reply in
     * getCommunityInfo and is changed in place by the event handlers and the join and leave
     * callbacks; getItem passes the current value to each page it creates.
     */
    private Community community;

    @BindView(R.id.vp_community)
    ViewPager vp_community;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_activism)
    TextView tv_activism;
    @BindView(R.id.tl_tab)
    TabLayout tl_tab;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_nature)
    TextView tv_nature;
    @BindView(R.id.tv_click)
    TextView tv_click;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    /**
     * Outer scroll view; checkScroll turns its own scrolling on or off through setNeedScroll so
     * the current page's list can take over.
     */
    @BindView(R.id.sc_community)
    CommunityInfoScrollView sc_community;
    @BindView(R.id.tv_break)
    TextView tv_break;
    @BindView(R.id.ll_scroll)
    LinearLayout ll_scroll;

    private FragmentPagerAdapter mAdapter;
    /**
     * Maps each pager position to the fragment tag recorded in instantiateItem, so checkScroll can
     * find the live fragment of the current page.
     */
    private Map<Integer, String> tagMap;
    boolean isFrom;
    private float tl_y;
    /**
     * Fragment most recently made the pager's primary item; the scroll event handler checks it for
     * the dynamic page.
     */
    private Fragment mCurFragment;
    private AppBarStateChangeListener.State mState = AppBarStateChangeListener.State.EXPANDED;
    /**
     * Page counts: three without the apply tab and four with it; getCount picks NUM_FROM when the
     * user type is "0".
     */
    static final int NUM_NO_FROM = 3;
    static final int NUM_FROM = 4;

    /**
     * Starts the screen without asking for a result.
     */
    public static void show(Context context, Community community, boolean isFrom) {
        Intent intent = new Intent(context, CommunityInfoActivity.class);
        intent.putExtra("bean", community);
        intent.putExtra("isFrom", isFrom);
        context.startActivity(intent);
    }

    /**
     * Starts the screen through the fragment with request code 0, so that fragment receives the
     * RESULT_FIRST_USER result and updated bean set by the community_type_update handler.
     */
    public static void show(Context context, Fragment fragment, Community community, boolean isFrom) {
        Intent intent = new Intent(context, CommunityInfoActivity.class);
        intent.putExtra("bean", community);
        intent.putExtra("isFrom", isFrom);
        fragment.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_community_info;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Defaults to false when the extra is missing; the value is only passed on to each page
        // fragment.
        isFrom = getIntent().getBooleanExtra("isFrom", false);
        // The rest of the class dereferences community without null checks, so every caller has to
        // put a Community under "bean".
        community = (Community) getIntent().getSerializableExtra("bean");
        // Must come after community is set, because getCount reads its user type.
        initViewPage();
        tv_break.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before any page is recorded, since instantiateItem writes into it.
        tagMap = new HashMap<>();
        // Fills the header from the intent bean first so the screen shows content while
        // getCommunityInfo fetches the server copy.
        checkoutData();
        getCommunityInfo();
        initBar();
        // Registered last; the three onMessageEvent overloads receive events until onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Redraws the header texts and the join/leave button from community. The button shows only
     * when user type is "1" and both isDel and status are non-empty: isDel "0" with status "1"
     * gives the hollow leave button, "0" with "0" a transparent in-review label, and any other
     * pair the filled join button. For example after leaving, isDel "2" and status "2" show the
     * join button again, while user type "0" hides the button.
     */
    public void checkoutData() {
        // str is reset before each field so an empty value shows as empty text instead of carrying
        // over the previous field.
        String str = "";
        if (!TextUtils.isEmpty(community.getName())) str = community.getName();
        tv_title.setText("" + str);
        tv_name.setText("" + str);
        str = "";
        if (!TextUtils.isEmpty(community.getType())) str = community.getType();
        tv_nature.setText("" + str);
        str = "";
        if (!TextUtils.isEmpty(community.getDescription())) str = community.getDescription();
        tv_info.setText(getString(R.string.brief_info) + str);
        // Number and label are joined, so 12 fans shows as 12 followed by the fans string.
        tv_fans.setText(community.getFansNum() + getString(R.string.fans));
        tv_activism.setText(community.getActivityNum() + getString(R.string.activism));
        // Loads the cover image centre-cropped through the project's Glide helper.
        GlideUtil.glideImgWifiSwitchCenterCrop(this, "" + community.getImageUrl(), iv_img);
        if (!TextUtils.isEmpty(community.getUserType())) {
            if (community.getUserType().equals("1") && !TextUtils.isEmpty(community.getIsDel()) && !TextUtils.isEmpty(community.getStatus())) {
                if (community.getIsDel().equals("0") && community.getStatus().equals("1")) {
                    tv_click.setBackgroundResource(R.drawable.selector_btn_bg_hollow);
                    tv_click.setTextColor(SkinCompatResources.getColor(this, R.color.text_theme));
                    tv_click.setText(getString(R.string.sign_out_community));
                } else if (community.getIsDel().equals("0") && community.getStatus().equals("0")) {
                    tv_click.setBackgroundResource(R.color.transparent);
                    tv_click.setTextColor(SkinCompatResources.getColor(this, R.color.text_theme));
                    tv_click.setText(getString(R.string.in_audit));
                } else {
                    tv_click.setBackgroundResource(R.drawable.selector_btn_bg);
                    tv_click.setTextColor(SkinCompatResources.getColor(this, R.color.white));
                    tv_click.setText(getString(R.string.join));
                }
                tv_click.setVisibility(View.VISIBLE);
            } else {
                tv_click.setVisibility(View.GONE);
            }
        } else {
            tv_click.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles plain events. For "community_scroll_type" the event type carries the page index and
     * only the current page counts; on page 0 the event content must also equal the dynamic
     * manager's current id, for example "7" when getCurrentId returns 7. For "member_num_update"
     * the type is a delta added to the apply count, so -1 lowers it by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("community_scroll_type".equals(event.getMessage())) {
            if (event.getType() == vp_community.getCurrentItem()) {
                if (vp_community.getCurrentItem() == 0) {
                    if (mCurFragment != null && mCurFragment instanceof InfoDynamicManager) {
                        InfoDynamicManager infoDynamicManager = (InfoDynamicManager) mCurFragment;
                        if (event.getContent() != null && event.getContent().equals(String.valueOf(infoDynamicManager.getCurrentId()))) {
                            checkScroll();
                        }
                    }
                } else {
                    checkScroll();
                }
            }
        } else if ("member_num_update".equals(event.getMessage())) {
            community.setApplyNum(community.getApplyNum() + event.getType());
            // Only changes the visible title when the apply tab exists.
            updateTitle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventMember event) {
        Community mCom = event.getCommunity();
        if (mCom != null && community.getId() == mCom.getId()) {
            if ("member_add".equals(event.getMessage())) {
                community.setFansNum(community.getFansNum() + 1);
                // Tab index 2 is the MEMBER page, whose title carries the fan count.
                tl_tab.getTabAt(2).setText(mAdapter.getPageTitle(2));
                checkoutData();
            } else if ("member_delete".equals(event.getMessage())) {
                community.setFansNum(community.getFansNum() - 1);
                tl_tab.getTabAt(2).setText(mAdapter.getPageTitle(2));
                checkoutData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventCommunity event) {
        if ("community_type_update".equals(event.getMessage())) {
            Community mCom = event.getCommunity();
            if (mCom == null || !(mCom.getId() == community.getId())) return;
            community.setStatus(mCom.getStatus());
            community.setIsDel(mCom.getIsDel());
            checkoutData();
            Intent intent = new Intent();
            intent.putExtra("bean", community);
            setResult(Activity.RESULT_FIRST_USER, intent);
        }
    }

    /**
     * Installs two listeners on the outer scroll view. The layout listener runs once and then
     * removes itself; the scroll listener runs on every scroll.
     */
    public void initBar() {
        sc_community.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Sets the pager height to the scroll content height minus the tab bar, so the tab
                // bar plus pager exactly fill the area once the header has scrolled away.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ll_scroll.getHeight() - tl_tab.getHeight());
                vp_community.setLayoutParams(lp);
                int location[] = new int[2];
                tl_tab.getLocationOnScreen(location);
                int position[] = new int[2];
                sc_community.getLocationOnScreen(position);
                // Tab bar's vertical offset from the top of the scroll view, measured once after
                // the first layout.
                tl_y = location[1] - position[1];
                // removeOnGlobalLayoutListener exists only from API 16, so older systems use the
                // earlier method name.
                if (Build.VERSION.SDK_INT >= 16) {
                    sc_community.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    sc_community.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        // On each scroll, measures how far the tab bar now sits below the scroll view's top on
        // screen and re-runs checkScroll with that value.
        sc_community.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int location[] = new int[2];
                tl_tab.getLocationOnScreen(location);
                int position[] = new int[2];
                sc_community.getLocationOnScreen(position);
                yPosition = location[1] - position[1];
                checkScroll();
            }
        });
    }

    /**
     * Starts at Float.MAX_VALUE so checkScroll treats the tab bar as not yet pinned and keeps the
     * outer view scrolling until the first scroll event.
     */
    float yPosition = Float.MAX_VALUE;

    /**
     * Decides who scrolls. When the tab bar offset is at or under ll_top's height (for example 140
     * against 150), the current page's fragment is looked up through its recorded tag. If that
     * page's error layout is gone, meaning content is showing, the outer view stops scrolling and
     * the inner list takes over; otherwise the outer view keeps scrolling. If the fragment is of
     * neither type, setNeedScroll is left as it was.
     */
    public void checkScroll() {
        if (yPosition <= ll_top.getHeight()) {
            Fragment fragment = mAdapter.getFragment(tagMap.get(vp_community.getCurrentItem()));
            if (fragment instanceof BaseRecyclerViewFragment) {
                BaseRecyclerViewFragment info = (BaseRecyclerViewFragment) fragment;
                if (info != null && info.getmErrorLayout().getVisibility() == View.GONE) {
                    sc_community.setNeedScroll(false);
                } else {
                    sc_community.setNeedScroll(true);
                }
            } else if (fragment instanceof InfoDynamicManager) {
                InfoDynamicManager info = (InfoDynamicManager) fragment;
                // Unlike the list fragment branch, the dynamic manager's error layout is also
                // checked for null before its visibility is read.
                if (info != null && info.getmErrorLayout() != null && info.getmErrorLayout().getVisibility() == View.GONE) {
                    sc_community.setNeedScroll(false);
                } else {
                    sc_community.setNeedScroll(true);
                }
            }
        } else {
            sc_community.setNeedScroll(true);
        }
    }

    /**
     * Request code for the login screen opened before joining; onActivityResult finishes the join
     * with it.
     */
    static final int ADD_COMMUNITY = 0x999;

    /**
     * Handles the title-bar share view, the action button and the bottom publish view; any other
     * id goes back.
     */
    @Override
    @OnClick({R.id.tv_title_right, R.id.tv_click, R.id.tv_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom:
                // User type empty or anything but "1" (for example "0") opens publishing directly.
                // With "1", only isDel "0" and status "1" may publish, "0"/"0" shows an in-review
                // toast, and any other pair offers to join, going through login first when signed
                // out. With "1" and an empty isDel or status nothing happens.
                if (TextUtils.isEmpty(community.getUserType()) || !community.getUserType().equals("1")) {
                    Intent intent = new Intent(this, PublishCommunityDynamicActivity.class);
                    intent.putExtra("bean", community);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(community.getIsDel()) && !TextUtils.isEmpty(community.getStatus())) {
                    if (community.getIsDel().equals("0") && community.getStatus().equals("1")) {
                        Intent intent = new Intent(this, PublishCommunityDynamicActivity.class);
                        intent.putExtra("bean", community);
                        startActivity(intent);
                    } else if (community.getIsDel().equals("0") && community.getStatus().equals("0")) {
                        SimplexToast.showShort(this, R.string.in_audit_load);
                    } else {
                        CustomDialog dialog = new CustomDialog(this);
                        dialog.setTitle(getString(R.string.no_push_dynamic_community_add));
                        dialog.setLeftbtn(getString(R.string.immediately_add), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!AccountHelper.isLogin()) {
                                    Intent intent = new Intent(CommunityInfoActivity.this, LoginActivity.class);
                                    startActivityForResult(intent, ADD_COMMUNITY);
                                } else {
                                    joinCommunity(community.getId());
                                }
                            }
                        });
                        dialog.setRightbtn(getString(R.string.cancel), null);
                        SingleDialogUtil.getInstance().show(dialog);
                    }
                }
                break;
            case R.id.tv_click:
                // Same states as the button drawn in checkoutData: a confirmed member is asked to
                // confirm leaving, an in-review member gets no action, and every other "1" state
                // joins, logging in first when needed.
                if (!TextUtils.isEmpty(community.getUserType()) && community.getUserType().equals("1") && !TextUtils.isEmpty(community.getIsDel()) && !TextUtils.isEmpty(community.getStatus()) && community.getIsDel().equals("0") && community.getStatus().equals("1")) {
                    CustomDialog dialog = new CustomDialog(this);
                    dialog.setTitle(getString(R.string.community_out));
                    dialog.setRightbtn(getString(R.string.ensure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getCommunityOut(community.getId());
                        }
                    });
                    dialog.setLeftbtn(getString(R.string.cancel), null);
                    SingleDialogUtil.getInstance().show(dialog);
                } else if (!TextUtils.isEmpty(community.getUserType()) && community.getUserType().equals("1") && !TextUtils.isEmpty(community.getIsDel()) && !TextUtils.isEmpty(community.getStatus())) {
                    // Empty on purpose: a pending application has nothing to do on click.
                    if ((community.getIsDel().equals("0") && community.getStatus().equals("0"))) {
                    } else {
                        if (!AccountHelper.isLogin()) {
                            Intent intent = new Intent(this, LoginActivity.class);
                            startActivityForResult(intent, ADD_COMMUNITY);
                        } else {
                            joinCommunity(community.getId());
                        }
                    }
                }
                break;
            case R.id.tv_title_right:
                // Builds the share link from the share URL plus the community id and current uid,
                // starting the query with "?" only when the URL has none.
                String shareUrl = "" + community.getShareUrl();
                if (shareUrl.contains("?")) {
                    shareUrl = shareUrl + "id=" + community.getId() + "&uid=" + AccountHelper.getUid();
                } else {
                    shareUrl = shareUrl + "?id=" + community.getId() + "&uid=" + AccountHelper.getUid();
                }
                ShareHelper.getInstance().showShare(this, community.getName(), community.getDescription(), community.getImageUrl(), shareUrl);
                break;
            default:
                onBackPressed();
                break;
        }
    }

    /**
     * Only a login result of 10001 for the ADD_COMMUNITY request goes on to join; any other result
     * ends the flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10001 && requestCode == ADD_COMMUNITY) {
            joinCommunity(community.getId());
        }
    }

    /**
     * The anonymous adapter creates each page from the current community. getCount gives four
     * pages only for user type "0", and titles carry live counts. instantiateItem records each
     * page's tag, and getItemPosition returns POSITION_NONE so notifyDataSetChanged rebuilds every
     * page, which lets a changed user type add or remove the apply tab.
     */
    public void initViewPage() {
        vp_community.setAdapter(mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                switch (position) {
                    case DYNAMIC:
                        fragment = InfoDynamicManager.newInstance(CommunityInfoActivity.this, community, isFrom);
                        break;
                    case ACTIVISM:
                        fragment = InfoActivismFragment.newInstance(CommunityInfoActivity.this, community, isFrom);
                        break;
                    case MEMBER:
                        fragment = InfoMemberFragment.newInstance(CommunityInfoActivity.this, community, isFrom);
                        break;
                    case APPLY:
                        fragment = InfoCommunityApplyFragment.newInstance(CommunityInfoActivity.this, community, isFrom);
                        break;
                    default:
                        break;
                }
                if (fragment == null) {
                    // Unknown positions fall back to a dynamic page so the pager never receives
                    // null.
                    fragment = InfoDynamicManager.newInstance(CommunityInfoActivity.this, community, isFrom);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // For example user type "0" gives NUM_FROM (4, with APPLY) and "1" or empty gives
                // NUM_NO_FROM (3).
                return (!TextUtils.isEmpty(community.getUserType()) && community.getUserType().equals("0")) ? NUM_FROM : NUM_NO_FROM;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String title;
                switch (position) {
                    case DYNAMIC:
                        title = getString(R.string.dynamic);
                        break;
                    case ACTIVISM:
                        // The count goes in parentheses after the label, so 3 activities show as
                        // the label followed by "(3)".
                        title = getString(R.string.activism) + "(" + community.getActivityNum() + ")";
                        break;
                    case MEMBER:
                        title = getString(R.string.member) + "(" + community.getFansNum() + ")";
                        break;
                    case APPLY:
                        title = getString(R.string.apply) + "(" + community.getApplyNum() + ")";
                        break;
                    default:
                        title = "";
                        break;
                }
                return title;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Records the tag built from the container id and item id before the page is
                // created, so checkScroll can later fetch the fragment with getFragment.
                tagMap.put(position, makeFragmentName(container.getId(), getItemId(position)));
                return super.instantiateItem(container, position);
            }

            @Override
            public int getItemPosition(Object object) {
                // Every page is treated as changed, so notifyDataSetChanged recreates all of them
                // with the current community.
                return POSITION_NONE;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                // commitUpdate runs here only before the first primary fragment has been recorded;
                // later pages rely on the idle-state call below.
                if (mCurFragment == null) {
                    commitUpdate();
                }
                mCurFragment = (Fragment) object;
            }
        });
        vp_community.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Commits pending adapter updates only once a swipe has fully settled.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mAdapter.commitUpdate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The publish view belongs to the dynamic page only.
                if (position == 0) {
                    tv_bottom.setVisibility(View.VISIBLE);
                } else {
                    tv_bottom.setVisibility(View.GONE);
                }
                // The new page may show its error layout or its list, so scroll ownership is
                // decided again.
                checkScroll();
            }
        });
        tl_tab.setupWithViewPager(vp_community); // 将 TabLayout 和 ViewPager 关联起来
        tl_tab.setSmoothScrollingEnabled(true);
    }

    public void updateTitle() {
        // Guard needed because tab index APPLY exists only for user type "0"; with three tabs
        // getTabAt(APPLY) returns no tab.
        if (!TextUtils.isEmpty(community.getUserType()) && community.getUserType().equals("0")) {
            tl_tab.getTabAt(APPLY).setText(getString(R.string.apply) + "(" + community.getApplyNum() + ")");
        }
    }

    /*
    获取社团信息
      */
    public void getCommunityInfo() {
        // Shows a progress dialog and fetches the community by id; every callback path closes it
        // first. A reply that fails to parse leaves resultBean null and shows nothing. A reply
        // accepted by HttpUtils.validate replaces community, rebuilds the pager, since the page
        // count may change, and redraws the header. Any other code except "9001" shows the server
        // message.
        DialogUtil.showProgressDialog(this);
        Api.getCommunityInfo(community.getId(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(CommunityInfoActivity.this);
            }

            @Override
            public void onSuccess(Call call, String response) {
                DialogUtil.dismissDialog();
                ResultBean<Community> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<Community>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(CommunityInfoActivity.this, resultBean.getCode())) {
                    // Pages recreated after notifyDataSetChanged receive this new object through
                    // getItem.
                    community = resultBean.getData();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.commitUpdate();
                    checkoutData();
                } else if ((resultBean == null || !resultBean.getCode().equals("9001"))) {
                    if (resultBean != null) {
                        SimplexToast.showShort(CommunityInfoActivity.this, "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(CommunityInfoActivity.this);
            }
        });
    }

    /*
 退出社团
  */
    public void getCommunityOut(long compid) {
        // Leaves the community by id. On an accepted reply status and isDel both become "2", and
        // the posted community_type_update event makes this screen's handler redraw the join
        // button and set the result for the caller. Failures only close the dialog and report
        // through HttpUtils or a toast.
        DialogUtil.showProgressDialog(this);
        Api.getCommunityOut(compid, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(CommunityInfoActivity.this);
            }

            @Override
            public void onSuccess(Call call, String response) {
                DialogUtil.dismissDialog();
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(CommunityInfoActivity.this, resultBean.getCode())) {
                    SimplexToast.showShort(CommunityInfoActivity.this, R.string.out_community_success);
                    community.setStatus("2");
                    community.setIsDel("2");
                    MessageEventCommunity mCom = new MessageEventCommunity("community_type_update", "");
                    mCom.setCommunity(community);
                    EventBus.getDefault().post(mCom);
                } else if ((resultBean == null || !resultBean.getCode().equals("9001"))) {
                    if (resultBean != null) {
                        SimplexToast.showShort(CommunityInfoActivity.this, "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(CommunityInfoActivity.this);
            }
        });
    }

    /*
加入社团
*/
    public void joinCommunity(long compid) {
        // Joins the community by id. An accepted reply marks the application pending with isDel
        // and status "0". The code-specific branches run only when validate rejects the code:
        // ALREADY_JOIN_COMMUNITY also sets pending, IS_APPROVA sets confirmed member (status "1"),
        // and YOU_ARE_OWNER sets owner. Each of these posts community_type_update so the handler
        // redraws the button and sets the result, then shows the server message.
        DialogUtil.showProgressDialog(this);
        Api.getCommunityJoin(compid, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(CommunityInfoActivity.this);
            }

            @Override
            public void onSuccess(Call call, String response) {
                DialogUtil.dismissDialog();
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(CommunityInfoActivity.this, resultBean.getCode())) {
                    SimplexToast.showShort(CommunityInfoActivity.this, R.string.join_community_success);
                    community.setStatus("0");
                    community.setIsDel("0");
                    MessageEventCommunity mCom = new MessageEventCommunity("community_type_update", "");
                    mCom.setCommunity(community);
                    EventBus.getDefault().post(mCom);
                } else if (resultBean != null && resultBean.getCode().equals("ALREADY_JOIN_COMMUNITY")) {
                    community.setStatus("0");
                    community.setIsDel("0");
                    MessageEventCommunity mCom = new MessageEventCommunity("community_type_update", "");
                    mCom.setCommunity(community);
                    EventBus.getDefault().post(mCom);
                    if (resultBean != null) {
                        SimplexToast.showShort(CommunityInfoActivity.this, "" + resultBean.getMsg());
                    }
                } else if (resultBean != null && resultBean.getCode().equals("IS_APPROVA")) {
                    // Status "1" with isDel "0" is the state checkoutData draws as the leave
                    // button.
                    community.setStatus("1");
                    community.setIsDel("0");
                    MessageEventCommunity mCom = new MessageEventCommunity("community_type_update", "");
                    mCom.setCommunity(community);
                    EventBus.getDefault().post(mCom);
                    if (resultBean != null) {
                        SimplexToast.showShort(CommunityInfoActivity.this, "" + resultBean.getMsg());
                    }
                } else if (resultBean != null && resultBean.getCode().equals("YOU_ARE_OWNER")) {
                    community.setStatus("0");
                    community.setIsDel("0");
                    // User type "0" makes getCount return four, so the rebuild below adds the
                    // apply tab and checkoutData hides the join/leave button.
                    community.setUserType("0");
                    mAdapter.notifyDataSetChanged();
                    mAdapter.commitUpdate();
                    MessageEventCommunity mCom = new MessageEventCommunity("community_type_update", "");
                    mCom.setCommunity(community);
                    EventBus.getDefault().post(mCom);
                    if (resultBean != null) {
                        SimplexToast.showShort(CommunityInfoActivity.this, "" + resultBean.getMsg());
                    }
                } else if ((resultBean == null || !resultBean.getCode().equals("9001"))) {
                    if (resultBean != null) {
                        SimplexToast.showShort(CommunityInfoActivity.this, "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(CommunityInfoActivity.this);
            }
        });
    }
}
