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
import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.messaging.FcmBroadcastProcessor;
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
import io.sentry.ScopeCallback;
import io.sentry.util.HintUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

/**
 * One object serving many callback interfaces. mode picks the behaviour, and each interface method
 * reads only some modes and sends the rest to its default branch.
 */
public final class RoomFunction implements Function, Transformer, OnSuccessListener, io.reactivex.functions.Function,
        BiFunction, Predicate, Continuation, SuccessContinuation, FirebaseAppLifecycleListener,
        HintUtils.SentryHintFallback, HintUtils.SentryConsumer, ScopeCallback {
    public final int mode;

    public RoomFunction(int i) {
        this.mode = i;
    }

    @Override
    public Object apply(Object o) {
        switch (this.mode) {
            case 0: {
                // Serializes the report to JSON and encodes it as UTF-8 bytes.
                return CrashlyticsReportJsonTransform.a.b((CrashlyticsReport) o).getBytes(Charset.forName("UTF-8"));
            }
            case 4: {
                return ((com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression) o).R();
            }
            case 8: {
                // Input is ignored; this always returns the same empty Completable.
                return CompletableEmpty.A;
            }
            case 2: {
                return ((CampaignImpressionList) o).Q();
            }
            case 11: {
                // Passes the array through unchanged; a non-array input throws ClassCastException.
                return (byte[]) o;
            }
            case 3: {
                final List<?> list = (List<?>) o;
                // A null list fails with the message "source is null" instead of building an
                // observable.
                if (list == null) {
                    throw new NullPointerException("source is null");
                }
                return new ObservableFromIterable(list);
            }
            case 5: {
                CampaignProto.ThickContent thickContent = (CampaignProto.ThickContent) o;
                int ordinal = thickContent.P().T().ordinal();
                // only the first four message kinds can be displayed
                if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
                    Logging.a("Filtering non-displayable message");
                    return MaybeEmpty.A;
                }
                return Maybe.f((Object) thickContent);
            }
            case 14: {
                final MessagingClientEventExtension messagingClientEventExtension = (MessagingClientEventExtension) o;
                // These getClass() calls act as null checks on the input and the encoder.
                messagingClientEventExtension.getClass();
                final ProtobufEncoder autoJson = ProtoEncoderDoNotUse.a;
                autoJson.getClass();
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    autoJson.a(messagingClientEventExtension, byteArrayOutputStream);
                    return byteArrayOutputStream.toByteArray();
                } catch (IOException unused) {
                    // On IOException the bytes written before the failure are returned, and the
                    // error is not propagated.
                    return byteArrayOutputStream.toByteArray();
                }
            }
            default: {
                // Every mode not listed above, including 1, lands here and expects a PerfMetric.
                return ((PerfMetric) o).j();
            }
        }
    }

    @Override
    public void c(Object o) {
        // A null ID is logged as the text "null".
        Logging.b("Starting InAppMessaging runtime with Installation ID " + (String) o);
    }

    @Override
    public void accept(Object o) {
    }


    @Override
    public Task h(Object o) {
        switch (this.mode) {
            case 16:
                final ConfigContainer configContainer = (ConfigContainer) o;
                // Both branches return without using the input, but the cast still throws when the
                // type is wrong.
                return Tasks.e(null);
            default:
                final ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) o;
                return Tasks.e(null);
        }
    }

    @Override
    public Object i(final Task task) {
        switch (this.mode) {
            case 12: {
                Object sharedField = FcmBroadcastProcessor.c;
                // Mode 12 yields 403 and every other mode yields -1; the task itself is never
                // read.
                return 403;
            }
            default: {
                Object sharedField = FcmBroadcastProcessor.c;
                return -1;
            }
        }
    }

    /**
     * Passes mode itself to Q on the database, so mode is a value here rather than a branch
     * selector; always returns null.
     */
    @Override
    public Object j(final Closeable closeable) {
        ((SupportSQLiteDatabase) closeable).Q(this.mode);
        return null;
    }

    @Override
    public void l(final IScope iScope) {
        iScope.l(new androidx.core.view.IndexedCallback(29, iScope));
    }

    @Override
    public boolean test(Object o) {
        switch (this.mode) {
            case 9: {
                InstallationIdResult result = (InstallationIdResult) o;
                // Both the ID and the token value must be non-empty; TextUtils.isEmpty treats null
                // as empty.
                return !TextUtils.isEmpty(result.b()) && !TextUtils.isEmpty(result.c().a());
            }
            case 7:
                // Negates the flag, so a null Boolean throws on unboxing. Mode 7 and all other
                // modes behave the same.
                return !(boolean) o;
            default:
                return !(boolean) o;
        }
    }

    @Override
    public Object apply(Object o, Object o2) {
        // Combines an ID string and a token result into one InstallationIdResult.
        return InstallationIdResult.a((String) o, (InstallationTokenResult) o2);
    }
}
