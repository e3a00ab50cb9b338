/*
 * Shows a paged list of invited people, using the recycler base class for loading and the
 * InvitationCodeAdapter for rows. requestData asks the server for 15 entries per page.
 * onRequestSuccess switches between the list and a no-data layout and stores the next page number
 * from the raw response. An activity result of 3 is passed on to the host activity.
 */
package com.jaltalor.jinantimes.improve.main.my.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.InvitationMan;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseRecyclerViewFragment;
import com.jaltalor.jinantimes.improve.main.my.adapter.InvitationCodeAdapter;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.OnLoadMoreListener;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationCodeListFragment extends BaseRecyclerViewFragment<InvitationMan> implements OnLoadMoreListener {
    static final String DATA = "data";
    static final String PAGENUM = "pageNum";
    /**
     * Starts at 1 and is replaced by the server's data.pageNum after each successful load.
     */
    private int pageNum = 1;
    /**
     * Shown in place of the list when the adapter has no items.
     */
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    public InvitationCodeListFragment() {
    }

    public static InvitationCodeListFragment newInstance() {
        InvitationCodeListFragment fragment = new InvitationCodeListFragment();
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invitation_code_list;
    }

    @Override
    protected void requestData() {
        // Both branches make the same call; the only difference is that a refresh first resets the
        // page to 1.
        if (isRefreshing) {
            pageNum = 1;
            Api.invitationCodeList(pageNum, 15, mHandler);
        } else {
            Api.invitationCodeList(pageNum, 15, mHandler);
        }
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<InvitationMan>> resultBean, String result) {
        // The empty layout is set to 4 in both branches; only the item count decides whether the
        // list or the no-data view is shown.
        if (mAdapter.getItems().size() > 0) {
            mErrorLayout.setErrorType(4);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            no_data_layout.setVisibility(View.GONE);
        } else {
            mErrorLayout.setErrorType(4);
            no_data_layout.setVisibility(View.VISIBLE);
        }
        // A missing data or pageNum key throws JSONException, which is caught, so the previous
        // page number is kept.
        try {
            JSONObject mStatus = new JSONObject(result);
            JSONObject object = mStatus.getJSONObject(DATA);
            String pageNum = object.getString(PAGENUM);
            if (!TextUtils.isEmpty(pageNum)) {
                this.pageNum = Integer.valueOf(pageNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from a launched screen is passed on to the host activity unchanged.
        if (resultCode == 3) {
            getActivity().setResult(3);
        }
    }

    @Override
    protected BaseRecyclerAdapter<InvitationMan> getRecyclerAdapter() {
        InvitationCodeAdapter mAdapter = new InvitationCodeAdapter(getActivity(), 0);
        return mAdapter;
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected Type getType() {
        // Gives the base class the full generic type so Gson can parse the paged response.
        return new TypeToken<ResultBean<PageBean<InvitationMan>>>() {
        }.getType();
    }
}
