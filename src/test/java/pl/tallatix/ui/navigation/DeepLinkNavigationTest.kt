/*
 * Checks that a deep-link intent, opened on a root activity, lands on the right destination of the
 * main nav graph, with arguments parsed from the link. DeepLinkTestActivity takes its dispatchers
 * from companion lateinit fields. Each test instance fills those fields in its init, before any
 * activity is built, on a data layer that points at the stub server. open builds the activity with
 * an ACTION_VIEW intent and idles the main looper so that posted navigation runs. Consents go
 * through the same repository that the deep-link dispatcher checks, so whether acceptConsents ran
 * decides between the link's screen and the consents screen.
 */
package pl.tallatix.ui.navigation

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garlaro.android.arch.data.local.EncryptedStorageProvider
import com.garlaro.android.arch.ui.navigation.RootNavigationActivity
import com.garlaro.android.arch.ui.resources.StringResourceProvider
import dagger.Lazy
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import pl.tallatix.R
import pl.tallatix.data.ApiStack
import pl.tallatix.data.network.api.ConsentsRepositoryImpl
import pl.tallatix.data.network.di.APIModule
import pl.tallatix.data.network.di.APIRestServicesBindingModule
import pl.tallatix.domain.features.affiliate.click.RegisterAppOpenWithDeepLinkUseCase
import pl.tallatix.domain.features.consents.CheckIfConsentsSendUseCase
import pl.tallatix.ui.features.offer.OfferFragmentArgs
import pl.tallatix.ui.features.offer.listing.OfferListingFragmentArgs
import pl.tallatix.ui.features.offer.model.OfferDeepLinkParams
import stubs.server.StubServer

/** Stands in for the screens, which the graph names but this test does not need. */
class ScreenStandIn : Fragment()

/**
 * A root activity like MainActivity: the real nav graph, the dispatchers handed in by the test, and
 * screens of pl.tallatix.ui.features built as stand-ins.
 */
class DeepLinkTestActivity : RootNavigationActivity() {
    /**
     * Read from the companion, so the test's init must already have set it when the activity is
     * created.
     */
    override val deepLinkDispatcher get() = deepLinks

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the theme is in place when the activity builds its views.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // A FragmentFactory must be installed before super.onCreate, or fragments created during
        // it bypass it. Classes under pl.tallatix.ui.features become empty fragments; all others,
        // such as NavHostFragment, are built normally.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.startsWith("pl.tallatix.ui.features.")) ScreenStandIn() else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
        // The graph is set after super.onCreate, once the fragment under R.id.nav_host can be
        // found.
        navController.graph = navController.navInflater.inflate(R.navigation.nav_graph_main)
        observeNavigationEvents(navigation)
    }

    companion object {
        /**
         * Shared by every instance; reading either field before a test's init has set it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var navigation: MainNavigationDispatcher
        lateinit var deepLinks: MainDeepLinkDispatcher
    }
}

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DeepLinkNavigationTest {
    /**
     * Initializers and init blocks run in source order, so the component is declared unbindable
     * before the server, ApiStack or any Firebase use.
     */
    init {
        // Robolectric has no Firebase sessions service. Left unbound (before Firebase starts), the
        // sessions SDK only queues the activities' lifecycle events, instead of sending them to a
        // null binder later and so ending the test run through Crashlytics' exception handler.
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
    }

    private val backend = StubServer.start(0, File("stubs/server/data.json"))
    private val stack = ApiStack(backend.baseUrl)
    private val consents = ConsentsRepositoryImpl(EncryptedStorageProvider(stack.context))

    /**
     * Runs after backend and stack are initialized, because it builds on stack.context and
     * stack.server.
     */
    init {
        // The dispatchers as the app's component builds them, on the data layer pointed at the stub server.
        val affiliate = pl.tallatix.data.network.api.AffiliateRepositoryImpl(
            APIRestServicesBindingModule().affiliateService(APIModule().affiliateRetrofit(stack.context, stack.server)),
            EncryptedStorageProvider(stack.context),
        )
        DeepLinkTestActivity.navigation = MainNavigationDispatcher(
            stack.context, Lazy { StringResourceProvider(stack.context) }, stack.login, stack.user,
        )
        DeepLinkTestActivity.deepLinks = MainDeepLinkDispatcher(
            DeepLinkTestActivity.navigation,
            RegisterAppOpenWithDeepLinkUseCase(affiliate),
            CheckIfConsentsSendUseCase(consents),
        )
    }

    /**
     * Null until open runs, so stop destroys an activity only if a test built one.
     */
    private var screen: ActivityController<DeepLinkTestActivity>? = null

    @After
    fun stop() {
        // The activity is destroyed before the server stops, so work it started can still reach
        // the server.
        screen?.destroy()
        backend.stop()
    }

    private fun open(link: String): NavController {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        screen = Robolectric.buildActivity(DeepLinkTestActivity::class.java, intent).setup()
        // The intent's navigation is posted to the main looper, so it only lands once the looper
        // has run.
        shadowOf(Looper.getMainLooper()).idle()
        return screen!!.get().navController
    }

    /**
     * Sets each consent key the repository already holds to true.
     */
    private fun acceptConsents() = consents.setConsents(consents.getConsents().mapValues { true })

    @Test
    fun offerLinkOpensTheOfferWithItsIdAndLinkPartsAndRegistersTheAffiliateOpen() {
        acceptConsents()
        val nav = open("https://www.trip-offers.example/oferty/hiszpania/majorka/palma/hotel-sol-x123.html?a_aid=AFF7")

        assertEquals(R.id.offerFragment, nav.currentDestination?.id)
        val args = OfferFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals(123, args.id)
        // Path segments give the country, region and city; the query is kept as raw text, and the
        // id is the 123 after "x" in the file name.
        assertEquals(OfferDeepLinkParams("hiszpania", "majorka", "palma", "a_aid=AFF7", ""), args.deepLinkParams)

        // The click reaches the affiliate host (the stub server) once the visitor id is known.
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to 10 s, idling the looper every 20 ms, until the stub server has recorded a
        // click event.
        while (backend.affiliate.none { it["event"] == "click" } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single also fails if more than one click was recorded.
        assertEquals("AFF7", backend.affiliate.single { it["event"] == "click" }["a_aid"])
    }

    @Test
    fun listingLinkOpensTheListingWithThePathAndTheQueryUpToItsFirstParameter() {
        acceptConsents()
        // The query has two parameters; only the first, "gclid=G1", is expected in deepLinkParams.
        val nav = open("https://www.trip-offers.example/wczasy/hiszpania/?gclid=G1&page=2")

        assertEquals(R.id.offerListingFragment, nav.currentDestination?.id)
        val args = OfferListingFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals("wczasy", args.deepLinkStartingPath)
        assertEquals("hiszpania", args.deepLinkDestination)
        assertEquals("gclid=G1", args.deepLinkParams)
        assertEquals("G1", args.gclId)
        // The expected adults count is 2.
        assertEquals(2, args.adults)
    }

    @Test
    fun anyLinkBeforeTheConsentsOpensTheConsentsHoldingTheLink() {
        // No consents have been accepted in this test.
        val link = "https://www.trip-offers.example/oferty/hiszpania/majorka/palma/hotel-sol-x123.html"
        val nav = open(link)

        assertEquals(R.id.consentsFragment, nav.currentDestination?.id)
        // The consents destination receives the whole link as its "uri" argument.
        assertEquals(Uri.parse(link), nav.currentBackStackEntry!!.arguments!!.getParcelable<Uri>("uri"))
    }
}
