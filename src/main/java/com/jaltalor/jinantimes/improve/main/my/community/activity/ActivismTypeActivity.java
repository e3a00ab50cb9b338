/*
 * Shows a list of activism types fetched from the server and lets the user pick one, handing the
 * choice back to the caller. initWidget reads the caller's current type id from the "typeInt"
 * extra and wires the RecyclerView, adapter and empty layout. initData then runs requestData,
 * whose callback fills the adapter and preselects the row with a matching id. Tapping the empty
 * layout retries the request, and tapping a row moves the selection and stores its name and id on
 * the intent as the result. The right toolbar text closes the screen.
 */
package com.jaltalor.jinantimes.improve.main.my.community.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.CommunityType;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.main.my.community.adapter.CommunityTypeAdapter;
import com.jaltalor.jinantimes.improve.widget.DividerItemDecoration;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as the click listener for the empty layout, which retries the request, and as the item
 * listener for the type list.
 */
public class ActivismTypeActivity extends BaseTitleActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.tv_toolbar_title)
    TextView mTv_title;
    @BindView(R.id.tv_toolbar_title_right)
    TextView mTv_right;
    @BindView(R.id.error_layout)
     EmptyLayout emptyLayout;
    private CommunityTypeAdapter mAdapter;
    /**
     * Holds the type id passed in by the caller, or -1 when the "typeInt" extra is absent; the
     * success callback compares it with each fetched row's id.
     */
    int id;
    @Override
    protected int getContentView() {
        return R.layout.activity_activism_type;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTv_title.setText(R.string.activism_type);
        // This must be read here, before requestData is first called from initData, because the
        // preselect loop in the callback depends on it.
        id= getIntent().getIntExtra("typeInt",-1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // Both the success callback and onItemClick read and change this adapter's selected index.
        mAdapter = new CommunityTypeAdapter(this, 0);
        mAdapter.setState(5, false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                1,
                R.drawable.shape_list_divider));
        mAdapter.setOnItemClickListener(this);
        // A tap on the empty layout calls onClick, which runs requestData again.
        emptyLayout.setOnLayoutClickListener(this);
    }
    @Override
    protected void initData() {
        super.initData();
        requestData();
    }

    private void requestData() {

            // Each request, including retries from onClick, first puts the empty layout into state
            // 2, and the callbacks below then replace that state.
            emptyLayout.setErrorType(2);
            Api.getActivismTypeList(new BaseHttpResponseCallback() {
                @Override
                public void onFailure(final Call call, IOException e) {
                    // The empty layout changes only when no rows are listed yet, so a failed retry
                    // keeps the rows already shown; the network notice appears either way.
                    if (mAdapter.getItemCount() <= 0) {
                        emptyLayout.setErrorType(7);
                    }
                    Log.d("TAG",   e.toString());
                    HttpUtils.networkAnomaly(ActivismTypeActivity.this);
                }

                @Override
                public void onSuccess(Call call, String json) {
                    DialogUtil.dismissDialog();
                    ResultBean<List<CommunityType>> resultBean = null;
                    try {
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // builds a List of CommunityType inside the ResultBean instead of untyped
                        // maps.
                        Type type = new TypeToken<ResultBean<List<CommunityType>>>() {
                        }.getType();
                        resultBean = AppOperator.createGson()
                                .fromJson(json, type);
                    } catch (Exception e) {
                        // A parse error leaves resultBean null, which reaches the last branch
                        // below: no toast, and only an empty-layout change if the list is still
                        // empty.
                        e.printStackTrace();
                    }
                    // HttpUtils.validate decides from the response code whether the payload is
                    // used; a rejected "9001" code takes the quiet branch, and any other rejected
                    // code shows its message.
                    if (resultBean != null && HttpUtils.validate(ActivismTypeActivity.this, resultBean.getCode())) {
                        List<CommunityType> data = resultBean.getData();


                        // A null list with a valid code hides the empty layout when rows are
                        // already shown, and otherwise shows the no-data state.
                        if (data != null) {
                            if (data.size() > 0) {
                                emptyLayout.setErrorType(4);
                                // Old rows are cleared on every successful non-empty load before
                                // the new list is added.
                                mAdapter.clear();
                                // preselect the type passed in by the caller
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).getId()==id){
                                        mAdapter.setIndex(i);
                                    }
                                }
                                mAdapter.addAll(data);
                            } else {
                                emptyLayout.setErrorType(3);
                            }
                        } else {
                            emptyLayout.setErrorType(mAdapter.getItemCount() > 0 ? 4 : 3);
                        }
                    } else if (resultBean != null && resultBean.getCode().equals("9001")) {
                        if (mAdapter.getItemCount() <= 0) {
                            emptyLayout.setErrorType(1);
                        }

                    } else {
                        // Concatenating with "" turns a null message into the text "null" rather
                        // than failing.
                        if (resultBean != null)
                            SimplexToast.showShort(ActivismTypeActivity.this, "" + resultBean.getMsg());
                        if (mAdapter.getItemCount() <= 0) {
                            emptyLayout.setErrorType(1);
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response) {
                    super.onError(call, response);
                    HttpUtils.serverException(ActivismTypeActivity.this);
                    if (mAdapter.getItemCount() <= 0) {
                        emptyLayout.setErrorType(1);
                    }
                }
            });
    }

    @OnClick(R.id.tv_toolbar_title_right)
    public void right() {
        // Closing here returns whatever result the last row tap set, if any.
        finish();
    }



    @Override
    public void onClick(View v) {
        requestData();
    }


    @Override
    public void onItemClick(int position, long idx) {
        // The old index is saved so its row can be redrawn once the selection has moved.
        int pos = mAdapter.getIndex();
        // The old row is redrawn only when its index lies within the adapter's count, so an
        // out-of-range index such as -1 just sets the new one.
        if (mAdapter.getIndex() >= 0
                && mAdapter.getIndex() < mAdapter.getCount()) {
            mAdapter.setIndex(position);
            mAdapter.updateItem(pos);
        } else {
            mAdapter.setIndex(position);
        }
        // This redraws the newly selected row; for example, with old index 2 and a tap at 5, row 2
        // is redrawn first and then row 5.
        mAdapter.updateItem(mAdapter.getIndex());
        // Reusing the launching intent means the result also carries its original extras, with
        // "type" and "typeInt" overwritten by the tapped row's name and id.
        Intent intent = getIntent();
        intent.putExtra("type", mAdapter.getItem(position).getName());
        intent.putExtra("typeInt", mAdapter.getItem(position).getId());
        // The result code is 1, and the screen stays open, so each later tap replaces the result
        // until the screen is closed.
        setResult(1, intent);
    }

}
