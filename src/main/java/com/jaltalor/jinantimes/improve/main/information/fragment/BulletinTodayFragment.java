/*
 * Shows bulletins as a swipeable card stack and reads each one aloud through a speech synthesizer,
 * moving through the list as speech completes or as cards are swiped. Bulletins come from the
 * arguments bundle (a list plus a starting index) or, when that gives no cards, from a network
 * request; both paths fill `items` and `datas`, then call dealWithData to begin speaking. The
 * field `current` is the shared cursor: swipe callbacks, the finish listener and onCompleted
 * advance or reset it and refresh the host activity's "(n/total)" title. The flags isPlay, isNew
 * and isFatherPlay decide whether a tap on the play image resumes paused speech or starts the top
 * card afresh, while the lifecycle methods and the static `type` flag decide whether speech
 * survives leaving the screen. The host activity must be a BulletionTodayActivity, because several
 * callbacks cast getActivity() to it.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.BulletinBean;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.main.information.activity.BulletionTodayActivity;
import com.jaltalor.jinantimes.improve.main.information.adapter.BulletinAdapter;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.improve.widget.cardsview.CardItemTouchHelperCallback;
import com.jaltalor.jinantimes.improve.widget.cardsview.CardLayoutManager;
import com.jaltalor.jinantimes.improve.widget.cardsview.OnSwipeListener;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BulletinTodayFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.main_bulletin_today)
    EmptyLayout emptyLayout;
    TextView mTv_title;
    RecyclerView recyclerView;
    CardLayoutManager cardLayoutManager;
    CardItemTouchHelperCallback cardCallback;
    ItemTouchHelper touchHelper;
    /**
     * Cards shown by the adapter; index 0 is the top card, and cards are removed from the front as
     * playback moves on.
     */
    List<BulletinBean> items = new ArrayList<>();
    /**
     * Index into datas of the bulletin being spoken; the title shows it one-based, e.g. current 2
     * of 5 reads (3/5).
     */
    private volatile int current = 0;//当前页
    private String summary = "";
    private boolean flag = true;
    private Handler handler = new Handler();
    /**
     * Full bulletin list; unlike items it is not trimmed during playback, and a network load
     * appends to it.
     */
    List<BulletinBean> datas = new ArrayList<>();
    @BindView(R.id.bulletin_iv_gif)
    GifImageView mIv_gif;//gif图片
    @BindView(R.id.bulletin_ll_bootom)
    LinearLayout mLay_bootom;
    SpeechSynthesizer mTts;
    private BulletinAdapter mAdapter;
    private boolean isPlay = false;
    /**
     * Set when the finish listener runs while paused, or when the last bulletin finishes; makes
     * play() start items[0] instead of resuming.
     */
    private boolean isNew = false;
    /**
     * Set by onActivityResult on result code 3; makes the next onResume only flip isPlay and the
     * next play() start afresh.
     */
    private boolean isFatherPlay = false;
    private int count = 0;//记录onResume次数
    Synthesizer synthesizer;
    /**
     * Static, so it is shared by every instance; true from onResume until onPause, and onDestroy
     * stops speech only while it is false.
     */
    static boolean type = false;//是否进入音频界面标识

    private GifDrawable gifDrawable;

    /**
     * 播放完成时候的回调用
     */
    public interface OnPlayFinishListener {
        void finish();
    }

    private OnPlayFinishListener listener;

    /**
     * The list is copied into an ArrayList because putParcelableArrayList needs one; index becomes
     * the card playback starts from.
     */
    public static BulletinTodayFragment newInstance(Context context, int index, List<BulletinBean> bulletinBean) {
        BulletinTodayFragment fragment = new BulletinTodayFragment();
        ArrayList<BulletinBean> bean = new ArrayList<>();
        bean.addAll(bulletinBean);
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putParcelableArrayList("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // If no "bean" list was supplied, datas stays the empty list created with the field.
        current = bundle.getInt("index");
        if (bundle.getParcelableArrayList("bean") != null) {
            datas = bundle.getParcelableArrayList("bean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bulletin_today;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // This single listener is passed to every startSpeaking call, so each finished utterance
        // reaches onCompleted.
        synthesizer = new Synthesizer();
        mTv_title = (TextView) view.findViewById(R.id.title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //当播放一条结束，跳到下一条播报
        setFinishListener(new OnPlayFinishListener() {
            @Override
            public void finish() {
                if (current < datas.size()) {
                    if (((BulletionTodayActivity) getActivity()).getTitleText() != null)
                        ((BulletionTodayActivity) getActivity()).getTitleText().setText("每日快报(" + (current + 1) + "/" + datas.size() + ")");
                    BulletinBean bulletinBean = datas.get(current);
                    if (isPlay) {
                        mTts.startSpeaking(bulletinBean.getTitle() + "、、" + bulletinBean.getSummary(), synthesizer);
                    } else {
                        isNew = true;
                    }
                } else {
                    mTts.stopSpeaking();
                }
            }
        });
        // Tapping the empty or error layout retries the network load.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBulletinData();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        mIv_gif.setImageResource(R.mipmap.voice_stop);
    }

    /**
     * Creates the synthesizer for the activity and sets voice, speed and volume as string
     * parameters; onActivityResult calls it again, replacing mTts. An init code of 0 is only
     * logged.
     */
    private void initSpeak() {
        /**
         * 语音播报
         * 1.创建SpeechSynthesizer对象
         * 2.设置合成的参数（引擎，发音人）
         */
        mTts = SpeechSynthesizer.createSynthesizer(getActivity(), new InitListener() {
            @Override
            public void onInit(int code) {
                Log.e("合成监听监听", "InitListener init() code = " + code);
                if (code == 0) {
                    Log.e("TAG", "开始监听");
                }
            }
        });
        //设置发音人
        mTts.setParameter("voice_name", "xiaoqi");
        //设置音频语速
        mTts.setParameter("speed", "50");
        //设置音量
        mTts.setParameter("volume", "80");
    }

    /**
     * The synthesizer is created first because dealWithData below speaks at once. The adapter and
     * the swipe callback share the items list, so changing items and then notifying updates both.
     * The touch helper must exist before the layout manager is built with it.
     */
    @Override
    protected void initData() {
        super.initData();
        initSpeak();
        mAdapter = new BulletinAdapter(getActivity(), items);
        recyclerView.setAdapter(mAdapter);
        cardCallback = new CardItemTouchHelperCallback<BulletinBean>(recyclerView.getAdapter(), items);
        cardCallback.setOnSwipedListener(new OnSwipeListener<BulletinBean>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                BulletinAdapter.MyViewHolder myHolder = (BulletinAdapter.MyViewHolder) viewHolder;
                // Fades from 1 to 0.8 as the swipe ratio grows; e.g. ratio -0.5 gives alpha 0.9.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, BulletinBean bulletinBean, int direction) {
                BulletinAdapter.MyViewHolder myHolder = (BulletinAdapter.MyViewHolder) viewHolder;
                // Restores full opacity so the recycled view does not stay faded.
                viewHolder.itemView.setAlpha(1f);
                current++;
                if (listener != null) listener.finish();
            }

            @Override
            public void onSwipedClear() {
                current = 0;
                items.clear();
                items.addAll(datas);
                mAdapter.notifyDataSetChanged();
                if (((BulletionTodayActivity) getActivity()).getTitleText() != null)
                    ((BulletionTodayActivity) getActivity()).getTitleText().setText("每日快报(" + (current + 1) + "/" + datas.size() + ")");
                if (listener != null) listener.finish();
            }
        });
        touchHelper = new ItemTouchHelper(cardCallback);
        cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
        //从当前位置开始添加数据
        if (datas.size() > 0) {
            for (int i = current; i < datas.size(); i++) {
                items.add(datas.get(i));
            }
        }
        if (items.size() > 0) {
            recyclerView.scrollToPosition(current);
            mAdapter.notifyDataSetChanged();
            // The full list is passed, so data.get(current) picks the bulletin at the starting
            // index.
            dealWithData(datas);
            if (((BulletionTodayActivity) getActivity() != null) && (((BulletionTodayActivity) getActivity()).getTitleText() != null))
                ((BulletionTodayActivity) getActivity()).getTitleText().setText("每日快报(" + (current + 1) + "/" + datas.size() + ")");
        } else
            getBulletinData();
    }

    private void getBulletinData() {
        // Each callback below replaces this layout state with another one.
        emptyLayout.setErrorType(2);
        Api.getBulletinToday(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mLay_bootom.setVisibility(View.GONE);
                // Connectivity picks which error state is shown.
                if (TDevice.hasInternet())
                    emptyLayout.setErrorType(1);
                else
                    emptyLayout.setErrorType(7);
            }

            @Override
            public void onSuccess(Call call, String responseString) {
                // The layout state and bottom bar are set before parsing; a parse failure undoes
                // them in the catch block.
                emptyLayout.setErrorType(4);
                mLay_bootom.setVisibility(View.VISIBLE);
                ResultBean<PageBean<BulletinBean>> resultInfo = null;
                try {
                    Type type = new TypeToken<ResultBean<PageBean<BulletinBean>>>() {
                    }.getType();
                    resultInfo = AppOperator.createGson().fromJson(responseString, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    mLay_bootom.setVisibility(View.GONE);
                    emptyLayout.setErrorType(1);
                }
                // Continues only when parsing worked and HttpUtils.validate accepts the result
                // code; otherwise the card list is left unchanged.
                if (resultInfo != null && HttpUtils.validate(getActivity(), resultInfo.getCode())) {
                    PageBean<BulletinBean> pageBean = resultInfo.getData();
                    items.clear();
                    items.addAll(pageBean.getItems());
                    mAdapter.notifyDataSetChanged();
                    // items is replaced by the page, while datas is appended to.
                    datas.addAll(items);
                    dealWithData(items);
                    if (((BulletionTodayActivity) getActivity() != null) && (((BulletionTodayActivity) getActivity()).getTitleText() != null))
                        ((BulletionTodayActivity) getActivity()).getTitleText().setText("每日快报(" + (current + 1) + "/" + datas.size() + ")");
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                mLay_bootom.setVisibility(View.GONE);
                if (TDevice.hasInternet())
                    emptyLayout.setErrorType(1);
                else
                    emptyLayout.setErrorType(7);
            }
        });
    }

    //获得开始是的第一条数据处理
    private void dealWithData(List<BulletinBean> data) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIv_gif.setImageResource(R.mipmap.voice_play);
                gifDrawable = (GifDrawable) mIv_gif.getDrawable();
                gifDrawable.start();
            }
        }, 200);
        isPlay = true;
        // Requires current to be a valid index into data.
        BulletinBean bulletinBean = data.get(current);
        mTts.startSpeaking(bulletinBean.getTitle() + "、、" + bulletinBean.getSummary(), synthesizer);
    }

    @Override
    public void onClick(View v) {
        getBulletinData();
    }

    @Override
    public void onPause() {
        // Clearing the flag here lets onDestroy stop speech unless onResume runs again first.
        type = false;
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 is handled: the synthesizer is rebuilt and isFatherPlay set, so
        // onResume and play() take their restart paths.
        if (resultCode == 3) {
            isFatherPlay = true;
            initSpeak();
        }
    }

    @Override
    public void onResume() {
        // The first call only raises count from 0. Later calls with isFatherPlay clear either
        // resume speech and animation if playing, or show the stop image if paused, in both cases
        // only once gifDrawable exists; with isFatherPlay set, only isPlay is flipped.
        super.onResume();
        type = true;
        //当第一次进入fragment时候不执行，再次进入执行
        if (mTts != null && count > 0 && !isFatherPlay) {
            if (isPlay) {//处于播放状态
                if (gifDrawable != null) {
                    mTts.resumeSpeaking();
                    mIv_gif.setImageResource(R.mipmap.voice_play);
                    gifDrawable = (GifDrawable) mIv_gif.getDrawable();
                    gifDrawable.start();
                }
            } else {//处与暂停状态
                if (gifDrawable != null) {
                    gifDrawable.stop();
                    mIv_gif.setImageResource(R.mipmap.voice_stop);
                }
            }
        } else if (mTts != null && count > 0) {//切换播放状态
            isPlay = !isPlay;
        }
        count++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //当不从Fragment进入音频界面的时候停止播放
        if (mTts != null && !type)
            mTts.stopSpeaking();
    }

    /**
     * Toggles isPlay. Turning on starts items[0] afresh when isNew with cards left, or when
     * isFatherPlay, clearing both flags; otherwise it resumes paused speech. Turning off stops the
     * animation and pauses speech.
     */
    @OnClick(R.id.bulletin_iv_gif)
    public void play() {
        isPlay = !isPlay;
        if (isPlay) {
            mIv_gif.setImageResource(R.mipmap.voice_play);
            gifDrawable = (GifDrawable) mIv_gif.getDrawable();
            gifDrawable.start();
            // E.g. after the last bulletin finished, onCompleted set isNew and refilled items, so
            // this tap speaks the new top card.
            if ((isNew && items.size() > 0) || isFatherPlay) {
                isFatherPlay = false;
                isNew = false;
                BulletinBean bulletinBean = items.get(0);
                mTts.startSpeaking(bulletinBean.getTitle() + "、、" + bulletinBean.getSummary(), synthesizer);
            } else {
                isNew = false;
                mTts.resumeSpeaking();
            }
        } else {
            gifDrawable.stop();
            mIv_gif.setImageResource(R.mipmap.voice_stop);
            mTts.pauseSpeaking();
        }
    }

    /**
     * 播放完成的监听器
     *
     * @param listener
     */
    public void setFinishListener(OnPlayFinishListener listener) {
        this.listener = listener;
    }

    /*  合成回调监听  */
    public class Synthesizer implements SynthesizerListener {
        @Override
        public void onSpeakBegin() {
            Log.d("TAG", "开始播放语音");
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        /**
         * On success, the last bulletin wraps playback: speech stops, isNew is set, the top card
         * is removed and datas appended, and current returns to 0. Otherwise the top card is
         * removed and the next bulletin spoken; e.g. with 3 bulletins, current 1 becomes 2 and the
         * title reads (3/3), then the next completion wraps to (1/3).
         */
        @Override
        public void onCompleted(SpeechError speechError) {
            if (speechError == null) {
                if (current == datas.size() - 1) {
                    gifDrawable.stop();
                    mIv_gif.setImageResource(R.mipmap.voice_stop);
                    mTts.stopSpeaking();
                    isNew = true;
                    isPlay = false;
                    if (mAdapter.getItemCount() > 0) {
                        items.remove(0);
                        items.addAll(datas);
                        mAdapter.notifyDataSetChanged();
                    }
                    current = 0;
                    if (((BulletionTodayActivity) getActivity()).getTitleText() != null)
                        ((BulletionTodayActivity) getActivity()).getTitleText().setText("每日快报(" + (current + 1) + "/" + datas.size() + ")");
                } else {
                    if (mAdapter.getItemCount() > 0) {
                        items.remove(0);
                        mAdapter.notifyItemRemoved(0);
                    }
                    current++;
                    if (((BulletionTodayActivity) getActivity()).getTitleText() != null)
                        ((BulletionTodayActivity) getActivity()).getTitleText().setText("每日快报(" + (current + 1) + "/" + datas.size() + ")");
                    BulletinBean bulletinBean = datas.get(current);
                    mTts.startSpeaking(bulletinBean.getTitle() + "、、" + bulletinBean.getSummary(), synthesizer);
                }
            }
            // Runs on errors too, animating a left swipe of the top card.
            cardCallback.handleCardSwipe(ItemTouchHelper.LEFT, 200);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
        }
    }

}
