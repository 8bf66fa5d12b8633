/*
 * One class implements many single-method interfaces from Room, RxJava, Play services tasks,
 * Firebase and Sentry, and the int mode fixed at construction chooses what apply, then and test
 * do. apply(Object) turns reports, metrics or events into bytes, pulls data out of campaign
 * protos, filters message kinds or wraps lists as observables. then(Object) yields completed
 * tasks, then(Task) yields fixed ints, and test checks installation results or negates booleans.
 * setVersion uses mode as a value rather than a selector, and onSuccess, accept, run and
 * apply(Object, Object) ignore it.
 */
package androidx.room;

import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.Maybe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.sentry.IScope;
import io.sentry.PropagationContext;
import io.sentry.ScopeCallback;
import io.sentry.util.HintUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public final class RoomFunction implements Function, Transformer, OnSuccessListener, io.reactivex.functions.Function,
        BiFunction, Predicate, Continuation, SuccessContinuation, HintUtils.SentryConsumer, ScopeCallback {
    /**
     * Modes with no case fall into each method's default branch; for example, mode 1 in apply
     * casts its input to PerfMetric.
     */
    public final int mode;

    public RoomFunction(int i) {
        this.mode = i;
    }

    @Override
    public Object apply(Object o) {
        switch (this.mode) {
            case 0: {
                // Serializes the report to a JSON string and returns that string's UTF-8 bytes.
                return new CrashlyticsReportJsonTransform().reportToJson((CrashlyticsReport) o).getBytes(Charset.forName("UTF-8"));
            }
            case 4: {
                return ((com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression) o).getCampaignId();
            }
            case 8: {
                // Mode 8 ignores its input and returns the shared empty Completable.
                return CompletableEmpty.INSTANCE;
            }
            case 2: {
                return ((CampaignImpressionList) o).getAlreadySeenCampaignsList();
            }
            case 11: {
                // Mode 11 returns the input unchanged, and the cast only checks that it is a byte
                // array; a null input passes through.
                return (byte[]) o;
            }
            case 3: {
                final List<?> list = (List<?>) o;
                // The explicit check gives a "source is null" message before the list is wrapped.
                if (list == null) {
                    throw new NullPointerException("source is null");
                }
                return new ObservableFromIterable(list);
            }
            case 5: {
                CampaignProto.ThickContent thickContent = (CampaignProto.ThickContent) o;
                int ordinal = thickContent.getContent().getMessageDetailsCase().ordinal();
                // only the first four message kinds can be displayed
                if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
                    Logging.logd("Filtering non-displayable message");
                    return MaybeEmpty.INSTANCE;
                }
                // Contents of kinds 0 to 3 are emitted unchanged as a single-item Maybe.
                return Maybe.just((Object) thickContent);
            }
            case 14: {
                final MessagingClientEventExtension messagingClientEventExtension = (MessagingClientEventExtension) o;
                // This getClass() call acts as a null check on the input.
                messagingClientEventExtension.getClass();
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    ProtoEncoderDoNotUse.encode(messagingClientEventExtension, byteArrayOutputStream);
                    return byteArrayOutputStream.toByteArray();
                } catch (IOException unused) {
                    return byteArrayOutputStream.toByteArray();
                }
            }
            default: {
                // Every mode without its own case, such as 1, serializes its input as a PerfMetric
                // proto.
                return ((PerfMetric) o).toByteArray();
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The value is concatenated as it is, so a null ID is logged as "null".
        Logging.logi("Starting InAppMessaging runtime with Installation ID " + (String) o);
    }

    /**
     * As a Sentry consumer this does nothing with the value in any mode.
     */
    @Override
    public void accept(Object o) {
    }


    @Override
    public Task then(Object o) {
        // Both branches complete with a null result; the cast only fails fast when the input has
        // the wrong type, and a null input passes.
        switch (this.mode) {
            case 16:
                final ConfigContainer configContainer = (ConfigContainer) o;
                return Tasks.forResult(null);
            default:
                final ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) o;
                return Tasks.forResult(null);
        }
    }

    @Override
    public Object then(final Task task) {
        switch (this.mode) {
            // Mode 12 maps any finished task to 403 without reading it; every other mode gives -1.
            case 12: {
                return 403;
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Passes mode itself to setVersion on the database, so mode is a value here rather than a branch
     * selector; always returns null. apply(Object) stands for Function's method, so this step is
     * called by its own name.
     */
    public Object setVersion(final Closeable closeable) {
        ((SupportSQLiteDatabase) closeable).setVersion(this.mode);
        return null;
    }

    @Override
    public void run(final IScope iScope) {
        // Starts a new trace: the scope's propagation context is replaced by a fresh one.
        iScope.withPropagationContext(propagationContext -> iScope.setPropagationContext(new PropagationContext()));
    }

    @Override
    public boolean test(Object o) {
        switch (this.mode) {
            case 9: {
                // Mode 9 passes only when both the installation ID and its token are non-empty;
                // TextUtils.isEmpty also counts null as empty.
                InstallationIdResult result = (InstallationIdResult) o;
                return !TextUtils.isEmpty(result.installationId()) && !TextUtils.isEmpty(result.installationTokenResult().getToken());
            }
            // Mode 7 and every other mode negate a Boolean, so false passes and true is filtered
            // out; a null input fails when it is unboxed.
            case 7:
                return !(boolean) o;
            default:
                return !(boolean) o;
        }
    }

    @Override
    public Object apply(Object o, Object o2) {
        // Pairs an ID string with its token result into one InstallationIdResult, whatever the
        // mode.
        return InstallationIdResult.create((String) o, (InstallationTokenResult) o2);
    }
}
