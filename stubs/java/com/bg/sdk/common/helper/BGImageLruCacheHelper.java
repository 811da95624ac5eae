/*
 * Stand-in for the BG SDK's image cache: downloaded bitmaps by URL, in memory, least recently used
 * first out.
 */
package com.bg.sdk.common.helper;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BGImageLruCacheHelper {
    private static BGImageLruCacheHelper instance;
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    public static synchronized BGImageLruCacheHelper getInstance() {
        if (instance == null) {
            instance = new BGImageLruCacheHelper();
        }
        return instance;
    }

    public Bitmap getBitmapFromMemory(String url) {
        return cache.get(url);
    }

    public void addBitmapToMemory(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
