package pl.tallatix.start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Rule
import pl.tallatix.testing.AppHarness

/** What each class of job tests shares: the app started by [AppHarness] under a Compose rule, closed after each test. */
internal abstract class JobsFromStart {
    @get:Rule val compose = createEmptyComposeRule()
    protected val app by lazy { AppHarness(compose) }
    protected val driver get() = app.driver

    /** The navigation graph's destination that shows. */
    protected val screen get() = app.navController.currentDestination?.id

    @After
    fun stop() = driver.close()
}
