/*
 * Checks that when the stub server goes away between pages, the listing keeps the page it already
 * has and offers a retry keyed by the failed page. The init block runs before the property
 * initializers below it, so Firebase sessions are kept unbound before the stack exists.
 * remoteConfigDefaults runs once the stack is built. stop shuts the server after each test.
 */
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
    /**
     * Kotlin runs initializers in declaration order, so this runs before the server or the stack
     * is created.
     */
    init { keepFirebaseSessionsUnbound() }
    private val backend = StubServer.start(0, File("stubs/server/data.json"))
    /**
     * The remote-config defaults are set only after ApiStack is built, and the initializer blocks
     * until they are in place.
     */
    private val stack = ApiStack(backend.baseUrl).also { remoteConfigDefaults() }
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun stop() = backend.stop()

    @Test
    fun aFailedPageKeepsTheLoadedOffersAndOffersARetry() {
        val model = listingViewModel(stack, listingArgs())
        val first = await { model.offerState.value.successValue }
        // With the server gone, the next page request has nowhere to go and fails.
        backend.stop()

        model.loadMore()
        val retry = await { model.errorsWithRetry.value.firstOrNull() }
        // The key joins "Listing" with the failed page's key, so a nextPageKey of 2 would give
        // "Listing2".
        assertEquals("Listing${first.nextPageKey}", retry.key)
        assertTrue(!retry.ignored)
        // A failed page must leave the loaded offers exactly as they were.
        assertEquals(first, model.offerState.value.successValue)
    }
}
