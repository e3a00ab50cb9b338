/*
 * Dumps this process's logcat output into a timestamped file under files/log on the IntentService
 * worker thread. Before writing, it deletes the oldest file when the folder already holds
 * MAX_FILES or more. startLogService is the entry point; each call queues one request, and queued
 * requests are handled one after another.
 */
package com.jaltalor.jinantimes.improve.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：把本进程的日志保存到应用目录下的log文件夹，只保留最近几份
 */
public class LogService extends IntentService {
    /**
     * Threshold for pruning. With 5 files present, the oldest is deleted and the new dump brings
     * the count back to 5. With 7 present only one is deleted, leaving 7 after the write.
     */
    private static final int MAX_FILES = 5;

    public LogService() {
        super("LogService");
    }

    public static void startLogService(Context context) {
        context.startService(new Intent(context, LogService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File dir = new File(getFilesDir(), "log");
        // If the folder neither exists nor can be created, nothing is written.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null when the folder cannot be listed, which skips pruning. The
        // array's order is not guaranteed, so the loop below compares lastModified instead of
        // taking an end of it.
        if (files != null && files.length >= MAX_FILES) {
            // 删除最早的一份
            File oldest = files[0];
            for (File f : files) {
                if (f.lastModified() < oldest.lastModified()) oldest = f;
            }
            oldest.delete();
        }
        // One file per run, named by local time to the second; two runs within the same second get
        // the same name and the later one overwrites the earlier.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".log";
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // -d prints the buffered log and exits instead of following it, so the copy loop ends;
            // --pid keeps only lines from this app's process.
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time",
                    "--pid=" + android.os.Process.myPid()});
            in = process.getInputStream();
            out = new FileOutputStream(new File(dir, name));
            byte[] buffer = new byte[2048];
            int len;
            // Copies in 2048-byte chunks until read reports end of stream.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // Any failure, including logcat not starting, only prints the stack trace; a partly
            // written file stays in place.
            e.printStackTrace();
        } finally {
            // Closes both streams whether or not the copy succeeded.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
