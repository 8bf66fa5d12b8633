package pl.tallatix.ui.features.orders

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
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
}
