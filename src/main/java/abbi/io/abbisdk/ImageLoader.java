/*
 * Loads icon bitmaps synchronously from class-path resources through one shared, lazily made
 * instance, and delivers each to a WeakImageTarget on the calling thread.
 */
package abbi.io.abbisdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the icon images shipped beside this class (icons/KEY.png) and hands each to its target.
 * A key with no image hands nothing on.
 */
public class ImageLoader {

    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(String key, WeakImageTarget target) {
        Bitmap bitmap = null;
        // The relative name resolves against this class's package; a missing resource gives a null
        // stream, and try-with-resources closes the stream even when decoding throws.
        try (InputStream in = ImageLoader.class.getResourceAsStream("icons/" + key + ".png")) {
            if (in != null) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        catch (IOException e) {
            // unreadable image: nothing to hand on
        }
        if (bitmap != null) {
            target.onBitmapLoaded(bitmap);
        }
    }
}
