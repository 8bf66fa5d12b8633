/*
 * Checks, under Robolectric with a bare Application, that a failed rooms call from the stub server
 * reaches the configurator screen as its message text. Each test instance builds its own fixture.
 * stop tears down every activity that open set up, then stops the fixture. The view model is
 * waited into its error state before the screen is composed, so the text assertion runs against
 * settled state.
 */
package pl.tallatix.ui.features.offer.configurator

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import pl.tallatix.testing.awaitUntil

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ConfiguratorJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val fixture = ConfiguratorFixture()

    // Activities the tests open are destroyed after each, so a screen left running can't keep the next test's
    // Compose from idling.
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<FragmentActivity>>()

    /**
     * setup takes the activity through create, start and resume. Each controller is recorded so
     * that stop can take it down.
     */
    private fun open() = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }.get()

    @After
    fun stop() {
        // Each activity is paused, stopped and destroyed in lifecycle order before the server goes
        // away.
        opened.forEach { it.pause().stop().destroy() }
        fixture.stop()
    }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) =
        open().also { it.setContent { content() } }

    @Test
    fun failedRoomsCallIsShownWithItsMessage() {
        // A departure place the server does not know: the rooms call answers 404 {title,message}.
        val basic = fixture.basic(9001).copy(offerDepartureId = 99)
        val configurator = fixture.configurator(9001, basic)
        // The screen is shown only once the error is already in roomsStateFlow.
        awaitUntil(20_000) { configurator.roomsStateFlow.value is com.garlaro.android.arch.ui.OperationState.Error<*> }

        show { OfferConfiguratorScreen(configurator) }
        compose.onNodeWithText("Nie ma miejsca wyjazdu.").assertExists()
    }
}
