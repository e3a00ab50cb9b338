/*
 * Closes streams without making callers handle IOException.
 */
package com.jaltalor.jinantimes.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流关闭工具
 */
public class StreamUtil {

    public static void close(Closeable... closeables) {
        // Null entries are skipped, and a failure on one stream is printed without stopping the
        // rest from closing.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
