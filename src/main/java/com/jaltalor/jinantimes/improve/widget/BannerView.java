/*
 * Implements an auto-playing banner carousel. setData copies the beans into mDatas and their image
 * URLs into imageUrls. A GetListTask then hands the URLs back to the main thread, where initUI
 * builds the ViewPager and its adapter and startPlay begins the timer. The timer runs
 * SlideShowTask on a single background thread every 3 seconds; it reads the current page and
 * messages the handler, which advances the pager on the handler's thread. Touching a page stops
 * the timer. Lifting the finger restarts it, after first opening the item's detail page when the
 * touch was a short tap.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.BannerBean;
import com.jaltalor.jinantimes.improve.web.activity.HtmlWebActivity;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.utils.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 轮播图的封装，显示轮播图的自定义view
 */

public class BannerView extends FrameLayout {

    private static final String TAG = "BannerView";

    private static final int IMAGE_COUNT = 5;
    private static final int TIME_INTERVAL = 5;

    // 自动轮播启用开关
    private boolean isAutoPlay = false;

    // 轮播的图片集合
    private String[] imageUrls;
    // 放轮播图片的ImageView 的list
    private List<ImageView> imageViewsList;
    // 放圆点的View的list
    private List<View> dotViewsList;

    private ViewPager viewPager;
    // 当前轮播页
    private int currentItem = 0;
    // 定时任务
    private ScheduledExecutorService scheduledExecutorService;

    private Context context;
    private SlideShowTask mTask;
    private int count;//轮播页总数

    private TextView mTv_title;
    private TextView mTv_current;
    private List<BannerBean> mDatas;
    private List<BannerBean> bean;


