package pl.tallatix.start

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import pl.tallatix.R
import pl.tallatix.ui.utils.RemoteConfigKeys

/** The wish list, feedback, sales office and legal jobs, each from MainActivity's start as a user meets it (the numbers are the jobs'). */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
internal class OtherJobsTest : JobsFromStart() {
    /** From an offer's web link: the heart over its photos saves it, and the note that shows opens the wish list. */
    private fun saveOfferAndOpenWishList(consent: Boolean = true) {
        if (consent) app.start(OFFER_LINK).also { driver.tap(RemoteConfigKeys.consentsAcceptButton) }
        driver.icon(-1) // back, share, heart
        driver.tap("Zobacz")
    }

    /** The wish list's own key on the server (the one list the app made). */
    private fun serverList() = driver.server.favourites.entries.single { it.key !in driver.server.data.sharedLists }

    @Test
    fun j33_wishListShowsTheSavedOffersWithTheirPricesFromTheServer() {
        saveOfferAndOpenWishList()
        assertEquals(R.id.wishListFragment, app.navController.currentDestination?.id)
        assertEquals(9001, serverList().value.single().offerId)
        assertTrue(driver.shows("Hotel Sol Palma") && driver.shows("Hiszpania / Majorka / Palma"))
        assertTrue(driver.shows("1 540 zł") && !driver.shows("Sprawdź cenę")) // the price checked for its term and party
    }

    @Test
    fun j34_sharingTheWishListSendsTheServersShareLinkWhichOpensTheList() {
        saveOfferAndOpenWishList()
        val own = serverList().key
        driver.icon(-1, row = "1 oferta") // the list's menu
        driver.tap(RemoteConfigKeys.wishListMenuText)
        val shared = driver.server.favourites.keys.single { it != own && it !in driver.server.data.sharedLists }
        val send = driver.startedIntents().single().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(RemoteConfigKeys.WISH_LIST_SHARE_URL + shared, send.getStringExtra(Intent.EXTRA_TEXT))
        // The link that was sent opens the shared list in the app.
        driver.open(send.getStringExtra(Intent.EXTRA_TEXT)!!)
        assertEquals(R.id.sharedWishListFragment, app.navController.currentDestination?.id)
        assertTrue(driver.waitFor("Udostępniona lista") && driver.waitFor("Hotel Sol Palma"))
    }

    @Test
    fun j35_aSharedWishListLinkShowsThatList() {
        app.startPastConsents()
        driver.open("$WEB/ulubione?cpb=LATO2027") // a list the stubs server's data holds
        assertEquals(R.id.sharedWishListFragment, app.navController.currentDestination?.id)
        assertTrue(driver.waitFor("Hotel Sol Palma"))
        assertTrue(driver.shows("1 540 zł"))
    }

    @Test
    fun j36_wishListIsClearedAndASingleOfferRemovedOnTheServer() {
        saveOfferAndOpenWishList()
        val key = serverList().key
        driver.icon(-1, row = "1 oferta")
        driver.tap(RemoteConfigKeys.wishListRemoveText)
        driver.tap(RemoteConfigKeys.X1) // confirmed in the sheet
        assertFalse(key in driver.server.favourites)
        assertTrue(driver.shows("Brak ulubionych"))
        driver.back()
        saveOfferAndOpenWishList(consent = false)
        driver.photo(0) // the heart on the offer's card
        assertEquals(emptyList<Any>(), driver.server.favourites.getValue(key))
        assertTrue(driver.shows("Brak ulubionych"))
    }

    @Test
    fun j51_aRatingBelowFiveSendsTheWrittenFeedbackToTheServer() {
        app.startPastConsents()
        driver.tap("Więcej")
        driver.tap("Oceń aplikację")
        driver.tap("Oceń")
        driver.icon(3, row = "Stuknij gwiazdki") // the fourth of the five stars, below it
        driver.tap(RemoteConfigKeys.j0)
        driver.type("", "Brakuje mi filtrów.")
        driver.tap(RemoteConfigKeys.NORK_10122)
        val (kind, sent) = driver.server.submissions.single()
        assertEquals(listOf("feedback", 4, "Brakuje mi filtrów."), listOf(kind, sent.path("rating").asInt(), sent.path("feedback").asText()))
        assertTrue(driver.shows(RemoteConfigKeys.rating_thanks_title))
    }

    @Test
    fun j54_legalAndOtherLinksOpenTheirPagesAndTheLicencesList() {
        app.startPastConsents()
        driver.tap("Więcej")
        driver.tap("Informacje prawne")
        driver.tap("Regulamin")
        driver.startedIntents().single().let { assertEquals(Intent.ACTION_VIEW to "www.travel-portal.example", it.action to it.data?.host) }
        driver.tap("Licencje")
        assertTrue(driver.shows("AboutLibraries")) // the libraries the app is built with
        driver.back()
        driver.tap("Inne")
        driver.tap("Ubezpieczenia")
        driver.startedIntents().single().let { assertEquals(Intent.ACTION_VIEW to "travel-portal.example", it.action to it.data?.host) }
    }

    @Test
    fun j52_salesOfficesOfAChosenCityOrASearchedPlaceAreListedFromTheServer() {
        app.startPastConsents()
        driver.tap("Więcej")
        driver.tap("Salony sprzedaży")
        // The map doesn't draw here; the list below it holds the offices and the cities that have them.
        driver.scroll(5)
        assertTrue(driver.shows("Gdańsk") && driver.shows("Kraków") && driver.shows("Warszawa"))
        driver.tap("Kraków")
        driver.scroll(0)
        assertEquals("ul. Floriańska 20, Kraków", driver.texts().first { it.startsWith("ul. ") }) // the nearest first
        driver.type("", "Gdań")
        driver.tap("Gdańsk") // the place the server found
        assertEquals("ul. Grunwaldzka 141, Gdańsk", driver.texts().first { it.startsWith("ul. ") })
    }

    @Test
    fun j53_aSalesOfficesDetailsShowItsAddressHoursAndStaff() {
        app.startPastConsents()
        driver.tap("Więcej")
        driver.tap("Salony sprzedaży")
        driver.scroll(5) // the cities, below the map
        driver.tap("Kraków")
        driver.scroll(2) // the first office's card at the top of the list
        driver.tap("Szczegóły salonu") // the office's card in the list opens over the list, in the same place
        driver.tap("Szczegóły salonu") // and the button there opens its page
        assertTrue(driver.shows("Biuro Kraków Rynek") && driver.shows("ul. Floriańska 20, Kraków") && driver.shows("Jakub Wójcik"))
        assertTrue(driver.shows("Poniedziałek 10:00 - 18:00"))
        driver.tap("+48 12 200 30 40")
        driver.startedIntents().single().let { assertEquals(Intent.ACTION_DIAL to "+48 12 200 30 40", it.action to it.data!!.schemeSpecificPart.trim()) }
    }

    private companion object {
        const val WEB = "https://www.trip-offers.example"
        const val OFFER_LINK = "$WEB/oferty/hiszpania/majorka/palma/hotel-sol-palma-x9001.html"
    }
}
