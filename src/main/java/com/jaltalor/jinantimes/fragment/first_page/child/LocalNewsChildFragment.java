/*
 * Shows a category's local news list with a weather header above it, reusing the paging fields and
 * adapter of NewsListFragment. onCreate restores catId from the arguments. getCallback parses each
 * NewsListResponse into the inherited newsAdapter, records lastId, and sets up the banner on
 * refresh. After every refresh request finishes, whether it succeeded or not, onAfter calls
 * initWeatherHeader. That method reattaches the header and starts a fresh weather fetch that fills
 * today's and tomorrow's forecast views.
 */
package com.jaltalor.jinantimes.fragment.first_page.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.framwork.util.ImageLoader;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.event.EventBusManager;
import com.jaltalor.jinantimes.event.ToggleEvent;
import com.jaltalor.jinantimes.model.NewsBean;
import com.jaltalor.jinantimes.model.NewsData;
import com.jaltalor.jinantimes.model.NewsListResponse;
import com.jaltalor.jinantimes.model.WeatherResponse;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.utils.WeatherHelper;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class LocalNewsChildFragment extends NewsListFragment {

    /**
     * Inflated once and kept across refreshes; the weather views below are looked up from it each
     * time a forecast arrives.
     */
    private View headerView;
    private ImageView todayWeatherImg;
    private TextView todayHighText;
    private TextView todayHighLowText;
    private ImageView tomorrowWeatherImg;
    private TextView tomorrowHighText;
    private TextView tomorrowHighLowText;

    public static LocalNewsChildFragment newInstance(String catId) {
        LocalNewsChildFragment fragment = new LocalNewsChildFragment();
        Bundle args = new Bundle();
        args.putString("ARG_CAT_ID", catId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initWeatherHeader() {
        // The header view is created only once. On later refreshes it is first detached from its
        // current parent, because Android throws if a view that already has a parent is added
        // again.
        if (headerView == null) {
            headerView = activity.getLayoutInflater().inflate(R.layout.layout_local_news_weather, (ViewGroup) recyclerView.getParent(), false);
        } else {
            ViewParent parent = headerView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(headerView);
            }
        }
        // Index 0 puts the weather header ahead of any other header the adapter holds.
        newsAdapter.addHeaderView(headerView, 0);
        headerView.findViewById(R.id.local_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ToggleEvent is posted before the activity starts, and 90 is passed as the
                // activity's TAG extra.
                EventBusManager.getEventBus(activity).post(new ToggleEvent(true));
                Intent intent = new Intent(activity, SwipeBackCommonActivity.class);
                intent.putExtra("TAG", 90);
                startActivity(intent);
            }
        });
        // A new WeatherHelper and listener are created on each call, so every refresh requests the
        // weather again and overwrites the views when the reply arrives.
        new WeatherHelper().fetchWeather(this, new WeatherHelper.WeatherListener() {
            @Override
            public void onWeatherLoaded(WeatherResponse response) {
                if (DataUtils.isListNotEmpty(response.getData().getForecasts())) {
                    todayWeatherImg = (ImageView) headerView.findViewById(R.id.weather_today_img);
                    tomorrowWeatherImg = (ImageView) headerView.findViewById(R.id.weather_tomorrow_img);
                    todayHighText = (TextView) headerView.findViewById(R.id.weather_today_high);
                    tomorrowHighText = (TextView) headerView.findViewById(R.id.weather_tomorrow_high);
                    todayHighLowText = (TextView) headerView.findViewById(R.id.weather_today_high_low);
                    tomorrowHighLowText = (TextView) headerView.findViewById(R.id.weather_tomorrow_high_low);

                    // The first forecast is today. With low 3 and high 12, the large text reads
                    // "12℃" and the range reads "3℃-12℃".
                    WeatherResponse.DataBean.ForecastsBean today = response.getData().getForecasts().get(0);
                    ImageLoader.loadCached(todayWeatherImg, today.getThumb());
                    todayHighText.setText(today.getHigh() + "℃");
                    todayHighLowText.setText(today.getLow() + "℃-" + today.getHigh() + "℃");

                    // Tomorrow's views are filled only when a second forecast exists, and its
                    // large text shows a fixed label instead of a temperature. With a single
                    // forecast these views keep whatever they showed before.
                    if (response.getData().getForecasts().size() > 1) {
                        WeatherResponse.DataBean.ForecastsBean tomorrow = response.getData().getForecasts().get(1);
                        ImageLoader.loadCached(tomorrowWeatherImg, tomorrow.getThumb());
                        tomorrowHighText.setText("明天");
                        tomorrowHighLowText.setText(tomorrow.getLow() + "℃-" + tomorrow.getHigh() + "℃");
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Writes the inherited catId field; a missing argument leaves it at its inherited
            // value.
            catId = getArguments().getString("ARG_CAT_ID");
        }
    }

    @Override
    protected boolean isCacheEnabled() {
        // Opts out of the caching switch offered by NewsListFragment.
        return false;
    }

    @Override
    public JsonCallback getCallback(boolean isLoadMore) {
        return new JsonCallback<NewsListResponse>() {
            @Override
            public void onResponse(NewsListResponse response, int id) {
                if (response != null && response.getCode() == 200) {
                    NewsData newsData = response.getData();
                    if (newsData != null) {
                        List<NewsBean> newsList = newsData.getNews();
                        // lastId is taken from every response that has data, on refresh as well as
                        // on load-more.
                        lastId = newsData.getLastid();
                        // A page shorter than pageSize ends load-more, and a full page advances
                        // pageIndex. For example, with pageSize 10, 10 items move on to the next
                        // page, while 4 items stop loading.
                        if (isLoadMore) {
                            if (DataUtils.isListNotEmpty(newsList)) {
                                newsAdapter.addData(newsList);
                                newsAdapter.loadMoreComplete();
                                if (newsList.size() < pageSize) {
                                    newsAdapter.loadMoreEnd(loadMoreGone);
                                } else {
                                    pageIndex++;
                                }
                            } else {
                                newsAdapter.loadMoreEnd(loadMoreGone);
                            }
                        } else {
                            if (DataUtils.isListNotEmpty(newsList)) {
                                newsAdapter.setNewData(newsList);
                                // The banner is rebuilt from the response's thumb data only on a
                                // refresh that returned news.
                                setupBanner(newsData.getThumb());
                                if (newsList.size() < pageSize) {
                                    newsAdapter.loadMoreEnd(loadMoreGone);
                                } else {
                                    pageIndex++;
                                }
                            } else {
                                // An empty refresh clears the list but, unlike
                                // CommentListFragment, sets no empty view here.
                                newsAdapter.setNewData(null);
                            }
                        }
                    } else {
                        if (isLoadMore) {
                            newsAdapter.loadMoreEnd(loadMoreGone);
                        } else {
                            // Without data, a refresh keeps the news already on screen and clears
                            // the list only if it is already empty.
                            if (DataUtils.isListEmpty(newsAdapter.getData())) {
                                newsAdapter.setNewData(null);
                            }
                        }
                    }
                } else {
                    // On a failed code, load-more is marked failed so it can be retried, and a
                    // refresh again keeps the existing items.
                    if (isLoadMore) {
                        newsAdapter.loadMoreFail();
                    } else {
                        if (DataUtils.isListEmpty(newsAdapter.getData())) {
                            newsAdapter.setNewData(null);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadError(isLoadMore);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                onLoadStart(isLoadMore);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                onLoadFinished(isLoadMore);
                // The header is reattached only after refreshes, once onLoadFinished has run,
                // whether or not the refresh succeeded.
                if (!isLoadMore) {
                    initWeatherHeader();
                }
            }
        };
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public boolean isLoadOnStart() {
        // Returns true, whereas CommentListFragment returns false and starts its own load.
        return true;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }
}
