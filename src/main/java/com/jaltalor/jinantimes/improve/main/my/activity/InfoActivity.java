/*
 * Shows a diagnostic screen with the device and account identifiers as text above a list of every
 * stored HTTP log entry. Both are loaded once, when the base activity calls initData, which calls
 * init.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.HttpLog;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.db.HttpLogDao;
import com.jaltalor.jinantimes.improve.app.AppInfoTidUtil;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.base.adapter.absadapter.CommonAdapter;
import com.jaltalor.jinantimes.improve.base.adapter.absadapter.ViewHolder;
import com.jaltalor.jinantimes.utils.Utils;

import java.util.List;

public class InfoActivity extends BaseTitleActivity {
    @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.lv_log)
        ListView lv_log;
    /**
     * Filled in init from the log database; the list adapter reads this same list.
     */
    List<HttpLog> httpLogs;

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
    protected int getContentView() {
        return R.layout.activity_info;
    }

        @Override
        protected void initData() {
            super.initData();
            init();
        }

        //初始化各种资源数据
    public void init() {
        setTitle(R.string.appinfo);
        // Loads all saved log rows at once, before the list is bound.
        httpLogs = HttpLogDao.getInstance(this).queryAll();
        tv_info.setText(initInfo());
        lv_log.setAdapter(new CommonAdapter<HttpLog>(this, R.layout.item_http_log, httpLogs) {
            @Override
            protected void convert(ViewHolder holder, HttpLog itm, int position) {
                // Concatenating with "" turns any null field into the text "null" instead of
                // failing, so rows with missing parts still display.
                holder.setText(R.id.tv_id, "" + itm.getId());
                holder.setText(R.id.tv_time, "" + itm.getTime());
                holder.setText(R.id.tv_type, "" + itm.getType());
                holder.setText(R.id.tv_url, "" + itm.getUrl());
                holder.setText(R.id.tv_head, "" + itm.getHead());
                holder.setText(R.id.tv_body, "" + itm.getBody());
                holder.setText(R.id.tv_result, "" + itm.getResult());
            }
        });
    }


        /**
         * The imei, token, uid and vid lines are always appended, even when a value is null, which
         * prints as "null". The openID and tid lines are added only when non-empty.
         */
        public String initInfo() {
            StringBuffer sb = new StringBuffer();
            sb.append("imei： " + Utils.getImei(this));
            sb.append("\ntoken： " + AccountHelper.getToken());
            sb.append("\nuid： " + AccountHelper.getUid());
            sb.append("\nvid： " + AccountHelper.getVid());
            // TextUtils.isEmpty treats both null and "" as empty, so either value omits the line.
            if (!TextUtils.isEmpty(AccountHelper.getOpenID())) {
                sb.append("\nopenID： " + AccountHelper.getOpenID());
            }
            if (!TextUtils.isEmpty(AppInfoTidUtil.getInstance().getTid())) {
                sb.append("\ntid： " + AppInfoTidUtil.getInstance().getTid());
            }

            return sb.toString();
        }
}
