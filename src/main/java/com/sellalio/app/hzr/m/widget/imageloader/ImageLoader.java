/*
 * Loads images from URLs on a fixed thread pool into ImageViews, keeping decoded bitmaps in an LRU
 * cache. bind() tags the view with its URL first; a cache hit shows at once, otherwise the
 * placeholder shows and a download is queued, its result posted back to the main thread. A reused
 * ImageView has a new tag by then, so a result is shown only if the tag still equals its URL. The
 * shared instance comes from the application context's getSystemService under SERVICE.
 */
package com.sellalio.app.hzr.m.widget.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载(线程池 + 内存缓存), 共享实例由MyApplication.getSystemService提供
 */
public class ImageLoader {

    public interface ImageCallback {
        void onLoaded(ImageView view, Bitmap bitmap);
    }

    private static final String SERVICE = "com.google.android.com.gbpz.app.hzr.s.widget.imageloader";

    private final ExecutorService pool;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public ImageLoader(int threadCount) {
        pool = Executors.newFixedThreadPool(threadCount);
    }

    public static ImageLoader get(Context context) {
        return (ImageLoader) context.getApplicationContext().getSystemService(SERVICE);
    }

    /** 先显示占位图, 加载完成后显示网络图片 **/
    public void bind(final ImageView view, final String url, final ImageCallback callback, int placeholderRes) {
        view.setTag(url);
        Bitmap cached = url == null ? null : cache.get(url);
        if (cached != null) {
            show(view, cached, callback);
            return;
        }
        view.setImageResource(placeholderRes);
        // A null or empty URL keeps the placeholder and starts no download.
        if (url == null || url.length() == 0) {
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(url).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed download or undecodable data leaves the placeholder and caches nothing.
                if (bitmap == null) {
                    return;
                }
                cache.put(url, bitmap);
                final Bitmap b = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 行被复用后不再显示旧图
                        if (url.equals(view.getTag())) {
                            show(view, b, callback);
                        }
                    }
                });
            }
        });
    }

    private static void show(ImageView view, Bitmap bitmap, ImageCallback callback) {
        view.setImageBitmap(bitmap);
        if (callback != null) {
            callback.onLoaded(view, bitmap);
        }
    }
}
