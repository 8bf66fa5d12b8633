/*
 * Lets a plain Runnable be registered as a Choreographer frame callback; doFrame ignores the frame
 * time and only runs it.
 */
package androidx.profileinstaller;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameCallbackAdapter(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.runnable.run();
    }
}
