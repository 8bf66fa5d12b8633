/*
 * Drives OfferViewModel against the stubs server for offer 9001. The first test feeds it a
 * configurator result through handleResult, then checks three things: the party size changes, the
 * result keys are consumed, and the price loads again. The second test stops the server in
 * mid-session and checks that a map load fails and leaves a retry entry. It then restarts the
 * server on the same port and checks that the retry loads the map.
 */
package pl.tallatix.ui.features.offer

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garlaro.android.arch.ui.OperationState
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pl.tallatix.data.ApiStack
import pl.tallatix.ui.features.offer.listing.await
import stubs.server.StubServer

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class OfferRulesTest {
    private var backend = StubServer.start(0, File("stubs/server/data.json"))
    private val stack = ApiStack(backend.baseUrl).also { letFirebaseSessionsFail() }

    @After
    fun stop() = backend.stop()

    @Test
    fun aConfiguratorResultReloadsTheOfferForItsPartyAndIsTakenOnce() {
        val model = offerViewModel(stack, OfferFragmentArgs(9001))
        val basic = await { model.basicFlow.value.successValue }
        val price = await { model.priceFlow.value.successValue }.price

        // The keys a configurator result carries, with the hash taken from the offer as just
        // loaded.
        val handle = SavedStateHandle(mapOf("OFFER_BASIC_CHANGED" to basic.hash, "OFFER_BASIC_ADULTS" to 3))
        model.handleResult(handle)
        assertEquals(3, model.adultsFlow.value)
        // The handle is emptied, so the same result cannot be handled a second time.
        assertTrue(handle.keys().isEmpty())
        // The reload prices the term again for three adults.
        await { model.priceFlow.value.successValue?.takeIf { it.price > price } }
    }

    @Test
    fun aFailedMapLoadQueuesItsRetryWhichLoadsItOnceTheServerAnswers() {
        val model = offerViewModel(stack, OfferFragmentArgs(9001))
        // Every load is waited on first, so that only the map load below meets the stopped server.
        val basic = await { model.basicFlow.value.successValue }
        await { model.mapFlow.value.successValue }
        await { model.priceFlow.value.successValue }
        await { model.opinionsExtendedFlow.value.successValue }
        await { model.aheadTipsFlow.value.successValue }

        backend.stop()
        model.loadMap(basic.offerTypeCountryId, basic.latitude!!, basic.longitude!!)
        // The failed load's retry entry shows up in favoritesFlow; exactly one is expected.
        val queued = await { model.favoritesFlow.value.singleOrNull() }
        assertTrue(model.mapFlow.value is OperationState.Error)

        // The same port is needed because the stack's base URL was fixed when the stack was built.
        backend = StubServer.start(backend.port, File("stubs/server/data.json"))
        queued.onRetryClick()
        await { model.mapFlow.value.successValue }
    }
}
