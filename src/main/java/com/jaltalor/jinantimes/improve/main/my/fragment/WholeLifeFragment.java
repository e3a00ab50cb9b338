/*
 * Loads a grouped list from the server and shows it in a two-column grid, where each non-empty
 * group appears as a header entry followed by its items. The base fragment's requestData hook
 * calls getWholeLife. Its callback parses the JSON with getType, and on a validated result
 * setListsData rebuilds the adapter contents and onRequestSuccess updates the error layout. Every
 * callback path ends in onRequestFinish. In initData, the header decoration and the grid divider
 * are both built from mAdapter.getItems(), the adapter that setListsData clears and refills.
 */
package com.jaltalor.jinantimes.improve.main.my.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Whole;
import com.jaltalor.jinantimes.bean.WholeList;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.main.my.adapter.WholeLifeAdapter;
import com.jaltalor.jinantimes.improve.main.my.adapter.decoration.GridDivider;
import com.jaltalor.jinantimes.improve.main.my.adapter.decoration.HotItemHeaderDecoration;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import skin.support.content.res.SkinCompatResources;

public class WholeLifeFragment extends BaseGeneralRecyclerFragment<Whole>{

    @Override
    protected BaseRecyclerAdapter<Whole> getRecyclerAdapter() {
        return new WholeLifeAdapter(mContext, 0);
    }

    public static WholeLifeFragment newInstance(Context mContext){
        WholeLifeFragment instance = new WholeLifeFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_whole_recycler_view;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    public void initData() {
        super.initData();
        // Both decorations take the list returned by mAdapter.getItems(), which holds the
        // flattened header and item entries produced by setListsData.
        HotItemHeaderDecoration itemHeaderDecoration = new HotItemHeaderDecoration(getActivity(), mAdapter.getItems());
        mRecyclerView.addItemDecoration(itemHeaderDecoration);
        mRecyclerView.addItemDecoration(new GridDivider(getActivity(), SkinCompatResources.getColor(getActivity(), R.color.list_divider_line_color2), mAdapter.getItems()));
        // setListsData clears the adapter on every response, so a paged append would discard
        // earlier pages; load-more is turned off.
        swipeToLoadLayout.setLoadMoreEnabled(false);
    }

    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected void requestData() {
        getWholeLife();
    }


    @Override
    public void onItemClick(int position, long itemId) {

                // Header entries built in setListsData are clickable rows too, and they get no URL
                // set here.
                WebActivity.start(mContext, mAdapter.getItem(position).getName(),mAdapter.getItem(position).getUrl(),"");
    }
    public void getWholeLife() {
        Api.getWholeLife(new BaseHttpResponseCallback() {
            @Override
            public void onSuccess(Call call, String string) {
                // A parse exception is only printed, which leaves resultBean null so the response
                // falls through to the generic error branch below.
                ResultBean<PageBean<WholeList>> resultBean = null;
                try {
                    resultBean = AppOperator.createGson().fromJson(string,
                            getType());
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Three outcomes: a validated code fills the list, the code "9001" takes the
                // validation-error path, and anything else (including a null parse result) shows
                // the error state and the server-exception notice.
                if(resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())){
                    setListsData(resultBean);
                    onRequestSuccess();
                }else if(resultBean != null && "9001".equals(resultBean.getCode())){
                    if(resultBean != null && "9001".equals(resultBean.getCode())){
                        onRequestSuccessValidateError(string);
                    }
                }else {
                    onRequestSuccessError(string);
                    HttpUtils.serverException(getActivity());
                }

                // Runs after every branch of onSuccess, as it also does in onError and onFailure,
                // so the finish step is never skipped.
                onRequestFinish();
            }

            @Override
            public void onError(Call call, Response response) {
                onRequestError();
                onRequestFinish();
                HttpUtils.serverException(getActivity());
            }

            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailure();
                onRequestFinish();
                HttpUtils.networkAnomaly(getActivity());
            }
        });
    }
    /**
     * Example: group A (id 5, items a0 and a1) and an empty group B give [header(viewType "5",
     * title A, index 0), a0(title A, index 0), a1(title A, index 1)]; B is skipped. getData() and
     * its getItems() must be non-null here, or the size() call throws.
     */
    protected void setListsData(ResultBean<PageBean<WholeList>> resultBean){
        List<Whole> wholes = new ArrayList<>();
        for(int i = 0; i < resultBean.getData().getItems().size(); i++)
        {
            WholeList wholeList = resultBean.getData().getItems().get(i);
            if(wholeList != null && wholeList.getList() != null && wholeList.getList().size() > 0)
            {
                // group header entry, followed by the group's items
                Whole whole = new Whole();
                whole.setViewType(""+wholeList.getId());
                whole.setTitleName(wholeList.getName());
                whole.setViewIndex(0);
                wholes.add(whole);
                for(int t = 0; t < wholeList.getList().size(); t++)
                {
                    // The group's own item objects are changed in place and then added, so each
                    // item carries its group name and its position within the group.
                    wholeList.getList().get(t).setTitleName(wholeList.getName());
                    wholeList.getList().get(t).setViewIndex(t);
                    wholes.add(wholeList.getList().get(t));

                }
            }
        }
        // Clearing before adding replaces the whole contents, so a refresh shows only the latest
        // response.
        mAdapter.clear();
        mAdapter.addAll(wholes);

    }
    protected void onRequestSuccess() {
        // A non-empty list gets error type 4 and visible list views; an empty one gets type 3 only
        // when isNeedEmptyView() is true.
        if(mAdapter.getItems().size() > 0){
            mErrorLayout.setErrorType(4);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }  else {
            mErrorLayout.setErrorType(isNeedEmptyView() ? 3 : 4);
        }
    }
    public void onRequestSuccessError(String string) {
        // The error state is set only when nothing is shown yet, so items from an earlier load
        // stay visible after a failed refresh.
        if(mAdapter.getCount() <= 0) {
            mAdapter.setState(1, true);
            mErrorLayout.setErrorType(1);
        }
    }
    public void onRequestSuccessValidateError(String string) {
        if(mAdapter.getCount() <= 0) {
            mAdapter.setState(1, true);
            mErrorLayout.setErrorType(1);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(),2);
    }

    @Override
    protected Type getType() {
        // The TypeToken subclass keeps the full generic type for Gson, which a plain class literal
        // would lose to erasure.
        return new TypeToken<ResultBean<PageBean<WholeList>>>(){}.getType();
    }
}
