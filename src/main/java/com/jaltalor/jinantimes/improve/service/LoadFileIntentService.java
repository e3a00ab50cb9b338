/*
 * Downloads a file in the background to a given path. startService packs the url and path into an
 * intent with a fixed action. onHandleIntent runs on the IntentService worker thread, checks the
 * action and both extras, and calls LoadFile, which hands the request to
 * OkHttpClientManager.downloadFile. On success the response body is copied into the path and a
 * "load_file_success" MessageEvent is posted on EventBus. An IOException while copying deletes the
 * partial file and posts "load_file_fail", while onFailure and onError post nothing.
 */
package com.jaltalor.jinantimes.improve.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.http.BaseHttploadFileCallback;
import com.jaltalor.jinantimes.http.OkHttpClientManager;
import com.jaltalor.jinantimes.utils.StreamUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：下载文件
 */
public class LoadFileIntentService extends IntentService {

    /**
     * The same constant is set in startService and checked in onHandleIntent, so an intent with
     * any other action is ignored.
     */
    private static final String ACTION_UPLOAD_LOG = " com.jaltalor.jinantimes.improve.service.intentservice.action.LoadFileIntentService";

    private static final String URL = "url";
    private static final String PATH = "path";

    /**
     * The system creates services through this no-argument constructor; the name labels the worker
     * thread.
     */
    public LoadFileIntentService() {
        super("LoadFileIntentService");
    }

    public static void startService(Context context, String url, String path) {
        Intent intent = new Intent(context, LoadFileIntentService.class);
        intent.setAction(ACTION_UPLOAD_LOG);
        intent.putExtra(LoadFileIntentService.URL, url);
        intent.putExtra(LoadFileIntentService.PATH, path);
        context.startService(intent);
    }

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public LoadFileIntentService(String name) {
        super(name);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD_LOG.equals(action)) {
                String url = intent.getStringExtra(LoadFileIntentService.URL);
                String path = intent.getStringExtra(LoadFileIntentService.PATH);
                // Both extras must be non-empty. A missing url or path ends the intent with no
                // download and no event.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
                    LoadFile(url,path);
                }
            }
        }
    }

    public void LoadFile(String url,String path) {
        OkHttpClientManager.getInstance().downloadFile(url, path, new BaseHttploadFileCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onError(Call call, Response response) {
            }

            @Override
            public void onSuccess(Call call, Response response) {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                inputStream = response.body().byteStream();
                File outfile = new File(path);
                try {
                    // If the parent directory does not exist, createNewFile throws IOException,
                    // which leads to the delete and the failure event below.
                    if (!outfile.exists()) {
                        outfile.createNewFile();
                    }
                    // Passing false truncates an existing file, so old content does not remain
                    // after a shorter download.
                    fileOutputStream = new FileOutputStream(outfile, false);
                    byte[] buffer = new byte[2048];    //缓存
                    int readSize = 0;   //每次读取到的大小
                    while ((readSize = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, readSize);
                    }
                    // 下载完成：告诉等待这个文件的页面（如 UpdateActivity）
                    EventBus.getDefault().post(new MessageEvent("load_file_success", path));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    // 下载中断：删除不完整的文件并告诉等待的页面
                    outfile.delete();
                    EventBus.getDefault().post(new MessageEvent("load_file_fail", path));
                } finally {
                    StreamUtil.close(inputStream, fileOutputStream);
                }
            }

        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

}
