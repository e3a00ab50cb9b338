/*
 * Shows the name and synopsis of one collection, whose id arrives in the "id" extra that start
 * puts on the intent. onCreate closes the screen at once when that id is missing or blank.
 * Otherwise it sets the layout, back button and status bar, then requests the collection info. A
 * failed request shows a dialog whose button closes the screen, while an unusable response leaves
 * the title empty and shows "无" as the introduction.
 */
package com.share.yellowriverlive.ui.collection

import app.statusbar.StatusBarBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatTextView
import android.view.View
import com.share.yellowriverlive.R
import com.share.yellowriverlive.source.RemoteSource
import com.share.yellowriverlive.source.ResultCollectionInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 合集介绍界面
 */
class CollectionIntroduceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 合集id
        val collectionId = intent.getStringExtra("id") ?: ""
        // A missing extra becomes "", so both an absent id and a whitespace-only id end the
        // activity before any layout is set.
        if (collectionId.isBlank()) {
            finish()
            // Without this return, the rest of onCreate would still inflate the layout and send a
            // request for a screen that is already finishing.
            return
        }

        setContentView(R.layout.live_m_activity_collection_introduce)

        // 返回按钮处理
        findViewById<View>(R.id.back).apply {
            setOnClickListener {
                finish()
            }
        }

        // 状态栏处理
        StatusBarBuilder.of(this).apply {
            params.useStatusBarColor = true
            params.statusBarColor = Color.parseColor("#fff6e9")
            darkFont(true, 0.2F)
            fitsSystemWindows(true)
            init()
        }

        // 调用远程接口获取合集介绍
        RemoteSource.getService().getCollectionInfo(collectionId).enqueue(object : Callback<ResultCollectionInfo> {
            override fun onFailure(call: Call<ResultCollectionInfo>, e: Throwable) {
                // Only the dialog button closes the activity, so after a failure the empty screen
                // stays open behind the dialog until it is pressed.
                AlertDialog.Builder(this@CollectionIntroduceActivity).setMessage("服务暂不可用，请稍后重试").setNegativeButton("确定") { di, _ ->
                    di.dismiss()
                    finish()
                }.show()
            }

            override fun onResponse(call: Call<ResultCollectionInfo>, response: Response<ResultCollectionInfo>) {
                // Unlike the list screen, there is no `code` check here; only success and non-null
                // `data` are required.
                if (response.isSuccessful && response.body()?.data != null) {
                    // If name or synopsis is null, the text view is shown empty.
                    findViewById<AppCompatTextView>(R.id.title).setText(response.body()?.data?.name)
                    findViewById<AppCompatTextView>(R.id.introduce).setText(response.body()?.data?.synopsis)
                } else {
                    findViewById<AppCompatTextView>(R.id.title).setText("")
                    findViewById<AppCompatTextView>(R.id.introduce).setText("无")
                }
            }
        })
    }

    companion object {
        /**
         * Puts the id under the same "id" key that onCreate reads back.
         */
        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, CollectionIntroduceActivity::class.java).putExtra("id", id))
        }
    }
}
