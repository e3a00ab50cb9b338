/*
 * Runs the search screen, with a search-history grid read from the "search_history" cache and a
 * recommended-news list loaded on demand. History is reloaded in initData and onResume and shown
 * newest first; a tapped entry goes to the host through ItemSearchListener. Tapping the empty
 * layout requests recommendations, and the outcome is shown by empty-layout states. Tapping a
 * recommendation opens NewsDetailActivity, and a result code of 3 from it is passed on to the host
 * activity.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.main.information.adapter.HistoryAdapter;
import com.jaltalor.jinantimes.improve.main.information.adapter.InformationListAdapter;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.utils.CacheManager;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索列表
 *
 */
public class SearchListFragment extends BaseFragment  {

    @BindView(R.id.search_recycle)
    RecyclerView recyclerView;

    @BindView(R.id.search_history)
    RecyclerView search_history;

    @BindView(R.id.ll_history)
    LinearLayout ll_history;

    @BindView(R.id.error_layout)
    EmptyLayout emptyLayout;

    /**
     * Created in initData, so requestData must not run before initData.
     */
    private InformationListAdapter mAdapter;
    private HistoryAdapter historyAdapter;
    private List<String> listHistpry;
    /**
     * Set by the host; while it is null, taps on history entries are ignored.
     */
    private ItemSearchListener mItemSearchListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_list;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The whole empty layout acts as the trigger for loading recommendations, both at first
        // and after an error.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });
        // Until tapped, the empty layout offers the recommendations.
        emptyLayout.setStrNoDataHint1(getString(R.string.search_recommend_tap));
        // State 3 is also what requestData sets when the recommendation list comes back empty.
        emptyLayout.setErrorType(3);
    }

    @Override
    public void initData() {
        super.initData();

        mAdapter = new InformationListAdapter(getActivity(), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        initHistory();

    }

    @Override
    public void onResume() {
        super.onResume();
        // History is read again on every resume, so entries cached while the screen was away
        // appear.
        initHistory();
    }

    /**
     * 搜索历史的数据
     */
    public void initHistory(){
        // The cached JSON list is cast unchecked and reversed in place, so saved [a, b, c] shows
        // as c, b, a in two columns. A new adapter and listener are built on every call. On null
        // the section is hidden and the adapter dropped.
        listHistpry = (List<String>) CacheManager.readFromJson(getActivity(), "search_history", List.class);

        if(listHistpry==null){
            if(ll_history!=null){
                ll_history.setVisibility(View.GONE);
            }
            historyAdapter = null;
        }else{
            Collections.reverse(listHistpry);
            search_history.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            historyAdapter = new HistoryAdapter(getActivity(), listHistpry);
            search_history.setAdapter(historyAdapter);
            historyAdapter.setItemListener(new HistoryAdapter.ItemListener() {
                @Override
                public void item(String search) {
                    if(mItemSearchListener!=null){
                        mItemSearchListener.itemSearch(search);
                    }
                }
            });
            ll_history.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_clear})
    public void onClick(View view){
        // Deletes the cached history, then reloads so the section matches the cache.
        CacheManager.deleteObject(getActivity(), "search_history");
        initHistory();
    }

    /**
     * Empty-layout states by outcome: 2 while loading, 4 on any response, then 3 for an empty
     * page, 7 for a failure or a rejected code, and 1 for an HTTP error.
     */
    protected void requestData() {
        emptyLayout.setErrorType(2);
        Api.searchRecommend(new BaseHttpResponseCallback(){
            @Override
            public void onFailure(Call call, IOException e) {
                emptyLayout.setErrorType(7);
                Log.d("TAG", e.toString()) ;
            }

            @Override
            public void onSuccess(Call call, String result) {
                emptyLayout.setErrorType(4);
                ResultBean<PageBean<StrategyNews>> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<PageBean<StrategyNews>>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                    PageBean<StrategyNews> data = resultBean.getData();
                    // Non-empty data replaces the old rows; getItems() is assumed non-null when
                    // data is present.
                    if (data != null && data.getItems().size() > 0) {
                        mAdapter.clear();
                        // The click listener is set again on every successful load and reads the
                        // tapped row from mAdapter.
                        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, long itemId) {
                                StrategyNews item = (StrategyNews) mAdapter.getItem(position);
                                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                                intent.putExtra("bean", item);
                                startActivityForResult(intent, 0);
                            }
                        });
                        mAdapter.addAll(data.getItems());
                    } else {
                        emptyLayout.setErrorType(3);
                    }
                } else if (resultBean != null && resultBean.getCode().equals("9001")) {
                    // 9001 不做处理
                } else {
                    if (resultBean != null) {
                        // Other rejected codes show the server's message before the failure state
                        // is set.
                        SimplexToast.showShort(getActivity(), "" + resultBean.getMsg());
                    }
                    emptyLayout.setErrorType(7);
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                emptyLayout.setErrorType(1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3) { // 将详情页返回的结果码传给上级页面
            getActivity().setResult(3);
        }
    }

    /**
     * Implemented by the host to run a search for a tapped history entry.
     */
    public interface ItemSearchListener{
        void itemSearch(String search);
    }

    public void setItemSearchListener(ItemSearchListener mItemSearchListener){
        this.mItemSearchListener = mItemSearchListener;
    }

}
