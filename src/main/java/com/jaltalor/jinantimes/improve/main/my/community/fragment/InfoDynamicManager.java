/*
 * Hosts two InfoDynamicFragment lists for one community in one container and switches between them
 * with two text tabs. initData removes child fragments left from a restored state, builds the list
 * with flag 0 and the one with flag 1, sets currentId to -1 and selects tab 0. clickTab,
 * addFragment and onClick share currentId and mFragment: a tab change hides the shown list and
 * adds or shows the other, so both stay alive with their loaded pages. updateData forwards to both
 * lists.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;

public class InfoDynamicManager
        extends BaseFragment{
    boolean isFrom;

    protected String CACHE_NAME = getClass().getName();
    public static InfoDynamicManager newInstance(Context context,Community community,boolean isFrom) {
        InfoDynamicManager communityDynamicFragment = new InfoDynamicManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", community);
        bundle.putBoolean("isFrom", isFrom);
        communityDynamicFragment.setArguments(bundle);
        return communityDynamicFragment;
    }
    private Community community;
    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        community = (Community) bundle.getSerializable("bean");
        isFrom = bundle.getBoolean("isFrom", false);
    }
    /**
     * -1 until initData selects a tab. Afterwards it is 0 (ALL) or 1 (MY) and is used directly as
     * an index, so getmErrorLayout needs initData to have run.
     */
    int currentId;
    public int getCurrentId(){
        return currentId;
    }
    @Override
    protected void initData() {
        super.initData();
        // After recreation, the child manager brings back the old lists. Removing them keeps them
        // from sitting in the container next to the new instances.
        List<Fragment> restored = getChildFragmentManager().getFragments();
        if (restored != null && !restored.isEmpty()) {
            FragmentTransaction rt = getChildFragmentManager().beginTransaction();
            for (Fragment f : restored) {
                if (f != null) {
                    rt.remove(f);
                }
            }
            rt.commit();
        }
        fragments[0] = InfoDynamicFragment.newInstance(getActivity(), community,isFrom, 0);
        fragments[1] = InfoDynamicFragment.newInstance(getActivity(), community,isFrom, 1);
        // Setting -1 makes clickTab(0) pass its currentId != type check and add the first list.
        currentId = -1;
        tv_all.setSelected(true);
        tv_my.setSelected(false);
        clickTab(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_dynamic_manager;
    }

    private Fragment mFragment;

    @BindView(R.id.layout_list_container)
    LinearLayout layout_list_container;
    @BindView(R.id.tv_my)
    TextView tv_my;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.fl_dynamic_fragment)
    FrameLayout fl_dynamic_fragment;
    /**
     * Indexed by ALL and MY, which match the flag each list was created with.
     */
    private InfoDynamicFragment[] fragments = new InfoDynamicFragment[2];

    @Override
    public void updateData() {
        super.updateData();
        if (null != fragments[0]) {
            ((InfoDynamicFragment) fragments[0]).updateData();
        }
        if (null != fragments[1]) {
            ((InfoDynamicFragment) fragments[1]).updateData();
        }
    }

    public EmptyLayout getmErrorLayout(){
        if(fragments[currentId]!=null){
            return fragments[currentId].getmErrorLayout();
        }
        return null;
    }

    final static int ALL = 0;
    final static int MY = 1;
    /**
     * True only when y exactly equals the header's y plus height, using float equality.
     */
    public boolean getEvent(){

        if(y==(ll_head.getY()+height)){
            return true;
        }
        return false;
    }

    private float y = Float.MAX_VALUE;
    private float fl_y = Float.MAX_VALUE;
    private float height = Float.MAX_VALUE;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
    }

    /**
     * Repeating a click on the active tab does nothing. type must be 0 or 1 to index fragments.
     */
    public void clickTab(int type) {
        if (currentId != type) {
            addFragment(R.id.fl_dynamic_fragment, fragments[type]);
            currentId = type;
        }
    }

    protected void addFragment(int frameLayoutId, Fragment fragment) {
        // The transaction uses this page's child fragment manager, so the lists go when the page is
        // rebuilt. The first call only adds. Later
        // calls hide the current fragment and then add the target or show it. Passing the current
        // fragment again commits nothing.
        if (null != fragment) {
            FragmentTransaction t = getChildFragmentManager().beginTransaction();
            if (mFragment == null) {
                t.add(frameLayoutId, fragment).commit();
            } else if (mFragment != fragment) {
                if (!fragment.isAdded()) { // 先判断是否被add过
                    t.hide(mFragment).add(frameLayoutId, fragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    t.hide(mFragment).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
            mFragment = fragment;
        }
    }

    @OnClick({R.id.tv_my, R.id.tv_all})
    public void onClick(View v) {
        // Both tabs' selected states are set before switching, so exactly one tab looks selected.
        switch (v.getId()) {
            case R.id.tv_my:
                tv_all.setSelected(false);
                tv_my.setSelected(true);
                clickTab(MY);
                break;
            case R.id.tv_all:
                tv_all.setSelected(true);
                tv_my.setSelected(false);
                clickTab(ALL);
                break;

        }
    }
}
