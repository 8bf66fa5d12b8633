package pl.tallatix.ui.features.offer.configurator

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import pl.tallatix.R
import pl.tallatix.testing.awaitUntil

/** The configurator's rules on its view model, with no screen shown (so no Compose rule waits on its work). */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ConfiguratorRulesTest {
    private val fixture = ConfiguratorFixture()

    @After
    fun stop() = fixture.stop()

    private fun OfferConfiguratorViewModel.selectedPrice() = roomPricesStateFlow.value[selectedRoomIdStateFlow.value]?.successValue

    @Test
    fun refusedRoomPriceIsUnavailableAndARoomWithAPriceIsChosen() {
        val basic = fixture.basic(9001)
        // The term's own hash names no room: the configurator falls back to a room with a price.
        val configurator = fixture.configurator(9001, basic, initialHash = basic.hash)
        awaitUntil(20_000) { configurator.selectedPrice() != null }
        assertTrue(configurator.roomsStateFlow.value.successValue!!.rooms.any { it.id == configurator.selectedRoomIdStateFlow.value })
        assertTrue(!configurator.selectedPrice()!!.isUnavailable())

        // A room the server refuses (400 {title,message}) is kept as an unavailable price.
        val soldOut = "o9001-d1-20270717-n7-c1-r0"
        configurator.loadRoomPrice(soldOut, basic.offerTypeProviderCode)
        awaitUntil(20_000) { configurator.roomPricesStateFlow.value[soldOut]?.successValue != null }
        assertTrue(configurator.roomPricesStateFlow.value[soldOut]!!.successValue!!.isUnavailable())
    }

    @Test
    fun backReturnsTheConfigurationOnlyWhenItChanged() {
        val basic = fixture.basic(9001)
        val configurator = fixture.configurator(9001, basic)
        awaitUntil(20_000) { configurator.selectedPrice() != null }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navController = testNavController(activity).apply {
            navigate(R.id.offerFragment, android.os.Bundle().apply { putInt("id", 9001) })
            navigate(R.id.noTripsDatesPicker, OfferConfiguratorFragmentArgs(9001, basic, basic.hash, 2, arrayOf(), 0, 1, "").toBundle())
        }
        val offerEntry = navController.previousBackStackEntry!!

        // Nothing changed: the configurator closes without a result.
        configurator.goBack()
        fixture.runNavigation(activity, navController)
        assertEquals(R.id.offerFragment, navController.currentDestination!!.id)
        assertEquals(null, offerEntry.savedStateHandle.get<String>("OFFER_BASIC_CHANGED"))

        // Another room: the offer gets the room and the party back.
        navController.navigate(R.id.noTripsDatesPicker, OfferConfiguratorFragmentArgs(9001, basic, basic.hash, 2, arrayOf(), 0, 1, "").toBundle())
        val otherRoom = configurator.roomsStateFlow.value.successValue!!.rooms.first { it.id != basic.hash }.id
        configurator.onRoomSelected(otherRoom)
        awaitUntil(20_000) { configurator.selectedRoomIdStateFlow.value == otherRoom }
        configurator.goBack()
        fixture.runNavigation(activity, navController)
        assertEquals(otherRoom, offerEntry.savedStateHandle.get<String>("OFFER_BASIC_CHANGED"))
        assertEquals(2, offerEntry.savedStateHandle.get<Int>("OFFER_BASIC_ADULTS"))
    }
}
