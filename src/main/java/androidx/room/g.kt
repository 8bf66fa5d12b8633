package androidx.room

import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import java.io.Closeable
import okhttp3.Call
import okhttp3.EventListener
import pl.tallatix.WAKApplication
import pl.tallatix.data.network.utils.SentryBeforeEventCallback

/**
 * Adapter shared by several small callbacks; [A] holds the value each of them works on.
 */
class g(@JvmField val A: Any?) : Function<Closeable, Any?>, ComponentFactory<Any?>, EventListener.Factory,
    Sentry.OptionsConfiguration<SentryAndroidOptions> {

    /**
     * The kind argument is dropped, so every instance behaves the same whatever kind is passed.
     */
    constructor(kind: Int, captured: Any?) : this(captured)

    // Hands out the held listener for every call.
    override fun create(call: Call): EventListener {
        // Fails with ClassCastException unless A is an EventListener; one listener instance serves
        // all calls.
        return A as EventListener
    }

    override fun create(container: ComponentContainer): Any? {
        return A
    }

    // Sentry setup for the application held in A.
    override fun configure(options: SentryAndroidOptions) {
        val context = A as WAKApplication
        val androidOptions = options as SentryAndroidOptions
        androidOptions.setDsn(context.getString(2131952135))
        // A rate of 1.0 samples every transaction.
        androidOptions.setTracesSampleRate(1.0)
        // Activity transactions stay open until explicitly finished instead of closing on their
        // own.
        androidOptions.setEnableActivityLifecycleTracingAutoFinish(false)
        androidOptions.setEnvironment("production")
        androidOptions.setBeforeSend(SentryBeforeEventCallback)
    }

    // Runs the SQL statement held in A on the given database.
    override fun apply(closeable: Closeable): Any? {
        // A must be a String; otherwise this fails before the database is touched.
        val sql = A as String
        (closeable as SupportSQLiteDatabase).execSQL(sql)
        // execSQL yields nothing, so null is the only result.
        return null
    }
}
