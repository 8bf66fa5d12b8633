/*
 * Builds the configurator view models the way the app does, over a stub HTTP server that serves a
 * JSON data file, with the data layer, navigation dispatcher, error mapper and use cases wired by
 * hand on top of that server. Navigation events the dispatcher emits are collected into a locked
 * list as they arrive. runNavigation later replays that list on a given activity and NavController
 * and empties it, so each test decides when navigation happens. basic must run first, because
 * configurator and variants both take the OfferBasicUI it returns. stop cancels the collector and
 * shuts the server.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.resources.StringResourceProvider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import pl.tallatix.data.ApiStack
import pl.tallatix.domain.features.offer.allternative.CheckAlternativeRoomUseCase
import pl.tallatix.domain.features.offer.allternative.CheckAlternativeVariantUseCase
import pl.tallatix.domain.features.offer.allternative.CheckIfAnyAlternativeProviderAvailableUseCase
import pl.tallatix.domain.features.offer.basic.GetOfferBasicUseCase
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase
import pl.tallatix.domain.features.offer.configurator.filters.GetOfferConfiguratorFiltersUseCase
import pl.tallatix.domain.features.offer.configurator.products.GetOfferConfiguratorProductsUseCase
import pl.tallatix.domain.features.offer.configurator.products.luggage.GetOfferLuggagePriceUseCase
import pl.tallatix.domain.features.offer.configurator.products.other.GetOfferOtherProductPriceUseCase
import pl.tallatix.domain.features.offer.configurator.products.parking.GetOfferParkingPriceUseCase
import pl.tallatix.domain.features.offer.configurator.rooms.GetAvailableRoomsUseCase
import pl.tallatix.domain.features.offer.configurator.schedule.GetPaymentScheduleUseCase
import pl.tallatix.domain.features.offer.configurator.variants.GetOfferConfiguratorVariantsUseCase
import pl.tallatix.domain.features.offer.share.ShareOfferUseCase
import pl.tallatix.domain.features.reservation.snapshot.GetReservationSnapshotUseCase
import pl.tallatix.ui.analytics.WAKAnalyticsImpl
import pl.tallatix.ui.errors.UIErrorMessageMappingsProviderImpl
import pl.tallatix.ui.features.offer.OfferProductsHelperImpl
import pl.tallatix.ui.features.offer.configurator.filters.model.toUiFilters
import pl.tallatix.ui.features.offer.configurator.variants.OfferConfiguratorVariantsViewModel
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.model.toOfferBasicUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.ui.utils.CopyManager
import stubs.server.StubServer
import pl.tallatix.testing.awaitUntil

/**
 * The stub server and the configurator view models wired as the app's component wires them.
 * Navigation the view models post is kept and carried out on an activity by [runNavigation].
 */
internal class ConfiguratorFixture {
    val backend = StubServer.start(0, File("stubs/server/data.json"))
    /**
     * Every use case below reaches the backend through this stack.
     */
    val stack = ApiStack(backend.baseUrl)

