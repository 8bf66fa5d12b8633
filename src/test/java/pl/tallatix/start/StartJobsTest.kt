/*
 * Robolectric tests that start the app as a user would and check what its start sets up and where
 * it leads: the SDKs it configures, the consents screen and what its choices store, web links,
 * push and sign-in reaching the marketing SDK, the forced update, the server setting and the
 * bottom tabs. Each test first calls app.start or app.startPastConsents, then drives the screens
 * through driver and asserts on the navigation destination, an SDK's state or what the stubs
 * server recorded. driver.startedIntents drains what was started since its last call, so each read
 * sees only new intents.
 */
package pl.tallatix.start

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.DorsalinConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garlaro.android.arch.app.di.CoroutinesScopesModule
import dagger.hilt.android.internal.modules.ApplicationContextModule
import io.sentry.Sentry
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import pl.tallatix.DaggerWAKApplication_HiltComponents_SingletonC.SingletonCImpl
import pl.tallatix.R
import pl.tallatix.data.network.di.APIModule
import pl.tallatix.data.network.di.APIRestServicesBindingModule
import pl.tallatix.di.AppBindingsModule
import pl.tallatix.domain.features.consents.GetConsentsUseCase
import pl.tallatix.domain.features.search.mainpage.GetMainPageUseCase
import pl.tallatix.domain.features.server.GetServerUseCase
import pl.tallatix.testing.AppHarness.Companion.HOME
import pl.tallatix.ui.push.WAKPushService
import pl.tallatix.ui.utils.RemoteConfigKeys
import retrofit2.Retrofit
import stubs.server.StubServer

/** The app's start jobs, each from MainActivity's start as a user meets it (the numbers are the jobs'). */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
internal class StartJobsTest : JobsFromStart() {
    @Test
    fun j1_startSetsUpSentryFirebaseRemoteConfigAndTheMarketingSdk() {
        app.start()
        // driver's init clears Firebase instances before each start, so a non-empty list here can
        // only come from this start's setup.
        assertTrue(FirebaseApp.getApps(driver.app).isNotEmpty())
        // 3600 seconds: the remote config is fetched at most once an hour.
        assertEquals(3600L, Firebase.remoteConfig.info.configSettings.minimumFetchIntervalInSeconds)
        // shows() matches any substring, so the second check keeps an empty key from passing the
        // first.
        assertTrue(driver.shows(RemoteConfigKeys.consentsTitle) && RemoteConfigKeys.consentsTitle.isNotEmpty()) // bundled defaults
        // The !! fails the test at once when the start left the marketing SDK without a
        // configuration.
        val dorsalin = Dorsalin.configuration!!
        assertEquals(driver.app.getString(R.string.dorsalin_base_url), dorsalin.baseURL)
        assertEquals(DorsalinConfiguration.TokenFrequency.EVERY_LAUNCH, dorsalin.tokenTrackFrequency)
        assertTrue(FirebaseInAppMessaging.getInstance().dataCollectionEnabled)
        assertFalse(Sentry.isEnabled()) // its DSN is empty
    }

    @Test
    fun j2_firstScreenIsTheConsentsUntilSentThenTheSplashThenHome() {
        app.start()
        // Right after start, before any consent is sent, the consents screen is the destination
        // rather than the splash.
        assertEquals(R.id.consentsFragment, app.navController.currentDestination?.id)
        driver.tap(RemoteConfigKeys.consentsAcceptButton)
        // waitFor polls for up to ten seconds of clock time, advancing the main looper and
        // Compose's clock a quarter second at a time.
        assertTrue(driver.waitFor(HOME))
        // settleSeconds = 0 runs no clock time after the new activity is set up, so the splash is
        // still current when read; with the default two seconds it could already have moved on to
        // home.
        driver.relaunch(settleSeconds = 0)
        assertEquals(R.id.splashScreenFragment, app.navController.currentDestination?.id)
        assertTrue(driver.waitFor(HOME))
        assertEquals(R.id.mainFragment, app.navController.currentDestination?.id)
    }