    //Handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewPager.setCurrentItem(count == 1 ? currentItem : ++currentItem);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mTask = new SlideShowTask();
        mDatas = new ArrayList<>();
    }

    /**
     * mDatas and imageUrls stay index-aligned: entry i of both comes from images.get(i), and page
     * titles and tap targets rely on this.
     */
    public void setData(List<BannerBean> images) {

        mDatas.clear();
        for (int i = 0; i < images.size(); i++) {
            BannerBean topicBean = images.get(i);
            topicBean.setImageUrl(images.get(i).getImageUrl());
            mDatas.add(topicBean);
        }
        imageUrls = new String[mDatas.size()];

        for (int i = 0; i < mDatas.size(); i++) {
            imageUrls[i] = images.get(i).getImageUrl();
        }

        // 异步任务获取其图片资源
        initData(imageUrls);
    }

    public void setEntity(List<BannerBean> bean) {
        this.bean = bean;
    }

    /**
     * Replaces the list used for titles, counters and tap targets without rebuilding the pages; a
     * null list is ignored.
     */
    public void transData(List<BannerBean> item) {
        if (item != null) {
            mDatas = item;
        }
    }

    /** 开始轮播图切换 */
    private void startPlay() {
        // Each call creates a fresh executor and overwrites the field. The first tick comes 1
        // second later, then one every 3 seconds.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(mTask, 1, 3, TimeUnit.SECONDS);
        isAutoPlay = true;
    }

    /** 停止轮播图切换 */
    public void stopPlay() {
        if (scheduledExecutorService != null) {
            // shutdown lets a running tick finish but runs no further periodic ones. The executor
            // cannot be restarted, which is why startPlay builds a new one.
            scheduledExecutorService.shutdown();
        }
        isAutoPlay = false;
    }

    /** 初始化轮播图图片资源 */
    private void initData(String[] imageUrl) {
        // The lists are reset before the task runs; the pages themselves are rebuilt in initUI
        // once the task completes on the main thread.
        imageViewsList = new ArrayList<>();
        dotViewsList = new ArrayList<>();
        new GetListTask().execute(new String[][]{imageUrl});
    }

    private void initUI(Context context) {
        // With no URLs, nothing is inflated or bound.
        if (imageUrls == null || imageUrls.length == 0) {
            return;
        }
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated only on the first call that has images; later setData calls reuse
        // the same pager and text views.
        if (viewPager == null) {
            inflater.inflate(R.layout.layout_slideshow, this, true);// 这个viewpage所在的xml文件
        }
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mTv_title = (TextView) findViewById(R.id.banner_tv_title);
        mTv_current = (TextView) findViewById(R.id.banner_tv_tag);

        mTv_current.setBackground(getResources().getDrawable(R.drawable.shape_banner_current));
        // The counter starts at 1 because the pager starts on page 0; MyPageChangeListener updates
        // it as pages change.
        mTv_current.setText("1/" +mDatas.size());
        viewPager.setFocusable(true);

        dotLayout.removeAllViews();// 移除点
        // count drives both the adapter's page mapping and the handler's one-image case, so it
        // must be set before the adapter is installed.
        count = imageUrls.length;// 获取轮播图的张数

        // 初始化viewpager
        viewPager.setAdapter(new MyPagerAdapter());
        // Clearing first keeps repeated setData calls from stacking one listener per call.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new MyPageChangeListener());
    }


    public void destoryBitmaps() {
        for (int i = 0; i < imageViewsList.size(); i++) {
            ImageView imageView = imageViewsList.get(i);
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                // 解除drawable对view的引用
                drawable.setCallback(null);
            }
        }
    }

    public void onTouchViewPager(View view, final int position) {
        view.setOnTouchListener(new OnTouchListener() {
            private int downX;
            private long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // 按住viewpager的时候停止轮播
                    case MotionEvent.ACTION_DOWN:
                        // Drops any advance the timer has already queued, so the page does not
                        // move under the finger.
                        handler.removeCallbacksAndMessages(null);
                        downX = (int) event.getX();
                        downTime = System.currentTimeMillis();
                        stopPlay();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 短按视为点击，打开详情；否则按取消处理，恢复轮播
                        if (System.currentTimeMillis() - downTime < 500 && Math.abs(downX - event.getX()) < 30) {
                            // With no data the tap returns without restarting play.
                            if (mDatas.size() == 0) {
                                return true;
                            }
                            // position is the already-reduced image index captured by
                            // instantiateItem, so it indexes mDatas directly.
                            String detailUrl = mDatas.get(position).getDetailUrl();
                            Intent intent = new Intent(context, HtmlWebActivity.class);
                            intent.putExtra("url", detailUrl);
                            intent.putExtra("needShare", true);
                            // 传一个图标过去
                            intent.putExtra("image", mDatas.get(position).getImageUrl());
                            intent.putExtra("title", mDatas.get(position).getTitle());
                            context.startActivity(intent);
                            startPlay();
                            break;
                        }
                    case MotionEvent.ACTION_CANCEL:
                        startPlay();
                        break;
                    default:
                        break;
                }
                // 不再向下传递
                return true;
            }
        });
    }


    /**
     * The background step only assigns the URL array. The UI work happens in onPostExecute on the
     * main thread, and play starts there only if it is not already running.
     */
    class GetListTask extends AsyncTask<String[], Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String[]... params) {
            try {
                imageUrls = params[0];
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                initUI(context);
                if (!isAutoPlay) {
                    startPlay();
                }
            }
        }
    }


    /**
     * 轮播图片的监听事件
     *
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        private int oldPosition = 0;

        @Override
        public void onPageSelected(int position) {
            // Maps the virtual page to an image index: with count 5, page 12 becomes 2 and the
            // counter shows "3/5".
            position = position % count;
            oldPosition = position;
            mTv_title.setText(mDatas.get(position).getTitle());
            mTv_current.setText(position + 1 + "/" + mDatas.size());
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }


    /**
     * 填充ViewPager的页面适配器
     * 
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 取余，映射到实际的图片下标
            position = position % count;

            // A new ImageView is built for every virtual page; destroyItem removes it from the
            // container when the pager discards it.
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide shows the default image until the URL loads.
            GlideApp.with(context).load(mDatas.get(position).getImageUrl()).placeholder(R.mipmap.image_default).into(iv);
            /** 轮播图的单击监听 */
            onTouchViewPager(iv, position);
            // onClick reads bean rather than mDatas, so setEntity must have supplied a list that
            // covers this index.
            final int finalPosition = position;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 加载轮播图详情网页
                    WebActivity.start(context, bean.get(finalPosition).getTitle(),
                            bean.get(finalPosition).getDetailUrl(), "");
                }
            });
            container.addView(iv);//填充

            return iv;
        }

        @Override
        public int getCount() {
            // With more than one image the pager reports Integer.MAX_VALUE pages, so swiping and
            // the timer can keep moving forward. Every page maps back to an image through position
            // % count.
            return count == 1 ? count : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The pages are the ImageViews themselves, as returned by instantiateItem.
            return arg0 == arg1;
        }
    }

    /**
     *  执行轮播图切换任务
     * 
     */
    private class SlideShowTask implements Runnable {
        @Override
        public void run() {
            synchronized (viewPager) {
                if (viewPager != null) {
                    // This runs on the executor thread, so it only reads the current item and
                    // leaves setCurrentItem to the handler.
                    currentItem = viewPager.getCurrentItem();
                    handler.obtainMessage().sendToTarget();
                }
            }
        }
    }


    /** 停止轮播图 */
    public void stopSlideTask(){
        // Stops the timer and also drops any queued advance, which stopPlay alone does not do.
        stopPlay();
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

}
