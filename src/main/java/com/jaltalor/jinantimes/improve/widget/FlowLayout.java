/*
 * Lays out keyword tags as TextViews in rows and, by default, scrolls them sideways along arcs,
 * making each tag bigger and more opaque as it nears the horizontal centre. A Timer fires
 * MyTimerTask every 10 ms, and the task posts a message to handler. handler shifts the shared
 * offset firstTextX through moveLeft or moveRight, whose requestLayout leads to onLayout and
 * layoutAll placing each tag from that offset. Touches on the layout or on a tag pause the
 * scrolling, drag the rows by hand and then restart it; taps on a tag show its text. setSearchTag
 * switches onLayout to layoutSearchTag, which places up to five fixed rows around a centred tag.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.CloudBaikeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 流式布局view（类似云标签）
 */
public class FlowLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * 检索标签布局的基本的几个属性
     */
    private Context mContext;
    /**
     * Bounds for text scaling: layoutAll scales each tag by a factor from 1 at the edges up to
     * maxTextSize / minTextSize, about 1.43, at the centre.
     */
    private float minTextSize = 14;
    private float maxTextSize = 20;
    /**
     * Alpha grows from minAlpha at the edges to maxAlpha at the centre, using the same scale
     * factor as the text.
     */
    private float minAlpha = 0.2f;
    private float maxAlpha = 1.0f;
    /**
     * Half the scrolling spacing, here 140 px. layoutAll steps 280 px between tags, and the up and
     * down rows start 140 px after the middle row.
     */
    private int textMargin = (int) (minTextSize * 10);
    /**
     * Horizontal gap of 14 px between neighbouring tags in search-tag mode.
     */
    private int searchtextMargin = (int) (minTextSize);
    private boolean isInit = true;
    /**
     * Pixels moved per timer tick. With the 10 ms period that is nominally 200 px per second.
     */
    private int moveSpeed = 2;
    /**
     * The arc of the up and down rows rises or sinks by mHeight / scaleArcTopPoint at the centre,
     * so a 500 px high view curves by 100 px.
     */
    private float scaleArcTopPoint = 5f;
    /**
     * Set to null on detach, because a cancelled Timer cannot schedule again; start recreates it.
     */
    Timer timer;
    MyTimerTask mTask;
    /**
     * Records on detach whether scrolling ran or a delayed restart was pending, so that
     * onAttachedToWindow can resume it.
     */
    private boolean resumeOnAttach = false;

    /**
     * 检索标签
     */
    List<TextView> upTextViews;
    List<TextView> downTextViews;
    List<TextView> topTextViews;
    List<TextView> bootomTextViews;
    /**
     * Middle scrolling row, ordered left to right; index 0 is drawn at firstTextX. setData keeps
     * it the same length as upTextViews and downTextViews, which moveLeft and moveRight rotate in
     * step.
     */
    List<TextView> mTextViews;
    private int mHeight;
    private int mWidth;
    /**
     * X of the first middle-row tag. dispatchWindowFocusChanged sets it to the view width, so
     * scrolling starts just off the right edge.
     */
    private int firstTextX;
    /**
     * The handler moves the rows only while this is true; it is false from touch-down until
     * touch-up or cancel.
     */
    private boolean isAutoMove = true;
    private boolean isClick = false;
    private float lastY;
    private float lastX;
    /**
     * When true, onLayout uses the fixed search-tag layout instead of the scrolling arcs.
     */
    private boolean flag = false;

    private boolean isMoveUp = true;
    private boolean canDown = false;
    /**
     * Auto-scroll direction, set by the latest drag: a left drag makes it true, a right drag makes
     * it false.
     */
    private boolean isMoveLft = true;
    /**
     * Stays false until moveLeft has rotated a tag once. Until then right drags are ignored, so
     * the rows cannot be pulled right from their start.
     */
    private boolean canRight = false;

    /**
     * Put on every tag so a touch on a tag acts like a touch on the layout. Returning true
     * consumes the event, so the tag's click fires only through performClick on ACTION_UP.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isClick = true;
                    lastX = event.getX();
                    lastY = event.getY();
                    // Cancels the timer task so the rows follow the finger instead of the clock.
                    stop();
                    isAutoMove = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Distance from the last recorded point. lastX and lastY are updated on every
                    // move, so one move step longer than 10 px turns the gesture into a drag.
                    if ((float) Math.sqrt(Math.pow(x - lastX, 2) + Math.pow(y - lastY, 2)) > 10.0f) {
                        isClick = false;
                    }

                    // Only the horizontal component scrolls. For example, a move from x 300 to 280
                    // gives -20, which calls moveLeft(20).
                    float x_length = event.getX() - lastX;
                    if (x_length < 0) {
                        isMoveLft = true;
                        moveLeft((int) -x_length);

                    } else if (canRight) {
                        if (x_length>0) {
                            isMoveLft = false;
                            moveRight((int) x_length);
                        }

                    }

                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap hands the event to the tag's click listener, onClick, which pauses and
                    // schedules its own restart; a drag restarts scrolling at once.
                    if (isClick) {
                        v.performClick();
                    } else {
                        start();
                    }
                    isAutoMove = true;
                    break;
                // A cancelled gesture never reaches ACTION_UP, so scrolling is restarted here.
                case MotionEvent.ACTION_CANCEL:
                    start();
                    isAutoMove = true;
                    break;
                default:
                    break;
            }

            return true;
        }
    };


    public FlowLayout(Context context) {
        super(context);
        init(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The lists must exist before any add method or layout pass runs, which is why every
     * constructor calls this.
     */
    private void init(Context context) {
        timer = new Timer();
        mTextViews = new ArrayList<TextView>();
        upTextViews = new ArrayList<TextView>();
        downTextViews = new ArrayList<TextView>();
        topTextViews = new ArrayList<TextView>();
        bootomTextViews = new ArrayList<TextView>();
        mContext = context;
    }

    /**
     * Adds a tag to the middle scrolling row and as a child view.
     */
    public void addText(String content, int textSize, int color) {
        TextView tv = createTextView(content, textSize, color);
        mTextViews.add(tv);
        addView(tv);
    }


    /**
     * Adds a tag to upTextViews, the row laid out above the middle one.
     */
    public void addLeftText(String content, int textSize, int color) {
        TextView tv = createTextView(content, textSize, color);
        upTextViews.add(tv);
        addView(tv);
    }

    /**
     * Adds a tag to downTextViews, the row laid out below the middle one.
     */
    public void addRightText(String content, int textSize, int color) {
        TextView tv = createTextView(content, textSize, color);
        downTextViews.add(tv);
        addView(tv);
    }

    /**
     * topTextViews and bootomTextViews are laid out only in search-tag mode, two tag heights above
     * and below the middle row.
     */
    public void addTopText(String content, int textSize, int color) {
        TextView tv = createTextView(content, textSize, color);
        topTextViews.add(tv);
        addView(tv);
    }

    public void addBootomText(String content, int textSize, int color) {
        TextView tv = createTextView(content, textSize, color);
        bootomTextViews.add(tv);
        addView(tv);
    }
    /**
     * 初始化标签
     */
    private TextView createTextView(String content, int textSize, int color) {
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tv.setText(content);
        tv.setTextColor(color);
        // A size of 0 means minTextSize; setTextSize with one argument takes scaled pixels.
        tv.setTextSize((textSize == 0 ? minTextSize : textSize));
        tv.setGravity(Gravity.CENTER);
        // Taps reach onClick only through touchListener's performClick, since the touch listener
        // consumes every event.
        tv.setOnClickListener(this);
        tv.setOnTouchListener(touchListener);
        return tv;
    }

    /**
     * Mirror of moveLeft. When the offset passes +textMargin, it wraps to -textMargin and the last
     * tag of each row moves to the front. The three lists must each hold at least one tag when
     * that happens.
     */
    private void moveRight(int i) {
        firstTextX += i;
        if (firstTextX > textMargin) {
            firstTextX = -textMargin;
            TextView tv = mTextViews.get(mTextViews.size() - 1);
            mTextViews.remove(mTextViews.size() - 1);
            mTextViews.add(0, tv);//中间一行

            TextView tv1 = upTextViews.get(upTextViews.size() - 1);
            upTextViews.remove(upTextViews.size() - 1);
            upTextViews.add(0, tv1);//上一行

            TextView tv2 = downTextViews.get(downTextViews.size() - 1);
            downTextViews.remove(downTextViews.size() - 1);
            downTextViews.add(0, tv2);//下一行


        }
        // The actual repositioning happens in onLayout, which reads the updated firstTextX and
        // list order.
        requestLayout();   //首先回调 onMeasure(int, int) 方法测量视图大小，然后再回调 onLayout(boolean, int, int, int, int) 方法计算视图各子视图布局位置。
    }

    /**
     * Shifts every scrolling row left by i pixels, rotating a tag from the front to the back once
     * the first tag has gone far enough off screen.
     */
    private void moveLeft(int i) {
        firstTextX -= i;
        // With textMargin 140, wrapping occurs once the first tag's x drops below -140.
        if (firstTextX < -textMargin && !mTextViews.isEmpty()) {
            canRight = true;
            // The count resets to where the second tag now sits, so the row keeps its place after
            // the first tag moves to the end. A single tag moves one spacing to the right. The up
            // and down rows must not be empty.
            firstTextX = mTextViews.size() > 1 ? mTextViews.get(1).getLeft() : firstTextX + textMargin * 2;
            TextView tv = mTextViews.get(0);
            mTextViews.remove(0);
            mTextViews.add(tv);

            TextView tv1 = upTextViews.get(0);
            upTextViews.remove(0);
            upTextViews.add(tv1);

            TextView tv2 = downTextViews.get(0);
            downTextViews.remove(0);
            downTextViews.add(tv2);

        }
        requestLayout();
    }

    /**
     * A cancelled TimerTask cannot be scheduled again, so each start cancels the old task and
     * makes a new one. This also keeps two tasks from ticking at once.
     */
    public void start() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        mTask = new MyTimerTask(handler);
        if (timer == null) {
            timer = new Timer();
        }
        // Fires immediately and then every 10 ms on the Timer thread; the task only posts a
        // message, so the moves themselves run on handler's thread.
        timer.schedule(mTask, 0, 10);
    }

    public void stop() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only when the last detach found scrolling active or a restart queued.
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Must be read before stop and removeCallbacksAndMessages clear the task and the queued
        // restart.
        resumeOnAttach = mTask != null || delayStartHandler.hasMessages(0);
        stop();
        delayStartHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each tag is measured with the parent's specs, because both layout methods use
        // getMeasuredWidth and getMeasuredHeight to place tags.
        int counts = getChildCount();
        for (int i = 0; i < counts; i++) {
            View view = getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec); //测量child
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec); //设置完成
    }

    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
        super.dispatchWindowFocusChanged(hasFocus);
        // Runs once, on the first focus change, when the view has a size. Until then onLayout
        // leaves the scrolling rows unplaced, because mWidth and mHeight are still 0.
        if (isInit) {
            mHeight = getHeight();
            mWidth = getWidth();
            firstTextX = mWidth;
            isInit = false;
        }
    }

    /**
     * 放置标签的位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        /**
         * 首先判断是不是检索标签界面。否则就是一般3d效果界面
         */
        if (!flag) {
            // Rows are placed from the shared firstTextX. The up and down rows are shifted 140 px
            // so their tags fall between middle-row tags; temp restores the offset so the shift
            // does not build up over layout passes.
            if (!isInit) {
                layoutAll(mTextViews, 0);
                int temp = firstTextX;
                firstTextX += textMargin;
                layoutAll(upTextViews, -1);
                layoutAll(downTextViews, 1);
                firstTextX = temp;
            }
        }else {
             // The middle row must come first: it sets the top field that the other rows build on.
             layoutSearchTag(this.mTextViews,0);
             layoutSearchTag(this.upTextViews,-1);
             layoutSearchTag(this.downTextViews,1);
             layoutSearchTag(this.topTextViews,-2);
             layoutSearchTag(this.bootomTextViews,2);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClick = true;
                lastX = event.getX();
                lastY = event.getY();
                stop();
                isAutoMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Same drag handling as touchListener, for touches on the layout outside any tag.
                if ((float) Math.sqrt(Math.pow(x - lastX, 2) + Math.pow(y - lastY, 2)) > 10.0f) {
                    isClick = false;
                }

                float x_length = event.getX() - lastX;
                if (x_length < 0) {
                    isMoveLft = true;
                    moveLeft((int) -x_length);

                } else if (canRight) {
                    if (x_length>0) {
                        isMoveLft = false;
                        moveRight((int) x_length);
                    }

                }

                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap on empty space pauses scrolling and queues delayStartHandler to restart it
                // after 2000 ms.
                if (isClick) {
                    stop();
                    delayStartHandler.sendEmptyMessageDelayed(0, 2000);
                } else {
                    start();
                }
                isAutoMove = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                start();
                isAutoMove = true;
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * 计算一般3d效果大小，和放置位置
     *
     */
    private void layoutAll(List<TextView> textViews, int type) {
        // Places one row from firstTextX, one tag every 280 px. type is -1 for the row above, 0
        // for the middle row and 1 for the row below.
        int temp_x = firstTextX;
        for (int i = 0; i < textViews.size(); i++) {
            TextView temp = textViews.get(i);

            //获得底部椭圆的一部分，用于放置大小类似椭圆的字体。
            int detaX = (int) (type * (-mHeight * 4 / scaleArcTopPoint / Math.pow(mWidth, 2)
                    * Math.pow(mWidth / 2.0 - temp_x, 2) + mHeight / scaleArcTopPoint));

            //TextView scale
            float scale = (float) (1 - 4 * Math.pow((mWidth / 2.0 - temp_x), 2) / Math.pow(mWidth, 2));
            // Tags outside the view would give a negative value; clamping keeps them at minimum
            // size and alpha.
            if (scale < 0) {
                scale = 0;
            }
            float textScale = (float) ((minTextSize + (maxTextSize - minTextSize) * scale) * 1.0 / minTextSize);
            temp.setScaleX(textScale);
            temp.setScaleY(textScale);
            temp.setAlpha(minAlpha + (maxAlpha - minAlpha) * scale);
            // The row above is lifted a further 70 px. The middle row sits flat 20 px above the
            // vertical centre and ignores detaX; the row below follows detaX alone.
            if (type == -1) {
                temp.layout(temp_x, (mHeight - temp.getMeasuredHeight()) / 2 + detaX - 70, temp.getMeasuredWidth() + temp_x, (mHeight + temp.getMeasuredHeight()) / 2 + detaX - 70);
            } else if (type == 0) {
                temp.layout(temp_x, (mHeight - temp.getMeasuredHeight()) / 2 - 20, temp.getMeasuredWidth() + temp_x, (mHeight + temp.getMeasuredHeight()) / 2 - 20);
            } else {
                temp.layout(temp_x, (mHeight - temp.getMeasuredHeight()) / 2 + detaX, temp.getMeasuredWidth() + temp_x, (mHeight + temp.getMeasuredHeight()) / 2 + detaX);
            }

            // The next tag in the row starts 2 * textMargin to the right.
            temp_x += textMargin * 2;
        }
    }

    /**
     * Shared between layoutSearchTag and layPosition: the centre tag's left and right edges, and
     * the middle row's top and bottom.
     */
    int left=0;
    int right=0;
    int top = 0;
    int  bootom = 0;
    /**
     * 计算检索标签的位置
     *
     */
    private void layoutSearchTag(List<TextView> textViews, int type) {
        // Tag 0 is centred. Tags 1..middle go to the left, with middle nearest. The rest go to the
        // right. Neighbouring tags are 14 px apart: for five tags, middle = 2, tag 2 ends 14 px
        // before the centre tag and tag 1 14 px before tag 2; tags 3 and 4 follow likewise.
        int middle = textViews.size() / 2;
        // widths of the side tags between tag j and the centre tag
        int leftWidths = 0;
        int rightWidths = 0;
        for (int k = 1; k <= middle; k++) {
            leftWidths += textViews.get(k).getMeasuredWidth();
        }
        for (int j = 0; j < textViews.size(); j++) {
            TextView textView = textViews.get(j);
            // Before tag j is placed on the left, leftWidths drops its own width, leaving only the
            // widths of tags j+1..middle between it and the centre tag.
            if (j > 0 && j <= middle) {
                leftWidths -= textView.getMeasuredWidth();
            }
            // The middle row is centred vertically and records its centre tag's top and bottom.
            // The other rows reuse that top, so their placement depends on the middle row being
            // laid out first.
            if (type == 0) {
                if (j == 0) {
                    left = (mWidth - textView.getMeasuredWidth())/2;
                    right = left + textView.getMeasuredWidth();
                    textView.layout(left ,(mHeight - textView.getMeasuredHeight())/2,left+textView.getMeasuredWidth(),(mHeight - textView.getMeasuredHeight())/2 + textView.getMeasuredHeight());
                    top = textView.getTop();
                    bootom = textView.getBottom();
                } else if (j <= middle) {
                    // For middle 2 and j 1, the right edge is left - (14 * 2 + width of tag 2).
                    textView.layout(left- (searchtextMargin * (middle + 1 - j) + leftWidths) - textView.getMeasuredWidth(), (mHeight - textView.getMeasuredHeight())/2, left-(searchtextMargin * (middle + 1 - j) + leftWidths),
                            (mHeight - textView.getMeasuredHeight())/2 + textView.getMeasuredHeight());
                } else {
                    // Tag j on the right starts after the gaps (j - middle) * 14 and the widths of
                    // tags middle+1..j-1 already placed.
                    textView.layout(right + (searchtextMargin * (j - middle) + rightWidths), mHeight/2 - textView.getMeasuredHeight() / 2, right + (searchtextMargin * (j - middle) + rightWidths) + textView.getMeasuredWidth(),
                            mHeight/2 - textView.getMeasuredHeight() / 2 + textView.getMeasuredHeight());
                }
            } else {
                if (j == 0) {
                    // Each row recentres left and right on its own tag 0, so rows with wider
                    // centre tags spread their side tags further out.
                    left = (mWidth - textView.getMeasuredWidth())/2;
                    right = left + textView.getMeasuredWidth();
                    // This row sits type tag heights from the top of the middle row's centre tag.
                    textView.layout(left, top + textView.getMeasuredHeight() * type, left + textView.getMeasuredWidth(),
                            top + textView.getMeasuredHeight() * type + textView.getMeasuredHeight());
                } else if (j <= middle) {
                    textView.layout(left - (searchtextMargin * (middle + 1 - j) + leftWidths) - textView.getMeasuredWidth(), mHeight/2 - textView.getMeasuredHeight() / 2 + textView.getMeasuredHeight() * type, left - (searchtextMargin * (middle + 1 - j) + leftWidths),
                            mHeight/2 -    textView.getMeasuredHeight() / 2 + textView.getMeasuredHeight() * type + textView.getMeasuredHeight());
                } else {
                    textView.layout(right + (searchtextMargin * (j - middle) + rightWidths), mHeight/2 - textView.getMeasuredHeight() / 2 + textView.getMeasuredHeight() * type, right + (searchtextMargin * (j - middle) + rightWidths) + textView.getMeasuredWidth(),
                            mHeight/2 - textView.getMeasuredHeight() / 2 + textView.getMeasuredHeight() * type + textView.getMeasuredHeight());
                }
            }
            // rightWidths grows only after the tag is placed, so it never includes the tag itself.
            if (j > middle) {
                rightWidths += textView.getMeasuredWidth();
            }
        }
    }

    /**
     * Places one tag at slot j of row type using left, right and top, with only the fixed gap
     * between slots, not the widths of the tags between. It then stores the tag's top and bottom
     * in the shared fields that later calls read.
     */
    public void layPosition(TextView textView,int j,int middle,int type){
        if ( j == 0) {
            textView.layout( left, top+ textView.getMeasuredHeight() * type, left + textView.getMeasuredWidth(), top+textView.getMeasuredHeight() * type + textView.getMeasuredHeight());
        } else if ( j <= middle) {
            textView.layout(left - searchtextMargin * (middle + 1 - j) - textView.getMeasuredWidth(),
                    mHeight / 2 - textView.getMeasuredHeight() / 2 + textView.getMeasuredHeight() * type,
                    left - searchtextMargin * (middle - j),
                    mHeight / 2 - textView.getMeasuredHeight() / 2 + textView.getMeasuredHeight()* type + textView.getMeasuredHeight());
        } else {
            textView.layout(this.right + searchtextMargin * (j - middle), mHeight / 2 - textView.getMeasuredHeight() / 2 + textView.getMeasuredHeight() * type,
                    this.right + searchtextMargin * (j - middle) + textView.getMeasuredWidth(),
                    mHeight / 2 - textView.getMeasuredHeight() / 2 + textView.getMeasuredHeight() * type + textView.getMeasuredHeight());
        }
        this.top = textView.getTop();
        this. bootom =    textView.getBottom();
    }


    /**
     * 定时移动云标签
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread whose Looper the handler was created on, so the moves and layout
            // requests stay there rather than on the Timer thread.
            synchronized (FlowLayout.this) {
                if (isAutoMove) {
                    if(isMoveLft)
                    {
                        // Keeps scrolling in the direction of the last drag.
                        moveLeft(moveSpeed);
                    }
                    else {
                        moveRight(moveSpeed);
                    }
                }
            }
        }
    };

    /**
     * 延时后重新开始滚动
     */
    Handler delayStartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Restart after the 2000 ms pause that a tap starts.
            start();
        }
    };

    /**
     * 点击后Toast
     */
    @Override
    public void onClick(View v) {
        // The cast holds because this listener is set only on tags made by createTextView.
        TextView tv = (TextView) v;
        Toast.makeText(mContext, tv.getText(), Toast.LENGTH_SHORT).show();
        stop();
        // Scrolling resumes 2000 ms after the tap unless another touch or a detach clears it
        // first.
        delayStartHandler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * 是否切换到检索tag的界面
     *
     * @param flag
     */
    public void setSearchTag(boolean flag) {
        // Only the layout pass changes, so the handler keeps shifting firstTextX and rotating the
        // lists in either mode.
        this.flag = flag;
        requestLayout();
    }

    /**
     * Add the keywords as tags and start scrolling
     *
     * @param wordCloudList
     */
    public void setData(List<CloudBaikeBean> wordCloudList) {
        if (wordCloudList != null) {
            for (int i = 0; i < wordCloudList.size(); i++) {
                CloudBaikeBean cloudBaiBean = wordCloudList.get(i);
                // Each keyword goes into the middle, upper and lower rows, so the three lists keep
                // equal lengths; moveLeft and moveRight need that to rotate them together. A text
                // size of 0 selects minTextSize.
                addText(cloudBaiBean.getKeyword(), 0, getResources().getColor(R.color.black));
                addLeftText(cloudBaiBean.getKeyword(), 0, getResources().getColor(R.color.black));
                addRightText(cloudBaiBean.getKeyword(), 0, getResources().getColor(R.color.black));
            }
            // Calling this again appends more tags and restarts the timer task; a null list
            // changes nothing.
            start();
        }

    }

    /**
     * Runs on the Timer thread and touches no views; it only hands a message to the handler.
     */
    class MyTimerTask extends TimerTask {
        Handler Taskhandler;

        public MyTimerTask(Handler handler) {
            Taskhandler = handler;
        }

        @Override
        public void run() {
            Taskhandler.sendMessage(Taskhandler.obtainMessage());
        }
    }
}
