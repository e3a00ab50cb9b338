/*
 * Shows a dialog docked at the bottom of the screen for writing a comment or a reply on a news
 * item, with an emoji grid and an image preview, and posts the text to the comment API through
 * OkHttpUtils. The caller passes a newsInfo string array whose slots feed both the hint and the
 * request: index 0 is sent as newsid, 1 as catid, 5 as rid and 6 as ruserid, and a non-empty index
 * 8 switches the hint to a reply to the name at index 7. show focuses the editor and opens the
 * keyboard through a Timer; dismiss closes the keyboard and releases that Timer. On a 200
 * response, the posted comment, with the stored user avatar added, is passed to
 * OnCommentPostedListener.
 */
package com.jaltalor.jinantimes.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.adapter.EmGridAdapter;
import com.jaltalor.jinantimes.model.CommentBean;
import com.jaltalor.jinantimes.model.PostCommentResponse;
import com.jaltalor.jinantimes.network.CommonParams;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaltalor.jinantimes.utils.EmojiUtils;
import com.jaltalor.jinantimes.utils.NewsInteraction;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Bottom-anchored comment or reply dialog. The context must be an Activity, because it is cast to
 * one for the KeyboardUtils calls.
 */
public class CommentDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View contentView;
    private SmiliesEditText contentEdit;
    private Button leftButton, rightButton;
    private ImageView emojiButton, imageButton, imagePreview, deleteImageButton;
    /**
     * Holds the news and reply data by position; index 8 is read, so the array needs at least nine
     * entries.
     */
    private String[] newsInfo;
    private GridView emojiGrid;
    private Timer timer;
    /**
     * Sent as the type parameter; it is "content" unless setType replaces it before posting.
     */
    private String type = "content";
    private OnCommentPostedListener listener;

    public CommentDialog(Context context, String[] newsInfo, OnCommentPostedListener listener) {
        super(context, R.style.dm_alert_dialog);
        this.context = context;
        this.listener = listener;
        this.newsInfo = newsInfo;
        contentView = View.inflate(context, R.layout.comment_dialog, null);
        initViews();
    }

    /**
     * Resets the image path to empty, which the send check treats as no image, and hides both the
     * preview and its delete button.
     */
    private void clearImage() {
        imagePath = "";
        imagePreview.setImageDrawable(null);
        imagePreview.setVisibility(View.GONE);
        deleteImageButton.setVisibility(View.GONE);
    }

    private void initViews() {
        // The width is the full screen width in pixels, and bottom gravity docks the dialog at the
        // bottom of the window.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, params);
        getWindow().setGravity(Gravity.BOTTOM);

        contentEdit = (SmiliesEditText) findViewById(R.id.comment_dialog_content);
        // newsInfo[8] must not be null, because equals is called on it.
        if (!newsInfo[8].equals("")) {
            contentEdit.setHint("回复：" + newsInfo[7]);
        }
        leftButton = (Button) findViewById(R.id.comment_dialog_btn_left);
        rightButton = (Button) findViewById(R.id.comment_dialog_btn_right);
        emojiButton = (ImageView) findViewById(R.id.comment_dialog_em);
        emojiButton.setOnClickListener(this);
        imageButton = (ImageView) findViewById(R.id.comment_dialog_img);
        imageButton.setOnClickListener(this);
        imagePreview = (ImageView) findViewById(R.id.comment_dialog_img_show);
        imagePreview.setOnClickListener(this);
        deleteImageButton = (ImageView) findViewById(R.id.comment_dialog_img_del);
        deleteImageButton.setOnClickListener(this);
        emojiGrid = (GridView) findViewById(R.id.comment_dialog_gv_em);
        emojiGrid.setAdapter(new EmGridAdapter(context));
        // The field initializer for emojiClickListener runs before the constructor body, so the
        // listener already exists when initViews attaches it here.
        emojiGrid.setOnItemClickListener(emojiClickListener);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    private AdapterView.OnItemClickListener emojiClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid position indexes two parallel arrays, one for the code inserted as text and
            // one for its drawable, so both must match the adapter's order and length.
            contentEdit.insertEmoji("" + EmojiUtils.emojiCodes[position], EmojiUtils.emojiResIds[position]);
        }
    };

    /**
     * Sends the shared common parameters plus the news and reply fields from newsInfo, with cover
     * sent as commentthumb; the request is tagged with this dialog.
     */
    private void postComment(String content, String cover) {
        OkHttpUtils.post()
                .url("https://api.newsapp.example/index.php?m=api&c=coment&a=postcomment")
                .params(CommonParams.addCommonParams(null))
                .addParams("newsid", newsInfo[0])
                .addParams("catid", newsInfo[1])
                .addParams("content", content)
                .addParams("commentthumb", cover)
                .addParams("ruserid", newsInfo[6])
                .addParams("rid", newsInfo[5])
                .addParams("type", type)
                .tag(this)
                .build()
                .execute(new JsonCallback<PostCommentResponse>() {
                    @Override
                    public void onResponse(PostCommentResponse response, int id) {
                        // Any other code, or a null body, leaves the dialog and its text as they
                        // are and shows no message.
                        if (response != null && response.getCode() == 200) {
                            KeyboardUtils.hideSoftInput((Activity) context);
                            contentEdit.setText("");
                            if (!"".equals(imagePath)) {
                                clearImage();
                            }
                            clearImage();
                            ToastUtils.showShort(response.getMessage());
                            if (listener != null) {
                                // The response data gets the avatar saved in preferences, or an
                                // empty string, before the listener sees it; this step and the
                                // dismiss run only when a listener is present.
                                response.getData().setHeadimg(AppPrefs.getString2("user_avatar", ""));
                                listener.onCommentPosted(response.getData());
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // onBefore shows the shared loading dialog and onAfter dismisses it,
                        // whether the request succeeds or fails.
                        LoadingDialog.show(context, context.getString(R.string.waiting));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("评论发送失败，请重试！");
                    }
                });
    }

    @Override
    public void dismiss() {
        // Toggling only when the keyboard is visible means closing the dialog never opens the
        // keyboard.
        if (KeyboardUtils.isSoftInputVisible((Activity) context)) {
            KeyboardUtils.toggleSoftInput();
        }
        if (timer != null) {
            // A cancelled Timer cannot take new tasks, so the reference is cleared and show
            // creates a fresh Timer next time.
            timer.cancel();
            timer = null;
        }
        super.dismiss();
    }

    public void setNewsInfo(String[] newsInfo) {
        this.newsInfo = newsInfo;
        // When index 8 is empty, the hint is left as it was.
        if (!newsInfo[8].equals("")) {
            contentEdit.setHint("回复：" + newsInfo[7]);
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * An empty string means no image; clearImage resets the path to this value.
     */
    private String imagePath = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_dialog_em:
                // Showing the grid hides the keyboard, and hiding the grid toggles the keyboard
                // back, so only one of the two takes the space at a time.
                if (emojiGrid.getVisibility() == View.GONE) {
                    emojiGrid.setVisibility(View.VISIBLE);
                    KeyboardUtils.hideSoftInput((Activity) context);
                } else {
                    emojiGrid.setVisibility(View.GONE);
                    KeyboardUtils.toggleSoftInput();
                }
                break;
            case R.id.comment_dialog_btn_left:
                KeyboardUtils.hideSoftInput((Activity) context);
                dismiss();
                break;
            case R.id.comment_dialog_btn_right:
                // A post needs either an image path or text; only zero-length text is rejected, so
                // text made of spaces passes.
                if (imagePath.equals("") && TextUtils.isEmpty(contentEdit.getText().toString())) {
                    ToastUtils.showShort("请输入评论内容！");
                    return;
                }
                // The dialog closes right after the request is queued, and the callback handles
                // the response later; NewsInteraction gets the news id at once, without waiting
                // for the result.
                postComment(contentEdit.getText().toString(), "");
                dismiss();
                NewsInteraction.postComment(newsInfo[0]);
                break;
            case R.id.comment_dialog_img_del:
                clearImage();
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        contentEdit.requestFocus();
        // A Timer is made on show and cancelled on dismiss.
        if (timer == null) {
            timer = new Timer();
        }
        // KeyboardUtils.toggleSoftInput runs 50 ms after focus is requested, on the Timer's
        // background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                KeyboardUtils.toggleSoftInput();
            }
        }, 50);
    }

    /**
     * Receives the CommentBean from a successful post, which already carries the current user's
     * avatar.
     */
    public interface OnCommentPostedListener {
        public void onCommentPosted(CommentBean data);
    }

}
