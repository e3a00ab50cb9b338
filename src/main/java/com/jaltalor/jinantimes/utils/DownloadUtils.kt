/*
 * Downloads an APK, an image or an offline ad video over HTTP and writes each one to a local file.
 * Each public entry point wraps a blocking OkHttp call in Observable.create, runs it on the io
 * scheduler, and handles the result on the main thread in a LoadingObserver. The matching private
 * helper fetches the body, builds the target path, writes the bytes, and emits the File through
 * onNext or a FileNotFoundException through onError. Exceptions thrown inside the create block,
 * such as network IOExceptions from execute, also reach onError through RxJava.
 */
package com.jaltalor.jinantimes.utils

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.jaltalor.framwork.base.LoadingObserver
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.views.AdVideoView
import com.jaltalor.jinantimes.views.JaltalorTextView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import okhttp3.OkHttpClient
import okhttp3.Request

object DownloadUtils {

    /**
     * 下载apk文件
     */
    @JvmStatic
    fun downloadApk(context: Context?, url: String?) {
        // With no context there is nothing to show a dialog in, so the call returns silently with
        // no toast.
        if (context == null) return
        if (url == null || !RegexUtils.isURL(url)) {
            ToastUtils.showShort("服务器地址错误！")
            return
        }
        // The dialog is shown before subscribing and blocks the user until one of the two
        // callbacks below dismisses it.
        val dialog = createProgressDialog(context)
        dialog.show()
        Observable.create<File> { emitter ->
            downloadApkToFile(url, emitter)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : LoadingObserver<File>(null) {
                    // Installation starts only after the dialog is dismissed, using the file
                    // returned by downloadApkToFile.
                    override fun onNext(baseResponse: File) {
                        super.onNext(baseResponse)
                        dialog.dismiss()
                        AppUtils.installApp(baseResponse)
                    }

                    // Any failure lands here, whether a bad HTTP status, a null body, a write
                    // failure or a thrown IOException. Dismissing the dialog here keeps it from
                    // staying on screen forever.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dialog.dismiss()
                        ToastUtils.showShort(R.string.savefail)
                    }
                })
    }

    /**
     * Runs on an io thread and blocks on execute. It emits exactly one onNext or one onError per
     * call.
     */
    private fun downloadApkToFile(url: String, emitter: ObservableEmitter<File>) {
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder().url(url).build()
        val response = client.newCall(request).execute()
        val inputStream = response.body()?.byteStream()
        // A non-2xx status or a missing body counts as a download failure. The response is closed
        // before the error is emitted.
        if (!response.isSuccessful || inputStream == null) {
            response.close()
            emitter.onError(FileNotFoundException("文件下载失败"))
        } else {
            //获取扩展名
            val lastSegment = Uri.parse(url).lastPathSegment ?: ""
            // The extension keeps its dot. For example, ".../pkg/app-v2.apk" has the last segment
            // "app-v2.apk" and gives ".apk". A last segment with no dot, such as ".../download",
            // gives "" and falls back to ".apk" below. A query string is not part of the path
            // segment, so it never reaches the extension.
            val lastIndex = lastSegment.lastIndexOf(".")
            var extensionName = if (lastIndex < 0) "" else lastSegment.substring(lastIndex)
            if (TextUtils.isEmpty(extensionName)) {
                extensionName = ".apk"
            }
            // The timestamp in the name keeps each download as a new file in the save directory,
            // for example "jinantimes_1700000000000.apk".
            val apkFile = File(HashUtils.getSaveDirPath() +
                    "/jinantimes_${System.currentTimeMillis()}${extensionName}")
            // The whole body is read into one byte array and then written in a single call.
            val array = inputStream.readBytes()
            val r = FileIOUtils.writeFileFromBytesByStream(apkFile, array)
            if (r) {
                emitter.onNext(apkFile)
            } else {
                emitter.onError(FileNotFoundException("文件保存失败"))
            }
        }
    }


    /**
     * 保存图片
     */
    @JvmStatic
    fun saveImage(context: Context?, url: String) {
        // Unlike downloadApk, this does no URL check and shows no progress dialog. Failures only
        // show a toast.
        Observable.create<File> { emitter ->
            saveImageToFile(url, emitter)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : LoadingObserver<File>(null) {
                    override fun onNext(baseResponse: File) {
                        super.onNext(baseResponse)
                        //保存成功后扫描媒体库
                        context?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(baseResponse)))
                        ToastUtils.showShort(R.string.savesucc)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ToastUtils.showShort(R.string.savefail)
                    }
                })
    }

    private fun saveImageToFile(url: String, emitter: ObservableEmitter<File>) {
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder().url(url).build()
        val response = client.newCall(request).execute()
        val inputStream = response.body()?.byteStream()
        if (!response.isSuccessful || inputStream == null) {
            response.close()
            emitter.onError(FileNotFoundException("文件下载失败"))
        } else {
            //获取扩展名
            val lastSegment = Uri.parse(url).lastPathSegment ?: ""
            val lastIndex = lastSegment.lastIndexOf(".")
            var extensionName = if (lastIndex < 0) "" else lastSegment.substring(lastIndex)
            if (TextUtils.isEmpty(extensionName)) {
                extensionName = ".jpg"
            }
            val saveFile = File(HashUtils.getSaveDirPath() +
                    "/jinantimes_${System.currentTimeMillis()}${extensionName}")
            val array = inputStream.readBytes()
            val writeResult = FileIOUtils.writeFileFromBytesByStream(saveFile, array)
            if (writeResult) {
                emitter.onNext(saveFile)
            } else {
                emitter.onError(FileNotFoundException("文件保存失败"))
            }
        }
    }

    /**
     * 下载离线广告视频资源
     */
    @JvmStatic
    fun saveOfflineVideo(context: Context?, url: String) {
        // Without write-storage permission the call returns before any network access and tells no
        // one.
        val permissionGranted = com.hjq.permissions.XXPermissions.isGranted(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (!permissionGranted) return
        //获取扩展名
        val lastSegment = Uri.parse(url).lastPathSegment ?: ""
        val lastIndex = lastSegment.lastIndexOf(".")
        // Here an empty extension is kept as is, with no default. The video path is then just the
        // bare save directory path.
        val extensionName = if (lastIndex < 0) "" else lastSegment.substring(lastIndex)
        Observable.create<File> { emitter ->
            saveVideoToFile(url, extensionName, emitter)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : LoadingObserver<File>(null) {
                // The stored path is built the same way as the path saveVideoToFile wrote, so it
                // points at the file just downloaded.
                override fun onNext(baseResponse: File) {
                    super.onNext(baseResponse)
                    //保存资源本地地址
                    AppPrefs.putValue("DOWNLOAD_AD_VIDEO_PATH",
                        AdVideoView.getSaveDirectoryPath() + extensionName)
                    LogUtils.d("离线视频保存成功")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtils.d("离线视频保存失败")
                }
            })
    }

    private fun saveVideoToFile(
        url: String,
        extensionName: String,
        emitter: ObservableEmitter<File>
    ) {
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder().url(url).build()
        val response = client.newCall(request).execute()
        val inputStream = response.body()?.byteStream()
        if (!response.isSuccessful || inputStream == null) {
            response.close()
            emitter.onError(FileNotFoundException("文件下载失败"))
        } else {
            // The path is fixed apart from the extension, so each new download overwrites the
            // previous video that has the same extension.
            val saveFile = File(AdVideoView.getSaveDirectoryPath() + extensionName)
            val array = inputStream.readBytes()
            val writeResult = FileIOUtils.writeFileFromBytesByStream(saveFile, array)
            if (writeResult!!) {
                emitter.onNext(saveFile)
            } else {
                emitter.onError(FileNotFoundException("文件保存失败"))
            }
        }
    }


    /**
     * 创建下载进度对话框
     */
    private fun createProgressDialog(context: Context): Dialog {
        // Neither the back key nor an outside touch can cancel the dialog, so only an explicit
        // dismiss closes it. The layout is a spinner followed by a status text indented by dp_10.
        val dialog = Dialog(context)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        val horizontalPadding = context.resources.getDimensionPixelOffset(R.dimen.dp_15)
        val verticalPadding = context.resources.getDimensionPixelOffset(R.dimen.dp_8)
        layout.setPadding(horizontalPadding, verticalPadding,
                horizontalPadding, verticalPadding)
        val progressBar = ProgressBar(context)
        layout.addView(progressBar)
        val textView = JaltalorTextView(context)
        textView.text = "正在更新，请稍候..."
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart = context.resources.getDimensionPixelOffset(R.dimen.dp_10)
        textView.layoutParams = layoutParams
        layout.addView(textView)
        dialog.setContentView(layout)
        return dialog
    }


}
