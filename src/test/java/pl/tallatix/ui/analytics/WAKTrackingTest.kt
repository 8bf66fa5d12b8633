/*
 * Fetches the stubs server's first listing result through the real use case, maps it to its UI
 * model, and checks the one event WAKTracking records when that offer is added to the wish list.
 * The recorded events are cleared between the fetch and the tracking call, so only the tracking
 * call's event is checked.
 */
package pl.tallatix.ui.analytics

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorsalin.sdk.Dorsalin
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pl.tallatix.data.ApiStack
import pl.tallatix.domain.features.search.listing.GetOfferListingUseCase
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI.OfferListingItemUI.OfferListingPriceUI.OfferListingPriceUIType
import pl.tallatix.ui.features.offer.listing.model.toOfferListingItemUI
import stubs.server.StubServer

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class WAKTrackingTest {
    private val backend = StubServer.start(0, File("stubs/server/data.json"))
    private val stack = ApiStack(backend.baseUrl)

    @After
    fun stop() = backend.stop()

    @Test
    fun listingOfferAddedToTheWishListIsSentAsAClipboardEventWithItsTourProperties() {
        // runBlocking holds the test thread until the listing has arrived.
        val item = runBlocking {
            GetOfferListingUseCase(stack.search).getOfferListing(
                null, listOf(1), emptyList(), emptyList(), 2, emptyList(), emptyList(), emptyList(), emptyList(),
            )
        }.items.first().toOfferListingItemUI()
        // single() below fails on zero events or on more than one, so events recorded earlier,
        // including during the fetch, are cleared here.
        Dorsalin.recorded.clear()

        WAKTracking.trackClipboardListingItem(item, adults = 2, kidsAges = emptyList(), isAdded = true, count = 3, clipboardHash = "CB1")

        val event = Dorsalin.recorded.single()
        assertEquals("clipboard", event.eventType)
        val properties = event.properties!!
        // The tour id is the item's value with the prefix "WAK".
        assertEquals("WAK${item.value}", properties["tour_id"])
        assertEquals(item.localization.countryName, properties["tour_country"])
        assertEquals("added", properties["action"])
        assertEquals(3, properties["clipboard_count"])
        assertEquals(2, properties["tour_participants"])
        // The price goes under the key of its type; properties without a value (no kids) are left out.
        val priceKey = if (item.price.type == OfferListingPriceUIType.Person) "tour_person_price_pln" else "tour_room_price_pln"
        assertEquals(item.price.value, properties[priceKey])
        assertFalse(properties.containsKey("tour_kids"))
    }
}
