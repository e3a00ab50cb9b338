/*
 * Hosts an ask-and-answer screen: a WebView page does the searching and display, while the
 * fragment supplies typed input, push-to-talk speech recognition and read-aloud playback. Typed
 * text from send() and the final recognition result both reach the page as a javascript: URL that
 * calls JALTALOR.searchNewsData with a JSON-quoted string. The page calls back through the
 * "JSInterface" methods to speak text or open a detail screen. Microphone permission gates the
 * recognizer: mIat is created only after a grant, which isHasPre records. onTouch, onLongClick and
 * the recognizer listener share the flag, time and isLongPress fields to tell taps from presses
 * and to keep listening while the finger is down.
 */
package com.jaltalor.jinantimes.improve.main.ask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.Content;
import com.jaltalor.jinantimes.bean.Version;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.detail.web.JaltalorWebView;
import com.jaltalor.jinantimes.improve.update.CheckUpdateManager;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.improve.widget.SineWave;
import com.jaltalor.jinantimes.improve.widget.SpeechDialog;
import com.jaltalor.jinantimes.improve.widget.SpeechView;
import com.jaltalor.jinantimes.improve.widget.guider.HighLightGuideView;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.PermissionUtils;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.jaltalor.jinantimes.utils.TDevice;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import pl.droidsonroids.gif.GifImageView;

import skin.support.content.res.SkinCompatResources;

public class AskFragment extends BaseFragment implements View.OnLongClickListener, CheckUpdateManager.RequestPermissions, View.OnTouchListener {


    /**
     * Appended to the page URL in initData, followed by the current skin value, so the page can
     * follow the app theme.
     */
    private String url_night = "&night=";
    private JaltalorWebView mWebView;
    /**
     * Shared recognizer callback, passed both to listen() and to its own restart in onEndOfSpeech.
     */
    public RecognizerListener listener = new RecognizerListener() {

        //音量改变时回调
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            // Drives the sine-wave animation from the reported volume i; for example, i = 10 gives
            // speed 770, minimum amplitude 0.33, max value 150 and current value 50.
            Log.d("TAG", "音量大小" + i);
            mIv_talk.setImageDrawable(SkinCompatResources.getDrawable(getActivity(), R.mipmap.news_voice_wave));
            sineWave.setHorizontalSpeed(270 + i * 50);
            sineWave.setMinAmplitude(0.23F + i * 0.01F);
            sineWave.setMaxValue(100 + i * 5);
            sineWave.setValue(i * 5);
        }

        //开始说话
        @Override
        public void onBeginOfSpeech() {
            mIv_talk.setImageDrawable(SkinCompatResources.getDrawable(getActivity(), R.mipmap.qa_voice_command));
        }

        //结束说话
        @Override
        public void onEndOfSpeech() {
            mIv_talk.setImageDrawable(SkinCompatResources.getDrawable(getActivity(), R.mipmap.qa_voice_command));
            Log.e(TAG, "结束说话");
            // While the finger is still down (flag is set on ACTION_DOWN and cleared on release),
            // a pause in speech restarts recognition instead of ending the session.
            if (flag && !mIat.isListening()) {
                mIat.startListening(listener);
            }
        }

