package pl.tallatix.ui.features.menu

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garlaro.android.arch.app.AppInfoProviderImpl
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.hasText
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pl.tallatix.R
import pl.tallatix.domain.features.client.GetUserDataUseCase
import pl.tallatix.domain.features.client.login.CheckIfLoggedUseCase
import pl.tallatix.domain.features.client.logout.LogoutUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase
import pl.tallatix.testing.AppDriver
import pl.tallatix.ui.features.login.AppFixture
import pl.tallatix.ui.features.menu.more.LinkClickAction
import pl.tallatix.ui.features.menu.more.MoreScreen
import pl.tallatix.ui.features.menu.more.MoreViewModel
import pl.tallatix.ui.features.offer.listing.await
import pl.tallatix.ui.utils.RemoteConfigKeys

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class, qualifiers = "w411dp-h1200dp")
class MenuJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppFixture()
    private val screen = AppDriver(compose)

    @After
    fun stop() = app.stop()

    private fun more() = app.stack.let { s ->
        MoreViewModel(
            GetUserDataUseCase(s.user), app.navigation, app.errors, AppInfoProviderImpl(s.context), GetFavoritesCountUseCase(s.favorites),
            CheckIfLoggedUseCase(s.login, s.push), LogoutUseCase(s.panel, s.user, s.login, s.favorites, s.search, s.push), app.analytics,
        )
    }

    @Test
    fun j47_moreMenuGreetsTheUserAndEachRowOpensItsScreenWithHotlineShareStoreAndVersion() {
        // A newer version in the remote config shows the store link after the version.
        val defaults = DefaultsXmlParser.getDefaultsFromXml(app.app, R.xml.remote_config_defaults) + ("latest_version_code" to "99")
        val set = Firebase.remoteConfig.setDefaultsAsync(defaults)
        await { set.takeIf { it.isComplete } }
        app.signIn()
        val model = more()
        model.loadUserData()
        app.show { MoreScreen(model) }
        screen.settle()
        assertTrue(screen.texts().contains("Cześć Anna!"))

        listOf(
            "Twoje konto" to R.id.accountFragment, "Pomoc i kontakt" to R.id.faqFragment, "Salony sprzedaży" to R.id.saleroomsFragment,
            "Oceń aplikację" to R.id.ratingStartFragment, "Informacje prawne" to R.id.privacyFragment, "Inne" to R.id.otherFragment,
        ).forEach { (row, destination) ->
            screen.tap(row)
            app.shown(destination)
        }
        screen.tap("Dokumenty")
        assertEquals(Uri.parse("tel:+48123456789"), app.started().data)
        screen.tap("Karta podróżnika")
        assertEquals(RemoteConfigKeys.shareText, app.started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // The version line ends with the store link. Robolectric's text layout puts ClickableText's tap offsets
        // elsewhere (robolectric#7900), so the line's tap handler gets the link's offset as a tap there would give it.
        val version = compose.onNode(hasText("Zalogowano jako 1.0 (1) Zarządzaj kontem"))
        val text = mutableListOf<TextLayoutResult>().also { version.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it) }[0].layoutInput.text
        LinkClickAction(text, model)(text.getStringAnnotations("URL", 0, text.length).single().start + 1)
        assertEquals("market", app.started().data!!.scheme)
    }

    @Test
    fun j12_signOutEndsTheSessionOnTheServerAndHereAndClearsFavouritesAndPanelData() {
        app.signIn()
        app.addFavourites(1)
        val offline = File(app.app.filesDir, "localFiles/customer-panel/orders/WAK12345/offline.json").apply { parentFile!!.mkdirs(); writeText("{}") }
        val model = more()
        app.show { MoreScreen(model) }
        screen.settle()

        screen.tap("Wyloguj się")
        screen.tap("Wyloguj")
        await { model.logged.value.successValue?.takeIf { !it } }
        assertTrue(app.backend.tokens.isEmpty())
        assertFalse(app.stack.login.isLoggedIn())
        assertEquals(0, await { app.stack.favorites.favoritesCountFlow.value.takeIf { it == 0 } })
        assertFalse(offline.exists())
        assertTrue(screen.waitFor("Zaloguj się"))
    }
}
