package pl.tallatix.ui.features.offer.listing

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import kotlinx.collections.immutable.toImmutableList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pl.tallatix.R
import pl.tallatix.data.ApiStack
import pl.tallatix.ui.features.offer.OfferFragmentArgs
import pl.tallatix.ui.features.offer.listing.filters.FilterChipsOnClick
import pl.tallatix.ui.features.offer.listing.filters.SortingBarItemSelected
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.SearchFragmentArgs
import stubs.server.StubServer

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class OfferListingJobsTest {
    private val backend = StubServer.start(0, File("stubs/server/data.json"))
    private val stack = ApiStack(backend.baseUrl)

    @After
    fun stop() = backend.stop()

    @Test
    fun j18_listingLoadsPagesWithPricesAndTapOpensTheOffer() {
        val model = listingViewModel(stack, listingArgs())
        val first = await { model.offerState.value.successValue }
        assertEquals(5, first.items.size)
        assertEquals(12, first.total)
        assertTrue(first.items.all { it.price.value > 0 && it.price.currency == "PLN" })

        // The next page is appended to the loaded one, once.
        model.loadMore()
        val second = await { model.offerState.value.successValue?.takeIf { it.items.size > 5 } }
        assertEquals(first.items, second.items.take(5))
        assertEquals(10, second.items.map { it.hash }.distinct().size)

        val host = openHost(model.navigationDispatcher)
        OfferItemClickAction(model, 6)(second.items[6])
        val args = await {
            host.get().navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.offerFragment }?.arguments
        }.let(OfferFragmentArgs::fromBundle)
        assertEquals(second.items[6].value, args.id)
        assertEquals(second.items[6].hash, args.params!!.hash)
        assertEquals(7, args.params!!.indexOnList)
        host.destroy()
    }

    @Test
    fun j19_filtersFromTheServerSortAndFilterReloadTheListAndEditSearchOpensTheSearch() {
        val model = listingViewModel(stack, listingArgs())
        val available = await { model.availableFiltersState.value.successValue }.filters
        val first = await { model.offerState.value.successValue }
        val sort = available.single { it.type == "order" }
        val transport = available.single { it.type == "transportType" }
        val plane = transport.options!!.first()

        // As the sheet's sort picker and transport chip write the not yet applied filters.
        val sortTitles = sort.options!!.mapNotNull { it.titleStart }.toImmutableList()
        SortingBarItemSelected(sortTitles, sort, model.analytics, model.pendingFilters.value)(1)
        FilterChipsOnClick(null, model.analytics, false, plane, transport, true, model.pendingFilters.value)()
        model.applyFilters()

        val sorted = await { model.offerState.value.successValue?.takeIf { it !== first } }
        assertTrue(sorted.items.isNotEmpty())
        assertTrue(sorted.items.all { it.transport.id == plane.value })
        assertEquals(sorted.items.map { it.price.value }.sortedDescending(), sorted.items.map { it.price.value })
        assertEquals(setOf("order", "transportType"), model.selectedKeyFilters.value.map { it.key }.toSet())

        val host = openHost(model.navigationDispatcher)
        OfferListingSearchAction(model)()
        val args = await {
            host.get().navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.searchFragment }?.arguments
        }.let(SearchFragmentArgs::fromBundle)
        assertEquals(listOf("order" to 2, "transportType" to plane.value), args.filters.map { it.key to it.value })
        assertEquals(2, args.adults)
        host.destroy()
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
