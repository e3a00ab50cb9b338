/*
 * Shows the user's collected items as a paged list that can be refreshed by swiping, fetched 15
 * per page through Api.getCollectList. Tapping a row opens a web, video or news detail screen. The
 * fields pageNum and isRefreshing steer every request: a refresh asks for page 1 and replaces the
 * adapter's rows on success, while load-more moves to the next page and appends. The header
 * button, the back key or a finished delete toggles an edit mode; in it, taps select rows and a
 * bottom bar's delete button sends the selected ids to the server. For type 0 a swipe menu also
 * deletes single rows, and every successful delete reloads the list from page 1.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.detail.video.VideoInfoActivity;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.improve.widget.DividerItemDecoration;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.improve.widget.swipRecycleView.SwipRecycleViewAdapter;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.OnLoadMoreListener;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.OnRefreshListener;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class CollectHistoryActivity extends BaseActivity implements
		OnLoadMoreListener, OnRefreshListener, View.OnClickListener {
	@BindView(R.id.error_layout)
	EmptyLayout emptyLayout;
	@BindView(R.id.title)
	TextView mTv_title;
	@BindView(R.id.head_right)
	TextView mIv_right;
	@BindView(R.id.tv_del_num)
	TextView mTv_delNum;
	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	@BindView(R.id.ll_edit_bottom)
	LinearLayout ll_edit_bottom;
	/**
	 * Page of the last request, counted from 1. Load-more increments it before asking, and a
	 * network failure decrements it again.
	 */
	private int pageNum;
	/**
	 * True when the current or next request should replace the list. It is reset only when a
	 * response with a non-null item list arrives, so after a failed refresh the next load-more
	 * still asks for page 1.
	 */
	private boolean isRefreshing;
	static final String DATA = "data";
	static final String PAGENUM = "pageNum";
	private SwipRecycleViewAdapter mAdapter;
	private String title = "";
	/**
	 * Read from the "type" extra, default 0. A value of 0 enables the swipe delete menu, and a
	 * value of 1 routes bulk deletes through deleteHistory.
	 */
	private int type = 0;
	/**
	 * Edit mode flag. While true, row taps toggle selection instead of opening the item.
	 */
	private boolean isCheckBox = false;
	@BindView(R.id.swipe_target)
	SwipeMenuRecyclerView swipeView;
	/**
	 * Builds one right-side delete button, 120dp wide and the full row height. It is attached only
	 * when type is 0.
	 */
	SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
		@Override
		public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu,
				int viewType) {
			SwipeMenuItem deleteItem = new SwipeMenuItem(
					CollectHistoryActivity.this);
			deleteItem.setWidth(TDevice
					.dip2px(CollectHistoryActivity.this, 120));
			deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			deleteItem.setText("删除");
			deleteItem.setTextSize(18);// 设置文本大小
			deleteItem.setTextColor(getResources().getColor(R.color.white));
			deleteItem.setBackgroundColor(getResources().getColor(
					R.color.history_del_bc));
			rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
		}
	};

	@Override
	protected int getContentView() {
		return R.layout.activity_collect_history;
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		// Routes layout clicks on the empty view to onClick, which shows the loading state and
		// reloads from page 1.
		emptyLayout.setOnLayoutClickListener(this);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		swipeView.setLayoutManager(mLayoutManager);
		// 单个Item的点击事件。
		swipeView.setSwipeItemClickListener(new SwipeItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				// In edit mode, flip this row's check, then refresh the delete button's label and
				// clickability from the new selection count.
				if (isCheckBox) {
					mAdapter.setBooleanCheck(position,
							!mAdapter.getBooleanCheck(position));
					checkClickCount(mAdapter.getSelectCount());
				} else {
					// The item's type field picks the detail screen. Any value other than 6 or 3
					// falls through to the news detail.
					StrategyNews newsData = (StrategyNews) mAdapter.getItem(position);
					if (newsData.getType() == 6) { // 普通
						WebActivity.start(CollectHistoryActivity.this,
								newsData.getTitle(), newsData.getDetailUrl(),
								newsData.getImageUrlString(),
								newsData.getShareUrl(), null);
					} else if (newsData.getType() == 3) {// 视频
						Intent videoInfo = new Intent(
								CollectHistoryActivity.this,
								VideoInfoActivity.class);
						videoInfo.putExtra("bean", newsData);
						videoInfo.putExtra("isFrom", true);
						startActivityForResult(videoInfo, 0);
					} else {
						// 图文新闻
						Intent intent1 = new Intent(CollectHistoryActivity.this,
								NewsDetailActivity.class);
						intent1.putExtra("bean", newsData);
						startActivity(intent1);
					}
				}
			}
		});
		swipeToLoadLayout.setOnLoadMoreListener(this);
		swipeToLoadLayout.setOnRefreshListener(this);
		// A plain click on the empty view also reloads from page 1, but unlike onClick it leaves
		// the error type unchanged.
		emptyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isRefreshing = true;
				requestData();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		title = getIntent().getStringExtra("title");
		type = getIntent().getIntExtra("type", 0);
		// Only type 0 gets swipe-to-delete on single rows.
		if (type == 0) {
			swipeView.setSwipeMenuCreator(mSwipeMenuCreator);
			swipeView.setSwipeMenuItemClickListener(mMenuItemClickListener);
		}
		mTv_title.setText(title);
		// The edit button stays hidden until a response with a non-null item list arrives.
		mIv_right.setVisibility(View.GONE);
		mIv_right.setBackgroundResource(0);
		mIv_right.setText(getString(R.string.edit));
		mIv_right.setTextColor(getResources().getColor(R.color.text_black));
		emptyLayout.setErrorType(2);
		mAdapter = new SwipRecycleViewAdapter(this, 0);
		mAdapter.setState(5, false);
		swipeView.setAdapter(mAdapter);
		swipeView
				.addItemDecoration(new DividerItemDecoration(this,
						1,
						R.drawable.shape_list_divider_4dp));
		// The first load runs as a refresh, so it requests page 1 with op "1".
		isRefreshing = true;
		requestData();
	}

	/**
	 * A refresh sends op "1" with page 1, and load-more sends op "0" with the next page. For
	 * example, after a refresh two load-mores request pages 2 and 3, each with 15 rows.
	 */
	public void requestData() {
		if (isRefreshing) {
			pageNum = 1;
			requestData("1", type, pageNum, 15);
		} else {
			pageNum++;
			requestData("0", type, pageNum, 15);
		}
	}

	private void requestData(String op, int type, int page, int pageSize) {
		Api.getCollectList(op, type, page, pageSize, new BaseHttpResponseCallback(){
			@Override
			public void onFailure(Call call, IOException e) {
				// Undo the increment so the next load-more asks for the same page. For example, a
				// failed page 3 leaves pageNum at 2, and the retry requests 3 again.
				if (!isRefreshing) {
					pageNum--;
				}
				// Rows already shown stay visible; the error state replaces only an empty list.
				if (mAdapter.getItemCount() <= 0) {
					emptyLayout.setErrorType(7);
				}
				swipeToLoadLayout.setLoadingMore(false);
				swipeToLoadLayout.setRefreshing(false);
				Log.d("TAG", e.toString());
				HttpUtils.networkAnomaly(CollectHistoryActivity.this);
			}

			@Override
			public void onSuccess(Call call, String response) {
				DialogUtil.dismissDialog();
				swipeToLoadLayout.setLoadingMore(false);
				swipeToLoadLayout.setRefreshing(false);
				// The anonymous TypeToken subclass keeps the full generic type, so Gson can build
				// the nested ResultBean, PageBean and StrategyNews objects.
				Type datatype = new TypeToken<ResultBean<PageBean<StrategyNews>>>() {
				}.getType();
				ResultBean<PageBean<StrategyNews>> ndResult = AppOperator.createGson()
						.fromJson(response, datatype);
				if (ndResult != null && HttpUtils.validate(CollectHistoryActivity.this, ndResult.getCode())) {
					PageBean<StrategyNews> newsList = ndResult.getData();
					if (newsList != null && newsList.getItems() != null) {
						mIv_right.setVisibility(View.VISIBLE);
						// A non-empty page either replaces the rows (refresh) or is appended after
						// them (load-more).
						if (newsList.getItems().size() > 0) {// 有数据
							emptyLayout.setErrorType(4);
							if (isRefreshing) {
								isRefreshing = false;
								mAdapter.clear();
								mAdapter.addCheckAll(newsList.getItems());
							} else {
								mAdapter.addCheckAll(newsList.getItems());
							}
						} else {
							// An empty page during a refresh clears the list, while an empty
							// load-more page keeps the existing rows. Either way, the edit button
							// is hidden if nothing is left.
							if (isRefreshing) {// 没有数据
								isRefreshing = false;
								mAdapter.clear();
								emptyLayout.setErrorType(3);
							}
							if (mAdapter.getItemCount() <= 0){
								mIv_right.setVisibility(View.GONE);
							}
						}
					}
					// A full page of 15 rows means more may follow, so load-more stays enabled.
					// With 7 rows, or a null list, setNoMore(true) stops further loading.
					if (newsList != null && newsList.getItems() != null
							&& newsList.getItems().size() >= 15) {
						swipeToLoadLayout.setNoMore(false);
					} else {
						swipeToLoadLayout.setNoMore(true);
					}
				} else if (ndResult != null
						&& ndResult.getCode().equals("9001")) {
					if (mAdapter.getItemCount() <= 0) {
						emptyLayout.setErrorType(1);
					}
				} else {
					if (ndResult != null) {
						SimplexToast.showShort(CollectHistoryActivity.this, ""
								+ ndResult.getMsg());
					}
					if (mAdapter.getItemCount() <= 0) {
						emptyLayout.setErrorType(1);
					}
				}
			}

			@Override
			public void onError(Call call, Response response) {
				super.onError(call, response);
				swipeToLoadLayout.setLoadingMore(false);
				swipeToLoadLayout.setRefreshing(false);
				HttpUtils.serverException(CollectHistoryActivity.this);
				if (mAdapter.getItemCount() <= 0) {
					emptyLayout.setErrorType(1);
				}
			}
		});
	}
	/**
	 * Toggles edit mode and clears the selection. It then swaps the bottom bar and header label,
	 * and makes the header button visible only in edit mode. After a delete, the reload that
	 * follows shows the button again if items remain.
	 */
	private void setView() {
			isCheckBox = !isCheckBox;
			mAdapter.unSelectAll();
			ll_edit_bottom.setVisibility(isCheckBox ? View.VISIBLE
					: View.GONE);
			mIv_right.setText(isCheckBox ? getString(R.string.cancel)
					: getString(R.string.edit));
		mIv_right.setVisibility(isCheckBox ? View.VISIBLE : View.GONE);
			mAdapter.setCheck(isCheckBox);
			mAdapter.notifyDataSetChanged();
	}

	// 全选 或 全不选
	@OnClick(R.id.tv_check_all)
	public void checkAll() {
		// If not every row is selected, select all; otherwise clear the selection. For example, 3
		// of 5 selected becomes 5, and 5 of 5 becomes 0. An empty list counts as all selected, so
		// it is cleared.
		if (mAdapter.getSelectCount() != mAdapter.getItemCount()) {
			mAdapter.selectAll();
			checkClickCount(mAdapter.getSelectCount());
		} else {
			mAdapter.unSelectAll();
			checkClickCount(mAdapter.getSelectCount());
		}
	}

	// 删除
	@OnClick(R.id.tv_del_num)
	public void delete() {
		// Both paths receive the adapter's combined id string of the selected rows.
		if (type == 1) {
			deleteHistory(mAdapter.getIds());// 传递ids
		} else {
			deleteItem(mAdapter.getIds());
		}
	}
	@OnClick(R.id.back)
	public void back() {
		onBackPressed();
	}
	/**
	 * Toggles edit mode like setView, but keeps the header button visible and resets the delete
	 * label to its plain, unclickable form.
	 */
	@OnClick(R.id.head_right)
	public void clear() {
		isCheckBox = !isCheckBox;
		mAdapter.unSelectAll();
		ll_edit_bottom.setVisibility(isCheckBox ? View.VISIBLE
				: View.GONE);
		mIv_right.setText(isCheckBox ? getString(R.string.cancel)
				: getString(R.string.edit));
		checkClickCount(0);
		mAdapter.setCheck(isCheckBox);
		mAdapter.notifyDataSetChanged();
	}
	@Override
	public void onBackPressed() {
		// In edit mode, the back key leaves edit mode instead of closing the screen.
		if (isCheckBox) {
			isCheckBox = !isCheckBox;
			mAdapter.unSelectAll();
			ll_edit_bottom.setVisibility(isCheckBox ? View.VISIBLE
					: View.GONE);
			mIv_right.setText(isCheckBox ? getString(R.string.cancel)
					: getString(R.string.edit));
			mAdapter.setCheck(isCheckBox);
			mAdapter.notifyDataSetChanged();
		} else {
			super.onBackPressed();
		}
	}
	/**
	 * Closes the swipe menu, then deletes the row at its adapter position by that row's single id.
	 */
	SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
		@Override
		public void onItemClick(SwipeMenuBridge menuBridge) {
			menuBridge.closeMenu();

			menuBridge.getDirection();
			int adapterPosition = menuBridge.getAdapterPosition();
			menuBridge.getPosition();
			StrategyNews newsData = (StrategyNews) mAdapter.getItem(adapterPosition);
			deleteItem(newsData.getId());
		}
	};
	/**
	 * 删除操作
	 * 
	 */
	private void deleteHistory(String ids) {
		DialogUtil.showProgressDialog(this);
		Api.deleteHistory(ids, new BaseHttpResponseCallback(){

			@Override
			public void onFailure(Call call, IOException e) {
				DialogUtil.dismissDialog();
				HttpUtils.networkAnomaly(CollectHistoryActivity.this);
			}

			@Override
			public void onError(Call call, Response response) {
				super.onError(call, response);
				HttpUtils.serverException(CollectHistoryActivity.this);
			}

			@Override
			public void onSuccess(Call call, String response) {
				DialogUtil.dismissDialog();
				ResultBean<String> ndResult = null;
				try {
					Type type = new TypeToken<ResultBean<String>>() {
					}.getType();
					ndResult = AppOperator.createGson().fromJson(response, type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (ndResult != null && HttpUtils.validate(CollectHistoryActivity.this, ndResult.getCode())) {
					SimplexToast.showShort(CollectHistoryActivity.this, "删除成功");
					mAdapter.deletingData();
					isRefreshing = true;
					setView();
					requestData();
				} else if (ndResult == null || !ndResult.getCode().equals("9001")) {
					if (ndResult != null) {
						SimplexToast.showShort(CollectHistoryActivity.this, ""
								+ ndResult.getMsg());
					}
				}
			}
		});

	}
	/**
	 * Clears every entry for the current account's uid and token. On success it empties the
	 * adapter locally and shows the empty state instead of reloading.
	 */
	private void clearAll() {
		DialogUtil.showProgressDialog(this);
		Api.clearAll(AccountHelper.getUid(), AccountHelper.getToken(), new BaseHttpResponseCallback(){
			@Override
			public void onFailure(Call call, IOException e) {
				DialogUtil.dismissDialog();
				HttpUtils.networkAnomaly(CollectHistoryActivity.this);
			}

			@Override
			public void onError(Call call, Response response) {
				super.onError(call, response);
				HttpUtils.serverException(CollectHistoryActivity.this);
			}

			@Override
			public void onSuccess(Call call, String response) {
				DialogUtil.dismissDialog();
				ResultBean<String> ndResult = null;
				try {
					Type type = new TypeToken<ResultBean<String>>() {
					}.getType();
					ndResult = AppOperator.createGson().fromJson(response,
							type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (ndResult != null && HttpUtils.validate(CollectHistoryActivity.this, ndResult.getCode())) {
					SimplexToast.showShort(CollectHistoryActivity.this, "清空成功");
					if (mAdapter != null) {
						mAdapter.clear();
						emptyLayout.setErrorType(3);
						mIv_right.setVisibility(View.GONE);
					}
				} else if (ndResult == null || !ndResult.getCode().equals("9001")) {
					if (ndResult != null) {
						SimplexToast.showShort(CollectHistoryActivity.this, ""
								+ ndResult.getMsg());
					}
				}
			}
		});
	}
	/**
	 * Called both by the swipe menu with one id and by bulk delete with the selected ids. It
	 * leaves edit mode only when edit mode is on, because a swipe delete can happen outside it.
	 */
	private void deleteItem(String ids) {
		DialogUtil.showProgressDialog(this);
		Api.delCollctItem(ids, new BaseHttpResponseCallback() {
			@Override
			public void onFailure(Call call, IOException e) {
				DialogUtil.dismissDialog();
				HttpUtils.networkAnomaly(CollectHistoryActivity.this);
			}

			@Override
			public void onError(Call call, Response response) {
				super.onError(call, response);
				HttpUtils.serverException(CollectHistoryActivity.this);
			}

			@Override
			public void onSuccess(Call call, String response) {
				DialogUtil.dismissDialog();
				ResultBean<String> ndResult = null;
				try {
					Type type = new TypeToken<ResultBean<String>>() {
					}.getType();
					ndResult = AppOperator.createGson().fromJson(response,
							type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (ndResult != null && HttpUtils.validate(CollectHistoryActivity.this, ndResult.getCode())) {
					SimplexToast.showShort(CollectHistoryActivity.this, "删除成功");
					mAdapter.deletingData();
					isRefreshing = true;
					if (isCheckBox) {
						setView();
					}
					requestData();
				} else if (ndResult == null || !ndResult.getCode().equals("9001")) {
					if (ndResult != null) {
						SimplexToast.showShort(CollectHistoryActivity.this, ""
								+ ndResult.getMsg());
					}
				}
			}
		});
	}
	@Override
	public void onLoadMore() {
		requestData();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh marks the request as a refresh, so it reloads page 1.
		isRefreshing = true;
		requestData();
	}

	@Override
	public void onClick(View v) {
		// Shows the loading state before retrying from page 1.
		emptyLayout.setErrorType(2);
		isRefreshing = true;
		requestData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 记录选中个数
	 *
	 * @param checkCount
	 */

	public void checkClickCount(int checkCount) {
		if (checkCount > 0) {
			mTv_delNum.setText("删除（" + checkCount + "）");
			mTv_delNum.setTextColor(getResources().getColor(R.color.text_theme));
			mTv_delNum.setClickable(true);
		} else {
			mTv_delNum.setText("删除");
			mTv_delNum.setTextColor(getResources().getColor(R.color.text_main));
			mTv_delNum.setClickable(false);
		}
	}
}
