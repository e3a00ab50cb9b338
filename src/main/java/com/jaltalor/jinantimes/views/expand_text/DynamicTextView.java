/*
 * Shows post text cut to a line limit; when cut, the text ends with "..." and a clickable "详情"
 * span, and topic titles found in it become clickable spans that open SwipeBackCommonActivity.
 * setExpandableText does the work: it measures the text with a StaticLayout at the width given to
 * setLayoutWidth, shortens the text until it fits with the expand span, then applies topic spans
 * or turns emoji codes into images. setLayoutWidth must be called with the real width first,
 * because width starts at 0 and, minus padding, is the measuring width. The topics field is only
 * stored and returned; setExpandableText uses its own argument.
 */
package com.jaltalor.jinantimes.views.expand_text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.model.TopicBean;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.utils.EmojiUtils;
import com.jaltalor.jinantimes.views.JaltalorTextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 动态文本展示（可包含话题）
 */
@SuppressLint("AppCompatCustomView")
public class DynamicTextView extends JaltalorTextView {

    //文本
    private String text;
    //话题 类型集合
    private List<TopicBean> topics;
    //TextView width
    private int width = 0;
    // 显示maxlines,-1等于无限制
    private int maxLines = 3;
    /**
     * Built by initExpandSpan in every constructor and appended after truncated text.
     */
    private SpannableString expandSpan = null;
    private String expandText = "详情";

    public DynamicTextView(Context context) {
        super(context);
        initExpandSpan();
    }

