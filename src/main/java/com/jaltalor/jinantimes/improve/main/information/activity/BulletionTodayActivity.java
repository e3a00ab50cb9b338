/*
 * Shows the bulletin screen: it sets the title text, then adds a BulletinTodayFragment built from
 * the intent's "bean" list and "index" value into fl_content. getTitleText hands the title view to
 * callers, and the back view finishes the activity.
 */
package com.jaltalor.jinantimes.improve.main.information.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.BulletinBean;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.main.information.fragment.BulletinTodayFragment;

import java.util.ArrayList;

/**
 * 每日快报：承载BulletinTodayFragment，标题由碎片更新播放进度
 */
public class BulletionTodayActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTv_title;

    @Override
    protected int getContentView() {
        return R.layout.activity_bulletin_today;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTv_title.setText(R.string.bulletin_today);
        // A missing list becomes an empty one, so the fragment never receives null; a missing
        // index defaults to 0.
        ArrayList<BulletinBean> beans = getIntent().getParcelableArrayListExtra("bean");
        if (beans == null) {
            beans = new ArrayList<>();
        }
        // The activity itself is passed to newInstance along with the start index and the list.
        addFragment(R.id.fl_content, BulletinTodayFragment.newInstance(this, getIntent().getIntExtra("index", 0), beans));
    }

    /**
     * Exposes the title view so other code can rewrite its text after initWidget has set it.
     */
    public TextView getTitleText() {
        return mTv_title;
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }
}