    init {
        // Firebase Sessions reports activity starts to a service Robolectric does not bind; its
        // failure would reach Crashlytics' handler, which ends the JVM. Only that failure is
        // printed and dropped; any other uncaught exception goes on to Crashlytics.
        val crashlytics = Thread.getDefaultUncaughtExceptionHandler()
        // Each fixture wraps whatever handler is current when it is created, so fixtures made one
        // after another stack their wrappers. Only the failure's own stack frames are checked, not
        // those of its causes. The handler stays installed after stop.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            if (error.stackTrace.any { it.className.startsWith("com.google.firebase.sessions.") }) error.printStackTrace()
            else crashlytics?.uncaughtException(thread, error)
        }
    }
    /**
     * One dispatcher is shared by every view model this fixture builds, so all of their navigation
     * ends up in posted.
     */
    val navigation = MainNavigationDispatcher(stack.context, { StringResourceProvider(stack.context) }, stack.login, stack.user)
    /**
     * The same error mapper is handed to both the configurator and the variants view model.
     */
    val errors = ErrorDetailsProvider(UIErrorMessageMappingsProviderImpl())
    val helper = OfferProductsHelperImpl()
    /**
     * Actions are kept in emission order. The list is guarded by its own monitor because the
     * collector appends on whichever thread emits, while runNavigation drains it on the test
     * thread.
     */
    private val posted = mutableListOf<(FragmentActivity, NavController) -> Unit>()
    /**
     * Dispatchers.Unconfined runs the collector's body on the emitting thread, so an action is
     * already in posted when emit returns and no looper needs pumping. An event that is null or
     * already consumed gives null and is skipped. The job starts at construction and runs until
     * stop.
     */
    private val collector = CoroutineScope(Dispatchers.Unconfined).launch {
        navigation.navigationEvents.collect { event -> event?.consumeAndGetContent()?.let { synchronized(posted) { posted += it } } }
    }

    private val offer = stack.offer
    private val checkPrice = CheckOfferPriceUseCase(offer)
    private val basicUseCase = GetOfferBasicUseCase(offer)
    private val alternativeRoom = CheckAlternativeRoomUseCase(offer)
    /**
     * alternativeVariant is built on the same checkPrice and alternativeRoom instances. The
     * configurator receives all three again through CheckIfAnyAlternativeProviderAvailableUseCase.
     */
    private val alternativeVariant = CheckAlternativeVariantUseCase(offer, checkPrice, alternativeRoom)

    /** The offer page of [offerId] for the party, as the offer screen hands it to the configurator. */
    fun basic(offerId: Int, adults: Int = 2, startsAt: String? = null): OfferBasicUI = runBlocking {
        // Only offerId, adults and startsAt are passed. Every other argument is null or an empty
        // list, and runBlocking holds the test thread until the page arrives.
        basicUseCase(offerId, null, adults, emptyList(), null, startsAt, null).toOfferBasicUI()
    }

    /**
     * The map's keys are the arguments the configurator reads from its saved state. kidsAges is
     * empty, listingPrice is 0, indexOnList is 1 and gclId is empty. initialHash defaults to the
     * term's own hash, so a test that wants another starting room passes one explicitly.
     */
    fun configurator(offerId: Int, basic: OfferBasicUI, adults: Int = 2, initialHash: String = basic.hash) = OfferConfiguratorViewModel(
        SavedStateHandle(
            mapOf(
                "offerId" to offerId, "offerBasic" to basic, "initialHash" to initialHash, "adults" to adults,
                "kidsAges" to arrayOf<String>(), "listingPrice" to 0, "indexOnList" to 1, "gclId" to "",
            )
        ),
        GetAvailableRoomsUseCase(offer), GetOfferConfiguratorFiltersUseCase(offer), GetOfferConfiguratorProductsUseCase(offer),
        GetOfferParkingPriceUseCase(offer), basicUseCase, GetPaymentScheduleUseCase(offer), checkPrice, GetOfferLuggagePriceUseCase(offer),
        GetOfferOtherProductPriceUseCase(offer), GetReservationSnapshotUseCase(stack.reservation), alternativeVariant,
        CheckIfAnyAlternativeProviderAvailableUseCase(stack.search, basicUseCase, checkPrice, alternativeVariant, alternativeRoom),
        navigation, errors, WAKAnalyticsImpl(Firebase.analytics), ShareOfferUseCase(offer), CopyManager(stack.context), helper,
    )

    /** The variants screen opened from the configuration row of [type], for [basic]'s term. */
    fun variants(offerId: Int, basic: OfferBasicUI, roomHash: String, type: OfferBasicUI.ConfigurationItem.Type) = runBlocking {
        // The filters are loaded once, blocking, for 2 adults with every selection list empty, and
        // converted to their UI form so the view model starts with them. adults is fixed at 2 here
        // and in the saved state below, whatever party the basic was built for.
        val filters = GetOfferConfiguratorFiltersUseCase(offer)
            .getFilters(offerId, basic.offerTypeProviderCode, 2, emptyList(), emptyList(), emptyList(), emptyList(), emptyList()).toUiFilters()
        // The room hash is passed as initialVariantId, and the title is always "Termin".
        OfferConfiguratorVariantsViewModel(
            GetOfferConfiguratorVariantsUseCase(offer), GetOfferConfiguratorFiltersUseCase(offer),
            SavedStateHandle(
                mapOf(
                    "title" to "Termin", "initialVariantId" to roomHash, "initialOfferId" to offerId, "offerId" to offerId,
                    "providerCode" to basic.offerTypeProviderCode, "catering" to basic.offerDepartureCateringId,
                    "transportType" to basic.mapTransportTypeId, "departurePlace" to basic.offerDepartureId,
                    "departureDate" to basic.offerDepartureDate, "returnDate" to basic.offerDepartureReturnDate, "adults" to 2,
                    "duration" to basic.offerTypeDuration, "kidsAges" to arrayOf<String>(), "filters" to filters, "type" to type,
                )
            ),
            navigation, errors,
        )
    }

    /** Carries out the navigation posted so far on [activity], as the app's activity would. */
    fun runNavigation(activity: FragmentActivity, navController: NavController = NavController(activity)) {
        // The list is copied and cleared under the lock, and the copy is what gets run. Navigation
        // emitted by an action therefore waits for the next call instead of changing the list
        // being iterated.
        val actions = synchronized(posted) { posted.toList().also { posted.clear() } }
        actions.forEach { it(activity, navController) }
    }

    fun stop() {
        // The collector is cancelled first so that nothing emitted while the server shuts down is
        // recorded.
        collector.cancel()
        backend.stop()
    }
}

/** Fragment destinations that are only recorded on the back stack, so a test can see the results handed back. */
@androidx.navigation.Navigator.Name("fragment")
internal class RecordingFragmentNavigator : androidx.navigation.Navigator<androidx.navigation.NavDestination>() {
    /**
     * Only createDestination is overridden, so navigating relies on Navigator's default behaviour
     * and no fragment is ever created. The "fragment" name on the class makes the graph's fragment
     * entries resolve to this navigator.
     */
    override fun createDestination() = androidx.navigation.NavDestination(this)
}

/** A NavController on the app's graph with [RecordingFragmentNavigator] in place of fragments. */
internal fun testNavController(activity: android.content.Context) = androidx.navigation.NavHostController(activity).apply {
    // NavController requires the ViewModelStore before setGraph. Back-stack entries also need it
    // to hand out the savedStateHandle that the tests read results from.
    setViewModelStore(androidx.lifecycle.ViewModelStore())
    // Adding a navigator under an existing name replaces the old one. It must be added before
    // setGraph so the graph's fragment destinations are built by it.
    navigatorProvider.addNavigator(RecordingFragmentNavigator())
    setGraph(pl.tallatix.R.navigation.nav_graph_main)
}
