/*
 * Shrinks bitmaps in two ways. compressImage re-encodes a bitmap as JPEG at falling quality until
 * the bytes drop under about 100 KB, then decodes them into a new bitmap. sizeCompress halves both
 * dimensions and writes the result as a JPEG file. Neither method changes the bitmap it is given.
 */
package com.elremex.pickmelive.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicUtils {
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Integer division means the loop goes on while the data is at least 101 × 1024 = 103424
        // bytes. The first pass re-encodes at quality 100 again, then tries 90, 80 and so on down
        // to 0. After the pass at 0, options becomes -10 and the loop stops whatever the size.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned bitmap is decoded from the last JPEG bytes, so it carries that quality's
        // artifacts but keeps the original dimensions.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 尺寸压缩
     *
     * @param bitmap
     * @param file
     */
    public static void sizeCompress(Bitmap bitmap ,File file) {
        //尺寸压缩倍数,值越大，图片尺寸越小
        int ratio = 2;
        //压缩Bitmap到对应尺寸
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth() / ratio, bitmap.getHeight() / ratio, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The destination rectangle matches the new bitmap, so the whole source is scaled into it.
        // For example, 1080×1920 becomes 540×960, and an odd 1081 width truncates to 540.
        Rect rect = new Rect(0, 0, bitmap.getWidth() / ratio, bitmap.getHeight() / ratio);
        canvas.drawBitmap(bitmap, null, rect, null);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        result.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        FileOutputStream fo = null;
        // Write failures are printed and passed on to the caller as an unchecked exception.
        try {
            fo = new FileOutputStream(file);
            fo.write(baos.toByteArray());
            fo.flush();
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is printed and then rethrown unchecked, so callers see write errors even
            // though the method declares none.
            throw new RuntimeException(e);
        } finally {
            // On success the stream was already closed inside try, and this close runs a second
            // time.
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
