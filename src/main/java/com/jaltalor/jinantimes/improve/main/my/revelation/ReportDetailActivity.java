/*
 * Shows one report, whose int id arrives in the "id" extra set by start. initWidget hides the main
 * layout, sets up a four-column attachment grid and fetches the report through Api.getBrokeDetail.
 * The callback parses the reply into ResultBean<ReportDetailBean> and hands non-null data to
 * setData. setData fills the title, the content, a character count, an optional reply section and
 * the grid. Tapping an attachment opens a video path in an external player and any other path in
 * PhotoViewPagerActivity.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.photo.PhotoViewPagerActivity;
import com.jaltalor.jinantimes.improve.widget.GridDividerItemDecoration;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class ReportDetailActivity extends BaseTitleActivity {

    @BindView(R.id.rl_layout)
    RelativeLayout rl_layout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_content_number)
    TextView tvContentNumber;
    @BindView(R.id.tv_revert_title)
    TextView tv_revert_title;
    @BindView(R.id.tv_revert_time)
    TextView tv_revert_time;
    @BindView(R.id.tv_revert_content)
    TextView tv_revert_content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;


    private ReportDetailAdapter mReportDetailAdapter;

    public static void start(Context context, int id) {
        Intent starter = new Intent(context, ReportDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitle("爆料详情");
        // Falls back to -1 when the extra is absent, and that value is still sent to
        // getBrokeDetail.
        int id = getIntent().getIntExtra("id", -1);
        // Hidden until setData receives a non-null detail, so a failed or empty load leaves this
        // area blank.
        rl_layout.setVisibility(View.GONE);

        mReportDetailAdapter = new ReportDetailAdapter(this, 0);
        // Four attachments per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.addItemDecoration(new GridDividerItemDecoration(20, getResources().getColor(R.color.white)));
        recyclerView.setAdapter(mReportDetailAdapter);
        mReportDetailAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                // The match looks for the substring anywhere in the path and ignores case.
                // "x.mp4.jpg" is sent to the video player.
                String item = mReportDetailAdapter.getItem(position).toLowerCase(Locale.ROOT);
                if (item.contains(".mp4") || item.contains(".3gp")
                        || item.contains(".flv") || item.contains(".mkv")
                        || item.contains(".rmvb") || item.contains(".avi")
                        || item.contains(".vob") || item.contains(".wmv")
                        || item.contains(".mpg") || item.contains(".swf")
                        || item.contains(".rtsp") || item.contains(".mov")) {
                    // Passes the original path rather than the lowercased copy, because the copy
                    // is used only for matching.
                    startVideo(mReportDetailAdapter.getItem(position));
                } else{
                    // Passes the whole attachment list, video paths included, with the tapped
                    // index so the pager opens on that item.
                    preImage(mReportDetailAdapter.getItems(), position);
                }
            }
        });

        // Lets long report text and reply text scroll inside their own views.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_revert_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        getBrokeDetail(id);
    }

    public void preImage(List<String> pictures, int position) {
        // Nothing opens for a null or empty list.
        if (pictures == null || pictures.isEmpty())
            return;
        PhotoViewPagerActivity.show(this, pictures, position);
    }

    private void startVideo(String path) {
        // The extension and MIME type come from the path, so ".../clip.mp4" gives "mp4" and
        // "video/mp4". An unmapped extension yields a null type, leaving the intent with only the
        // URI.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent startMediaPlayer = new Intent(Intent.ACTION_VIEW);
        startMediaPlayer.setDataAndType(Uri.parse(path), mimeType);
        try {
            // If no app can handle the data, the exception is only logged and the screen stays as
            // it is.
            startActivity(startMediaPlayer);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getBrokeDetail(int id) {
        Api.getBrokeDetail(id, new BaseHttpResponseCallback(){
            @Override
            public void onSuccess(Call call, String response) {
                DialogUtil.dismissDialog();
                ResultBean<ReportDetailBean> result = null;
                try {
                    Type type = new TypeToken<ResultBean<ReportDetailBean>>() {
                    }.getType();
                    // A parse exception leaves result null, so nothing is shown and rl_layout
                    // stays hidden.
                    result = AppOperator.createGson().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Data is shown only when HttpUtils.validate accepts the code and the payload is
                // non-null.
                if (result != null && HttpUtils.validate(ReportDetailActivity.this, result.getCode())) {
                    ReportDetailBean reportDetailBean = result.getData();
                    if (reportDetailBean != null) {
                        setData(reportDetailBean);
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(ReportDetailActivity.this);
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                // Runs the base error handling, then hands the Activity to
                // HttpUtils.serverException.
                HttpUtils.serverException(ReportDetailActivity.this);
            }
        });
    }

    private void setData(ReportDetailBean reportDetailBean) {
        // A missing detail skips the text sections, but the attachments below are still added.
        if (reportDetailBean.getDetail() != null) {
            rl_layout.setVisibility(View.VISIBLE);
            tv_title.setText(reportDetailBean.getDetail().getBrokeTitle());
            tv_content.setText(reportDetailBean.getDetail().getBrokeContent());
            // The reply block appears only when a comment exists. Otherwise ll_bottom keeps the
            // visibility set in the layout.
            if (!TextUtils.isEmpty(reportDetailBean.getDetail().getComment())) {
                ll_bottom.setVisibility(View.VISIBLE);
                tv_revert_title.setText(reportDetailBean.getDetail().getCommentName());
                tv_revert_time.setText(reportDetailBean.getDetail().getCreateTime());
                tv_revert_content.setText(reportDetailBean.getDetail().getComment());
            }

            // Counts the characters of the text just set, so 120 characters of content become
            // "120" inserted into the report_number format.
            tvContentNumber.setText(String.format(getResources().getString(R.string.report_number), tv_content.getText().length()+""));
        }
        List<String> items = reportDetailBean.getAnnex();
        // Null or empty lists are skipped. addAll appends, so each call adds to whatever the
        // adapter already holds.
        if(items!=null && items.size()>0) {

            mReportDetailAdapter.addAll(items);
        }
    }
}
