/*
 * Builds paths under the app's external files directory for project recordings and for each
 * device's VCR recordings and screenshots. It also has file helpers to create directories, read
 * whole files, widen bytes to ints and compute an MD5 hex digest. Folder paths end with a
 * separator so file names can be appended directly, and each file-path getter builds on its folder
 * getter. The path getters only build strings and never create directories; mkdirsFile does that.
 * The read and hash helpers print the exception and return null instead of throwing.
 */
package com.selvenor.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件与存储路径（应用外部存储目录下：Record/项目号/ 为录像，VCR/设备名/ 为监控录像和截图）
 */
public class FileUtils {

    private static String getRootPath(Context context) {
        // getExternalFilesDir(null) is the app-specific external directory. The separator is
        // appended so later parts join without one.
        return context.getExternalFilesDir(null).getAbsolutePath() + File.separator;
    }

    /** 项目录像目录 */
    public static String getRecordFolderPath(Context context, String proCode) {
        return getRootPath(context) + "Record" + File.separator + proCode + File.separator;
    }

    public static String getRecordFilePath(Context context, String proCode, String fileName) {
        return getRecordFolderPath(context, proCode) + fileName;
    }

    public static boolean isRecordFileExists(Context context, String proCode, String fileName) {
        return new File(getRecordFilePath(context, proCode, fileName)).exists();
    }

    /** 监控录像目录 */
    public static String getVCRRecordFolderPath(Context context, String deviceName) {
        // For example, device "cam1" gives root + "VCR/cam1/Record/". The image folder differs
        // only in its last segment.
        return getRootPath(context) + "VCR" + File.separator + deviceName + File.separator + "Record" + File.separator;
    }

    public static String getVCRRecordFilePath(Context context, String deviceName, String fileName) {
        return getVCRRecordFolderPath(context, deviceName) + fileName;
    }

    /** 监控截图目录 */
    public static String getVCRImageFolderPath(Context context, String deviceName) {
        return getRootPath(context) + "VCR" + File.separator + deviceName + File.separator + "Image" + File.separator;
    }

    public static String getVCRImageFilePath(Context context, String deviceName, String fileName) {
        return getVCRImageFolderPath(context, deviceName) + fileName;
    }

    /** 目录存在或创建成功时为 true */
    public static boolean mkdirsFile(String path) {
        File file = new File(path);
        // exists() is also true for a regular file, so an existing file at this path returns true
        // without creating anything.
        return file.exists() || file.mkdirs();
    }

    /** 读取整个文件，失败时为 null */
    public static byte[] fileToByteArray(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The array is sized from the file length up front, and the loop then fills it.
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int len;
            // read can return fewer bytes than requested, so the loop moves offset forward until
            // the array is full or the stream ends.
            while (offset < bytes.length && (len = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += len;
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 字节转为 0~255 的整数数组 */
    public static int[] byteArrayToIntArray(byte[] bytes) {
        int[] ints = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking undoes sign extension, so byte 0xFF becomes 255 rather than -1.
            ints[i] = bytes[i] & 0xFF;
        }
        return ints;
    }

    /** 文件 MD5（32位小写），失败时为 null */
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The file is streamed through the digest 8 KB at a time, so it is never held in
            // memory whole.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each of the 16 digest bytes becomes two hex digits, giving 32 characters. %02x
                // pads small values, e.g. 0x0A becomes "0a".
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