    public DynamicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initExpandSpan();
    }

    public DynamicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initExpandSpan();
    }

    /**
     * 构建字符串布局
     */
    private Layout createLayout(String text){
        if (Build.VERSION.SDK_INT >= 16) {
            // Below API 16 the line-spacing getters are not available, so default spacing of 1.0
            // and 0.0 is assumed. The result then matches the real lines only if the spacing is
            // left at its defaults.
            return new StaticLayout(text, getPaint(), width - getPaddingLeft() - getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(),getLineSpacingExtra(), false);
        } else {
            return new StaticLayout(text, getPaint(), width - getPaddingLeft() - getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f,0.0f, false);
        }
    }

    /**
     * 处理 话题的 文本
     * @param text  文本 比如：#新剧# 哈哈哈哈哈哈
     * @param topics  相关话题类型的集合
     */
    private SpannableString createTopicSpannable(String text, List<TopicBean> topics) {
        //初始化
        SpannableString resultText = new SpannableString(text);
        for (int i = 0; i < topics.size(); i++) {
            TopicBean topic = topics.get(i);
            if (topic == null) {
                continue;
            }
            // A tap opens SwipeBackCommonActivity with TAG 0x10 and the topic under the
            // SERIALIZABLE key.
            TopicButtonSpan buttonSpan = new TopicButtonSpan(getContext(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SwipeBackCommonActivity.class);
                    intent.putExtra("TAG", 0x10);
                    intent.putExtra("SERIALIZABLE", topic);
                    getContext().startActivity(intent);
                }
            }, R.color.news_item_small_text_color);


            // Tries "#title#" first, then shorter prefixes, dropping one trailing character per
            // step, so a topic cut off by truncation still gets a span. For the title "ab" the
            // candidates are "#ab#", "#ab" and "#a", and the loop stops before the lone "#".
            String tmpStr = "#" + topic.getTitle() + "#";
            for (int j = 0; j < tmpStr.length() - 1; j++) {
                String subStr = tmpStr.substring(0, tmpStr.length() - j);
                //截取的字符串 不在文本中，跳过
                if (!text.contains(subStr)) {
                    continue;
                }
                //截取字符串在文本中，找出处理
                Matcher matcher = Pattern.compile(Pattern.quote(subStr)).matcher(new StringBuilder(text));
                //查找  查找到说明 已经 处理完毕
                if (matcher.find()) {
                    // Only the first occurrence is spanned. Pattern.quote makes the title's
                    // characters match literally, and the search runs on the same text the span is
                    // set on, so the indices line up.
                    int indexOfstart = matcher.start();
                    resultText.setSpan(buttonSpan, indexOfstart, indexOfstart + subStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }
        return resultText;
    }


    /**
     * 初始化
     */
    private void initExpandSpan() {
        String expand = expandText;
        expandSpan = new SpannableString(expand);
        // The listener is empty, so a tap on 详情 runs no action.
        ButtonSpan expandButtonSpan = new ButtonSpan(getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, R.color.news_item_small_text_color);
        expandSpan.setSpan(expandButtonSpan, 0, expand.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 直接设置TextView的宽度
     */
    public void setLayoutWidth(int width) {
        this.width = width;
    }


    /**
     *   设置文本显示【详情】
     *
     * @param text 文字内容
     * @param topics 话题
     */
    public void setExpandableText(CharSequence text, List<TopicBean> topics) {
        //清空文本区域
        setText("");
        //保持最大行数 maxLines
        super.setMaxLines(maxLines);

        if (expandSpan == null) {
            initExpandSpan();
        }
        this.text = text.toString();
        int maxLines;
        // getMaxLines exists only from API 16. Below that, the value from setMaxLines or the
        // default 3 is used; -1 turns truncation off.
        if (Build.VERSION.SDK_INT >= 16) {
            maxLines = getMaxLines();
        } else {
            maxLines = this.maxLines;
        }
        String tmp = new StringBuilder(this.text).toString();

        boolean isNeedShowButt = false;
        Layout layout;
        if (maxLines != -1 && (layout = createLayout(tmp)).getLineCount() > maxLines) {
            isNeedShowButt = true;
            String tmpWithExpand = this.text.substring(0, layout.getLineEnd(maxLines - 1)).trim();
            // Measures the cut text plus "..." plus "详情" as one layout, dropping one character per
            // pass until it fits in maxLines lines or the text is empty.
            while ((createLayout(tmpWithExpand + "..." + expandSpan)).getLineCount() > maxLines) {
                int lastSpace = tmpWithExpand.length() - 1;
                if (lastSpace == -1) {
                    break;
                }
                tmpWithExpand = tmpWithExpand.substring(0, lastSpace);

                //去除末尾被截断的表情符号
                String tempTail = tmpWithExpand.substring(Math.max(0, tmpWithExpand.length() - 1));
                // After each drop, a "[" in the last one to three characters is removed along with
                // what follows it, so no partly cut emoji code is left at the end; "abc[sm"
                // becomes "abc".
                if (tempTail.equals("[")) {
                    tmpWithExpand = tmpWithExpand.substring(0, tmpWithExpand.length() - 1);
                } else {
                    //尾部不是末尾一个字符是 “[”的，取最后两个 判断。能去除最后的非文方块
                    tempTail = tmpWithExpand.substring(Math.max(0, tmpWithExpand.length() - 2));
                    if (tempTail.startsWith("[")) {
                        tmpWithExpand = tmpWithExpand.substring(0, tmpWithExpand.length() - 2);
                    } else {
                        //尾部不是末尾两个字符是 “[”的，取最后三个 判断。能去除最后的非文方块
                        tempTail = tmpWithExpand.substring(Math.max(0, tmpWithExpand.length() - 3));
                        if (tempTail.startsWith("[")) {
                            tmpWithExpand = tmpWithExpand.substring(0, tmpWithExpand.length() - 3);
                        }
                    }
                }

            }

            // Added once after the loop, since the loop already measured the text with this
            // suffix.
            tmpWithExpand += "...";
            tmp = tmpWithExpand;
        }

        //是否有话题，有就处理
        if (DataUtils.isListNotEmpty(topics)) {
            //将文本与话题集合传入进行处理
            append(createTopicSpannable(tmp, topics));
            // On this path the text goes in as plain characters with topic spans, so emoji codes
            // are not converted. LinkMovementMethod makes the spans respond to taps.
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            //处理表情
            Spanned spannable = Html.fromHtml(EmojiUtils.replaceEmojiCodes(tmp),
                    EmojiUtils.emojiImageGetter(Utils.getApp()),null);
            //填充文本
            setText(new SpannableStringBuilder(spannable));
        }
        // Truncated text gets the 详情 span after "..."; text that fits gets a tab instead.
        if (isNeedShowButt) {
            append(expandSpan);
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            append("\t");
        }
    }

    public void setShowEndTxt(boolean showEndTxt) {

    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // Also stored in the field, because setExpandableText reapplies the stored limit on every
        // call.
        super.setMaxLines(maxLines);
    }

    /**
     * 设置动态话题类型
     */
    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }
}
