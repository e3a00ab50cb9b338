/*
 * Hosts an HTML page whose contenteditable div is driven from Java by JavaScript strings and
 * reports back by navigating to a custom scheme. Each setter goes through exec, which queues its
 * script until onPageFinished sets isReady and replays the queue in order. Every input event, and
 * every setHtml or insertImage call in the page, navigates to the callback scheme with the
 * percent-encoded editor HTML. shouldOverrideUrlLoading cancels that navigation, decodes the HTML
 * into mContents and passes it to the listener.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑器：WebView 中的 contenteditable 区域。内容变化时页面跳转到 re-callback://(编码后的 html)，
 * 由此取得 getHtml() 的内容并回调 OnTextChangeListener。页面加载完成前的脚本排队执行。
 */
public class RichEditor extends WebView {
    private static final String CALLBACK_SCHEME = "re-callback://";
    /**
     * The page's functions replace '+' with %20 before decodeURIComponent because Java's
     * URLEncoder writes spaces as '+' and a literal '+' as %2B.
     */
    private static final String EDITOR_HTML = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0;background:transparent}"
            + "#editor{outline:0;min-height:100%;word-wrap:break-word}img{max-width:100%}</style>"
            + "</head><body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={};RE.editor=document.getElementById('editor');"
            + "RE.callback=function(){window.location.href='" + CALLBACK_SCHEME + "'+encodeURIComponent(RE.editor.innerHTML);};"
            + "RE.editor.addEventListener('input',RE.callback);"
            + "RE.setHtml=function(h){RE.editor.innerHTML=decodeURIComponent(h.replace(/\\+/g,'%20'));RE.callback();};"
            + "RE.insertImage=function(url,alt){url=decodeURIComponent(url.replace(/\\+/g,'%20'));"
            + "alt=decodeURIComponent(alt.replace(/\\+/g,'%20'));RE.editor.focus();"
            + "document.execCommand('insertHTML',false,'<img src=\"'+url+'\" alt=\"'+alt+'\"/><br/>');RE.callback();};"
            + "</script></body></html>";

    /**
     * Scripts issued before the page has loaded, kept in call order.
     */
    private final List<String> mPending = new ArrayList<>();
    private boolean isReady;
    /**
     * Holds the last HTML either set from Java or reported by the page; getHtml returns it without
     * calling into the page.
     */
    private String mContents = "";
    private OnTextChangeListener mTextChangeListener;

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isReady = true;
                // Replays queued scripts in the order they were issued, then empties the queue so
                // none runs twice.
                for (String trigger : mPending) {
                    load(trigger);
                }
                mPending.clear();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(CALLBACK_SCHEME)) {
                    // The page encodes with encodeURIComponent, which writes '+' as %2B, so
                    // URLDecoder turning '+' into a space does not alter content.
                    mContents = decode(url.substring(CALLBACK_SCHEME.length()));
                    if (mTextChangeListener != null) {
                        mTextChangeListener.onTextChange(mContents);
                    }
                    // Returning true keeps the WebView from loading the callback URL.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // With the asset folder as base URL, relative image paths in the HTML resolve against the
        // app's assets.
        loadDataWithBaseURL("file:///android_asset/", EDITOR_HTML, "text/html", "utf-8", null);
    }

    public void setHtml(String contents) {
        // Null becomes an empty editor.
        mContents = contents == null ? "" : contents;
        try {
            // URLEncoder output holds no quote or backslash, so the content cannot end the
            // single-quoted script string early.
            exec("javascript:RE.setHtml('" + URLEncoder.encode(mContents, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public String getHtml() {
        return mContents;
    }

    public void setEditorFontSize(int px) {
        exec("javascript:RE.editor.style.fontSize='" + px + "px';");
    }

    public void setEditorFontColor(int color) {
        // Only the low 24 bits are used, so alpha is dropped; e.g. 0xFF336699 becomes "#336699".
        exec("javascript:RE.editor.style.color='" + String.format("#%06X", 0xFFFFFF & color) + "';");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // 父类构造期间调用时编辑器尚未建立
        if (mPending == null) {
            return;
        }
        // The order is CSS top, right, bottom, left, mapped from the Java parameters.
        exec("javascript:document.body.style.padding='" + top + "px " + right + "px " + bottom + "px " + left + "px';");
    }

    public void setInputEnabled(boolean inputEnabled) {
        exec("javascript:RE.editor.contentEditable=" + inputEnabled + ";");
    }

    public void insertImage(String url, String alt) {
        try {
            // String.valueOf turns null into "null". Escaping comes before encoding, so after the
            // page decodes the text, quotes and angle brackets in url or alt remain entities
            // inside the img attributes.
            exec("javascript:RE.insertImage('" + URLEncoder.encode(escapeHtml(String.valueOf(url)), "UTF-8")
                    + "','" + URLEncoder.encode(escapeHtml(String.valueOf(alt)), "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    private void exec(String trigger) {
        if (isReady) {
            load(trigger);
        } else {
            mPending.add(trigger);
        }
    }

    private void load(String trigger) {
        // No result callback is passed because results come back through the callback scheme.
        evaluateJavascript(trigger, null);
    }

    /**
     * Java always supports UTF-8, so the fallback that returns the raw text is not expected to
     * run.
     */
    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}
