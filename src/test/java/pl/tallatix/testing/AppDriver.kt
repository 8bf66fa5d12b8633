package pl.tallatix.testing

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.SessionLifecycleService
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/**
 * Runs an activity of the app as a device would, against the stubs server, and drives it as a user: taps texts,
 * types into fields, presses back, and reads what the screen shows and which intents the app started.
 * What it does is only the host's part: the app's own start (its Application, its activity from the manifest,
 * its server setting) does the rest.
 */
class AppDriver(private val compose: ComposeTestRule) {
    /** What the app let fall (uncaught, as the runtime's handler saw it); settle() fails with the first unless [keepGoing]. */
    val crashes: MutableList<Throwable> = java.util.concurrent.CopyOnWriteArrayList()
    var keepGoing = false

    /** Made by Robolectric from the manifest on first use: test classes run with @LazyApplication(ON), so the host's part comes first. */
    val app: android.app.Application by lazy { ApplicationProvider.getApplicationContext() }
    lateinit var server: StubServer
        private set
    private var controller: ActivityController<out Activity>? = null
    val activity: Activity get() = controller!!.get()

    /**
     * Starts the stubs server in-process and gives the app what a device gives it: a keystore for its encrypted
     * preferences and a network with a transport (Robolectric's has none, which the app reads as offline).
     * [storeServer] then puts the server setting in the app, as the server screen would.
     */
    init {
        // What the device has before the app starts: the runtime's handler for uncaught exceptions (the JVM has none,
        // and Crashlytics, which wraps it, would end the JVM), a keystore for the app's encrypted preferences, and the
        // system's binding of the app's own services: Firebase Sessions' lifecycle service answers its client
        // (Robolectric hands a bound client no binder of its own).
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("FATAL EXCEPTION in ${thread.name}: $error")
            crashes += error
        }
        FirebaseApp.clearInstancesForTest() // a new process: no Firebase app left from an earlier start in this JVM
        FakeAndroidKeyStore.install()
        val sessions = SessionLifecycleService().apply { onCreate() }
        ShadowInstrumentation::class.java.getDeclaredMethod("setComponentNameAndServiceForBindService", ComponentName::class.java, IBinder::class.java)
            .apply { isAccessible = true }
            .invoke(
                Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                ComponentName("pl.tallatix", SessionLifecycleService::class.java.name),
                sessions.onBind(Intent()),
            )
    }

    fun startServer(storeServer: (baseUrl: String) -> Unit): StubServer {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) },
        )
        // The permissions an install grants at once (the manifest's normal ones).
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK)
        server = StubServer.start(0, File("stubs/server/data.json"))
        storeServer(server.baseUrl)
        return server
    }

    /** Starts [activityClass] as the launcher does, or as a browser does for [link]. */
    fun <A : Activity> launch(activityClass: Class<A>, link: String? = null, settleSeconds: Long = 2): A {
        val intent = if (link == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        }.setClassName(app, activityClass.name)
        // Time passes only in settle(): screens with endless animations (a blinking cursor, placeholders) never idle.
        compose.mainClock.autoAdvance = false
        controller?.let { it.pause().stop().destroy() }
        val started = Robolectric.buildActivity(activityClass, intent).setup()
        controller = started
        settle(settleSeconds)
        return started.get()
    }

    /** The user leaves the app and starts it again (from the launcher, or from [link]): a new activity. */
    fun relaunch(link: String? = null, settleSeconds: Long = 2): Activity = launch(activity.javaClass, link, settleSeconds)

    /** A link opened while the app runs (the activity is singleTask, so it gets onNewIntent). */
    fun open(link: String) {
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))
        settle()
    }

    /** The activity is destroyed and made again, as after a configuration change or a return from the background. */
    fun recreate() {
        controller = controller!!.recreate()
        settle()
    }

    /** Lets the main thread run what is due, [seconds] of clock time, then lets Compose settle. */
    fun settle(seconds: Long = 2) {
        repeat(seconds.toInt() * 4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            compose.mainClock.advanceTimeBy(250) // the screens' own timers (effects, animations) run on Compose's clock
            Thread.sleep(20) // network answers arrive on other threads
        }
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        if (!keepGoing) crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) }
    }

    /** Waits (up to [seconds] of clock time) until [text] shows. */
    fun waitFor(text: String, seconds: Int = 10): Boolean {
        repeat(seconds * 4) {
            if (shows(text)) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            compose.mainClock.advanceTimeBy(250)
            compose.waitForIdle()
            Thread.sleep(50)
        }
        return shows(text)
    }

    /** Whether [text] shows now (in any text on screen). */
    fun shows(text: String) = texts().any { it.contains(text) }

    /** Taps the first element showing [text] (the whole text, else a part of it); else the dialog's view that shows it. */
    fun tap(text: String) {
        val nodes = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().ifEmpty { null }
            ?.let { compose.onAllNodes(hasText(text)) }
            ?: compose.onAllNodes(hasText(text, substring = true))
        val view = if (nodes.fetchSemanticsNodes().isEmpty()) dialogViews().firstOrNull { it is TextView && it.text.toString() == text } else null
        view?.performClick() ?: nodes.onFirst().also { runCatching { it.performScrollTo() } }.performClick()
        settle()
    }

    /** The views of the dialogs that show (the system's pickers), each dialog's views in drawing order. */
    private fun dialogViews(): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (v.isShown) out += v
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { walk(it.window!!.decorView) }
        return out
    }

    /** Scrolls the screen's list to its item [index] (items a list hasn't laid out have no node to tap). */
    fun scroll(index: Int) {
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performSemanticsAction(SemanticsActions.ScrollToIndex) { it(index) }
        settle()
    }

    /** Flips the switch (checkbox, radio button) on the row that shows [text]. */
    fun toggle(text: String) {
        val label = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).onFirst().fetchSemanticsNode()
        val toggles = compose.onAllNodes(isToggleable() or isSelectable(), useUnmergedTree = true)
        val row = toggles.fetchSemanticsNodes().indexOfFirst { node ->
            node.boundsInRoot.top < label.boundsInRoot.bottom && node.boundsInRoot.bottom > label.boundsInRoot.top
        }
        check(row >= 0) { "no switch on the row of \"$text\"" }
        toggles[row].performClick()
        settle()
    }

    /**
     * Plays the browser for a page the app opened on the stubs server, or for the sign-in page (whose host, as a
     * hosts entry would, leads to the stubs server's sso/authorize): fetches it and, when it sends the browser to
     * one of the app's links, opens that link in the app. Returns the link, or null.
     */
    fun browse(intent: Intent): String? {
        val uri = intent.data ?: return null
        val url = when {
            uri.toString().startsWith(server.baseUrl) -> uri.toString()
            uri.host == SIGN_IN_HOST -> "${server.baseUrl}sso/authorize?${uri.encodedQuery}"
            else -> return null
        }
        val connection = (URL(url).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        val link = connection.getHeaderField("Location")
        connection.disconnect()
        if (link != null && link.startsWith("https://www.trip-offers.example/")) open(link)
        return link
    }

    /** Types [value] into the field labelled or filled with [field] (or the only field, when [field] is blank). */
    fun type(field: String, value: String) {
        val matcher = if (field.isBlank()) hasSetTextAction() else hasSetTextAction() and
            (hasText(field, substring = true) or SemanticsMatcher("placeholder $field") { node ->
                node.children.any { child -> child.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(field) } == true }
            })
        compose.onAllNodes(matcher, useUnmergedTree = true).onFirst().performTextReplacement(value)
        settle()
    }

    /** The system back button. */
    fun back() {
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /** The texts on screen, in drawing order: every Compose text and field, and the views' texts and toasts. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += "[${it.text}]" }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "($it)" }
            node.children.forEach(::walk)
        }
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes(false).forEach(::walk)
        fun views(v: View) {
            if (v is TextView && v.isShown && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { views(v.getChildAt(it)) }
        }
        controller?.let { views(it.get().window.decorView) }
        dialogViews().forEach { if (it is TextView && it.text.isNotBlank()) out += it.text.toString() }
        ShadowToast.getTextOfLatestToast()?.let { out += "toast: $it" }
        return out.filter { it.isNotBlank() }
    }

    /** The intents the app started since the last call (browser, share, dialer, store...), oldest first. */
    fun startedIntents(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /** Draws the activity's window into a PNG at [file]. */
    fun screenshot(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun close() {
        controller?.pause()?.stop()?.destroy()
        if (::server.isInitialized) runCatching { server.stop() }
    }

    private companion object {
        const val SIGN_IN_HOST = "login.trip-offers.example"
    }
}
