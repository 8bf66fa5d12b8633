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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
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
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.toSize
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
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) // Coil loads images only then
            },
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

    /**
     * Taps where [text] shows (the whole text, else a part of it; a control's text before a plain one; on the row of
     * the text [row], when given), as a finger does, after swiping its list or page until it is in sight; else
     * presses the control described as [text] (a sheet's scrim, an icon), else the dialog's view that shows it.
     */
    fun tap(text: String, row: String? = null) {
        val band = row?.let { r ->
            val labels = compose.onAllNodes(hasText(r), useUnmergedTree = true).fetchSemanticsNodes().map { Rect(it.positionInRoot, it.size.toSize()) }
            return@let { node: SemanticsNode -> Rect(node.positionInRoot, node.size.toSize()).let { b -> labels.any { b.top < it.bottom && b.bottom > it.top } } }
        }
        val described = compose.onAllNodes(hasContentDescription(text) and hasClickAction())
        when {
            textNode(text, band) != null -> compose.onNode(withId(bringIntoSight { textNode(text, band)!! }), useUnmergedTree = true).performClick()
            described.fetchSemanticsNodes().isNotEmpty() -> described.onFirst().performSemanticsAction(SemanticsActions.OnClick)
            else -> dialogViews().first { it is TextView && it.text.toString() == text }.performClick()
        }
        settle()
    }

    /** The band of the text [row]'s row, brought into sight: its bounds and some room above and below. */
    private fun rowOf(row: String): Rect {
        val node = bringIntoSight { checkNotNull(textNode(row)) { "\"$row\" doesn't show" } }
        val b = compose.onNode(withId(node), useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        val margin = maxOf(b.height, 24f) / 2 // an icon beside the text is often taller than it
        return Rect(b.left, b.top - margin, b.right, b.bottom + margin)
    }

    /**
     * The node of [text] as it shows (one that [band] takes, when given): the text itself, not the control that
     * merges it (a sheet or card may wrap its controls in a click of its own), unless the text has no height; of
     * several, the first, unless something drawn after it covers it (a toast over a list). Null when none shows it.
     */
    private fun textNode(text: String, band: ((SemanticsNode) -> Boolean)? = null): Int? {
        val texts = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes()
        val shown = listOf(hasText(text) and hasClickAction(), hasText(text), hasText(text, substring = true) and hasClickAction(), hasText(text, substring = true))
            .map { found ->
                compose.onAllNodes(found).fetchSemanticsNodes().map { control ->
                    texts.firstOrNull { it.size.height > 0 && generateSequence(it) { n -> n.parent }.any { n -> n.id == control.id } } ?: control
                }.filter { band == null || band(it) }
            }.firstOrNull { it.isNotEmpty() } ?: return null
        val first = shown.first()
        if (!covered(first)) return first.id
        // What the user sees there: the same text drawn over it (a card opened in its place), else another one.
        return (shown.firstOrNull { it.id != first.id && it.boundsInRoot.contains(first.boundsInRoot.center) } ?: shown.firstOrNull { !covered(it) } ?: first).id
    }

    /** Whether a node drawn after [node] (not inside it) lies over its middle. */
    private fun covered(node: SemanticsNode): Boolean {
        val middle = node.boundsInRoot.center
        val order = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { order += n; n.children.forEach(::walk) }
        walk(generateSequence(node) { it.parent }.last())
        val after = order.drop(order.indexOfFirst { it.id == node.id } + 1)
        return after.any { other -> other.boundsInRoot.contains(middle) && generateSequence(other) { it.parent }.none { it.id == node.id } }
    }

    /**
     * Taps the [index]th small icon (a control without text) from the left, or from the right when [index] is
     * negative (-1 the rightmost), in the band at the top of the screen or on the row of the text [row]; with no icon
     * on that row, the [index]th below it (row by row, from the top).
     */
    fun icon(index: Int, row: String? = null) {
        val root = compose.onAllNodes(isRoot()).onFirst().fetchSemanticsNode().boundsInRoot
        val label = row?.let(::rowOf)
        val small = untexted().filter { it.boundsInRoot.width < root.width / 4 && it.boundsInRoot.height < root.height / 8 }
        fun on(band: Rect) = small.filter { it.boundsInRoot.top < band.bottom && it.boundsInRoot.bottom > band.top }
        val icons = when (label) {
            null -> on(Rect(0f, 0f, root.width, root.height / 8)).sortedBy { it.boundsInRoot.left }
            else -> on(label).sortedBy { it.boundsInRoot.left }
                .ifEmpty { small.filter { it.boundsInRoot.top >= label.bottom }.sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left })) }
        }
        check(icons.isNotEmpty()) { "no icon ${if (row == null) "at the top" else "on the row of \"$row\" or below it"}" }
        press(icons[if (index < 0) icons.size + index else index])
    }

    /**
     * Taps the [index]th large control without text (a photo, a video's play button, an animated heart), counted
     * from the top, then from the left.
     */
    fun photo(index: Int) {
        val root = compose.onAllNodes(isRoot()).onFirst().fetchSemanticsNode().boundsInRoot
        press(untexted().filter { it.boundsInRoot.height >= root.height / 14 }.sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))[index])
    }

    /** The controls without text that show. */
    private fun untexted() = compose.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes().filter { it.boundsInRoot.width > 0 }

    private fun press(control: SemanticsNode) {
        compose.onNode(withId(control.id)).performClick()
        settle()
    }

    private fun withId(id: Int) = SemanticsMatcher("node $id") { it.id == id }

    /**
     * Swipes the lists and pages that hold the node that [find] finds (the innermost first), each until the node's
     * middle lies in the upper part of what the list shows on screen (clear of bars drawn over its ends) or the list
     * can move no further that way. Returns the node (a list may make it anew as it scrolls).
     */
    private fun bringIntoSight(find: () -> Int): Int {
        val stuck = mutableSetOf<Int>()
        repeat(20) {
            val node = compose.onNode(withId(find()), useUnmergedTree = true).fetchSemanticsNode()
            val at = node.positionInRoot // read now: a node's position follows its layout
            val middle = Rect(at, node.size.toSize()).center
            val window = generateSequence(node) { it.parent }.last().boundsInRoot
            // The innermost list that holds the node and would move it, along its axis, to bring its middle into the
            // upper part of what the list shows, and can move that way; none when the node is in sight.
            val (list, shown, by) = generateSequence(node.parent) { it.parent }.filter { it.id !in stuck && SemanticsActions.ScrollBy in it.config }
                .map { list ->
                    val shown = list.boundsInRoot.intersect(window)
                    val horizontal = list.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)
                    val axis = horizontal ?: list.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                    val by = if (horizontal == null) {
                        if (middle.y in (shown.top + shown.height * 0.15f)..(shown.top + shown.height * 0.7f)) 0f else middle.y - (shown.top + shown.height * 0.4f)
                    } else {
                        if (middle.x in (shown.left + shown.width * 0.1f)..(shown.right - shown.width * 0.1f)) 0f else middle.x - shown.center.x
                    }
                    Triple(list, shown, if (axis == null || (if (by > 0) axis.value() < axis.maxValue() else axis.value() > 0f)) by else 0f)
                }
                .firstOrNull { it.third != 0f } ?: return node.id
            val vertical = SemanticsProperties.HorizontalScrollAxisRange !in list.config
            val reach = 0.4f * if (vertical) shown.height else shown.width
            val step = by.coerceIn(-reach, reach)
            val from = shown.center - list.positionInRoot + if (vertical) Offset(0f, step / 2) else Offset(step / 2, 0f)
            val to = from - if (vertical) Offset(0f, step) else Offset(step, 0f)
            compose.onNode(withId(list.id), useUnmergedTree = true).performTouchInput {
                down(from)
                for (i in 1..10) moveTo(from + (to - from) * (i / 10f), delayMillis = 30)
                repeat(4) { moveTo(to, delayMillis = 50) } // held still before it lets go: no fling
                up()
            }
            settle(1)
            val moved = compose.onNode(withId(find()), useUnmergedTree = true).fetchSemanticsNode().positionInRoot
            if (moved == at) stuck += list.id
        }
        return find()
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
        val label = compose.onNode(withId(bringIntoSight { checkNotNull(textNode(text)) { "\"$text\" doesn't show" } }), useUnmergedTree = true).fetchSemanticsNode()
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

    /** The activity's window, drawn as it shows. */
    fun picture(): Bitmap {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Draws the activity's window into a PNG at [file]. */
    fun screenshot(file: File) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { picture().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun close() {
        controller?.pause()?.stop()?.destroy()
        if (::server.isInitialized) runCatching { server.stop() }
    }

    private companion object {
        const val SIGN_IN_HOST = "login.trip-offers.example"
    }
}
