/*
 * Collects several small callbacks into one class. They are a jsoup visitor that gathers matching
 * elements, a Sentry step that binds a transaction to a scope, and a Remote Config listener that
 * publishes rollout state. The others are a transport critical section that stores an event and a
 * Tasks continuation. Every method reads first, second and third as its own types, so an instance
 * is only usable through the interface method its arguments were built for. Only i(Task) looks at
 * mode: 1 decides whether a fetched config is activated, and any other value opens the realtime
 * config stream connection.
 */
package callbacks;

import android.util.Log;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.SentryLevel;
import io.sentry.android.core.internal.gestures.SentryGestureListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

import rollouts.RolloutsStateNotifier;

public final class TaskCallback  implements SynchronizationGuard.CriticalSection, Continuation, OnSuccessListener, Scope.IWithTransaction, NodeVisitor {
    // selects which of the merged continuations runs in i(Task)
    public final int mode;
    public final Object second;
    public final Object third;
    public final Object first;

    public TaskCallback(int mode, Object first, Object second, Object third) {
        // The constructor takes first, second, third in that order although the fields are
        // declared second, third, first, and every method's casts follow the constructor order.
        this.mode=mode; this.first=first; this.second=second; this.third=third;
    }

    @Override // jsoup NodeVisitor
    public final void a(Node node, int depth) {
        Evaluator evaluator = (Evaluator)(this.first);
        Element e_root = (Element)(this.second);
        Elements elements = (Elements)(this.third);
        // Only Element nodes are tested; text and other node types are skipped, depth is unused,
        // and matches are appended in the order they are visited.
        if (node instanceof Element) {
            Element e_node = (Element)node;
            // The evaluator gets the fixed root as context and the visited element as the
            // candidate.
            if (evaluator.a(e_root, e_node)) {
                elements.add(e_node);
            }
        }
    }

