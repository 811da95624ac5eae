/*
 * Stand-in for the BG SDK's image loader: downloads through java.net.URL on a worker thread into
 * BGImageLruCacheHelper, and shows a cached or downloaded image on an ImageView.
 */
package com.bg.sdk.common.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.BGSession;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class BGImageHelper {

    /**
     * The callback, when there is one, hears "200" on the main thread once the image is cached,
     * or "0" when it could not be had.
     */
    public static void downloadImage(final String url, final BGSDKListener callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Log.e("BGImageHelper", "download " + url + " failed: " + e);
                }
                if (bitmap != null) {
                    BGImageLruCacheHelper.getInstance().addBitmapToMemory(url, bitmap);
                }
                final String code = bitmap != null ? "200" : "0";
                if (callback != null) {
                    BGSession.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFinish(null, code);
                        }
                    });
                }
            }
        }).start();
    }

    public static void loadImage(final String url, final ImageView view) {
        Bitmap bitmap = BGImageLruCacheHelper.getInstance().getBitmapFromMemory(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            return;
        }
        downloadImage(url, new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> data, String code) {
                view.setImageBitmap(BGImageLruCacheHelper.getInstance().getBitmapFromMemory(url));
            }
        });
    }
}
