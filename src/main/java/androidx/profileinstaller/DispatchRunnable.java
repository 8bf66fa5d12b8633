/*
 * Defers a call to one of four receivers behind a single Runnable: kind picks the receiver and
 * decides how owner and payload are cast, and code is passed along as an int argument. All four
 * fields are final and set once in a constructor, so run always repeats the same call. A kind that
 * doesn't match the actual owner and payload types fails with a ClassCastException only when run
 * executes.
 */
package androidx.profileinstaller;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchRunnable implements Runnable {
    public final int code;
    public final Object owner;
    public final int kind;
    public final Object payload;

    public DispatchRunnable(int code, int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.code = code;
        this.payload = payload;
    }

    /**
     * This constructor fixes kind at 2, so run takes the DRM listener branch, with the dispatcher
     * as owner and the listener as payload.
     */
    public DispatchRunnable(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener,
                            int code) {
        this.kind = 2;
        this.owner = dispatcher;
        this.payload = listener;
        this.code = code;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object o = this.payload;
        int j = this.code;
        Object owner = this.owner;
        // kind selects which receiver gets the code and payload
        switch (i) {
            case 0:
                ((DeviceProfileWriter) owner).c.b(j, o);
                return;
            case 1:
                ((ProfileInstaller.DiagnosticsCallback) owner).b(j, o);
                return;
            case 2:
                DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) owner;
                DrmSessionEventListener drmSessionEventListener = (DrmSessionEventListener) o;
                int k = eventDispatcher.a;
                // getClass() acts as a null check, so a null listener throws a
                // NullPointerException here before k0 is called.
                drmSessionEventListener.getClass();
                drmSessionEventListener.k0(k, eventDispatcher.b, j);
                return;
            // Any kind other than 0, 1 or 2 lands here, treating owner as a listener set and
            // payload as the event to deliver with code.
            default:
                ListenerSet.a((CopyOnWriteArraySet) owner, j, (ListenerSet.Event) o);
        }
    }
}
