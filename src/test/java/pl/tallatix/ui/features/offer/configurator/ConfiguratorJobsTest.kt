package pl.tallatix.ui.features.offer.configurator

import android.app.Application
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorsalin.sdk.Dorsalin
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.tallatix.R
import pl.tallatix.ui.analytics.WAKAnalyticsImpl
import pl.tallatix.ui.features.offer.configurator.variants.OfferConfiguratorVariantsFragmentArgs
import pl.tallatix.ui.features.offer.configurator.variants.OfferConfiguratorVariantsScreen
import pl.tallatix.ui.features.offer.model.OfferBasicUI

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ConfiguratorJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val fixture = ConfiguratorFixture()
    private val analytics = WAKAnalyticsImpl(Firebase.analytics)

    @After
    fun stop() = fixture.stop()

    private fun OfferConfiguratorViewModel.selectedPrice() = roomPricesStateFlow.value[selectedRoomIdStateFlow.value]?.successValue

    private fun OfferConfiguratorViewModel.scheduleTotal() = paymentScheduleStateFlow.value.successValue?.tranches?.sumOf { it.amount }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also { it.setContent { content() } }

    @Test
    fun j26_unavailableTermOffersAnAlternativeAndItsPickReloads() {
        // The term the offer page showed has been sold out since: no room is left for it.
        val basic = fixture.basic(9001).copy(offerDepartureDate = "2027-07-17", offerDepartureReturnDate = "2027-07-25")
        val configurator = fixture.configurator(9001, basic)
        awaitUntil { configurator.alternativeVariantsStateFlow.value.successValue != null && configurator.alternativeProvidersStateFlow.value.successValue != null }
        assertTrue(configurator.roomsStateFlow.value.successValue!!.rooms.isEmpty())
        val alternative = configurator.alternativeVariantsStateFlow.value.successValue!!
        assertNotEquals("2027-07-17", alternative.departureDate)

        show { OfferConfiguratorScreen(configurator) }
        compose.onNodeWithText("Mamy dla Ciebie ten hotel w innym terminie").performScrollTo().assertExists()
        compose.onNodeWithText("Pokaż wariant").performScrollTo().performClick()

        awaitUntil { configurator.basicOperationStateFlow.value.successValue?.offerDepartureDate == alternative.departureDate && configurator.selectedPrice() != null }
        assertTrue(configurator.roomsStateFlow.value.successValue!!.rooms.isNotEmpty())
    }

    @Test
    fun j29_roomsAndPartyGiveThePriceAndInstalments() {
        val configurator = fixture.configurator(9001, fixture.basic(9001))
        awaitUntil { configurator.scheduleTotal() != null }

        val rooms = configurator.roomsStateFlow.value.successValue!!.rooms
        assertEquals(listOf("Pokój 2-osobowy", "Pokój 2-osobowy z widokiem na morze", "Pokój rodzinny"), rooms.map { it.roomDescription })
        val price = configurator.selectedPrice()!!
        assertEquals(price.price, configurator.scheduleTotal())

        show { OfferConfiguratorScreen(configurator) }
        compose.onNodeWithText(rooms.first { it.id == configurator.selectedRoomIdStateFlow.value }.roomDescription).assertExists()
        compose.onNodeWithText(configurator.paymentScheduleStateFlow.value.successValue!!.advanceBaseLabel).assertExists()

        // A third adult: the offer page, rooms and price reload for the new party.
        configurator.onParticipantsChanged(3, emptyList())
        awaitUntil { configurator.selectedPrice()?.participants?.size == 3 && configurator.scheduleTotal() == configurator.selectedPrice()?.price }
        assertNotEquals(price.price, configurator.selectedPrice()!!.price)
    }

    @Test
    fun j30_changedVariantReturnsToTheConfiguratorWhichReloads() {
        val basic = fixture.basic(9001)
        val configurator = fixture.configurator(9001, basic)
        awaitUntil { configurator.selectedPrice() != null }
        val roomHash = configurator.selectedRoomIdStateFlow.value
        val variants = fixture.variants(9001, basic, roomHash, OfferBasicUI.ConfigurationItem.Type.Date)
        awaitUntil { variants.variantsTrigger.value.successValue != null }
        val other = variants.variantsTrigger.value.successValue!!.first { it.departureDate != basic.offerDepartureDate }

        // The configurator below the variants screen on the back stack receives the result.
        val activity = show { OfferConfiguratorVariantsScreen(variants) }
        val navController = testNavController(activity).apply {
            navigate(R.id.noTripsDatesPicker, OfferConfiguratorFragmentArgs(9001, basic, basic.hash, 2, arrayOf(), 0, 1, "").toBundle())
            navigate(R.id.offerConfiguratorVariantFragment, OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(variants.savedStateHandle).toBundle())
        }
        val configuratorEntry = navController.previousBackStackEntry!!
        compose.onNodeWithText(other.label).performScrollTo().performClick()
        compose.onNodeWithText("Wybierz wariant").performClick()
        compose.waitForIdle()
        fixture.runNavigation(activity, navController)
        assertEquals(other.id, configuratorEntry.savedStateHandle.get<String>("VARIANT_CHANGED_KEY"))

        configurator.handleResult(configuratorEntry.savedStateHandle)
        awaitUntil { configurator.basicOperationStateFlow.value.successValue?.offerDepartureDate == other.departureDate && configurator.selectedPrice() != null }
        assertEquals(other.departureDate, configurator.selectedPrice()!!.tripStartDate.take(10))
    }

    @Test
    fun j31_extrasAreAddedToTheTotal() {
        val configurator = fixture.configurator(9001, fixture.basic(9001))
        awaitUntil { configurator.basicStateFlow.value.successValue != null && configurator.scheduleTotal() != null }
        val products = configurator.basicStateFlow.value.successValue!!
        val roomPrice = configurator.selectedPrice()!!.price
        val scope = MainScope()
        val time = mutableLongStateOf(0L)

        val insurance = products.insurance!!.items.first().also { it.selected.value = true }
        InsuranceSelectAction(analytics, fixture.helper, configurator, scope, time)(insurance)
        val promise = products.promise!!.items.first().also { it.selectedState.value = true }
        CrossSellSelectionHandler(analytics, fixture.helper, configurator, scope, time)(promise)
        val luggage = products.luggage!!.items.first().also { it.checkedState.value = true }
        configurator.checkLuggagePrice(luggage)
        val parking = products.parking!!.items.first()
        ParkingPriceCheckReference(configurator)(parking)
        val other = products.other.first()
        configurator.getOtherProductPrice(other)
        awaitUntil {
            configurator.luggagePricesStateFlow.value[luggage.getSummary()]?.successValue != null &&
                configurator.parkingPricesStateFlow.value[parking.getSummary()]?.successValue != null &&
                configurator.otherPricesStateFlow.value[other]?.successValue != null
        }
        LuggageSelectionAction(analytics, fixture.helper, configurator, scope, mutableStateOf(configurator.luggagePricesStateFlow.value), time)(luggage)
        parking.selected.value = true
        ParkingItemCheckedListener(analytics, fixture.helper, configurator, scope, mutableStateOf(configurator.parkingPricesStateFlow.value), time)(parking)
        other.selected.value = true
        OtherItemCheckedListener(analytics, fixture.helper, configurator, scope, mutableStateOf(configurator.otherPricesStateFlow.value), time)(other)

        val extras = insurance.price + promise.price + configurator.luggagePricesStateFlow.value[luggage.getSummary()]!!.successValue!!.price +
            configurator.parkingPricesStateFlow.value[parking.getSummary()]!!.successValue!!.price + configurator.otherPricesStateFlow.value[other]!!.successValue!!.price
        assertEquals(extras, fixture.helper.count)
        // The instalments are split from the room price and every chosen extra.
        awaitUntil { configurator.scheduleTotal() == roomPrice + extras }
    }

    @Test
    fun j32_buyNowStoresTheSnapshotAndOpensItsBookingPage() {
        val configurator = fixture.configurator(9001, fixture.basic(9001))
        awaitUntil { configurator.scheduleTotal() != null }
        Dorsalin.recorded.clear()

        BuyNowClickListener(analytics, configurator)()
        awaitUntil { configurator.snapshotStateFlow.value.successValue != null }
        val id = configurator.snapshotStateFlow.value.successValue!!
        val stored = fixture.backend.snapshots[id]!!
        assertEquals(9001, stored.path("offer").path("id").asInt())
        assertEquals("buyNow", stored.path("reservationType").asText())
        assertTrue(Dorsalin.recorded.any { it.eventType == "reservation" })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fixture.runNavigation(activity)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.holiday-booking.example/rezerwacja/$id", opened.dataString)
    }

    @Test
    fun refusedRoomPriceIsUnavailableAndARoomWithAPriceIsChosen() {
        val basic = fixture.basic(9001)
        // The term's own hash names no room: the configurator falls back to a room with a price.
        val configurator = fixture.configurator(9001, basic, initialHash = basic.hash)
        awaitUntil { configurator.selectedPrice() != null }
        assertTrue(configurator.roomsStateFlow.value.successValue!!.rooms.any { it.id == configurator.selectedRoomIdStateFlow.value })
        assertTrue(!configurator.selectedPrice()!!.isUnavailable())

        // A room the server refuses (400 {title,message}) is kept as an unavailable price.
        val soldOut = "o9001-d1-20270717-n7-c1-r0"
        configurator.loadRoomPrice(soldOut, basic.offerTypeProviderCode)
        awaitUntil { configurator.roomPricesStateFlow.value[soldOut]?.successValue != null }
        assertTrue(configurator.roomPricesStateFlow.value[soldOut]!!.successValue!!.isUnavailable())
    }

    @Test
    fun backReturnsTheConfigurationOnlyWhenItChanged() {
        val basic = fixture.basic(9001)
        val configurator = fixture.configurator(9001, basic)
        awaitUntil { configurator.selectedPrice() != null }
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
        awaitUntil { configurator.selectedRoomIdStateFlow.value == otherRoom }
        configurator.goBack()
        fixture.runNavigation(activity, navController)
        assertEquals(otherRoom, offerEntry.savedStateHandle.get<String>("OFFER_BASIC_CHANGED"))
        assertEquals(2, offerEntry.savedStateHandle.get<Int>("OFFER_BASIC_ADULTS"))
    }

    @Test
    fun failedRoomsCallIsShownWithItsMessage() {
        // A departure place the server does not know: the rooms call answers 404 {title,message}.
        val basic = fixture.basic(9001).copy(offerDepartureId = 99)
        val configurator = fixture.configurator(9001, basic)
        awaitUntil { configurator.roomsStateFlow.value is com.garlaro.android.arch.ui.OperationState.Error<*> }

        show { OfferConfiguratorScreen(configurator) }
        compose.onNodeWithText("Nie ma miejsca wyjazdu.").assertExists()
    }
}
