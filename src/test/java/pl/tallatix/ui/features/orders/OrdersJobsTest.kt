package pl.tallatix.ui.features.orders

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import com.garlaro.android.arch.ui.OperationState
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
// A phone-sized screen, so a bottom sheet shows its whole form.
@Config(application = Application::class, qualifiers = "w400dp-h900dp")
class OrdersJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val panel = PanelFixture()

    @After
    fun stop() = panel.stop()

    @Test
    fun j37_myBookingsShowOngoingAndPastTripsOfTheSignedInCustomer() {
        panel.signIn()
        val orders = panel.ordersViewModel()
        awaitUntil { orders.ordersState.value.successValue != null }

        val list = orders.ordersState.value.successValue!!
        assertEquals(listOf("WAK12345"), list.ongoingOrders.map { it.orderNumber })
        assertEquals(listOf("WAK12001"), list.completedOrders.map { it.orderNumber })
        assertEquals(listOf("WAK12100"), list.cancelledOrders.map { it.orderNumber })

        // The hotel pictures shimmer until they load: the clock moves only by hand, so the screen idles.
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            OrdersScreen(orders, panel.orderAddViewModel())
        }
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText("Rezerwacja nr WAK12345").assertExists()
    }

    @Test
    fun j38_bookingIsAttachedWithTheEmailedCodeAndTheListReloads() {
        panel.signIn()
        val orders = panel.ordersViewModel()
        val add = panel.orderAddViewModel()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { OrdersScreen(orders, add) }
        waitFor { orders.ordersState.value.successValue != null }

        compose.onNodeWithText("Dodaj rezerwację").performClick()
        waitFor { add.orderAddUiFlow.value != null }
        compose.onNode(hasSetTextAction()).performTextInput("12399")
        compose.onNodeWithText("Dalej").performClick()
        waitFor { add.currentStep.intValue == 2 }
        compose.onNodeWithText("Wpisz kod").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput(panel.backend.data.emailCode)
        compose.onNodeWithText("Potwierdź").performClick()
        waitFor { add.currentStep.intValue == 3 }
        compose.onNodeWithText("Przejdź do rezerwacji").performClick()

        waitFor { orders.ordersState.value.successValue?.ongoingOrders?.any { it.orderNumber == "WAK12399" } == true }
    }

    @Test
    fun j39_bookingKeptOfflineWithAllItsPartsAndDocumentsAndDeletedAgain() {
        panel.signIn()
        val orders = panel.ordersViewModel()
        awaitUntil { orders.ordersState.value.successValue != null }

        orders.downloadDocument("WAK12345")
        awaitUntil { orders.ordersState.value.successValue!!.ongoingOrders.single().offlineMetadata?.isDownloaded == true }
        val folder = File(panel.stack.context.filesDir, "localFiles/customer-panel/orders/12345")
        assertTrue(File(folder, "umowa-WAK12345.pdf").exists() && File(folder, "voucher-WAK12345.pdf").exists())
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { OrdersScreen(orders, panel.orderAddViewModel()) }
        // The card says so, and so does the toast of the finished download.
        compose.onAllNodesWithText("Dokumenty są dostępne bez internetu.").assertCountEquals(2)

        orders.deleteDocuments("WAK12345")
        awaitUntil { orders.ordersState.value.successValue!!.ongoingOrders.single().documents == null }
        assertFalse(folder.exists())
    }

    @Test
    fun ordersNeedSignInAndTheCachedCopyIsShownMarkedOfflineWithoutNetwork() {
        // Not signed in: the customer panel answers 401 and the screen asks for the sign-in.
        val anonymous = panel.ordersViewModel()
        awaitUntil { panel.postedNavigation() > 0 }
        assertTrue(anonymous.ordersState.value.successValue == null)

        panel.signIn()
        val online = panel.ordersViewModel()
        awaitUntil { online.ordersState.value.successValue != null }
        panel.goOffline()
        val offline = panel.ordersViewModel()
        awaitUntil { offline.ordersState.value.successValue != null }
        assertTrue(offline.ordersState.value.successValue!!.isOffline)
        assertEquals("WAK12345", offline.ordersState.value.successValue!!.ongoingOrders.single().orderNumber)
    }

    @Test
    fun wrongEmailedCodeKeepsTheSecondStepAndShowsTheServersMessage() {
        panel.signIn()
        val add = panel.orderAddViewModel()
        add.loadOrderAddFirstStep()
        awaitUntil { add.orderAddUiFlow.value != null }
        add.orderId = 12399
        add.addOrder()
        awaitUntil { add.currentStep.intValue == 2 }
        add.email = "000000"
        add.addOrder()
        awaitUntil { add.orderAddStateFlow.value is OperationState.Error }

        assertEquals(2, add.currentStep.intValue)
        assertEquals("Kod jest niepoprawny.", (add.orderAddStateFlow.value as OperationState.Error).errorDetails.title)
    }

    private fun waitFor(done: () -> Boolean) = awaitUntil { compose.waitForIdle(); done() }
}
