package com.jaltalor.jinantimes.views.insert_topic_editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Text box of a post. A topic sits in it as one coloured run ("#title#") that goes in and out
 * whole, an emoji code shows as its picture, and typing "#" asks for a topic.
 */
public class RichEditor extends AppCompatEditText {

    public interface TopicChangeListener {
        void onAddTopicClick();

        void onTopicAdded(String topic, long id);

        void onTopicRemoved(String topic, long id);
    }

    /** The colour of a topic, with the text and id it was inserted with. */
    private static class TopicSpan extends ForegroundColorSpan {
        final String text;
        final InsertModel model;

        TopicSpan(int color, String text, InsertModel model) {
            super(color);
            this.text = text;
            this.model = model;
        }
    }

    private TopicChangeListener listener;
    private final List<TopicSpan> topics = new ArrayList<>();
    private boolean hashTyped;
    private boolean editing;

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hashTyped = !editing && before == 0 && count == 1 && s.charAt(start) == '#';
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing) {
                    return;
                }
                editing = true;
                dropBrokenTopics(s);
                if (hashTyped) {
                    // The typed "#" gives way to the topic the listener chooses.
                    hashTyped = false;
                    int at = getSelectionStart();
                    if (at > 0 && s.charAt(at - 1) == '#') {
                        s.delete(at - 1, at);
                    }
                    if (listener != null) {
                        listener.onAddTopicClick();
                    }
                }
                editing = false;
            }
        });
    }

    public void setChangeTopicListener(TopicChangeListener listener) {
        this.listener = listener;
    }

    /** Puts the topic at the cursor as rule + content + rule, in its colour. */
    public void insertTopic(InsertModel model) {
        String text = model.getInsertRule() + model.getInsertContent() + model.getInsertRule();
        TopicSpan span = new TopicSpan(Color.parseColor(model.getInsertColor()), text, model);
        Editable editable = getText();
        int start = Math.max(getSelectionStart(), 0);
        editing = true;
        editable.insert(start, text);
        editable.setSpan(span, start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editing = false;
        topics.add(span);
        setSelection(start + text.length());
        if (listener != null) {
            listener.onTopicAdded(model.getInsertContent(), model.getInsertTime());
        }
    }

    /** Puts the emoji's code at the cursor, shown as its picture at the text's size. */
    public void insertEmoji(String code, int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        int size = (int) getTextSize();
        drawable.setBounds(0, 0, size, size);
        Editable editable = getText();
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, code);
        editable.setSpan(new ImageSpan(drawable), start, start + code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** A topic whose text was cut into loses what is left of it and is reported removed. */
    private void dropBrokenTopics(Editable s) {
        for (TopicSpan span : new ArrayList<>(topics)) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            if (start >= 0 && s.subSequence(start, end).toString().equals(span.text)) {
                continue;
            }
            if (start >= 0) {
                s.removeSpan(span);
                s.delete(start, end);
            }
            topics.remove(span);
            if (listener != null) {
                listener.onTopicRemoved(span.model.getInsertContent(), span.model.getInsertTime());
            }
        }
    }
}
