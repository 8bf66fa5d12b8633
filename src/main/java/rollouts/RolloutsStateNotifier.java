/*
 * Deferred delivery of a rollouts state: the constructor captures the subscriber, state and kind,
 * and run later passes the state to the subscriber's change callback.
 */
package rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateNotifier implements Runnable {
    public final int kind;
    public final RolloutsStateSubscriber subscriber;
    public final RolloutsState state;

    public RolloutsStateNotifier(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int kind) {
        this.kind = kind;
        this.subscriber = rolloutsStateSubscriber;
        this.state = rolloutsState;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so any value of kind delivers the state once.
        switch (this.kind) {
            case 0:
                subscriber.onRolloutsStateChanged(this.state);
                return;
            default:
                subscriber.onRolloutsStateChanged(this.state);
                return;
        }
    }
}