        //将语音转换为文本
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            mIv_talk.setImageDrawable(SkinCompatResources.getDrawable(getActivity(), R.mipmap.qa_voice_command));
            //解析语音
            StringBuffer strBuffer = new StringBuffer();
            // Each result holds a "ws" word array, and each word has a "cw" candidate array; only
            // the first candidate's "w" text is kept. A parse error keeps whatever was appended
            // before it.
            try {
                JSONTokener tokener = new JSONTokener(recognizerResult.getResultString());
                JSONObject joResult = new JSONObject(tokener);
                JSONArray words = joResult.getJSONArray("ws");
                for (int i = 0; i < words.length(); i++) {
                    JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                    JSONObject obj = items.getJSONObject(0);
                    strBuffer.append(obj.getString("w"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The text is stored under the result's "sn" value, so a result with a repeated sn
            // replaces the earlier text instead of adding to it. sn stays null only if the JSON
            // fails to parse, and HashMap accepts a null key.
            String sn = null;
            try {
                JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hashMapTexts.put(sn, strBuffer.toString());
            StringBuffer resultBuffer = new StringBuffer();
            // Rebuilds the utterance from every stored fragment, in the map's iteration order.
            for (String key : hashMapTexts.keySet()) {
                resultBuffer.append(hashMapTexts.get(key));
            }
            String realResult = resultBuffer.toString();
            // b marks the last result of the session. Only then is the text sent to the page,
            // JSON-quoted so that quotes and backslashes cannot break the javascript: URL, and the
            // map is cleared for the next session.
            if (b) {
                mWebView.loadUrl("javascript:JALTALOR.searchNewsData(" + JSONObject.quote(realResult) + ")");
                hashMapTexts.clear();
            }
        }

        //会话发生错误回调接口
        @Override
        public void onError(SpeechError speechError) {
            mIv_talk.setImageDrawable(SkinCompatResources.getDrawable(getActivity(), R.mipmap.qa_voice_command));
            // On any recognizer error, the icon is reset and the page is asked to show a fixed
            // retry message.
            mWebView.loadUrl("javascript:JALTALOR.appendDom2('咕叽听不清楚哦，请您再说一下')");

        }

        //扩展用接口
        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

    };
    /**
     * Created only by initListener once record permission is held, and null before that; every
     * path that reaches it first checks isHasPre.
     */
    private SpeechRecognizer mIat;
    private SpeechDialog mDialog;
    /**
     * True in voice mode and false in keyboard mode; startSpeak toggles it, and a slow release of
     * the talk button forces it to false.
     */
    private boolean isShow = true;
    /**
     * Set to true once record permission is known to be granted; it gates long-press listening,
     * the tap hint and release handling.
     */
    private boolean isHasPre = false;
    private StringBuffer buffer;
    private String url = "";
    private PermissionUtils permissionUtils;
    /**
     * Time of the last ACTION_DOWN on the talk button, compared on release to tell a tap from a
     * press.
     */
    private long time;
    /**
     * True while the finger is on the talk button; it keeps onEndOfSpeech restarting recognition.
     */
    private boolean flag = false;
    /**
     * Set by onLongClick and cleared by a quick tap, so the delayed hint-hide in onTouch leaves
     * the hint alone if a long press began meanwhile.
     */
    private boolean isLongPress = false;

    /**
     * Request code passed to the permission check and matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_RECORD = 1;
    SpeechSynthesizer mTts;
    @BindView(R.id.intell_iv_gif)
    GifImageView gifImageView;
    @BindView(R.id.say_tv_tip)
    TextView mTv_say;
    @BindView(R.id.sine_wave)
    SineWave sineWave;
    @BindView(R.id.speech_view)
    SpeechView speechView;
    @BindView(R.id.ask_iv_talk)
    ImageView mIv_talk;
    @BindView(R.id.ask_empty)
    EmptyLayout emptyLayout;
    @BindView(R.id.ask_iv_change)
    ImageView mIv_change;
    @BindView(R.id.ask_tv_send)
    TextView mTv_send;
    @BindView(R.id.ask_et_input)
    EditText mEt_input;
    @BindView(R.id.ask_rl_container)
    RelativeLayout mRl_container;
    /**
     * Partial recognition text keyed by "sn"; filled in onResult and emptied after each final
     * result.
     */
    private HashMap<String, String> hashMapTexts = new HashMap<>();

    /**
     * Returns a new fragment with an empty argument bundle.
     */
    public static AskFragment newInstance(Context mContext) {

        AskFragment fragment = new AskFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask;
    }

    @Override
    protected void onMyShow() {
        initStatusBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initStatusBar();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 设置状态栏颜色与样式
     */
    protected void initStatusBar() {
        // On Lollipop and later, colors the status bar with the skin's primary color. It then lays
        // content out behind the bar and asks for dark status icons, which only API 23 and later
        // honor.
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        permissionUtils = new PermissionUtils(getActivity());

        // The WebView is built in code and added to the container. JavaScript is enabled and this
        // fragment is exposed as "JSInterface", so on API 17 and later the page can call only its
        // @JavascriptInterface methods.
        mWebView = new JaltalorWebView(getActivity());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(this, "JSInterface");
        mWebView.setBackgroundColor(SkinCompatResources.getColor(getActivity(), R.color.white));
        mRl_container.addView(mWebView);
        // Starts in voice mode: the text field and send button are hidden and the switch icon
        // offers the keyboard, which matches isShow = true.
        mEt_input.setVisibility(View.INVISIBLE);
        mTv_send.setVisibility(View.INVISIBLE);
        mIv_change.setImageDrawable(SkinCompatResources.getDrawable(getActivity(), R.mipmap.icon_keyboard));
        // A plain tap never starts listening; with permission, it only shows the long-press hint.
        mIv_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHasPre) {
                    mTv_say.setVisibility(View.VISIBLE);
                    mTv_say.setText("请长按说话...");
                }
            }
        });
        mIv_talk.setOnLongClickListener(this);
        mIv_talk.setOnTouchListener(this);
        // Must run before any listening, because it creates mIat when permission is already held;
        // otherwise mIat comes later from onRequestPermissionsResult.
        requestRecord();
        initSpeak();
        initGuider();
    }

