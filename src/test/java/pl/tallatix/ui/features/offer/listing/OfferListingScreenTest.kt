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
class OfferListingScreenTest {
    init { keepFirebaseSessionsUnbound() }
    private val backend = StubServer.start(0, File("stubs/server/data.json"))
    private val stack = ApiStack(backend.baseUrl).also { remoteConfigDefaults() }
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun stop() = backend.stop()

    @Test
    fun j18_listingScreenShowsOffersWithPricesPageByPageAndACardOpensTheOffer() {
        val model = listingViewModel(stack, listingArgs())
        val first = await { model.offerState.value.successValue }
        assertEquals(5, first.items.size)
        assertEquals(12, first.total)
        val host = openHost(model.navigationDispatcher)
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.get().setContent { OfferListingScreen(model, wishListViewModel(stack, model.navigationDispatcher)) }

        val offer = first.items.first()
        compose.onAllNodesWithText(offer.label).onFirst().assertExists()
        compose.onAllNodesWithText("${formatThousands(offer.price.value)} zł").onFirst().assertExists()
        compose.onAllNodesWithText(first.checkPriceLabel).onFirst().performScrollTo().performClick()
        val args = await {
            host.get().navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.offerFragment }?.arguments
        }.let(OfferFragmentArgs::fromBundle)
        assertEquals(offer.value, args.id)
        assertEquals(offer.hash, args.params!!.hash)

        // Within the remote load-more threshold of the loaded end, the list loads the next page
        // onto them; scrolled further, the last one.
        val second = await { model.offerState.value.successValue?.takeIf { it.items.size > 5 } }
        assertEquals(first.items, second.items.take(5))
        assertEquals(10, second.items.map { it.hash }.distinct().size)
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(5)
        compose.waitForIdle()
        await { model.offerState.value.successValue?.takeIf { it.items.size == 12 } }
        host.destroy()
        screen.destroy()
    }
}
