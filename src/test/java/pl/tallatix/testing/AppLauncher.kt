package pl.tallatix.testing

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog

/**
 * The README's start command: runs the app as a user runs it, under Robolectric, against the stubs server, and
 * hands on the user's steps. Not a test (surefire runs it only when named):
 *
 *     mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
 *         -Dlink=https://www.trip-offers.example/... -Dsteps="tap:Akceptuję;type:Hasło=...;back"
 *
 * Steps, separated by ";": tap:TEXT or tap:TEXT@ROW (TEXT on ROW's row), icon:N or icon:N@TEXT (a small control
 * without text, at the top or on TEXT's row), photo:N (a large one), toggle:TEXT (the switch on that row),
 * type:FIELD=VALUE (type:VALUE for the only field), scroll:INDEX (the screen's list to that item), back, restart
 * (the app from the launcher again), wait:SECONDS, open:LINK (a web link while the app runs). -Dconfig=KEY=VALUE;...
 * stands for what Remote Config delivers, -Dqualifiers=+h2000dp changes the screen. After the start and after each
 * step it prints the texts on screen and the intents the app started, and saves target/screens/NN.png. The
 * sign-in page the app opens (its host leads to the stubs server) is fetched as a browser would, and the app link
 * it leads to is opened in the app.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "pl-rPL-w400dp-h800dp") // a Polish phone, as the app's users have
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppLauncher {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val app = AppHarness(compose)
        val driver = app.driver
        driver.keepGoing = true // a crash is printed, and the steps go on as far as they can
        val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }
        ShadowLog.stream = System.out // the app's log, and the stubs server's requests
        System.setProperty("stubs.server.log", "true")
        System.getProperty("qualifiers")?.takeIf { it.isNotBlank() }?.let(RuntimeEnvironment::setQualifiers) // e.g. +h2000dp, a tall screen
        val config = System.getProperty("config").orEmpty().split(";").filter { "=" in it }.associate { it.substringBefore("=").trim() to it.substringAfter("=").trim() }
        app.start(System.getProperty("link")?.takeIf { it.isNotBlank() }, config)
        println("Stubs server: ${driver.server.baseUrl}")
        val steps = System.getProperty("steps").orEmpty().split(";").map { it.trim() }.filter { it.isNotEmpty() }
        (listOf("start") + steps).forEachIndexed { index, step ->
            if (index > 0) {
                val (verb, argument) = step.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                runCatching { when (verb) {
                    // tap:TEXT@ROW is TEXT on ROW's row, unless the whole shows (an e-mail address)
                    "tap" -> if ("@" !in argument || driver.shows(argument)) driver.tap(argument) else driver.tap(argument.substringBeforeLast("@"), argument.substringAfterLast("@"))
                    "icon" -> argument.split("@", limit = 2).let { driver.icon(it[0].toInt(), it.getOrNull(1)) }
                    "toggle" -> driver.toggle(argument)
                    "type" -> argument.split("=", limit = 2).let { if (it.size == 2) driver.type(it[0], it[1]) else driver.type("", it[0]) }
                    "scroll" -> driver.scroll(argument.toInt())
                    "back" -> driver.back()
                    "restart" -> driver.relaunch()
                    "wait" -> driver.settle(argument.toLongOrNull() ?: 2)
                    "open" -> driver.open(argument)
                    "photo" -> driver.photo(argument.toInt())
                    else -> error("unknown step \"$step\" (tap:, icon:, photo:, toggle:, type:, scroll:, back, restart, wait:, open:)")
                } }.onFailure { println("  step failed: $it") }
            }
            println("=== ${index}: $step")
            driver.texts().forEach { println("  $it") }
            driver.startedIntents().forEach { intent ->
                println("  intent: ${describe(intent)}")
                driver.browse(intent)?.let { println("  browser -> $it") }
            }
            val shot = File(screens, "%02d.png".format(index))
            driver.screenshot(shot)
            println("  screenshot: ${shot.path}")
        }
        driver.close()
    }

    private fun describe(intent: Intent): String {
        val inner = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        return listOfNotNull(
            intent.action,
            intent.data?.toString(),
            intent.`package`?.let { "package $it" },
            intent.getStringExtra(Intent.EXTRA_TEXT)?.let { "text \"$it\"" },
            inner?.let { "(${describe(it)})" },
        ).joinToString(" ")
    }
}
