/*
 * Hosts a single NewsSpeechFragment that lists the user's comments, and runs an edit mode around
 * it. The fragment reports back through its callback whether the edit button should appear and how
 * many items are ticked. setView flips edit mode, swaps the header text, shows the bottom bar,
 * tells the fragment and resets the delete count. Deleting sends the fragment's selected ids to
 * Api.deleteComment, while clearing calls Api.clearComment. Both show a progress dialog, parse the
 * reply as ResultBean<String> and, on a validated code, refresh or empty the fragment and call
 * setView again. The header back button and the system back key both leave edit mode before
 * closing the screen.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.main.my.fragment.NewsSpeechFragment;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的评论
 */
public class MySpeechActivity extends BaseActivity   {

    @BindView(R.id.fl_fragment)
    FrameLayout fl_fragment;
    @BindView(R.id.title)
    TextView    mTv_title;
    @BindView(R.id.head_right)
    TextView    mIv_right;
    @BindView(R.id.tv_del_num)
    TextView mTv_delNum;
    @BindView(R.id.ll_edit_bottom)
    LinearLayout ll_edit_bottom;

    /**
     * Taken from the runtime class, so a subclass gets its own name rather than this class's.
     */
    protected String CACHE_NAME = getClass().getName();

    static final int NEWS = 0;
    static final int VIDEO = 1;
    static final int DYNAMIC = 2;

    //内容碎片
    private NewsSpeechFragment mFragment;
    int currentId;

    private float y = Float.MAX_VALUE;
    private float fl_y = Float.MAX_VALUE;
    private float height = Float.MAX_VALUE;


    /**
     * True while edit mode is on. Only setView flips it, and onBackPressed reads it to decide
     * whether back exits edit mode or closes the screen.
     */
    private boolean isCheckBox = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_speech;
    }

    @Override
    protected void initData() {
        super.initData();
        mTv_title.setText(R.string.my_speech);
        // The edit button starts hidden and becomes visible only when the fragment calls
        // onEdit(true); clearing the background leaves it showing as plain text.
        mIv_right.setVisibility(View.GONE);
        mIv_right.setBackgroundResource(0);
        mIv_right.setText(getString(R.string.edit));
        mIv_right.setTextColor(getResources().getColor(R.color.text_black));

        // Kept in a field so the click handlers and network callbacks below can reach the same
        // fragment instance.
        mFragment = NewsSpeechFragment.newInstance(this);

        addFragment(R.id.fl_fragment, mFragment);

        // onEdit decides whether editing is offered at all, and onSelect keeps the delete label in
        // step with the number of ticked items.
        mFragment.setOnCallbackListener(new NewsSpeechFragment.OnCallbackListener() {
            @Override
            public void onEdit(boolean flag) {
                mIv_right.setVisibility(flag ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSelect(int count) {
                checkClickCount(count);
            }
        });
    }


    @Override
    protected void initWidget() {
        super.initWidget();

    }

    @Override
    public void updateData() {
        super.updateData();
    }

    /**
     * 编辑
     */
    @OnClick(R.id.head_right)
    public void edit() {
        setView();
    }

    //清空评论
    @OnClick(R.id.tv_check_all)
    public void checkAllComment(){
        clearAll();
    }
    /**
     * 删除
     */
    @OnClick(R.id.tv_del_num)
    public void deleteComment() {
        if (mFragment != null) {
            // The selection comes back as a single String and is passed unchanged to the delete
            // request, so its format is set by the fragment.
            deleteComment(  mFragment.getSelectIds());
        }
    }

    /**
     * 设置界面
     */
    private void setView() {
        // Each call flips the mode, so two calls in a row return the screen to where it started.
        isCheckBox = !isCheckBox;
        mIv_right.setText(isCheckBox ? getString(R.string.cancel) :   getString(R.string.edit));
        ll_edit_bottom.setVisibility(isCheckBox ? View.VISIBLE : View.GONE);
        if (mFragment != null) {
            mFragment.setEdit(isCheckBox);
            // Resets the delete label on both entering and leaving edit mode, so a stale count
            // from an earlier selection never stays clickable.
            checkClickCount(0);
        }
    }
    /**
     * Builds the delete label from the count: 3 gives "删除（3）" in the theme colour and clickable,
     * while 0 or any negative value gives plain "删除" that cannot be clicked.
     */
    public void  checkClickCount(int  checkCount){
        if (checkCount>0){
            mTv_delNum.setText("删除（"+  checkCount +"）" );
            mTv_delNum.setTextColor(getResources().getColor(R.color.text_theme));
            mTv_delNum.setClickable(true);
        }else{
            mTv_delNum.setText("删除");
            mTv_delNum.setTextColor(getResources().getColor(R.color.text_main));
            mTv_delNum.setClickable(false);
        }
    }


    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    /**
     * 物理按键
     */
    @Override
    public void onBackPressed() {
        // While editing, back only toggles edit mode off, and the activity stays open.
        if (isCheckBox) {
            setView();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 删除评论
     *
     * @param ids
     */
    private void deleteComment(String ids) {
        // The progress dialog is dismissed in onFailure and onSuccess; onError only reports a
        // server exception.
        DialogUtil.showProgressDialog(this);
        Api.deleteComment(ids, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(MySpeechActivity.this);
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(MySpeechActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();

                // If parsing throws, resultBean stays null, a server error message is shown and no
                // branch below runs.
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpUtils.serverException(MySpeechActivity.this);
                }
                // Only a code accepted by HttpUtils.validate takes the success path; any other
                // parsed code shows the server's message as a toast.
                if (resultBean != null && HttpUtils.validate(MySpeechActivity.this, resultBean.getCode())) {

                    SimplexToast.showShort(MySpeechActivity.this, "删除成功");
                    if (mFragment != null) {
                        // Reloads the fragment so the deleted comments disappear from the list.
                        mFragment.updateData();
                    }
                    // Calls setView once more to toggle edit mode, which also resets the delete
                    // label to zero.
                    setView();

                } else if (resultBean != null && resultBean.getCode().equals("9001")) {
                    // 9001: no message shown
                } else if (resultBean != null) {
                    SimplexToast.showShort(MySpeechActivity.this, resultBean.getMsg() + "");
                }
            }
        });
    }

    /**
     * 清空评论
     *
     */
    private void clearAll() {
        DialogUtil.showProgressDialog(this);
        Api.clearComment(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(MySpeechActivity.this);
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(MySpeechActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();

                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    // Same parsing as in deleteComment: a throw leaves resultBean null, so only
                    // the server-exception message appears.
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpUtils.serverException(MySpeechActivity.this);
                }
                if (resultBean != null && HttpUtils.validate(MySpeechActivity.this, resultBean.getCode())) {

                    if (mFragment != null) {
                        // Empties the fragment's list in place instead of reloading it, and hides
                        // the edit button because nothing is left to edit.
                        mFragment.clearAdaoter();
                        mIv_right.setVisibility(View.GONE);
                    }
                    setView();

                } else if (resultBean != null && resultBean.getCode().equals("9001")) {
                    // 9001: no message shown
                } else if (resultBean != null) {
                    SimplexToast.showShort( MySpeechActivity.this, resultBean.getMsg() + "");
                }
            }
        });
    }
}
