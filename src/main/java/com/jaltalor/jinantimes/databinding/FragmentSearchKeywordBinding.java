/*
 * Declares the search keyword binding: four fixed views passed in by a subclass, and one bindable
 * SearchKeyWordFragment reference. The setter is abstract, so storing the fragment, and any rebind
 * that follows, is left to the subclass. The getter only returns the stored field.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.jaltalor.jinantimes.fragment.first_page.child.SearchKeyWordFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the search page's hot keyword tags, the history, hot news and result lists, and the fragment whose clear-history action the clear button calls.
 */
public abstract class FragmentSearchKeywordBinding extends ViewDataBinding {
  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView hotList;

  @NonNull
  public final RecyclerView resultList;

  /**
   * Null until the subclass setter stores a fragment; nothing here checks it.
   */
  @Bindable
  protected SearchKeyWordFragment mSearchKeyWordFragment;

  protected FragmentSearchKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagFlowLayout tagLayout,
      RecyclerView historyList,
      RecyclerView hotList,
      RecyclerView resultList) {
    // Views are stored exactly as given; the @NonNull marks on the fields are not enforced here.
    super(_bindingComponent, _root, _localFieldCount);
    this.tagLayout = tagLayout;
    this.historyList = historyList;
    this.hotList = hotList;
    this.resultList = resultList;
  }

  public abstract void setSearchKeyWordFragment(@Nullable SearchKeyWordFragment searchKeyWordFragment);

  @Nullable
  public SearchKeyWordFragment getSearchKeyWordFragment() {
    return mSearchKeyWordFragment;
  }
}
