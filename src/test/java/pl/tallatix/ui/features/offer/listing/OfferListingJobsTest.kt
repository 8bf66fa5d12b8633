package pl.tallatix.ui.features.offer.listing

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToIndex
import pl.tallatix.ui.utils.formatThousands
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Rule
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pl.tallatix.R
import pl.tallatix.data.ApiStack
import pl.tallatix.ui.features.offer.OfferFragmentArgs
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.SearchFragmentArgs
import stubs.server.StubServer

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class OfferListingJobsTest {
    init { keepFirebaseSessionsUnbound() }
    private val backend = StubServer.start(0, File("stubs/server/data.json"))
    private val stack = ApiStack(backend.baseUrl).also { remoteConfigDefaults() }
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun stop() = backend.stop()

    @Test
    fun j19_filtersFromTheServerSortAndFilterReloadTheListAndEditSearchOpensTheSearch() {
        val model = listingViewModel(stack, listingArgs())
        val first = await { model.offerState.value.successValue }
        val sheet = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        sheet.get().setContent {
            val scope = rememberCoroutineScope()
            val sheet = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
            OfferListingScreen7(
                model,
                remember { mutableStateListOf() },
                rememberScrollState(),
                remember { mutableStateOf(BottomSheetType.Filters) },
                model.availableFiltersState.collectAsState(),
                model.pendingFilters.collectAsState(),
                remember { mutableStateOf(false) },
                model.offerState.collectAsState(),
            )(scope, sheet)
        }

        // The sheet shows the server's filters: the transport chip and the sort picker.
        // The sheet's outer click (which hides the keyboard) merges its children, so the chip is
        // clicked through its own click action.
        compose.onNodeWithText("Samolot").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Cena rosnąco").performScrollTo().performClick()
        compose.onNodeWithText("Cena malejąco").performClick()
        compose.onNodeWithText("Pokaż oferty").performScrollTo().performClick()

        val sorted = await { model.offerState.value.successValue?.takeIf { it !== first } }
        assertTrue(sorted.items.isNotEmpty())
        assertTrue(sorted.items.all { it.transport.id == 1 })
        assertEquals(sorted.items.map { it.price.value }.sortedDescending(), sorted.items.map { it.price.value })

        val host = openHost(model.navigationDispatcher)
        OfferListingSearchAction(model)()
        val args = await {
            host.get().navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.searchFragment }?.arguments
        }.let(SearchFragmentArgs::fromBundle)
        assertEquals(listOf("order" to 2, "transportType" to 1), args.filters.map { it.key to it.value }.sortedBy { it.first })
        assertEquals(2, args.adults)
        host.destroy()
        sheet.destroy()
    }

    @Test
    fun j20_webLinkResolvesToFiltersThroughTheServerAndTheListingShowsThem() {
        val model = listingViewModel(stack, listingArgs(deepLink = listOf("wczasy", "hiszpania", "gclid=G1", "G1")))
        val listing = await { model.offerState.value.successValue }

        assertEquals(listOf(ListingFilter(1, "Hiszpania")), model.guestFilters.value.toList())
        assertTrue(model.selectedKeyFilters.value.any { it.key == "offerTypeList" && it.value == 1 })
        assertTrue(listing.items.isNotEmpty())
        assertTrue(listing.items.all { it.localization.countryName == "Hiszpania" })
    }

    @Test
    fun aFailedPageKeepsTheLoadedOffersAndOffersARetry() {
        val model = listingViewModel(stack, listingArgs())
        val first = await { model.offerState.value.successValue }
        backend.stop()

        model.loadMore()
        val retry = await { model.errorsWithRetry.value.firstOrNull() }
        assertEquals("Listing${first.nextPageKey}", retry.key)
        assertTrue(!retry.ignored)
        assertEquals(first, model.offerState.value.successValue)
    }
}