    @Test
    fun j3_consentDetailsStoreEachSwitchAndAreNotAskedAgain() {
        app.start()
        // The secondary button opens the details, where each consent has its own switch.
        driver.tap(RemoteConfigKeys.consentsSecondaryButton)
        // toggle clicks the switch whose bounds overlap the row of this label.
        driver.toggle("Analityka")
        driver.tap(RemoteConfigKeys.acceptConsentsButton)
        assertTrue(driver.waitFor(HOME))
        // The stored consents are read straight from the component's use case, keyed by each
        // consent's id, rather than from the screen.
        val given = (app.component.getConsentsUseCaseProvider.get() as GetConsentsUseCase)().mapKeys { it.key.id }
        // Only the flipped analytics switch is on; marketing, left untouched, is stored as off, so
        // each switch is saved on its own.
        assertEquals(mapOf("analytics" to true, "marketing" to false), given)
        driver.relaunch()
        assertTrue(driver.waitFor(HOME))
        assertFalse(driver.shows(RemoteConfigKeys.consentsTitle))
    }

    @Test
    fun j4_webLinksOpenTheirScreensAfterTheConsents() {
        // start with a link launches the activity with an ACTION_VIEW, BROWSABLE intent, as a
        // browser would.
        app.start(OFFER_LINK)
        assertEquals(R.id.consentsFragment, app.navController.currentDestination?.id)
        driver.tap(RemoteConfigKeys.consentsAcceptButton)
        // The held link is followed only once the consents are accepted, and it leads straight to
        // the offer screen.
        assertEquals(R.id.offerFragment, app.navController.currentDestination?.id)
        // Each link goes to the running activity through onNewIntent by driver.open; each pair
        // names a path and the screen it must reach.
        for ((link, screen) in listOf(
            "$WEB/wczasy/hiszpania/" to R.id.offerListingFragment,
            "$WEB/ulubione?cpb=ABC123" to R.id.sharedWishListFragment,
            "$WEB/panel" to R.id.loginFragment, // signed out, the panel asks to sign in
            "$WEB/home" to R.id.mainFragment,
        )) {
            driver.open(link)
            // The link is the assertion's message, so a failure names the path that went
            // elsewhere.
            assertEquals(link, screen, app.navController.currentDestination?.id)
        }
    }

    @Test
    fun j5_pushTokenAndSignInAndOutReachTheMarketingSdk() {
        app.startPastConsents()
        // Robolectric builds and creates the push service, which is handed a token directly, as
        // the messaging library would on a new token.
        Robolectric.buildService(WAKPushService::class.java).create().get().onNewToken("fcm-token-5")
        assertEquals("fcm-token-5", Dorsalin.pushToken)
        driver.tap("Zaloguj się") // the sign-in page opens in the browser, which returns to the app's link
        // browse sends the sign-in host's page to the stubs server's sso/authorize and opens the
        // app link that the server's Location header returns.
        driver.startedIntents().forEach { driver.browse(it) }
        // Up to 20 rounds of settle(1), each one second of clock time in four steps plus a short
        // real sleep; rounds after the id arrives do nothing.
        repeat(20) { if (Dorsalin.customerIds == null) driver.settle(1) } // the SDK hears of it from a background job
        // The signed-in customer's id from the stubs server reaches the SDK under customerId.
        assertEquals("C1001", Dorsalin.customerIds?.get("customerId"))
        driver.tap("Więcej")
        driver.tap(driver.app.getString(R.string.main_menu_log_out))
        driver.tap(driver.app.getString(R.string.dialog_logout_ok))
        // The same polling, this time until the SDK's ids are cleared by the sign-out.
        repeat(20) { if (Dorsalin.customerIds != null) driver.settle(1) }
        assertEquals(null, Dorsalin.customerIds)
    }

    @Test
    fun j6_minimumVersionAboveTheAppsShowsTheUpdateScreenWhoseButtonOpensTheStore() {
        // The remote config overrides ask for a minimum version code of 2 with forcing on.
        app.start(remoteConfig = mapOf("min_version_code" to 2L, "force_update_enabled" to true))
        assertTrue(driver.shows(RemoteConfigKeys.ufTitle))
        driver.back() // the update screen can't be left
        assertTrue(driver.shows(RemoteConfigKeys.ufTitle))
        driver.tap(RemoteConfigKeys.btnUcText)
        assertEquals("market://details?id=pl.tallatix", driver.startedIntents().last().data.toString())
    }

