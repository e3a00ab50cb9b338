/*
 * Downloads the splash-page ad image and records the ad once the image is stored. startService
 * passes a serializable PageAds and a directory path. onHandleIntent keeps the PageAds in a field,
 * names the file "pageads." plus the image url's extension, and calls LoadFile. On success the
 * body is written to a ".tmp" file beside the target and renamed over it, and only then is the
 * PageAds saved through SharedPreferencesHelper. A failed download therefore leaves the saved
 * record unchanged.
 */
package com.jaltalor.jinantimes.improve.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jaltalor.jinantimes.bean.PageAds;
import com.jaltalor.jinantimes.cache.SharedPreferencesHelper;
import com.jaltalor.jinantimes.http.BaseHttploadFileCallback;
import com.jaltalor.jinantimes.http.OkHttpClientManager;
import com.jaltalor.jinantimes.utils.StreamUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：开机页下载文件
 */
public class PageAdsIntentService extends IntentService {

    /**
     * Holds the same string as LoadFileIntentService's action, but the explicit class in
     * startService delivers the intent only to this service.
     */
    private static final String ACTION_UPLOAD_LOG = " com.jaltalor.jinantimes.improve.service.intentservice.action.LoadFileIntentService";

    private static final String PAGEADS = "PageAds";
    private static final String PATH = "path";
    public static final String pageads = "pageads";
    private PageAds pageAds;

    public PageAdsIntentService() {
        super("PageAdsIntentService");
    }

    public static void startService(Context context, PageAds pageAds, String path) {
        Intent intent = new Intent(context, PageAdsIntentService.class);
        intent.setAction(ACTION_UPLOAD_LOG);
        intent.putExtra(PageAdsIntentService.PAGEADS, pageAds);
        intent.putExtra(PageAdsIntentService.PATH, path);
        context.startService(intent);
    }

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public PageAdsIntentService(String name) {
        super(name);
    }


    /**
     * Deletes a path recursively. Children are always deleted, the path itself only when
     * deleteThisPath is true, and a directory only once it is empty. Failed deletes do not change
     * the result; only an exception, such as from listFiles returning null, makes it false.
     */
    private boolean deleteFolderFile(String filePath, boolean deleteThisPath) {
        boolean res = true;
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {// 处理目录
                File files[] = file.listFiles();
                for (File f : files) { // 递归删除目录中的子目录下
                    deleteFolderFile(f.getAbsolutePath(), true);
                }
            }
            if (deleteThisPath) {
                if (!file.isDirectory()) { // 如果是文件，删除
                    file.delete();
                } else { // 目录
                    File[] files = file.listFiles();
                    if (files.length == 0) {
                        file.delete(); // 删除空目录
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD_LOG.equals(action)) {
                pageAds = (PageAds) intent.getSerializableExtra(PageAdsIntentService.PAGEADS);
                String path = intent.getStringExtra(PageAdsIntentService.PATH);
                if (pageAds != null && !TextUtils.isEmpty(pageAds.getImageUrl()) && !TextUtils.isEmpty(path)) {
                    // The extension is everything after the last dot, so ".../ad.jpg" gives "jpg"
                    // and the name "pageads.jpg". With no dot, lastIndexOf returns -1, so the
                    // whole url becomes the extension.
                    String split = pageAds.getImageUrl().substring(pageAds.getImageUrl().lastIndexOf(".") + 1);
                    String nameAndPath = PageAdsIntentService.pageads+"."+split;
                    // LoadFile joins path and file name with no separator, so path must end with
                    // one, for example "/ads/" + "pageads.jpg".
                    LoadFile(pageAds.getImageUrl(), path, nameAndPath);
                }
            }
        }
    }

    public void LoadFile(String url, final String path, final String nameAndPath) {
        if (url == null) {
            return;
        }
        // Copied into a final local before the download starts, so the callback saves this
        // request's ad even if a later intent replaces the field.
        final PageAds ads = pageAds;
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
                File file = new File(path);
                File outfile = new File(path + nameAndPath);
                File tmpfile = new File(path + nameAndPath + ".tmp");
                try {
                    // A missing directory is created first, because the tmp file below is opened
                    // in it and the FileOutputStream would fail without it.
                    if (!file.exists()) {
                        file.mkdirs();
                        if (file.exists()) {
                            if (!outfile.exists()) {
                                outfile.createNewFile();
                            }
                        }
                    } else {
                        // Returns false if the file already exists. Its contents are replaced
                        // only after the whole image has been downloaded.
                        outfile.createNewFile();
                    }

                    // Data goes to the tmp file, and false truncates any tmp file left from an
                    // earlier attempt. The current image file stays untouched until the rename.
                    fileOutputStream = new FileOutputStream(tmpfile, false);
                    byte[] buffer = new byte[2048];    //缓存
                    int readSize = 0;   //每次读取到的大小
                    while ((readSize = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, readSize);
                    }
                    fileOutputStream.flush();
                    // A failed rename is turned into an IOException, so the PageAds below is not
                    // saved.
                    if (!tmpfile.renameTo(outfile)) {
                        throw new IOException("rename failed");
                    }
                    SharedPreferencesHelper.save(PageAdsIntentService.this, ads);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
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
