package com.jaltalor.library.utils;

/**
 * 字体文件在 assets 中的路径
 */
public class FontsUtil {
    /** 正文字体 */
    public static final String FZ_BZ = "fonts/fz_bz.ttf";
    /** 粗体 */
    public static final String FZ_BOLD = "fonts/fz_bold.ttf";
}
