package pl.tallatix.ui.features.login

import android.app.Application
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pl.tallatix.R
import pl.tallatix.ui.features.offer.listing.await

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LoginJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppFixture()

    @After
    fun stop() = app.stop()

    @Test
    fun j11_signInOpensThePageWithAChallengeAndTheCallbackCodeSignsInAndReturnsToTheTab() {
        // My trips asks a guest to sign in first.
        app.navigation.toOrders()
        val login = app.loginViewModel(app.shown(R.id.loginFragment))
        app.show { LoginScreen(login) }
        compose.onNodeWithText("Twoje rezerwacje w jednym miejscu").assertExists()

        compose.onNode(hasText(app.stack.context.getString(R.string.nav_login)) and hasClickAction()).performClick()
        val page = app.started().data!!
        assertEquals("select_account", page.getQueryParameter("prompt"))
        assertEquals(64, page.getQueryParameter("code_challenge")!!.length) // the verifier's SHA-256, in hex

        app.openLink("https://www.trip-offers.example/auth/callback?code=${app.codeFor(page.toString())}")
        app.loginViewModel(app.shown(R.id.loginFragment).also { assertEquals(2, LoginFragmentArgs.fromBundle(it).bottomNavIndex) })
        app.shown(R.id.ordersFragment)
        assertTrue(app.stack.login.isLoggedIn())
        assertEquals("C1001", app.stack.login.getSessionId())
    }
}
