/*
 * Computes MD5 digests of a string, a byte array or a file and returns them as text through
 * HexDump.toHex. The string form encodes as UTF-8 and delegates to the byte-array form. The file
 * form streams the file in chunks.
 */
package com.elremex.pickmelive.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5 {

    /**
     * Returns null for null, empty or whitespace-only input. So "  " has no digest, while " a" is
     * hashed with its space kept.
     */
    public static String getStringMD5(String str) {
        if (str == null || str.trim().length() < 1) {
            return null;
        }
        try {
            byte[] bSource = str.getBytes("UTF-8");
            return getMD5(bSource);
        } catch (UnsupportedEncodingException e) {
            // The Java platform requires UTF-8 support, so this rethrow only satisfies the checked
            // exception and keeps callers free of try blocks.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * 用来计算 byte 数组源的MD5签名
     *
     * @param bSource byte数组源
     * @return 字符串 byte数组的 MD5 签名
     * @throws RuntimeException 如果MD5 码计算失败
     */
    public static String getMD5(byte[] bSource) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] md5 = messageDigest.digest(bSource);
            return HexDump.toHex(md5);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Feeds the file at path into one digest, 4096 bytes at a time, so large files need not fit in
     * memory. Returns null when the file cannot be opened or read, because the exception is only
     * printed.
     */
    public static String getStreamMD5(String path) {
        String s = null;
        MessageDigest md = null;
        BufferedInputStream in = null;
        try {
            md = MessageDigest.getInstance("MD5");
            in = new BufferedInputStream(new FileInputStream(path));
            int length = 0;
            byte[] buffer = new byte[4096];
            // read returns -1 at end of file, which ends the loop.
            while ((length = in.read(buffer)) > 0) {
                md.update(buffer, 0, length);
            }
            in.close();
            s = HexDump.toHex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally covers the failure path, where the exception skips the close
            // inside try.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return s;
    }
}
