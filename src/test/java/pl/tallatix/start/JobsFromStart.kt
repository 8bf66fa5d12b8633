package pl.tallatix.start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Rule
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.tallatix.testing.AppHarness

/**
 * What each class of job tests shares: the app started by [AppHarness] under a Compose rule, closed after each test,
 * on the start command's device (a Polish phone, 400x800 dp) and drawn as it draws (real text layout, so a tap lands
 * where a text shows).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "pl-rPL-w400dp-h800dp")
internal abstract class JobsFromStart {
    @get:Rule val compose = createEmptyComposeRule()
    protected val app by lazy { AppHarness(compose) }
    protected val driver get() = app.driver

    /** The navigation graph's destination that shows. */
    protected val screen get() = app.navController.currentDestination?.id

    @After
    fun stop() = driver.close()
}
