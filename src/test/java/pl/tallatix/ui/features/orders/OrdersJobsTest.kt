/*
 * Checks the orders view models against the customer panel's stub backend through PanelFixture.
 * The first test covers the orders list before sign-in, after sign-in, and offline. The second
 * covers a wrong emailed code while adding an order. The offline view model is created only after
 * a signed-in load has succeeded. Each test instance gets its own PanelFixture, which stop shuts
 * afterwards.
 */
package pl.tallatix.ui.features.orders

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import com.garlaro.android.arch.ui.OperationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pl.tallatix.testing.awaitUntil

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class, qualifiers = "w400dp-h900dp")
class OrdersJobsTest {
    private val panel = PanelFixture()

    @After
    fun stop() = panel.stop()

    @Test
    fun ordersNeedSignInAndTheCachedCopyIsShownMarkedOfflineWithoutNetwork() {
        // Not signed in: the customer panel answers 401 and the screen asks for the sign-in.
        val anonymous = panel.ordersViewModel()
        // Posted navigation is the only sign that sign-in was asked for. The orders state must
        // stay without a success value.
        awaitUntil { panel.postedNavigation() > 0 }
        assertTrue(anonymous.ordersState.value.successValue == null)

        panel.signIn()
        val online = panel.ordersViewModel()
        awaitUntil { online.ordersState.value.successValue != null }
        // goOffline comes after a successful signed-in load, and a fresh view model is built to
        // read from that state.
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
        // The first addOrder, with an order number set, moves the flow to step 2.
        awaitUntil { add.currentStep.intValue == 2 }
        add.email = "000000"
        // The second addOrder submits step 2 with the value set through email.
        add.addOrder()
        awaitUntil { add.orderAddStateFlow.value is OperationState.Error }

        // On the error the step stays 2 instead of moving on or going back, and the title carries
        // the server's message.
        assertEquals(2, add.currentStep.intValue)
        assertEquals("Kod jest niepoprawny.", (add.orderAddStateFlow.value as OperationState.Error).errorDetails.title)
    }
}
