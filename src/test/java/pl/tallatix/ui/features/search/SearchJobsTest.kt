/*
 * Drives the search view model and its Compose screen under Robolectric, against the in-process
 * stub server that FeatureStack starts. Each test gets a fresh FeatureStack and, on first use, a
 * FragmentActivity. tearDown shuts the activity down before it cancels the stack's scope and stops
 * the server. show stops the compose clock from moving on its own and steps it one frame at a time
 * until the view model's loads settle. The tests cover the history store's ten-entry limit and
 * reordering, the travellers card summary, and the retry offered while the server is down.
 */
package pl.tallatix.ui.features.search

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garlaro.android.arch.ui.OperationState
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import pl.tallatix.R
import pl.tallatix.domain.features.search.config.GetSearchConfigUseCase
import pl.tallatix.ui.features.offer.listing.OfferListingFragmentArgs
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.destination.SearchHistoryDataStore
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.testing.awaitUntil

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class, qualifiers = "pl-rPL-w400dp-h1600dp")
class SearchJobsTest {
    /**
     * The empty rule hosts no activity of its own; content goes onto the Robolectric activity
     * below, and the rule supplies only the clock and the node finders.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val stack = FeatureStack()
    /**
     * tearDown reads this too, so a test that never shows a screen still has an activity built and
     * then torn down.
     */
    private val screen by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup() }
    private val activity get() = screen.get()

    @After fun tearDown() {
        // The activity goes down first, while the stack's server and scope still serve anything
        // the screen has in flight.
        screen.pause().stop().destroy()
        stack.stop()
    }

    private fun frame() = compose.mainClock.advanceTimeByFrame()

    /** Taps and lets the screen's animations run to their end. */
    private fun SemanticsNodeInteraction.tap() {
        performClick()
        // With autoAdvance off, nothing animates unless the clock moves, so 1_000 ms of virtual
        // time is given after each tap.
        compose.mainClock.advanceTimeBy(1_000)
    }

    private fun show(vm: SearchViewModel) {
        // Images load in the background and shimmer meanwhile; the clock moves only when told to.
        compose.mainClock.autoAdvance = false
        // Set while the clock is frozen, so the first frames only come from the frame steps below.
        activity.setContent { SearchScreen(vm) }
        try { awaitUntil(step = ::frame) {
            // Waits until all four flows are Success; on timeout it rethrows with pendingFlow and
            // those four values, each Error reduced to its cause.
            listOf(vm.mainDataFlow, vm.countriesFlow, vm.departuresFlow, vm.participantsFlow).all { it.value is OperationState.Success }
        } } catch (e: Throwable) { throw AssertionError(listOf(vm.pendingFlow, vm.mainDataFlow, vm.countriesFlow, vm.departuresFlow, vm.participantsFlow).map { it.value.let { v -> if (v is OperationState.Error) v.errorDetails.cause.toString() else v.toString() } }.toString(), e) }
    }

    @Test
    fun searchHistoryKeepsTheTenNewestAndMovesARepeatedPickToTheTop() {
        val store = SearchHistoryDataStore(stack.dataStore("rules"))
        // Twelve items, each with a distinct name and ids, saved in order from 1 to 12.
        val items = (1..12).map { SearchAutocompleteUI.ItemUI("Miejsce $it", it, SearchAutocompleteUI.Type.City, 1, 11, it) }
        runBlocking { items.forEach { store.saveSelectedItem(it) } }
        // Only the ten newest remain, oldest first: items 3 through 12, which is indices 2 to 11.
        assertEquals(items.drop(2), runBlocking { store.getSelectedItems().first() })

        // The view model writes to the store off this thread, so the next line polls until the
        // pick shows up last.
        stack.searchViewModel(searchArgs(skipSearchConfig = true), store).addToSearchHistory(items[4])
        awaitUntil { runBlocking { store.getSelectedItems().first().last() == items[4] } }
        // Item 5 leaves its place and goes to the end, and the count stays at ten: 3, 4, 6, …, 12,
        // 5.
        assertEquals(items.drop(2) - items[4] + items[4], runBlocking { store.getSelectedItems().first() })
    }

    @Test
    fun travellersCardShowsTheAdultsAndTheChildrenWithTheirBirthDates() {
        val vm = stack.searchViewModel()
        show(vm)
        // Sets three adults before the card is opened.
        AdultsChangeAction(vm)(3)
        compose.onNodeWithText("Uczestnicy").tap()
        // A birth date added to the open card's list counts as one child in the summary.
        vm.selectedStringsFlow.value.add("2015-05-01")
        compose.onNodeWithText("Wybierz").tap() // closes the open card
        compose.onNodeWithText("3 dorosłych, 1 dziecko").assertExists()
    }

    /**
     * Test: while the server is unreachable, the form offers a retry.
     */
    @Test
    fun searchFormOffersARetryWhenTheServerCannotBeReached() {
        // Stopped before the view model exists, so every load it starts fails.
        stack.server.stop()
        val vm = stack.searchViewModel(searchArgs(skipSearchConfig = true))
        activity.setContent { SearchScreen(vm) }
        awaitUntil(step = ::frame) { vm.errorsFlow.value.size == 4 }
        compose.onNodeWithText("Spróbuj ponownie").assertExists().tap()
        // After the retry the list again holds four errors and the countries load is an Error,
        // since the server is still down.
        awaitUntil(step = ::frame) { vm.errorsFlow.value.size == 4 && vm.countriesFlow.value is OperationState.Error }
    }
}
