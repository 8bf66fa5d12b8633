/*
 * Opens the offer page for an offer the stubs server does not know. The test first waits until the
 * view model's basic load has ended in an error. Only then does it render OfferScreen, so the
 * first composition already sees that error. It then checks that the error's message replaces the
 * page's content.
 */
package pl.tallatix.ui.features.offer

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pl.tallatix.data.ApiStack
import pl.tallatix.ui.features.offer.listing.await
import stubs.server.StubServer

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class OfferJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val backend = StubServer.start(0, File("stubs/server/data.json"))
    /**
     * Set while the test is constructed, before composeHost starts an activity.
     */
    private val stack = ApiStack(backend.baseUrl).also { letFirebaseSessionsFail() }

    @After
    fun stop() = backend.stop()

    @Test
    fun anUnknownOfferShowsItsErrorInsteadOfThePage() {
        val model = offerViewModel(stack, OfferFragmentArgs(1))
        // The cast gives null for every state except an error, so the wait ends only once the load
        // has failed.
        val error = await { (model.basicFlow.value as? com.garlaro.android.arch.ui.OperationState.Error)?.errorDetails }
        composeHost().setContent { OfferScreen(model, wishListViewModel(stack)) }
        compose.onNodeWithText("Oferta 1 nie istnieje.").assertExists()
        compose.onNodeWithText(error.message).assertExists()
        // A text of the offer page's content must not be drawn while the error shows.
        compose.onNodeWithText("Hotel Sol Palma").assertDoesNotExist()
    }
}
