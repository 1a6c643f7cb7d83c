package com.zentetra.shualianbao.biz.utils;

import android.graphics.Bitmap;

import com.zentetra.shualianbao.biz.application.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Writes src as a JPEG in the cache folder, lowering the quality by 10 until it is under
     * maxSizeKb (or the quality reaches 10).
     */
    public static File compressByQuality(Bitmap src, int quality, int maxSizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSizeKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File file = new File(MyApp.getContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(out.toByteArray());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