    @Override // io.sentry.Scope.IWithTransaction
    public final void b(ITransaction transaction) {
        final SentryGestureListener this_value; IScope iscope; ITransaction targetTransaction;
        this_value = (SentryGestureListener)(this.first);
        iscope = (IScope)(this.second);
        targetTransaction = (ITransaction)(this.third);
        // A null transaction means the scope holds none yet, so the target is bound; otherwise the
        // existing one is kept and only a debug message is logged.
        if (transaction == null) {
            this_value.getClass();
            iscope.n(targetTransaction);
        } else {
            this_value.C.getLogger().c(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", new Object[]{targetTransaction.getName()});
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void c(final Object obj) {
        RolloutsStateSubscriptionsHandler rolloutsStateSubscriptionsHandler;
        Task taskContainer;
        RolloutsStateSubscriber rolloutsStateSubscriber;
        ConfigContainer configContainer;
        RolloutsState rolloutsState;

        rolloutsStateSubscriptionsHandler = (RolloutsStateSubscriptionsHandler)(this.first);
        taskContainer = (Task)(this.second);
        rolloutsStateSubscriber = (RolloutsStateSubscriber)(this.third);
        // The cast of obj still runs and fails for a non-ConfigContainer argument, but the value
        // actually used is read again from the second task's result.
        configContainer = (ConfigContainer)obj;
        rolloutsStateSubscriptionsHandler.getClass();
        try {
            configContainer = (ConfigContainer)taskContainer.j();
            // A null container publishes nothing; otherwise the mapped state is delivered to the
            // subscriber on executor c rather than on the calling thread.
            if (configContainer != null) {
                rolloutsState = rolloutsStateSubscriptionsHandler.b.a(configContainer);
                rolloutsStateSubscriptionsHandler.c.execute(new RolloutsStateNotifier(rolloutsStateSubscriber, rolloutsState, 1));
            }
        } catch (FirebaseRemoteConfigException firebaseRemoteConfigException) {
            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", firebaseRemoteConfigException);
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object e() {
        DefaultScheduler defaultScheduler = (DefaultScheduler)(this.first);
        TransportContext transportContext = (TransportContext)(this.second);
        EventInternal backendEvent = (EventInternal)(this.third);
        // The event is written through d.k1 before a.a is called with the context and 1; returning
        // null satisfies the critical section's result type.
        defaultScheduler.d.k1(transportContext, backendEvent);
        defaultScheduler.a.a(transportContext, 1);
        return null;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object i(Task task) {
        FirebaseRemoteConfig firebaseRemoteConfig;
        ConfigRealtimeHttpClient configRealtimeHttpClient;
        ConfigContainer configContainer;
        ConfigContainer configContainerA;
        boolean isNotEqualContainer;
        Task taskEventStreamDisconnect,taskThenStreamConfigUpdates;

        switch(this.mode) {
            case 1:
                firebaseRemoteConfig = (FirebaseRemoteConfig)(this.first);
                taskEventStreamDisconnect = (Task)(this.second);
                taskThenStreamConfigUpdates = (Task)(this.third);
                firebaseRemoteConfig.getClass();
                // Nothing is activated unless the first task succeeded with a non-null container.
                if (taskEventStreamDisconnect.n() && taskEventStreamDisconnect.j() != null) {
                    configContainer = (ConfigContainer)taskEventStreamDisconnect.j();
                    if (taskThenStreamConfigUpdates.n()) {
                        configContainerA = (ConfigContainer)taskThenStreamConfigUpdates.j();
                        // False is returned only when the second task succeeded with a container
                        // whose c equals the first one's c. Equal c values skip the update, while
                        // a failed second task or a null result falls through to e.d.
                        isNotEqualContainer = !((configContainerA != null) && configContainer.c.equals(configContainerA.c));
                        if (!isNotEqualContainer) {
                            return Tasks.e(Boolean.FALSE);
                        }
                    }
                    Task updateTask = firebaseRemoteConfig.e.d(configContainer);
                    // The update task is continued on executor c with an a_2 built around the same
                    // FirebaseRemoteConfig, and that chained task is returned.
                    return updateTask.f(firebaseRemoteConfig.c, new com.google.firebase.remoteconfig.a_2(firebaseRemoteConfig));
                }
                return Tasks.e(Boolean.FALSE);
            default:
                configRealtimeHttpClient = (ConfigRealtimeHttpClient)(this.first);
                Task tokenTask = (Task)(this.second);
                Task installationIdTask = (Task)(this.third);
                int[] values = ConfigRealtimeHttpClient.p;
                configRealtimeHttpClient.getClass();
                // The token task is checked before the installation ID task, so when both failed
                // the returned error carries the token task's exception.
                if (tokenTask.n()) {
                    if (installationIdTask.n()) {
                        HttpURLConnection httpUrlConnection;
                        try {
                            URL namespaceUrl = null;
                            try {
                                String namespace = configRealtimeHttpClient.l;
                                FirebaseApp fireBaseApp = configRealtimeHttpClient.h;
                                fireBaseApp.a();
                                String optionValue = fireBaseApp.c.b;
                                // Group 1 of pattern q applied to the app option c.b gives the
                                // project id; with no match, the text null is formatted into the
                                // URL.
                                Matcher matcher = ConfigRealtimeHttpClient.q.matcher(optionValue);
                                String projectIdFormated = matcher.matches() ? matcher.group(1) : null;
                                namespaceUrl = new URL(String.format("https://firebaseremoteconfigrealtime.googleapis.com/v1/projects/%s/namespaces/%s:streamFetchInvalidations", new Object[]{projectIdFormated, namespace}));
                            } catch (MalformedURLException malformedURLException) {
                                Log.e("FirebaseRemoteConfig", "URL is malformed");
                            }
                            httpUrlConnection = (HttpURLConnection)namespaceUrl.openConnection();

                            String idToken = ((InstallationTokenResult)tokenTask.j()).a();
                            String installationId = (String)installationIdTask.j();
                            // h receives the opened connection with the installation ID and token;
                            // an IOException raised here becomes a failed task instead of a thrown
                            // exception.
                            configRealtimeHttpClient.h(httpUrlConnection, installationId, idToken);
                        } catch (IOException ioException) {
                            return Tasks.d(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", ioException));
                        }
                        return Tasks.e(httpUrlConnection);
                    }
                    return Tasks.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", installationIdTask.i()));
                }
                return Tasks.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.i()));
        }
    }
}
