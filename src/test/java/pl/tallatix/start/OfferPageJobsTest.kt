package pl.tallatix.start

import android.content.Intent
import android.graphics.BitmapFactory
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.net.URL
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import pl.tallatix.R
import pl.tallatix.ui.features.map.MapFragmentArgs
import pl.tallatix.ui.utils.RemoteConfigKeys

/** The offer page's jobs, each from MainActivity's start from an offer's web link, as a user meets them. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
internal class OfferPageJobsTest : JobsFromStart() {
    /** The offer page from its web link, past the consents. */
    private fun offerPage(link: String = OFFER_LINK) {
        app.start(link)
        driver.tap(RemoteConfigKeys.consentsAcceptButton)
        check(driver.waitFor("Hotel Sol Palma")) { "no offer page: ${driver.texts()}" }
    }

    /** The offers on the wish lists the app made on the server. */
    private fun savedOffers() = driver.server.favourites.filterKeys { it !in driver.server.data.sharedLists }.values.flatten()

    /** What the sheets' scrim is called: a tap on it closes the sheet. */
    private val closeSheet get() = driver.app.getString(androidx.compose.ui.R.string.close_sheet)

    @Test
    fun j21_offerLinkOpensThePageWithItsTermPriceAndInformation() {
        offerPage()
        assertEquals(R.id.offerFragment, screen)
        for (text in listOf("Hiszpania / Majorka / Palma", "05.06–12.06.2027 (8 dni / 7 nocy)", "2 dorosłych", "1 540 zł", "Informacje o imprezie")) {
            assertTrue(text, driver.shows(text))
        }
        // A link's query sets the party before the offer loads.
        driver.open("$OFFER_LINK?dorosli-3")
        assertTrue(driver.waitFor("3 dorosłych"))
    }

    @Test
    fun j21_theLinkOpensTheOfferOnceAcrossARecreate() {
        offerPage()
        driver.recreate()
        driver.back()
        assertNotEquals(R.id.offerFragment, screen)
    }

    @Test
    fun j22_aPhotoOpensTheGalleryWhoseItemOpensFullScreenSlidesAndTheVideoPlaysThere() {
        offerPage()
        driver.photo(0) // the header photo
        assertEquals(R.id.mediaGalleryFragment, screen)
        driver.photo(0) // the gallery's first

        assertEquals(R.id.mediaSlidesFragment, screen)
        assertTrue(driver.texts().toString(), driver.shows(" / 3"))
        // The slide draws the photo that the server sends (a plain colour), mid-screen.
        driver.settle(2)
        val photo = URL("${driver.server.baseUrl}img/hotel-501-1.png").openStream().use(BitmapFactory::decodeStream).getPixel(0, 0)
        val shown = driver.picture().run { getPixel(width / 2, height / 2) }
        assertTrue("%06x shown, %06x sent".format(shown and 0xFFFFFF, photo and 0xFFFFFF), listOf(16, 8, 0).all { abs((shown shr it and 255) - (photo shr it and 255)) <= 8 })

        // An offer with a video: its play button opens the slides on the video, whose player reads the clip's length.
        driver.open(VIDEO_LINK)
        check(driver.waitFor("Lindos Bay"))
        driver.photo(1) // the play button over the header photo
        assertEquals(R.id.mediaSlidesFragment, screen)
        assertTrue(driver.texts().toString(), driver.waitFor("00:02"))
    }

    @Test
    fun j23_allOpinionsOpenInASheetAndATravellerTypeFiltersThem() {
        offerPage()
        driver.tap("Pokaż wszystkie opinie")
        assertTrue(driver.shows("Typ podróżnego"))
        driver.tap("Typ podróżnego")
        driver.tap("Para")
        val sheet = driver.texts().dropWhile { it != "($closeSheet)" } // the page's own box stays below it
        assertTrue(sheet.toString(), "Piotr" in sheet && "Marta" !in sheet && "1 opinia" in sheet)
    }

    @Test
    fun j24_weatherAllYearTipsAndASkiOffersLiftsAndGuide() {
        offerPage()
        driver.tap("Waluta")
        assertTrue(driver.texts().toString(), driver.shows("Karty płatnicze są powszechnie akceptowane"))
        driver.tap(closeSheet) // the tip's sheet closes, as a tap beside it closes it
        driver.tap("Pogoda przez cały rok")
        assertTrue(driver.texts().toString(), driver.shows("30°C"))
        driver.open("$WEB/oferty/austria/tyrol/ischgl/alpenhof-ischgl-x9008.html")
        assertTrue(driver.waitFor("Wyciągi i trasy"))
        assertTrue(driver.shows("Przewodnik narciarski"))
    }

    @Test
    fun j25_showOnMapOpensTheMapAroundTheHotel() {
        offerPage()
        driver.tap("Pokaż na mapie")
        assertEquals(R.id.mapFragment, screen)
        val map = MapFragmentArgs.fromBundle(app.navController.currentBackStackEntry!!.arguments!!).map
        assertEquals("Hotel Sol Palma", map.hotelName)
        assertTrue(map.attractions.any { it.name == "Katedra La Seu" })
    }

    @Test
    fun j26_theLivePriceShowsAndASoldOutTermOffersAnotherThatReloads() {
        offerPage()
        assertTrue(driver.shows("1 540 zł"))
        // The term sells out while the page is open: the configurator offers the hotel on another date.
        @Suppress("UNCHECKED_CAST")
        (driver.server.data.offer(9001)!!.soldOut as MutableList<String>).add("2027-06-05")
        driver.tap("REZERWUJ")
        assertTrue(driver.waitFor(driver.app.getString(R.string.offer_alternative_title_date)))
        driver.tap("Pokaż wariant")
        driver.tap("19.06–26.06.2027, Warszawa")
        driver.tap("Wybierz wariant")
        assertTrue(driver.texts().toString(), driver.waitFor("Wybrany pokój"))
        assertFalse(driver.shows("05.06–12.06.2027"))
    }

    @Test
    fun j27_shareSendsTheOffersLinkToTheShareSheet() {
        offerPage()
        driver.startedIntents()
        driver.icon(-2) // share, heart
        val chooser = driver.startedIntents().last()
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Hotel Sol Palma") && text.contains("$WEB/oferty/") && text.contains("dorosli-2"))
    }

    @Test
    fun j28_theHeartSavesTheOfferOnTheServerAndTakesItOff() {
        offerPage()
        driver.icon(-1)
        assertEquals(listOf(9001), savedOffers().map { it.offerId })
        driver.icon(-1)
        assertTrue(savedOffers().isEmpty())
    }

    @Test
    fun j29_configuratorPicksARoomAndAThirdAdultForThePriceAndInstalments() {
        offerPage()
        driver.tap("REZERWUJ")
        assertTrue(driver.waitFor("Zaliczka 30%"))
        assertTrue(driver.shows("Pokój 2-osobowy z widokiem na morze") && driver.shows("462 zł")) // the rooms, and 30% of 1 540 zł
        driver.tap("Uczestnicy")
        driver.icon(-1, row = driver.app.getString(R.string.adult)) // minus, plus
        driver.tap(driver.app.getString(R.string.save))
        assertTrue(driver.texts().toString(), driver.waitFor("Ceny dla 3 dorosłych"))
        assertFalse(driver.texts().toString(), driver.shows("462 zł"))
    }

    @Test
    fun j30_anotherTermChosenInTheVariantsReloadsTheConfigurator() {
        offerPage()
        driver.tap("REZERWUJ")
        assertTrue(driver.waitFor("Zaliczka 30%"))
        driver.tap("Termin")
        assertEquals(R.id.offerConfiguratorVariantFragment, screen)
        driver.tap("19.06–26.06.2027, Warszawa")
        driver.tap("Wybierz wariant")
        assertTrue(driver.waitFor("19.06–26.06.2027 (8 dni / 7 nocy)"))
    }

    @Test
    fun j31_anInsuranceAddedGoesIntoTheTotal() {
        offerPage()
        driver.tap("REZERWUJ")
        assertTrue(driver.waitFor("Zaliczka 30%"))
        assertTrue(driver.shows("Bagaż") && driver.shows("Parking przy lotnisku") && driver.shows("06:30")) // a flight's add-ons and times
        driver.tap("Dodaj")
        assertTrue(driver.texts().toString(), driver.waitFor("1 684 zł"))

        // An offer without a flight has no luggage or parking: their sections are left out, not drawn loading.
        driver.open(NO_FLIGHT_LINK)
        check(driver.waitFor("Alpenhof Ischgl"))
        driver.tap("REZERWUJ")
        assertTrue(driver.waitFor("Zaliczka 30%"))
        assertFalse(driver.texts().toString(), driver.shows("2027-01-23 - 2027-01-30")) // a parking placeholder's dates
        assertFalse(driver.shows("06:30") || driver.shows("Godziny lotów")) // rooms show the places, no flight
        driver.tap("Dodaj")
        assertTrue(driver.texts().toString(), driver.waitFor("3 784 zł"))
    }

    @Test
    fun j32_buyNowStoresTheSnapshotAndOpensItsBookingPage() {
        offerPage()
        driver.tap("REZERWUJ")
        assertTrue(driver.waitFor("Zaliczka 30%"))
        driver.startedIntents()
        driver.tap("Kupuję")
        repeat(10) { if (driver.server.snapshots.isEmpty()) driver.settle(1) }
        val id = driver.server.snapshots.keys.single()
        assertEquals(9001, driver.server.snapshots[id]!!.path("offer").path("id").asInt())
        assertEquals("https://www.holiday-booking.example/rezerwacja/$id", driver.startedIntents().last().dataString)
    }

    private companion object {
        const val WEB = "https://www.trip-offers.example"
        const val OFFER_LINK = "$WEB/oferty/hiszpania/majorka/palma/hotel-sol-palma-x9001.html" // StartJobsTest's
        const val VIDEO_LINK = "$WEB/oferty/grecja/rodos/lindos/lindos-bay-x9006.html"
        const val NO_FLIGHT_LINK = "$WEB/oferty/austria/tyrol/ischgl/alpenhof-ischgl-x9008.html"
    }
}
