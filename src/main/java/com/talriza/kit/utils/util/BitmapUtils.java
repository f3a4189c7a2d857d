/*
 * Static helpers that scale bitmaps, convert them to and from drawables and PNG bytes, and load
 * image files from external storage. compressBitmap measures the PNG size through bitmapToBytes
 * and shrinks large images with scaleBitmap. decodeFile delegates to getBitmap, which requires a
 * mounted SD card and goes through FileUtils.ensureDirectory, a call that creates the directory if
 * it is missing.
 */
package com.talriza.kit.utils.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.talriza.kit.exception.SDCardNotFoundException;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class BitmapUtils {

    public static boolean isBigFile(String _filename) {
        // The threshold is 1048576 bytes. FileUtils.isFileLargerThan also returns true when the
        // file cannot be opened.
        return FileUtils.isFileLargerThan(_filename, (long) 1024 * 1024);
    }

    public static Bitmap compressBitmap(Bitmap _bitmap) {
        byte[] data = bitmapToBytes(_bitmap);
        // Integer division happens before the widening, so the size is floored: 61439 bytes gives
        // 59.
        double sizeKB = data.length / 1024;
        Bitmap result = _bitmap;
        // Aims at roughly 30 KB. Dividing each side by sqrt(size/30) divides the pixel area by
        // size/30, so 120 KB gives divisor 2 and 800x600 becomes 400x300. At 30 KB or below the
        // original bitmap is returned as is.
        if (sizeKB > 30) {
            double divisor = sizeKB / 30;
            divisor = Math.sqrt(divisor);

            double width = _bitmap.getWidth() / divisor;
            double height = _bitmap.getHeight() / divisor;
            result = scaleBitmap(_bitmap, width, height);
        }
        return result;
    }

    public static Bitmap scaleBitmap(Bitmap _bitmap, double _width,
                                     double _height) {
        float scaleWidth = 1, scaleHeight = 1;
        float oldWidth, oldHeight;
        Bitmap newbm = null;

        oldWidth = _bitmap.getWidth();
        oldHeight = _bitmap.getHeight();
        Matrix matrix = new Matrix();

        // Scale factors are relative to the current size. createBitmap then applies them to the
        // full source rectangle with filtering enabled (last argument true), giving an output of
        // about _width by _height.
        scaleWidth = ((float) _width) / oldWidth;
        scaleHeight = ((float) _height) / oldHeight;

        matrix.postScale(scaleWidth, scaleHeight);
        newbm = Bitmap.createBitmap(_bitmap, 0, 0, (int) oldWidth,
                (int) oldHeight, matrix, true);
        return newbm;
    }

    /**
     * bitmap转换为drawable
     *
     * @param _activity
     * @param _bitmap
     * @return
     */
    public static Drawable bitmapToDrawable(Activity _activity, Bitmap _bitmap) {
        DisplayMetrics dm = new DisplayMetrics();
        // Builds Resources from the activity's display metrics so the BitmapDrawable is created
        // with the screen's density.
        _activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Resources resources = new Resources(_activity.getAssets(), dm, null);
        return new BitmapDrawable(resources, _bitmap);
    }

    /**
     * drawable转换为bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable must report a positive intrinsic size, because createBitmap rejects
        // non-positive dimensions.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap
                .createBitmap(
                        width,
                        height,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 图片转成byte数组
     *
     * @param _bitmap
     * @return
     */
    public static byte[] bitmapToBytes(Bitmap _bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        _bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] result = baos.toByteArray();
        return result;
    }

    /**
     * 解码文件为bitmap
     *
     * @param _file
     * @return
     */
    public static Bitmap decodeFile(File _file) {
        Bitmap result = null;
        // A null or missing file yields null without touching storage.
        if ((_file != null) && _file.exists()) {
            Out.info("path:" + _file.getParent() + ",name:" + _file.getName());
            // The file is split into parent directory and name because getBitmap takes them
            // separately.
            result = getBitmap(_file.getParent(), _file.getName());
        }
        return result;

    }

    /**
     * 把一个path下的图片文件读成一个bitmap
     *
     * @param path
     *            图片文件所在目录
     * @param picName
     *            图片文件名
     * @return
     */
    public static Bitmap getBitmap(String path, String picName) {
        /**
         * 图片
         */
        Bitmap bitmap = null;

        // Returns null whenever external storage is not mounted, whatever directory the path
        // points to.
        if (SystemUtils.isSdcardMounted()) {
            try {
                // Storage was just checked as mounted, so the exception branch only prints a trace
                // and carries on.
                if (SystemUtils.getSdcardPath() == null) {
                    return bitmap;
                }
            } catch (SDCardNotFoundException e) {

                e.printStackTrace();
            }

            File photoDir = new File(path);
            Out.info(path);
            // Passing true makes ensureDirectory try to create the last path level. If the
            // directory cannot be confirmed or created, the result stays null.
            if (FileUtils.ensureDirectory(photoDir, true)) {
                File picFile = new File(photoDir.getPath() + "/"
                        + picName);
                Out.infoWithTag("getBitmap", "file:" + picFile.getPath());
                if (picFile.exists()) {
                    Out.debugWithTag("Get Bmp....from SDCard ",
                            " length is " + picFile.length());
                    // BitmapFactory.decodeFile returns null if the file cannot be decoded.
                    bitmap = BitmapFactory.decodeFile(picFile.getPath());
                }
            }

        }

        return bitmap;
    }

}
