package pl.tallatix.ui.features.orders

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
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

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            OrdersScreen(orders, panel.orderAddViewModel())
        }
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

    private fun waitFor(done: () -> Boolean) = awaitUntil { compose.waitForIdle(); done() }
}
