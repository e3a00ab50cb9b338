// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): FileIOUtils
// (writeFileFromBytesByStream).
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileIOUtils {

    public static boolean writeFileFromBytesByStream(File file, byte[] bytes) {
        if (file == null || bytes == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
