/*
 * Drives the app from its start through the search and listing jobs, tapping texts as a user
 * would. Each test then checks which navigation destination shows, the arguments that destination
 * was opened with, and the listing view model's state. Every test starts past the consents through
 * the harness that JobsFromStart builds. Where a screen changes only after work on another thread,
 * waitForScreen lets time pass first, and the following assertion reports the shown texts if it
 * fails.
 */
package pl.tallatix.start

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import pl.tallatix.R
import pl.tallatix.domain.features.search.config.GetSearchConfigUseCase
import pl.tallatix.domain.repositories.LoginRepository
import pl.tallatix.testing.awaitUntil
import pl.tallatix.ui.features.offer.OfferFragmentArgs
import pl.tallatix.ui.features.offer.listing.OfferListingFragmentArgs
import pl.tallatix.ui.features.offer.listing.OfferListingViewModel
import pl.tallatix.ui.features.offer.listing.model.ListingFilter

/** Finding offers, each job from MainActivity's start as a user meets it (the numbers are the jobs'). */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
internal class BrowseJobsTest : JobsFromStart() {
    /**
     * Waits for the text and, on failure, lists every text on screen, so a missing label shows
     * what appeared instead.
     */
    private fun see(text: String) = assertTrue("\"$text\" not in ${driver.texts()}", driver.waitFor(text))
    /**
     * Reads the bundle the current back stack entry was navigated with; the !! throws when there
     * is no entry or it carries no arguments, so call it only after navigating.
     */
    private val args get() = app.navController.currentBackStackEntry!!.arguments!!

    /**
     * Lets time pass until the screen [id] shows (up to awaitUntil's bound in real time, as the search is saved on
     * another thread first, which a busy machine runs slower than the screen's clock); the caller's check tells.
     */
    private fun waitForScreen(id: Int) = runCatching { awaitUntil(step = { driver.settle(1) }) { screen == id } }

