package pl.tallatix.ui.features.orders.details

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.tallatix.R
import pl.tallatix.ui.features.map.MapFragmentArgs
import pl.tallatix.ui.features.orders.PanelFixture
import pl.tallatix.ui.features.orders.awaitUntil
import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI.SectionType
import pl.tallatix.ui.navigation.DeepLinkTestActivity
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class, qualifiers = "w400dp-h900dp")
class OrderDetailsJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val panel = PanelFixture().also { it.signIn() }
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun stop() = panel.stop()

    /** The details of the stub's booking 12345, loaded. */
    private fun details(toDocuments: Boolean = false) = panel.detailsViewModel("WAK12345", toDocuments).also { model ->
        awaitUntil { model.details.value.successValue != null }
    }

    @Test
    fun j40_bookingDetailsShowItsSectionsAndEachSectionLoads() {
        val model = details()
        assertEquals(SectionType.entries, model.details.value.successValue!!.sections.map { it.type })

        model.loadParticipants(); model.loadMyTrip(); model.loadAccommodation(); model.loadDescription()
        model.loadAheadOfTrip(); model.loadWeather(false); model.loadSaleRoomDetails(); model.loadProducts()
        awaitUntil {
            listOf(model.participants, model.myTrip, model.accommodation, model.description, model.aheadOfTrip, model.weather, model.saleRoom, model.products)
                .all { it.value.successValue != null }
        }
        assertEquals(listOf("Anna Nowak", "Michał Nowak", "Zuzia Nowak"), model.participants.value.successValue!!.participants.map { it.name })
        assertEquals(2, model.products.value.successValue!!.size)

        // Pictures shimmer until they load: the clock moves only by hand, so the screen idles.
        compose.mainClock.autoAdvance = false
        activity.setContent { OrderDetailsScreen(model) }
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText("Numer rezerwacji WAK12345").assertExists()
    }

    @Test
    fun j41_paymentScheduleAndThePaymentPageFromTheServer() {
        val model = details()
        model.loadPayments()
        awaitUntil { model.payments.value.successValue != null }
        assertTrue(model.payments.value.successValue!!.paymentSchedule!!.orderItems!!.first().tranches.isNotEmpty())

        model.goToPayments()
        awaitUntil { model.paymentsUrl.value.successValue != null }
        panel.runNavigation(activity)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(model.paymentsUrl.value.successValue, opened.dataString)
        assertTrue(opened.dataString!!.startsWith(panel.backend.baseUrl))
    }

    @Test
    fun j42_documentIsHandedToAnotherAppThroughTheFileProviderOrSavedWhereTheUserPicks() {
        val model = details(toDocuments = true)
        model.loadDocuments()
        awaitUntil { model.documentsList.value.successValue != null }
        val document = model.documentsList.value.successValue!!.products.first().documents.first()

        model.openDocument(document.id, document.url)
        awaitUntil { model.downloadProgressState.value[document.id] == Pair(false, false) }
        panel.runNavigation(activity)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("pl.tallatix.fileprovider", opened.data!!.authority)

        // Saving: the picked place comes back as the result of the "save as" request.
        val target = File(activity.cacheDir, "saved.pdf")
        model.onActivityResult(101, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        awaitUntil { target.length() > 0 }
        assertEquals("%PDF", target.readText().take(4))
    }

    @Test
    fun j43_mapShowsTheBookingsHotelAndNavigationLeadsThere() {
        val model = details()
        DeepLinkTestActivity.navigation = MainNavigationDispatcher(activity, { error("unused") }, panel.stack.login, panel.stack.user)
        val host = Robolectric.buildActivity(DeepLinkTestActivity::class.java).setup().get()

        model.toMap()
        awaitUntil { model.mapData != null }
        panel.runNavigation(host, host.navController)
        assertEquals(R.id.mapFragment, host.navController.currentDestination?.id)
        val map = MapFragmentArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!).map
        assertEquals(model.mapData!!.latitude, map.latitude)

        panel.navigation.navigateTo(map.latitude!!, map.longitude!!)
        panel.runNavigation(activity)
        assertEquals("google.navigation:q=${map.latitude},${map.longitude}", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun j44_salesOfficeIsCalledOrWrittenTo() {
        val model = details()
        model.loadSaleRoomDetails()
        awaitUntil { model.saleRoom.value.successValue != null }
        val office = model.saleRoom.value.successValue!!

        DialSaleRoomAction(model)(office.phone)
        EmailSaleRoomAction(model)(office.email)
        panel.runNavigation(activity)
        val mail = shadowOf(activity).nextStartedActivity
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(office.phone, Uri.decode(dial.data!!.schemeSpecificPart))
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.contains(office.email))
    }

    @Test
    fun j45_removedBookingLeavesTheListWhichShowsTheToast() {
        val model = details()
        model.deleteOrder()
        awaitUntil { model.tripSummary.value.successValue == true }

        // The orders screen gets the removed number back as the navigation result.
        val orders = panel.ordersViewModel()
        awaitUntil { orders.ordersState.value.successValue != null }
        orders.handleResult(SavedStateHandle(mapOf("DELETE_ORDER_NUMBER" to "WAK12345")))
        awaitUntil { orders.ordersState.value.successValue?.ongoingOrders?.isEmpty() == true }
        assertTrue(orders.deleteCompleted.value)

        // The toast hides itself after three seconds; the clock is held to look at it.
        compose.mainClock.autoAdvance = false
        activity.setContent { pl.tallatix.ui.features.orders.OrdersScreen(orders, panel.orderAddViewModel()) }
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText("Usunięto: WAK12345").assertExists()
    }
}