    private void initGuider() {
        // The guide shows only once, because the stored flag is set before it is displayed.
        boolean isShow = BaseApplication.get("guider_jaltalor_home_ask", false);
        if (!isShow) {
            BaseApplication.set("guider_jaltalor_home_ask", true);
            HighLightGuideView.builder(mContext)
                    .setShowArrow(false)
                    .addNoHighLightGuidView(R.mipmap.home_guider_robot)
                    .show();
        }

    }

    /**
     * 初始化语音合成
     */

    private void initSpeak() {
        // The synthesizer is created whether or not record permission exists; its init code is
        // only logged. Voice, speed and volume are fixed.
        mTts = SpeechSynthesizer.createSynthesizer(getActivity(), new InitListener() {
            @Override
            public void onInit(int i) {
                Log.e("合成监听监听", "InitListener init() code = " + i);
                if (i == ErrorCode.SUCCESS) {
                    Log.e("TAG", "开始监听");
                }
            }
        });
        //语音合成设置参数
        mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoqi");
        mTts.setParameter(SpeechConstant.SPEED, "50");
        mTts.setParameter(SpeechConstant.VOLUME, "80");
    }

    public void initListener() {
        // Creates the recognizer for Mandarin dictation and saves the captured audio to a file in
        // the app's files directory. Each call replaces mIat with a new recognizer.
        mIat = SpeechRecognizer.createRecognizer(getActivity(), new InitListener() {
            @Override
            public void onInit(int i) {
                Log.d("TAG", "i");
            }

        });
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, getActivity().getFilesDir() + "/tts_test.pcm");
        mIat.setParameter(SpeechConstant.AUDIO_SOURCE, "1");
    }


    private void requestRecord() {

        // When the check passes, listening is enabled at once; otherwise isHasPre stays false
        // until onRequestPermissionsResult reports a grant.
        if (permissionUtils.checkPermissionVoice(REQUEST_RECORD)) {
            isHasPre = true;
            initListener();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The empty layout covers the page while it loads; the chrome client below hides it.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(2);

        // The base path already contains "?v=5", so nothing is added here, and the final URL ends
        // in "?v=5&night=" followed by Content.getSkin().
        url = com.jaltalor.jinantimes.http.HttpUrl.URL + "c-userportal/app/news_detail/index.html?v=5";
        if ((url + "").contains("?")) {
            url += "";
        } else {
            url += "?";
        }
        url += url_night + Content.getSkin();
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only full progress hides the overlay; values below 100 leave it showing.
                if (newProgress == 100) {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });


    }


    @OnClick(R.id.ask_iv_speak)
    public void startSpeak() {
        // Flips between voice mode and keyboard mode; the switch icon always shows the other mode,
        // so it reads keyboard in voice mode and microphone in keyboard mode.
        isShow = !isShow;
        if (isShow) {
            mEt_input.setVisibility(View.INVISIBLE);
            mTv_send.setVisibility(View.INVISIBLE);
            speechView.setVisibility(View.VISIBLE);
            mIv_change.setImageDrawable(SkinCompatResources.getDrawable(getActivity(), R.mipmap.icon_keyboard));
        } else {
            mEt_input.setVisibility(View.VISIBLE);
            mTv_send.setVisibility(View.VISIBLE);
            speechView.setVisibility(View.INVISIBLE);
            mTv_say.setVisibility(View.GONE);
            mIv_change.setImageDrawable(SkinCompatResources.getDrawable(getActivity(), R.mipmap.icon_mic));
        }

    }


    /**
     * Shows the listening hint and wave animation, then starts recognition; callers must hold
     * permission, because mIat exists only then.
     */
    private void listen() {
        mTv_say.setVisibility(View.VISIBLE);
        mTv_say.setText("咕叽正在聆听，请讲话...");
        mIv_talk.setImageDrawable(SkinCompatResources.getDrawable(getActivity(), R.mipmap.news_voice_wave));
        speechView.setVisibility(View.VISIBLE);
        sineWave.setVisibility(View.VISIBLE);
        sineWave.startAni();
        mIat.startListening(listener);
    }

    /**
     * Playback callbacks for readDetailContent; apart from a log line at start, only completion
     * acts, by stopping the synthesizer.
     */
    public class Synthesizer implements SynthesizerListener {

        @Override
        public void onSpeakBegin() {
            Log.d("TAG", "开始播放育婴");
        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            mTts.stopSpeaking();
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @OnClick(R.id.ask_tv_send)
    public void send() {
        // Trims the input and passes it JSON-quoted to the page's search; an empty field still
        // sends an empty string. The field is then cleared and the keyboard closed.
        String trim = mEt_input.getText().toString().trim();
        mWebView.loadUrl("javascript:JALTALOR.searchNewsData(" + JSONObject.quote(trim) + ")");
        mEt_input.setText("");
        TDevice.closeKeyboard(mEt_input);
    }


    /**
     * Called from page JavaScript; speaks the given text with a fresh Synthesizer callback, and
     * does nothing if mTts is null.
     */
    @JavascriptInterface
    public void readDetailContent(String content, int playstatus) {
        if (mTts != null) {
            mTts.startSpeaking(content, new Synthesizer());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Without permission, returns false so the long press is not consumed.
        if (!isHasPre) {
            return false;
        }
        isLongPress = true;
        listen();
        return true;
    }

    @Override
    public void call(Version version) {

    }

    @Override
    public void onDestroy() {
        // Stops and releases the synthesizer, cancels the recognizer and destroys the WebView
        // before the base class runs. The null checks cover mIat when permission was never
        // granted.
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Ignores other request codes and calls that arrive before permissionUtils exists.
        if (null == permissionUtils || requestCode != REQUEST_RECORD)
            return;
        if (permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            isHasPre = true;
            initListener();
        } else {
            // On denial, shows a dialog whose confirm button opens the system settings for this
            // app so record access can be granted; cancel only dismisses it.
            final CustomDialog customDialog = new CustomDialog(getActivity());
            customDialog.setTitle(getString(R.string.reminder));
            customDialog.setMessage(getString(R.string.you_need_to_open_the_record));
            customDialog.setRightbtn(getString(R.string.go_open), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // API 9 and later use the standard app-details settings action with a
                    // "package" URI for this app.
                    if (Build.VERSION.SDK_INT >= 9) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                    }
                    startActivity(localIntent);
                }
            });
            customDialog.setLeftbtn(getString(R.string.cancel), null);
            SingleDialogUtil.getInstance().show(customDialog);
        }
    }

    @JavascriptInterface
    public void loadLocalUrl(final String url) {
        // JavaScript bridge calls arrive off the main thread, so opening the detail screen is
        // posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActivity.start(getActivity(), "资讯详情", url, "");
            }
        });

    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        // Always returns false, so click and long-click detection still receive each event.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press arms continuous listening and records its start time.
                flag = true;
                time = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                final long nowTime = System.currentTimeMillis();
                // A release within 150 ms counts as a tap, for example down at 1000 ms and up at
                // 1100 ms (100 < 150). It shows the long-press hint and hides it a second later
                // unless a long press has started by then.
                if (nowTime - time < 150) {
                    isLongPress = false;
                    speechView.setVisibility(View.VISIBLE);
                    mTv_say.setVisibility(View.VISIBLE);
                    mTv_say.setText("请长按说话...");
                    mTv_say.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLongPress) {
                                mTv_say.setVisibility(View.GONE);
                            }
                        }
                    }, 1000);
                    return false;
                }
                // A slower release with permission ends the session. It clears flag so
                // onEndOfSpeech won't restart, hides the animation and hint, and stops the
                // recognizer. It then switches to keyboard mode with isShow false, so the next
                // startSpeak returns to voice mode.
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && isHasPre) {
                    flag = false;
                    sineWave.stopAni();
                    sineWave.setVisibility(View.INVISIBLE);
                    mIv_talk.setImageDrawable(SkinCompatResources.getDrawable(getActivity(), R.mipmap.qa_voice_command));
                    mTv_say.setVisibility(View.GONE);
                    mTv_say.setText("");
                    speechView.setVisibility(View.GONE);
                    mIat.stopListening();
                    mEt_input.setVisibility(View.VISIBLE);
                    mTv_send.setVisibility(View.VISIBLE);
                    mIv_change.setImageDrawable(SkinCompatResources.getDrawable(getActivity(), R.mipmap.icon_mic));
                    isShow = false;
                }
                break;
        }
        return false;
    }
}
