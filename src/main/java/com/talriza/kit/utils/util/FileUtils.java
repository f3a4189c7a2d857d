/*
 * Static helpers for file size checks, JPEG saving, existence checks, directory creation and path
 * joining. ensureDir first tries mkdirs and then falls back to createDirs, which builds the path
 * one segment at a time through ensureDirectory. sdcardRoot is computed once, at class load, from
 * the external storage directory plus a trailing separator.
 */
package com.talriza.kit.utils.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 主要功能：文件操作类，比如检查文件夹，创建文件夹。
 */
public class FileUtils {

    /**
     * sd卡根目录
     **/
    private static String sdcardRoot = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator;

    public static boolean isFileLargerThan(String _filepath, long _sizeValue) {
        // Defaults to true, so any exception (missing or unreadable file) reports the file as
        // larger.
        boolean bigOrNot = true;

        try {
            InputStream inputStream = new FileInputStream(_filepath);
            // For a freshly opened file stream, available() gives the bytes remaining, which is
            // used here as the file size.
            long sizeValue = inputStream.available();
            Out.warn("isBigFile size:" + sizeValue);
            // A size exactly equal to the limit counts as not larger.
            if (sizeValue <= _sizeValue) {
                bigOrNot = false;
            }
        } catch (Exception ex) {
        }

        return bigOrNot;
    }

    public static String getSdcardRoot() {
        return sdcardRoot;
    }

    /**
     * 保存图片
     *
     * @param file
     * @param _bitmap
     * @return
     */
    public static boolean saveBitmap(File file, Bitmap _bitmap) {
        Out.warn("保存图片");
        FileOutputStream fileOutputStream = null;
        boolean saved = true;
        try {

            // The createNewFile result is ignored. FileOutputStream truncates an existing file
            // anyway.
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            // JPEG drops any alpha channel. saved takes compress's own success flag.
            saved = _bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    fileOutputStream);
        } catch (FileNotFoundException e) {
            Out.error("保存图片FileNotFound 异常 " + e.getMessage());
            e.printStackTrace();
            saved = false;
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        } finally {
            if (fileOutputStream != null) {
                // flush and close sit in separate try blocks so close still runs if flush fails.
                try {
                    fileOutputStream.flush();
                } catch (IOException e) {

                    e.printStackTrace();
                }

                try {
                    fileOutputStream.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }

        return saved;
    }

    /**
     * 判断文件存在
     *
     * @param _file
     * @return
     */
    public static boolean fileExists(File _file) {
        boolean result = false;
        if (_file != null) {
            result = _file.exists();
        }
        return result;
    }

    /**
     * 确认该目录是否存在
     *
     * @param _dir
     * @return
     */
    public static boolean dirExists(String _dir) {
        return ensureDir(_dir, false);
    }

    /**
     * 确认该目录存在
     *
     * @param _exactSdDir
     * @param _createIfAbsent
     *            如果目录不存在是否创建
     * @return
     */
    public static boolean ensureDir(String _exactSdDir, boolean _createIfAbsent) {
        boolean result = false;
        // A null or empty path returns false without touching the disk.
        if (StringUtils.notEmpty(_exactSdDir)) {

            File dirFile = new File(_exactSdDir);

            if (dirFile.exists()) {
                result = true;
            } else {
                if (_createIfAbsent) {
                    // The mkdirs result is ignored. Success is judged by dirExists, which only
                    // checks that the path exists, not that it is a directory.
                    dirFile.mkdirs();
                    if (!dirExists(_exactSdDir)) {
                        // Fallback that creates the path one level at a time.
                        createDirs(_exactSdDir);
                    }
                    result = dirExists(_exactSdDir);
                }
            }
        }

        return result;
    }

    public static void createDirs(String _file) {
        // Each non-empty segment is prefixed with "/", so the built path is always absolute: "a/b"
        // creates "/a" and then "/a/b". Empty segments from leading or doubled slashes are
        // skipped.
        String[] dirArray = _file.split("/");
        String pathTemp = "";
        for (String dir : dirArray) {
            if (StringUtils.notEmpty(dir)) {
                pathTemp = pathTemp + "/" + dir;
                FileUtils.ensureDirectory(new File(pathTemp), true);
            }
        }

    }

    /**
     * 确认该目录是否存在
     *
     * @param dir
     * @param createIfAbsent
     * @return
     */
    public static boolean ensureDirectory(File dir, boolean createIfAbsent) {
        Out.info(">>>" + dir.getPath());
        boolean result = false;
        // An existing plain file at the path falls through to mkdir, which fails and returns
        // false.
        if (dir.exists() && dir.isDirectory()) {
            result = true;
        } else {

            if (createIfAbsent) {
                // mkdir creates only the last level, so the parent must already exist.
                result = dir.mkdir();
            } else {
                result = false;
            }

        }
        return result;
    }

    public static String encodeName(String _value) {
        return FileNameUtils.encode(_value);
    }

    /**
     * 连接目录
     *
     * @param _parent
     * @param _child
     * @return
     */
    public static String joinPath(String _parent, String _child) {
        String parentPath = _parent;

        String result = "";
        // Adds a separator only when the parent lacks a trailing one.
        String separator = parentPath.endsWith("/") ? "" : "/";
        result = parentPath + separator + _child;
        // Backslashes become slashes, then one pass collapses "//". For example, parent "dir\\"
        // with child "x" gives "dir\\/x", then "dir//x", then "dir/x".
        result = result.replace("\\", "/").replace("\\/", "/").replace("//",
                "/");

        return result;
    }
}
