/*
 * Downloads images on a two-thread pool and keeps every loaded bitmap in a static map keyed by
 * URL, so any loader answers a repeated URL at once. displayImage serves the bitmap from the map,
 * or else shows the stub resource and queues a download. The worker stores the bitmap and posts to
 * the activity's UI thread, where the view gets it only if its tag still equals the URL.
 */
package com.ralnelor.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URL off the UI thread and keeps each one once loaded. A view shows the
 * stub image until its bitmap arrives, and gets it only while its tag is still that URL.
 */
public class RalnelorImageLoader {
    /**
     * Synchronized because worker threads write it while the UI thread reads it; entries are only
     * ever added.
     */
    private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    /**
     * With two workers, at most two downloads run together and the rest wait in the queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    private final int stubId;

    public RalnelorImageLoader(Context context, int stubId) {
        this.stubId = stubId;
    }

    /**
     * Callers set the view's tag to the URL first; a bitmap already in the map is applied whatever
     * the tag.
     */
    public void displayImage(final String url, final Activity activity, final ImageView imageView) {
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        imageView.setImageResource(stubId);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = load(url);
                // A failed load stores nothing and leaves the stub, so the next call for the URL
                // downloads again.
                if (loaded == null) {
                    return;
                }
                cache.put(url, loaded);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled row retagged with another URL in the meantime keeps what it
                        // shows.
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(loaded);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns null on any exception, and decodeStream also yields null for data it cannot decode.
     */
    private Bitmap load(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            RalnelorLogger.e("Image not loaded: " + url + " " + e);
            return null;
        }
    }
}
