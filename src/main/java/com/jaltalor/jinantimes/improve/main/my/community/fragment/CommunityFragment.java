/*
 * Hosts two CommunityListFragment tabs, recommend and nearby, in one container, with a header
 * above them that collapses as the user drags. Tabs are switched by hiding the current fragment
 * and then adding or showing the chosen one in the activity's fragment manager. After the first
 * layout, initY records the header's resting y, its height and the container's y. The
 * DragInfoLinearLayout callbacks then move the header and the container together between that
 * resting y and y minus the header height. Scroll and idle events from the tabs and from header
 * drags are forwarded, tagged with this class's name, to an optional listener.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.base.fragment.BaseRecyclerViewFragment;
import com.jaltalor.jinantimes.improve.widget.DragInfoLinearLayout;

public class CommunityFragment extends BaseFragment implements BaseRecyclerViewFragment.ScrollStateChangedListener{
    private Fragment mFragment;//当前显示的fragment
    private CommunityListFragment[] fragments = new CommunityListFragment[2];//整个下拉下面内容容器
    @BindView(R.id.ll_head)
    LinearLayout ll_head;//整个下拉的头部
    @BindView(R.id.fl_dynamic_fragment)
    FrameLayout fl_dynamic_fragment;//整个下拉内容容器
    @BindView(R.id.fl_head)
    FrameLayout fl_head;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;//推荐
    @BindView(R.id.tv_nearby)
    TextView tv_nearby;//附近
    static final int RECOMMEND=0;
    static final int NEARBY=1;
    /**
     * Index of the shown tab; initData sets it to -1 so that its first clickTab call always adds a
     * fragment.
     */
    int currentId;
    @BindView(R.id.layout_list_container)
    DragInfoLinearLayout layout_list_container;
    protected String CACHE_NAME = this.getClass().getName();//页面的缓存名字列表
    private ScrollStateChangedListener scrollStateChangedListener;
    /**
     * These three fields stay at Float.MAX_VALUE until the first global layout fills them in
     * initY.
     */
    private float y=Float.MAX_VALUE;//记录最高点的y
    private float fl_y=Float.MAX_VALUE;//记录容器最高点的y
    private float height=Float.MAX_VALUE;//分类的高度

    public CommunityFragment() {}
    public static CommunityFragment newInstance(Context context){
        CommunityFragment fragment = new CommunityFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void updateData() {
        super.updateData();
        if(fragments[0]!=null){
            fragments[0].updateData();
        }
        if(fragments[1]!=null){
            fragments[1].updateData();
        }
    }

    /**
     * A global layout listener reads positions only once the views are laid out, then removes
     * itself so this happens once. The container is made taller by the header height so it still
     * reaches the bottom after being shifted up by that amount.
     */
    public void initY(){
        ll_head.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                y=ll_head.getY();
                height=ll_head.getHeight();
                fl_y=fl_dynamic_fragment.getY();
                ViewGroup.LayoutParams layoutParams= fl_dynamic_fragment.getLayoutParams();
                layoutParams.height= (int) (fl_dynamic_fragment.getHeight()+height);
                // removeOnGlobalLayoutListener exists from API 16; older versions only have
                // removeGlobalOnLayoutListener.
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    ll_head.getViewTreeObserver().removeOnGlobalLayoutListener( this);
                } else {
                    ll_head.getViewTreeObserver().removeGlobalOnLayoutListener( this);
                }
            }
        });
    }
    /**
     * True when the header sits at y minus height, its fully collapsed position.
     */
    public boolean getEvent(){
        if(y==ll_head.getY()+height){
            return true;
        }
        return false;
    }
    @Override
    protected void initData() {
        super.initData();
        fragments[0] = CommunityListFragment.newInstance(getActivity(), RECOMMEND);
        fragments[0].setOnScrollStateChangedListener(this);
        fragments[1] = CommunityListFragment.newInstance(getActivity(),NEARBY);
        fragments[1].setOnScrollStateChangedListener(this);
        // Only the nearby tab is given a reference back to this fragment.
        fragments[1].setFragment(this);
        currentId=-1;
        tv_recommend.setSelected(true);
        tv_nearby.setSelected(false);
        clickTab(RECOMMEND);

    }
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initY();
        layout_list_container.setOnFingerScrollListener(new DragInfoLinearLayout.OnFingerScrollListener() {
            // y minus the header's current y is how far the header has collapsed, from 0 to
            // height, and subtracting p gives where this move would take it. Example with height
            // 120 and 30 collapsed: p = -20 gives 50, which is inside the range, so both views
            // move up 20. p = -100 gives 130, so both snap to full collapse.
            @Override
            public void onScroll(int p) {
                //下拉到顶端时，拖拽导致子view上移时，当最下的Y等于父view y时为0；
                if(y-ll_head.getY()-p>0&&y-ll_head.getY()-p<height){
                    // The type 2 event is built only when the move starts from the fully collapsed
                    // position.
                    if(y==ll_head.getY()+height){
                        new MessageEvent("info_head","").setType(2);
                    }
                    if(scrollStateChangedListener!=null)
                        scrollStateChangedListener.onScroll(p,CommunityFragment.this.getClass().getName());
                    ll_head.setY(ll_head.getY() + p);
                    fl_dynamic_fragment.setY(fl_dynamic_fragment.getY() + p);
                }else if(y-ll_head.getY()-p<=0){
                    ll_head.setY(y);
                    fl_dynamic_fragment.setY(fl_y);
                }else if(y-ll_head.getY()-p>=height){
                    if(y!=ll_head.getY()){
                        new MessageEvent("info_head","").setType(1);
                    }
                    if(scrollStateChangedListener!=null)
                        scrollStateChangedListener.onScroll((int)-height,CommunityFragment.this.getClass().getName());
                    ll_head.setY(y-height);
                    fl_dynamic_fragment.setY(fl_y-height);

                }
            }

            // When the finger lifts, idle is reported only while the header's y lies within plus
            // or minus its height.
            @Override
            public void up(int p) {
                //头部在可滑动范围内时通知停止
                if(ll_head.getY()>=-height&&ll_head.getY()<=height) {
                    if (scrollStateChangedListener != null)
                        scrollStateChangedListener.onIdle(CommunityFragment.this.getClass().getName());
                }
            }

            // A negative p moves the views up, since onScroll adds p to their y. The list is
            // blocked when the header is part-way and the finger moves, when it is at rest and p
            // is negative, or when it is fully collapsed and p is positive.
            @Override
            public boolean canScrollVerticallyTop(float p) {
                //头部正在移动或仍可继续移动时，列表不能滚动
                if(( y-ll_head.getY()>0&&y-ll_head.getY()<height&&p!=0)||
                        (y-ll_head.getY()==0&&p<0)||
                        (y-ll_head.getY()==height&&p>0)){
                    return false;
                }
                return true;
            }
        });

    }

    public void setListener(ScrollStateChangedListener scrollStateChangedListener) {
        this.scrollStateChangedListener = scrollStateChangedListener;
    }

    @Override
    public void onIdle() {
        if (scrollStateChangedListener != null) {
            scrollStateChangedListener.onIdle(getClass().getName());
        }
    }

    @Override
    public void onScroll(int dy) {
        if (scrollStateChangedListener != null) {
            scrollStateChangedListener.onScroll(dy, getClass().getName());
        }
    }

    @Override
    public void onScroll(int dx, int dy) {

    }

    /**
     * Does nothing when the requested tab is already shown.
     */
    public void clickTab(int position) {
        if (currentId != position) {
            addFragment(R.id.fl_dynamic_fragment, fragments[position]);
            currentId = position;
        }
    }
    /**
     * Tabs are hidden rather than removed, and each is added only the first time it is shown;
     * asking for the fragment already shown commits nothing.
     */
    protected void addFragment(int containerViewId,Fragment fragment) {
        if (fragment != null) {
            //使用Activity中的管理者
            FragmentTransaction ft =getActivity().getSupportFragmentManager().beginTransaction();
            //第一次调用时mFragment为null，所以要判断一下
            if (mFragment == null) {
                ft.add(containerViewId,fragment).commit();// 提交事务
            } else if (mFragment != fragment) {
                if (!fragment.isAdded()) { // 先判断是否被add过
                    ft.hide(mFragment).add(containerViewId, fragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
                }else{
                    ft.hide(mFragment).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
            mFragment = fragment;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on only to the nearby tab.
        if(fragments[1]!=null){
            fragments[NEARBY].onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Each tab label sets both selected states before switching, so exactly one label is selected.
     */
    @OnClick({R.id.tv_recommend, R.id.tv_nearby})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recommend:
                tv_recommend.setSelected(true);
                tv_nearby.setSelected(false);
                clickTab(RECOMMEND);
                break;
            case R.id.tv_nearby:
                tv_recommend.setSelected(false);
                tv_nearby.setSelected(true);
                clickTab(NEARBY);
                break;
            default:

                break;
        }
    }
}
