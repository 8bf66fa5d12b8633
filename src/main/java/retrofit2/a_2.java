/*
 * Runnable that hands one stored outcome of an ExecutorCallbackCall to a Callback, with field A
 * choosing how payload D is read: 0 as a Response, any other value as a Throwable. Every branch
 * passes the wrapper B to the callback as the call argument, not the delegate.
 */
package retrofit2;

import java.io.IOException;

public final class a_2 implements Runnable {
    public final int A;
    public final Callback C;
    public final DefaultCallAdapterFactory.ExecutorCallbackCall B;
    public final Object D;

    /**
     * The kind has to match the payload type, because a mismatch fails with a ClassCastException
     * when run executes.
     */
    public a_2(DefaultCallAdapterFactory.ExecutorCallbackCall wrapper, Callback callback, Object payload, int kind) {
        this.A = kind;
        this.B = wrapper;
        this.C = callback;
        this.D = payload;
    }

    @Override
    public final void run() {
        int kind = this.A;
        Callback callback = this.C;
        DefaultCallAdapterFactory.ExecutorCallbackCall wrapper = this.B;
        Object payload = this.D;
        switch (kind) {
            case 0:
                // Delivers the response, or a cancellation failure if the call was canceled meanwhile.
                Response response = (Response) payload;
                DefaultCallAdapterFactory.ExecutorCallbackCall call = wrapper;
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                break;
            // Every nonzero kind lands here, so the payload must be a Throwable.
            default:
                // Delivers the failure.
                Throwable throwable = (Throwable) payload;
                callback.onFailure(wrapper, throwable);
                break;
        }
    }
}
