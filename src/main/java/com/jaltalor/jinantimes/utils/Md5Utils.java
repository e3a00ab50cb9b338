/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, two characters per byte.
 */
package com.jaltalor.jinantimes.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    
    /**
     * 计算字符串的MD5值
     * @param str 要计算MD5的字符串
     * @return 32位小写MD5字符串
     */
    public static String md5(String str) {
        try {
            // 创建MD5消息摘要对象
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            
            // 计算MD5哈希值
            messageDigest.update(str.getBytes());
            byte[] byteArray = messageDigest.digest();
            
            // 将字节数组转换为十六进制字符串
            StringBuilder sb = new StringBuilder();
            for (byte b : byteArray) {
                // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 becomes 255
                // and gives "ff". A value of 10 gives "a", which is padded to "0a" so that every
                // byte yields exactly two characters.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
