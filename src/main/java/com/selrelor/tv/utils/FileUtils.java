package com.selrelor.tv.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件与版本信息
 */
public class FileUtils {

    /**
     * versionName of this app, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // versionName is null when the manifest declares none.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The app's external cache folder when external storage is mounted, otherwise its internal one.
     */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        // getExternalCacheDir can return null even when storage is mounted, so the internal cache
        // below stays the fallback.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }

    /**
     * Writes content (UTF-8) to the file at path, replacing what was there.
     */
    public static void saveFile(String content, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // The result of mkdirs is not checked. If the folder is still missing, the stream
            // below throws and the failure is only logged.
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // content must not be null. Only IOException is caught, and callers cannot tell that a
            // write failed.
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
