/*
 * Shows a paged list of the user's voice dynamics, plays one clip at a time and lets the user
 * delete entries or open a detail screen. The paging base class calls requestData, and
 * onRequestSuccess stores the next page number that the server returns. Playback state lives in
 * three fields: voicePlayer, the item now playing (dynamic) and a status code (type). Adapter
 * click callbacks and VoicePlayer end callbacks both change these fields. After each change,
 * updateAdapter redraws the matching row so its play indicator stays in step.
 */
package com.jaltalor.jinantimes.improve.main.my.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.SeekBar;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.BigShotUser;
import com.jaltalor.jinantimes.bean.Dynamic;
import com.jaltalor.jinantimes.bean.DynamicSpeech;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.detail.dynamic.DynamicDetailActivity;
import com.jaltalor.jinantimes.improve.main.my.adapter.DynamicSpeechAdapter;
import com.jaltalor.jinantimes.improve.widget.decoration.Divider;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.TDevice;
import com.jaltalor.jinantimes.utils.VoicePlayer;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

public class DynamicSpeechFragment extends BaseGeneralRecyclerFragment<DynamicSpeech> implements DynamicSpeechAdapter.OnClickListener, VoicePlayer.EndListener {

    /**
     * JSON keys used to read the page number out of the raw response string.
     */
    static final String DATA = "data";
    static final String PAGENUM = "pageNum";
    /**
     * Page index for the next request; replaced by the server's value after each success and reset
     * to 1 on refresh.
     */
    private int pageNum = 0;
    /**
     * Created lazily on the first play click and released in onDestroy.
     */
    VoicePlayer voicePlayer;
    /**
     * Item whose audio was last started; set to null when playback reaches its end so the next
     * click builds a new player.
     */
    DynamicSpeech dynamic;
    /**
     * Status passed to the adapter for the current item: 0 when stopped, 1 right after play
     * starts, 2 once VoicePlayer reports onLoadEndListener.
     */
    int type;


    @Override
    protected BaseRecyclerAdapter<DynamicSpeech> getRecyclerAdapter() {
        // The adapter is cast to DynamicSpeechAdapter elsewhere, so it must stay that type.
        return new DynamicSpeechAdapter(mContext, 0);
    }


