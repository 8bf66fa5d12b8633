/*
 * Runs the real repositories end to end against the stub server through ApiStack and the domain
 * use cases. The price check and the favourite tests start from the first offer in the Spain
 * listing, so they work on whatever the stub lists first. The sign-in test plays the browser step
 * itself. It asks the stub's authorize page for a code matching the app's challenge, exchanges it,
 * then calls the customer panel with the stored token.
 */
package pl.tallatix.data

import android.app.Application
import android.net.Uri
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pl.tallatix.domain.features.client.GetUserDataUseCase
import pl.tallatix.domain.features.client.login.CheckAuthCodeUseCase
import pl.tallatix.domain.features.client.login.GetLoginUrlUseCase
import pl.tallatix.domain.features.favorites.AddOfferToFavoritesUseCase
import pl.tallatix.domain.features.favorites.DeleteOfferFromFavoritesUseCase
import pl.tallatix.domain.features.favorites.GetSharedWishListUseCase
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase
import pl.tallatix.domain.features.search.listing.GetOfferListingUseCase
import stubs.server.StubServer

// WAKApplication is not compiled yet; Firebase starts from the manifest's init provider.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DataLayerTest {
    private val backend = StubServer.start(0, File("stubs/server/data.json"))
    private val stack = ApiStack(backend.baseUrl)

    @After
    fun stop() = backend.stop()

    /** The first listing page for Spain (country 1), two adults. */
    private fun spainListing() = runBlocking {
        // A null nextKey asks for the first page. Only the guest filter is set, to destination 1,
        // and runBlocking waits for the page.
        GetOfferListingUseCase(stack.search).getOfferListing(
            nextKey = null,
            guestFilterIds = listOf(1),
            tripTypeFilterIds = emptyList(),
            boardTypeFilterIds = emptyList(),
            adults = 2,
            childrenAges = emptyList(),
            departureDates = emptyList(),
            childAgeFilterIds = emptyList(),
            additionalFilters = emptyList(),
        )
    }

    @Test
    fun listingForADestinationHoldsOnlyItsOffers() {
        val listing = spainListing()
        // Checked first, because the all() check below is true for an empty list.
        assertTrue(listing.items.isNotEmpty())
        assertTrue(listing.items.all { it.localization.countryName == "Hiszpania" })
        // total counts all matches, so it can be no smaller than the items on this page.
        assertTrue(listing.total >= listing.count)
    }

    @Test
    fun offerCheckPricesTheListedTermForTheParty() = runBlocking {
        val item = spainListing().items.first()
        // Passes 2 and an empty list, and expects two participants back. Their prices must sum to
        // the total, so 1500 and 1500 would give 3000.
        val check = CheckOfferPriceUseCase(stack.offer).checkPrice(item.provider.code, item.hash, 2, emptyList())
        assertEquals(item.hash, check.roomId)
        assertEquals(2, check.participants.size)
        assertEquals(check.participants.sumOf { it.price }, check.price)
    }

    @Test
    fun favouriteIsAddedToTheServerListAndDeletedFromIt() = runBlocking {
        val item = spainListing().items.first()
        // The `!!` calls fail the test if the listed offer has no dates or duration.
        AddOfferToFavoritesUseCase(stack.favorites)(
            item.value, item.transport.startDate!!, item.transport.endDate!!, item.departure.id,
            item.transport.duration!!, 2, emptyList(),
        )
        // getOrThrow rethrows a failed load. single() needs exactly one item, which holds because
        // each test starts with a fresh stub server.
        val added = stack.favorites.favoritesFlow.value.getOrThrow()!!.items.single()
        assertEquals(item.value, added.offerId)

        // Deletion uses the favourite's own id, not the offer id.
        DeleteOfferFromFavoritesUseCase(stack.favorites)(added.favoritesOfferId)
        // After the last favourite is removed, the flow holds null rather than an empty list.
        assertNull(stack.favorites.favoritesFlow.value.getOrThrow())
        // The shared list under the stack's key must also be empty on the server.
        assertTrue(GetSharedWishListUseCase(stack.favorites)(stack.favorites.key).items.isEmpty())
    }

    @Test
    fun signInCodeExchangeStoresTheTokenThatCustomerPanelCallsCarry() = runBlocking {
        // The app's sign-in URL carries the code challenge that the stub's page expects.
        val loginUrl = Uri.parse(GetLoginUrlUseCase(stack.login)())
        // The browser part: the sign-in page answers the app's code challenge with a code.
        val page = URL("${backend.baseUrl}sso/authorize?code_challenge=${loginUrl.getQueryParameter("code_challenge")}")
            .openConnection() as HttpURLConnection
        // Without following redirects, the Location header of the stub's redirect can be read.
        // Reading the header sends the request.
        page.instanceFollowRedirects = false
        val code = Uri.parse(page.getHeaderField("Location")).getQueryParameter("code")!!

        // Exchanges the code for a token and returns the customer id. Favourites, customer panel,
        // push and the IO scope are passed to the use case along with login.
        val customerId = CheckAuthCodeUseCase(stack.login, stack.favorites, stack.panel, stack.ioScope, stack.push)(code)
        assertEquals("C1001", customerId)
        assertTrue(stack.login.isLoggedIn())
        // This call succeeds only with the stored token, unlike the unsigned call in
        // DataErrorsTest.
        assertEquals("anna.nowak@example.com", GetUserDataUseCase(stack.user)().email)
    }
}
