/*
 * Bridges ImageLoader and a view: the loader calls onBitmapLoaded, and a subclass reaches its view
 * through get(), which it must null-check once the view has been collected.
 */
package abbi.io.abbisdk;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

/**
 * Receives a loaded bitmap for a target it holds weakly, so a pending load does not keep a view
 * alive; get() returns null once the target is gone.
 */
public abstract class WeakImageTarget<T> {

    private final WeakReference<T> targetRef;

    public WeakImageTarget(T target) {
        targetRef = new WeakReference<>(target);
    }

    public T get() {
        return targetRef.get();
    }

    public abstract void onBitmapLoaded(Bitmap bitmap);
}