    public static DynamicSpeechFragment newInstance(Context context) {
        DynamicSpeechFragment fragment = new DynamicSpeechFragment();
        Bundle mBundle = new Bundle();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    public void initData() {
        super.initData();
        // Adds a skin-aware divider with 15dp insets and a 0.5dp line, then registers this
        // fragment for the adapter's play, delete and item clicks.
        mRecyclerView.addItemDecoration(new Divider(mContext, SkinCompatResources.getColor(getActivity(),R.color.list_divider_line_color3), TDevice.dip2px(mContext, 15), TDevice.dip2px(mContext, 15), TDevice.dip2px(mContext, 0.5f)));
        ((DynamicSpeechAdapter) mAdapter).setOnClickListener(this);
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected void requestData() {
        // A refresh restarts from page 1 and sends "1" as the first argument, while load-more
        // sends "0" with the stored page; both ask for 15 items and reply through mHandler.
        if (isRefreshing) {
            pageNum = 1;
            Api.getSpeechDynamic("1", pageNum, 15, mHandler);
        } else {
            Api.getSpeechDynamic("0", pageNum, 15, mHandler);
        }
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<DynamicSpeech>> resultBean, String result) {
        super.onRequestSuccess(resultBean, result);
        // Reads data.pageNum from the raw JSON rather than from the parsed bean; a missing key
        // raises JSONException, which is caught, so the old page number is kept.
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
    public void onItemClick(int position, long itemId) {
        Intent intent = new Intent(mContext, DynamicDetailActivity.class);
        BigShotUser mBigShotUser = new BigShotUser();
        mBigShotUser.setHeadImgUrl(mAdapter.getItem(position).getHeadImgUrl());
        mBigShotUser.setNickName("");
        mBigShotUser.setDakaId(mAdapter.getItem(position).getDakaId());

        Dynamic mDynamic = new Dynamic();
        mDynamic.setDynamicId(mAdapter.getItem(position).getDynamicId());
        mDynamic.setDakaId(mAdapter.getItem(position).getDakaId());
        mDynamic.setHeadImgUrl(mAdapter.getItem(position).getHeadImgUrl());
        mDynamic.setNickName(mAdapter.getItem(position).getNickName());
        mDynamic.setContent(mAdapter.getItem(position).getContent());
        // This path uses the item's create time, while the other onItemClick uses its publish
        // time.
        mDynamic.setTime(mAdapter.getItem(position).getCreateTime());
        mDynamic.setDuration(mAdapter.getItem(position).getDuration());
        mDynamic.setAudioUrl(mAdapter.getItem(position).getAudioUrl());
        mDynamic.setChatType(mAdapter.getItem(position).getType());
        mDynamic.setImgUrlList(mAdapter.getItem(position).getImgUrlList());
        intent.putExtra("bean",mDynamic);
        intent.putExtra("bigShotUser",mBigShotUser);
        this.startActivityForResult(intent, 0);
        mAdapter.updateItem(position);
    }

    @Override
    protected Type getType() {
        // Gives the base class the full generic type so Gson can parse the paged response.
        return new TypeToken<ResultBean<PageBean<DynamicSpeech>>>() {
        }.getType();
    }

    /**
     * Asks the server to delete the entry by its id and, if the response validates, removes that
     * object from the adapter; position is not used.
     */
    private void deleteSpeechDynamicComment(final DynamicSpeech dynamic, final int position) {
        DialogUtil.showProgressDialog(getActivity());
        Api.deleteSpeechDynamicComment(dynamic.getId(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(getActivity());
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(getActivity());
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                // If Gson throws, resultBean stays null and none of the branches below shows
                // anything.
                ResultBean<String> resultBean = null;
                try {
                    Type jsonType = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, jsonType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {

                    SimplexToast.showShort(mContext, "删除成功");
                    mAdapter.removeItem(dynamic);
                } else if (resultBean != null && resultBean.getCode().equals("9001")) {
                } else if (resultBean != null) {
                    SimplexToast.showShort(getActivity(), "" + resultBean.getMsg());
                }
            }
        });
    }

    @Override
    public void onDelectClick(DynamicSpeech data, int postion) {
        deleteSpeechDynamicComment(data, postion);
    }

    @Override
    public void onPlayClick(DynamicSpeech data, int postion) {
        // Tapping the item that is already playing stops it and resets its row to 0; any other
        // case falls through to start the tapped clip.
        if (dynamic != null && data.getId() == dynamic.getId() && voicePlayer != null && voicePlayer.mediaPlayer.isPlaying()) {
            type = 0;

            voicePlayer.pause();
            voicePlayer.stop();
            updateAdapter(data,0);
        } else {
            // Builds a player when none exists or nothing is current; the SeekBar is only created
            // to satisfy the constructor and is never shown.
            if (voicePlayer == null || dynamic == null) {
                voicePlayer = new VoicePlayer(data.getAudioUrl(), new SeekBar(getActivity()));

                voicePlayer.setOnEndListener(this);

            } else {
                // Reuses the player when switching clips: it stops the old clip, points the player
                // at the new URL and clears the previous row's indicator before marking the new
                // one.
                voicePlayer.stop();
                voicePlayer.setVideoUrl(data.getAudioUrl());
                updateAdapter(dynamic,0);
            }
            dynamic = data;
            type = 1;
            updateAdapter(data,type);
            voicePlayer.play();
        }
    }

    /**
     * Searches linearly for the row with the same id. Example: with three rows and a match at
     * index 1, the adapter gets the item and status and row 1 is redrawn. With no match, i ends
     * equal to the count and nothing is updated.
     */
    public void updateAdapter(DynamicSpeech dynamic,int type) {
        int i = 0;
        for (; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).getId() == dynamic.getId()) {
                break;
            }
        }
        if (i < mAdapter.getCount() && mAdapter.getCount() > 0) {
            ((DynamicSpeechAdapter) mAdapter).setDynamic(dynamic,type);
            mAdapter.updateItem(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (voicePlayer != null) {
            voicePlayer.release();
        }
    }

    @Override
    protected void onMyShow() {
        super.onMyShow();
        if (voicePlayer != null && type == 2 && !voicePlayer.mediaPlayer.isPlaying()) {
        }
    }

    @Override
    protected void onMyHide() {
        super.onMyHide();
        // Stops playback when the fragment is hidden or paused so audio does not keep playing
        // off-screen; the row is reset to 0.
        if (voicePlayer != null && voicePlayer.mediaPlayer.isPlaying()) {
            voicePlayer.stop();
            updateAdapter(dynamic,0);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (voicePlayer != null && voicePlayer.mediaPlayer.isPlaying()) {
            voicePlayer.stop();
            updateAdapter(dynamic,0);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (voicePlayer != null && type == 2 && !voicePlayer.mediaPlayer.isPlaying()) {
        }
    }

    @Override
    public void onEndListener() {
        // Clears the finished row before forgetting the item, because updateAdapter needs the
        // item's id to find the row.
        updateAdapter(dynamic,0);
        dynamic = null;
        type = 0;
    }

    @Override
    public void onLoadEndListener() {

        type = 2;
        updateAdapter(dynamic,type);
    }

    @Override
    public void onItemClick(DynamicSpeech data, int postion) {
        Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
        BigShotUser mBigShotUser = new BigShotUser();
        mBigShotUser.setDakaId(data.getDakaId());
        Dynamic mDynamic = new Dynamic();
        mDynamic.setDynamicId(data.getDynamicId());
        mDynamic.setDakaId(data.getDakaId());
        mDynamic.setTime(data.getPublishTime());
        mDynamic.setContent(data.getContent());
        mDynamic.setDuration(data.getDuration());
        mDynamic.setAudioUrl(data.getAudioUrl());
        mDynamic.setChatType(data.getType());
        mDynamic.setImgUrlList(data.getImgUrlList());
        intent.putExtra("bean",mDynamic);
        intent.putExtra("bigShotUser",mBigShotUser);
        this.startActivityForResult(intent, 0);
    }
}
