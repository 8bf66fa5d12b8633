/*
 * File name filter with three behaviours chosen by kind: 0 delegates to FileTelemetryStorage.a
 * with both the directory and the name. 1 accepts names starting with event that do not end with
 * an underscore, and any other kind accepts every name starting with event. For example, event42_
 * passes the default filter but not kind 1.
 */
package eventfiles;

import com.dorsalin.sdk.telemetry.storage.FileTelemetryStorage;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {
    // selects which of the merged filters is applied
    public final int kind;

    public EventFileFilter(int kind) {
        this.kind = kind;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        switch (this.kind) {
            case 0:
                return FileTelemetryStorage.a(file, str);
            case 1:
                Charset charset = CrashlyticsReportPersistence.e;
                return str.startsWith("event") && !str.endsWith("_");
            default:
                Charset charset2 = CrashlyticsReportPersistence.e;
                return str.startsWith("event");
        }
    }
}