    @Test
    fun j7_serverChosenOnTheServerScreenIsStoredAndUsedAfterARestart() {
        // Port 0 lets the system pick a free port for this second stubs server, which serves the
        // same data file as the first.
        val other = StubServer.start(0, File("stubs/server/data.json"))
        try {
            // server_list is a JSON string with a single entry naming the second server by its
            // base URL.
            app.startPastConsents(remoteConfig = mapOf("server_list" to """{"data":[{"name":"Drugi serwer","url":"${other.baseUrl}"}]}"""))
            driver.tap("Więcej")
            driver.tap(driver.app.getString(R.string.server_settings)) // the test build's row
            driver.type("", "http://nowhere.invalid") // a link without its trailing slash can't be saved
            driver.tap(driver.app.getString(R.string.save))
            // The save was refused, so the server screen is still the destination.
            assertEquals(R.id.serverFragment, app.navController.currentDestination?.id)
            // Selecting the named row picks the second server; this save succeeds and returns to
            // the more screen.
            driver.toggle("Drugi serwer")
            driver.tap(driver.app.getString(R.string.save))
            assertEquals(R.id.moreFragment, app.navController.currentDestination?.id)
            assertEquals(other.baseUrl, (app.component.getServerUseCaseProvider.get() as GetServerUseCase)())
            // After a restart of the process the app builds its component anew: its API calls go to the chosen
            // server, the first one being gone.
            driver.server.stop()
            // A new singleton component from the same modules, as a restarted process would build
            // it, sharing no instance with the running one.
            val restarted = SingletonCImpl(APIModule(), APIRestServicesBindingModule(), AppBindingsModule(), ApplicationContextModule(driver.app), CoroutinesScopesModule())
            // Retrofit's base URL is the chosen server's base URL followed by api/v1/.
            assertEquals("${other.baseUrl}api/v1/", (restarted.provideRetrofitProvider.get() as Retrofit).baseUrl().toString())
            // The main page use case, run inside runBlocking, must return a result whose text
            // mentions HOME.
            assertTrue(runBlocking { (restarted.getMainPageUseCaseProvider.get() as GetMainPageUseCase)() }.toString().contains(HOME))
        } finally {
            // The second server is stopped even when an assertion fails.
            other.stop()
        }
    }

    @Test
    fun j8_bottomTabsSwitchBetweenHomeWishListTripsAndMore() {
        app.startPastConsents()
        for ((tab, screen) in listOf(
            "Ulubione" to R.id.wishListFragment,
            "Moje podróże" to R.id.loginFragment, // signed out, the trips ask to sign in
            "Więcej" to R.id.moreFragment,
            "Odkrywaj" to R.id.mainFragment,
        )) {
            // Each tab is tapped by its label, and the label is the assertion's message, so a
            // failure names the tab.
            driver.tap(tab)
            assertEquals(tab, screen, app.navController.currentDestination?.id)
        }
        // Back on the first tab, the home content must show again.
        assertTrue(driver.waitFor(HOME))
    }

    @Test
    fun j9_screenVisitsReachTheMarketingSdk() {
        app.startPastConsents()
        driver.tap("Ulubione")
        // recorded holds the SDK's tracked events; opening the wish list must have logged a
        // page_visit named favourites.
        assertTrue(Dorsalin.recorded.any { it.eventType == "page_visit" && it.properties?.get("page_name") == "favourites" })
    }

    @Test
    fun j55_appOpenedFromALinkRegistersTheVisitWithTheAffiliateHost() {
        app.startPastConsents()
        // The link carries an affiliate id and a campaign source in its query.
        driver.open("https://www.trip-offers.example/home?a_aid=partner-7&utm_source=newsletter")
        // The stubs server keeps each affiliate request as a map of its parameters; a click for
        // partner-7 must be among them.
        assertTrue(driver.server.affiliate.any { it["event"] == "click" && it["a_aid"] == "partner-7" })
    }

    private companion object {
        /**
         * The web host that every test link is built on; driver.browse opens only Location links
         * on this host.
         */
        const val WEB = "https://www.trip-offers.example"
        const val OFFER_LINK = "$WEB/oferty/hiszpania/majorka/palma/hotel-sol-palma-x9001.html"
    }
}
