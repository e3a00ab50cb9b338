/*
 * Hosts two fragments in fl_content: a SearchListFragment shown first and a SearchResultFragment
 * created on the first search, switched by hide/show. Searches come from three sources: an item
 * picked in the list fragment, the keyboard search action and a "keyword" intent extra. All of
 * them go through search(), which records the term in a capped history, hides the keyboard and
 * shows the results. Clearing the text field brings the list fragment back.
 */
package com.jaltalor.jinantimes.improve.main.information.activity;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.utils.CacheManager;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.main.information.fragment.SearchListFragment;
import com.jaltalor.jinantimes.improve.main.information.fragment.SearchResultFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页：无关键字时显示搜索历史和推荐，搜索后显示资讯/视频结果
 */
public class NewsSearchActivity extends BaseActivity {
    /**
     * 搜索历史最多保存的条数
     */
    private static final int HISTORY_MAX = 10;

    @BindView(R.id.et_search)
    EditText et_search;

    private SearchListFragment mListFragment;
    /**
     * Null until the first non-empty search adds it to the container.
     */
    private SearchResultFragment mResultFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_news_search;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mListFragment = new SearchListFragment();
        mListFragment.setItemSearchListener(new SearchListFragment.ItemSearchListener() {
            @Override
            public void itemSearch(String search) {
                et_search.setText(search);
                // Puts the cursor after the inserted term so further typing appends to it.
                et_search.setSelection(search.length());
                search(search);
            }
        });
        addFragment(R.id.fl_content, mListFragment);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Text is trimmed, so whitespace-only input is ignored by search's empty
                    // check; returning true consumes the search action.
                    search(et_search.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 清空关键字后回到搜索历史
                if (s.length() == 0 && mResultFragment != null) {
                    // Before any search there is no result fragment to hide and the list is
                    // already showing.
                    getSupportFragmentManager().beginTransaction().hide(mResultFragment).show(mListFragment).commit();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String keyword = getIntent().getStringExtra("keyword");
        // The activity searches on open only when a non-empty keyword extra is given.
        if (!TextUtils.isEmpty(keyword)) {
            et_search.setText(keyword);
            et_search.setSelection(keyword.length());
            search(keyword);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onClick(View view) {
        finish();
    }

    private void search(String text) {
        // Empty text returns before saving or switching, so the current fragment stays visible.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        saveHistory(text);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
        // The list fragment is hidden in the same transaction that adds or shows the results.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(mListFragment);
        if (mResultFragment == null) {
            mResultFragment = new SearchResultFragment();
            // 先保存关键字，结果页创建子页面时使用
            mResultFragment.search(text);
            transaction.add(R.id.fl_content, mResultFragment).commit();
        } else {
            transaction.show(mResultFragment).commit();
            // Later searches reuse the existing fragment and pass it the new keyword after showing
            // it.
            mResultFragment.search(text);
        }
    }

    /**
     * 按时间顺序保存，最新的在最后，重复的移到最后
     */
    @SuppressWarnings("unchecked")
    private void saveHistory(String text) {
        // History is stored as JSON under "search_history"; a missing entry starts a new empty
        // list.
        List<String> history = (List<String>) CacheManager.readFromJson(this, "search_history", List.class);
        if (history == null) {
            history = new ArrayList<>();
        }
        // Removing an equal entry first moves a repeated term to the end instead of storing it
        // twice.
        history.remove(text);
        history.add(text);
        // With HISTORY_MAX 10, a full list of 10 plus a new term has 11 entries, so the oldest at
        // index 0 is dropped; re-searching an existing term keeps the size at 10.
        while (history.size() > HISTORY_MAX) {
            history.remove(0);
        }
        CacheManager.saveToJson(this, "search_history", history);
    }
}