    /** The listing the screen shows (its view model, as the listing fragment holds it). */
    private fun listing(): OfferListingViewModel {
        // The host fragment is looked up by its container id; the casts fail if the activity is
        // not a FragmentActivity or that id holds another fragment type.
        val host = (driver.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // With the shown destination fragment as owner, the provider returns the instance that
        // fragment already stores, so the test reads the state the screen draws; the !! fails when
        // no fragment is primary.
        return ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[OfferListingViewModel::class.java]
    }

    /**
     * Throws while the offer state is not a success, so callers first wait for a text that only
     * the loaded listing shows.
     */
    private fun offers() = listing().offerState.value.successValue!!.items

    @Test
    fun j10_homePageShowsItsSectionsAndATileOpensItsListing() {
        app.startPastConsents()
        listOf("Dokąd chcesz pojechać?", "Popularne kierunki", "Last minute", "Na narty", "Zimowe last minute do -20%").forEach(::see)
        driver.tap("Narty")
        assertEquals(R.id.offerListingFragment, screen)
        // The tile's text becomes the lower-case deep link path that the listing is opened with.
        assertEquals("narty", OfferListingFragmentArgs.fromBundle(args).deepLinkStartingPath)
    }

    @Test
    fun j11_signInFromMyTripsGoesThroughTheSsoPageAndReturnsToTheTrips() {
        app.startPastConsents()
        driver.tap("Moje podróże") // a guest is asked to sign in first
        assertEquals(R.id.loginFragment, screen)
        driver.tap(driver.app.getString(R.string.nav_login))
        // single() also checks that the sign-in tap started exactly one intent, the SSO page.
        val page = driver.startedIntents().single()
        assertEquals("select_account", page.data!!.getQueryParameter("prompt"))
        assertEquals(64, page.data!!.getQueryParameter("code_challenge")!!.length) // the verifier's SHA-256, in hex
        driver.browse(page)
        // The settle steps give the return into the app time to finish before the destination is
        // read.
        driver.settle(3)
        assertEquals(R.id.ordersFragment, screen)
        val login = app.component.bindLoginRepositoryProvider.get() as LoginRepository
        assertTrue(login.isLoggedIn())
        assertEquals("C1001", login.getSessionId())
        see("12345")
    }

    @Test
    fun j15_destinationsPickedInTheTreeAndByAutocompleteShowAsChips() {
        app.startPastConsents()
        driver.tap(driver.app.getString(R.string.main_screen_whats_going_on))
        assertEquals(R.id.searchFragment, screen)
        see("Wszystkie kraje")
        driver.tap("Wszystkie kraje")
        driver.tap("Pokaż więcej", row = "Hiszpania")
        see("Majorka")
        driver.tap("Majorka")
        driver.tap("Cała oferta")
        driver.type("", "Kret")
        see("Kreta")
        driver.tap("Kreta")
        // One chip comes from the tree (Majorka) and one from the autocomplete (Kreta), giving the
        // count of 2.
        see("Wybrano: 2")
    }

    @Test
    fun j16_departureAndDatesPickedOnTheirCardsFillTheForm() {
        app.startPastConsents()
        driver.tap(driver.app.getString(R.string.main_screen_whats_going_on))
        see("Wyjazd z")
        driver.tap("Wyjazd z")
        driver.tap("Warszawa")
        driver.tap("Termin wyjazdu") // the calendar opens on the first month with trips
        driver.tap("10")
        driver.tap("17")
        see("10.01.2027")
        see("17.01.2027")
        see("Warszawa")
    }

    @Test
    fun j17_searchOpensTheListingWithTheChosenFiltersAndKeepsTheForm() {
        app.startPastConsents()
        driver.tap(driver.app.getString(R.string.main_screen_whats_going_on))
        see("Hiszpania")
        driver.tap("Hiszpania") // a bubble of the popular destinations
        driver.tap("Wyjazd z")
        driver.tap("Warszawa")
        driver.tap("Wybierz") // closes the card
        driver.tap("Szukaj")
        // A timeout is swallowed here; the next assertion fails instead and lists the shown texts.
        waitForScreen(R.id.offerListingFragment)
        assertEquals(driver.texts().toString(), R.id.offerListingFragment, screen)
        val chosen = OfferListingFragmentArgs.fromBundle(args)
        assertEquals(listOf(ListingFilter(1, "Hiszpania")), chosen.destinationCountry.toList())
        assertEquals(listOf(1), chosen.departurePlaces.map { it.value })
        see("Hiszpania /")
        assertTrue(offers().all { it.localization.countryName == "Hiszpania" })
        // The use case is a suspend call, so runBlocking runs it on the test thread and returns
        // the saved search config.
        val saved = runBlocking { (app.component.getSearchConfigUseCaseProvider.get() as GetSearchConfigUseCase)() }
        assertEquals(listOf(1), saved.selectedDeparturesId.map { it.id }) // the form is kept for the next search
    }

    @Test
    fun j18_listingShowsOffersWithPricesLoadsMoreAndACardOpensTheOffer() {
        app.startPastConsents()
        driver.tap("Wczasy")
        assertEquals(R.id.offerListingFragment, screen)
        see("Sprawdź cenę")
        val first = offers().first()
        see(first.label)
        see("8 ofert")
        val shown = offers().map { it.value }
        driver.tap("Sprawdź cenę")
        waitForScreen(R.id.offerFragment)
        assertEquals(driver.texts().toString(), R.id.offerFragment, screen)
        // The opened offer's id must be among the values read from the listing before the tap.
        assertTrue(OfferFragmentArgs.fromBundle(args).id in shown)
    }

    @Test
    fun j19_filtersSheetFiltersAndSortsTheListAndEditSearchOpensTheSearch() {
        app.startPastConsents()
        driver.tap("Wczasy")
        see("Sprawdź cenę")
        driver.tap(driver.app.getString(R.string.offer_listing_toolbar_make_search_more_precise))
        see("Samolot")
        driver.tap("Samolot")
        driver.tap("Cena rosnąco")
        driver.tap("Cena malejąco")
        driver.tap("Pokaż oferty")
        val sorted = offers()
        // The isNotEmpty check keeps all() from passing on an empty list; transport id 1 is what
        // the Samolot choice is expected to leave.
        assertTrue(sorted.isNotEmpty() && sorted.all { it.transport.id == 1 })
        // Cena malejąco is tapped after Cena rosnąco, so the later choice wins: prices 3 000, 1
        // 500, 2 100 must come back as 3 000, 2 100, 1 500.
        assertEquals(sorted.map { it.price.value }.sortedDescending(), sorted.map { it.price.value })
        driver.tap(driver.app.getString(R.string.offer_listing_hint_destination)) // edit the search
        assertEquals(R.id.searchFragment, screen)
    }

    @Test
    fun j19_typedPricesStayWhileOtherFiltersChangeAndAnOpenMaximumAppliesTheMinimum() {
        app.startPastConsents()
        driver.tap("Wczasy")
        see("Sprawdź cenę")
        driver.tap(driver.app.getString(R.string.offer_listing_toolbar_make_search_more_precise))
        driver.type("Min.", "100")
        driver.tap("Samolot")
        // After Samolot changes another filter, the minimum field still holds the typed 100.
        assertTrue(driver.texts().toString(), driver.shows("[100]"))
        driver.type("Maks.", "99999999999")
        driver.tap("Pokaż oferty")
        // With the maximum typed far past any price, the listing's price line shows only the
        // minimum, as od 100 zł.
        assertTrue(driver.texts().toString(), driver.shows("od 100 zł"))
    }

    @Test
    fun j20_aWebLinkOpensTheListingFilteredAsOnTheWeb() {
        app.startPastConsents()
        // The link's hiszpania segment is expected to filter the listing to that country, as the
        // country bubble does in j17.
        driver.open("https://www.trip-offers.example/wczasy/hiszpania/")
        assertEquals(R.id.offerListingFragment, screen)
        see("Hiszpania /")
        assertTrue(offers().all { it.localization.countryName == "Hiszpania" })
    }
}
