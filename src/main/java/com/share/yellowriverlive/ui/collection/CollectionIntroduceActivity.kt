package com.share.yellowriverlive.ui.collection

import a.a.a.h
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatTextView
import android.view.View
import com.share.yellowriverlive.R
import com.share.yellowriverlive.source.RemoteSource
import com.share.yellowriverlive.source.ResultCollectionInfo
import f.d_2
import f.f_2
import f.t

/**
 * 合集介绍界面
 */
class CollectionIntroduceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 合集id
        val collectionId = intent.getStringExtra("id") ?: ""
        // A missing or blank id ends the screen before any layout is set, and the return skips the
        // rest.
        if (collectionId.isBlank()) {
            finish()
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
        h.a(this).apply {
            l_2.f = true
            l_2.a = Color.parseColor("#fff6e9")
            b(true, 0.2F)
            h(true)
            n()
        }

        // 调用远程接口获取合集介绍
        RemoteSource.Configuration.source.getCollectionInfo(collectionId).a(object : f_2<ResultCollectionInfo> {
            override fun a(call: d_2<ResultCollectionInfo>, e: Throwable) {
                // On a request failure the dialog's button both dismisses it and closes the
                // screen.
                AlertDialog.Builder(this@CollectionIntroduceActivity).setMessage("服务暂不可用，请稍后重试").setNegativeButton("确定") { di, _ ->
                    di.dismiss()
                    finish()
                }.show()
            }

            override fun b(call: d_2<ResultCollectionInfo>, response: t<ResultCollectionInfo>) {
                // Unlike the list screen, there is no `code` check here; only `d()` and non-null
                // `data` are required.
                if (response.d() && response.a()?.data != null) {
                    findViewById<AppCompatTextView>(R.id.title).setText(response.a()?.data?.name)
                    findViewById<AppCompatTextView>(R.id.introduce).setText(response.a()?.data?.synopsis)
                } else {
                    // Any other response shows an empty title and "无" as the introduction.
                    findViewById<AppCompatTextView>(R.id.title).setText("")
                    findViewById<AppCompatTextView>(R.id.introduce).setText("无")
                }
            }
        })
    }

    companion object
}
