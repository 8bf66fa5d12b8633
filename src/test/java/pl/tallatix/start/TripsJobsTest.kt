/*
 * Robolectric tests of the bookings tab, each of which signs in through the stubs server and opens
 * the tab via trips() before acting. They drive the screens through driver as a user would, then
 * check the texts shown, the intents the app started (dialer, mail, payment page, document viewer,
 * file picker, navigation), the files kept for offline use and what the stubs server received.
 * driver.startedIntents drains the intents started since its previous call, so last() is the
 * newest since that read.
 */
package pl.tallatix.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import pl.tallatix.R
import pl.tallatix.ui.features.map.MapFragmentArgs
import pl.tallatix.ui.navigation.MainNavigationDispatcher

/** The jobs of "Moje podróże" (the customer's bookings), each from MainActivity's start as a user meets it. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
internal class TripsJobsTest : JobsFromStart() {
    /** Starts the app, signs in on the stubs server's sign-in page and opens the trips tab. */
    private fun trips() {
        app.startPastConsents()
        driver.tap("Zaloguj się")
        // browse plays the browser for the sign-in page against the stubs server and opens the
        // returned app link, which signs the user in.
        driver.startedIntents().forEach { driver.browse(it) }
        driver.tap("Moje podróże")
        // check throws with every text on screen when the first booking doesn't show within
        // waitFor's ten seconds, so each test starts from a loaded list.
        check(driver.waitFor("Rezerwacja nr WAK12345")) { "no bookings: ${driver.texts()}" }
    }

    @Test
    fun j37_myBookingsShowOngoingPastAndCancelledTrips() {
        trips()
        assertTrue(driver.shows("Hotel Sol Palma") && driver.shows("19.06–26.06.2027"))
        // Past and cancelled trips are separate tabs, each with its own booking number.
        driver.tap("Zakończone")
        assertTrue(driver.waitFor("Rezerwacja nr WAK12001"))
        driver.tap("Anulowane")
        assertTrue(driver.waitFor("Rezerwacja nr WAK12100"))
    }

    @Test
    fun j38_bookingIsAttachedWithTheEmailedCodeAndTheListShowsIt() {
        trips()
        driver.tap("Dodaj rezerwację")
        // With a blank field name, type fills the first editable field.
        driver.type("", "12399")
        driver.tap("Dalej")
        // The code the stubs server would email is taken from its data.
        driver.type("", driver.server.data.emailCode)
        driver.tap("Potwierdź")
        driver.tap("Przejdź do rezerwacji")
        // The on-screen texts are the failure message, showing what appeared instead.
        assertTrue(driver.texts().toString(), driver.waitFor("Numer rezerwacji WAK12399"))
    }

    @Test
    fun j39_bookingsDocumentsAreKeptOfflineAndDeletedAgain() {
        trips()
        // icon(0, row) taps the leftmost small control without text on that row's band: the card's
        // menu.
        driver.icon(0, row = "Pobierz dokumenty")
        assertTrue(driver.texts().toString(), driver.waitFor("Dokumenty są dostępne bez internetu."))
        driver.settle() // the toast that says so slides in
        driver.icon(0, row = "Dokumenty pobrane") // the toast that says so closes: it lies over the card's menu
        // The downloaded files are kept under filesDir by order id, each named with the booking
        // number.
        val folder = File(driver.app.filesDir, "localFiles/customer-panel/orders/12345")
        assertTrue(File(folder, "umowa-WAK12345.pdf").exists() && File(folder, "voucher-WAK12345.pdf").exists())
        // The row now reads the offline notice, so the menu is found through that text.
        driver.icon(0, row = "Dokumenty są dostępne bez internetu.")
        driver.tap("Usuń pobrane dokumenty")
        driver.tap("Usuń") // the sheet asks first
        assertTrue(driver.texts().toString(), driver.waitFor("Pobierz dokumenty"))
        // Deleting removes the whole order folder, not only its files.
        assertFalse(folder.exists())
    }

    @Test
    fun j39_theDownloadToastOpensTheDownloadedBookingsDocuments() {
        trips()
        driver.icon(0, row = "Pobierz dokumenty")
        assertTrue(driver.texts().toString(), driver.waitFor("Dokumenty są dostępne bez internetu."))
        driver.settle()
        driver.tap("Pobierz") // the toast's action
        // The toast's action leads to the booking's details, where the voucher shows.
        assertTrue(driver.texts().toString(), driver.waitFor("Numer rezerwacji WAK12345") && driver.shows("Voucher hotelowy"))
    }

    @Test
    fun j40_bookingDetailsShowTheTripAndItsSections() {
        trips()
        driver.tap("Szczegóły")
        assertTrue(driver.waitFor("Numer rezerwacji WAK12345"))
        driver.tap("Uczestnicy")
        assertTrue(driver.texts().toString(), driver.waitFor("Michał Nowak"))
        driver.tap("Zamknij arkusz")
        driver.tap("Zakwaterowanie") // the room's sheet: its name, then its code
        assertTrue(driver.texts().toString(), driver.waitFor("DBL"))
    }

    @Test
    fun j41_paymentScheduleThenThePaymentPage() {
        trips()
        driver.tap("Szczegóły")
        // hasText matches case-sensitively, so the upper-case tab and the mixed-case summary below
        // are different nodes.
        driver.tap("PŁATNOŚCI")
        assertTrue(driver.texts().toString(), driver.waitFor("Harmonogram płatności"))
        driver.tap("Płatności") // the summary opens
        driver.tap("Zapłać")
        // Zapłać starts a VIEW intent to a page on the stubs server, the last one started.
        val page = driver.startedIntents().last()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!, page.dataString!!.startsWith(driver.server.baseUrl))
        driver.tap("Harmonogram płatności") // the schedule opens, its totals each under its title
        val texts = driver.texts()
        // Each total is the text drawn right after its label: 3 000 zł after Wpłacono and 143 zł
        // after Do zapłaty.
        assertEquals(listOf("3 000 zł", "143 zł"), listOf("Wpłacono", "Do zapłaty").map { texts.getOrNull(texts.indexOf(it) + 1) })
    }

    @Test
    fun j42_documentOpensInAnotherAppOrIsSavedWhereTheUserPicks() {
        trips()
        driver.tap("Szczegóły")
        driver.tap("DOKUMENTY")
        assertTrue(driver.texts().toString(), driver.waitFor("Pokaż"))
        // Pokaż hands the PDF to another app through a URI of the app's FileProvider.
        driver.tap("Pokaż")
        driver.settle()
        val opened = driver.startedIntents().last()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("pl.tallatix.fileprovider", opened.data!!.authority)

        driver.tap("Pobierz")
        val picker = driver.startedIntents().last()
        // Pobierz asks the system for a place to save the file through ACTION_CREATE_DOCUMENT.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.action)
        val target = File(driver.app.cacheDir, "saved.pdf")
        // Robolectric delivers the picker's result as the user's choice: a file URI in cacheDir.
        shadowOf(driver.activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        driver.settle()
        // The saved file starts with %PDF, the header of the PDF format.
        assertEquals("%PDF", target.readText().take(4))
    }

    @Test
    fun j43_mapShowsTheBookingsHotelAndNavigationLeadsThere() {
        trips()
        driver.tap("Szczegóły")
        driver.tap("Mapa")
        assertEquals(R.id.mapFragment, app.navController.currentDestination?.id)
        // The map screen's arguments are read from the current back-stack entry and must name the
        // booking's hotel.
        val map = MapFragmentArgs.fromBundle(app.navController.currentBackStackEntry!!.arguments!!).map
        assertEquals("Hotel Sol Palma", map.hotelName)
        // Navigation starts from a sale room's marker, which Robolectric's map can't be tapped on.
        (app.component.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher).navigateTo(map.latitude!!, map.longitude!!)
        driver.settle()
        // The dispatcher starts a google.navigation intent whose query is the hotel's latitude and
        // longitude.
        assertEquals("google.navigation:q=${map.latitude},${map.longitude}", driver.startedIntents().last().dataString)
    }

    @Test
    fun j44_salesOfficeIsCalledOrWrittenTo() {
        trips()
        driver.tap("+48 22 100 20 30")
        driver.tap("warszawa@example.com")
        val started = driver.startedIntents()
        // Each single fails unless exactly one intent matches, so exactly one dial intent and
        // exactly one other intent were started.
        val dial = started.single { it.action == Intent.ACTION_DIAL }
        val mail = started.single { it.action != Intent.ACTION_DIAL }
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number is read from the URI's encoded part, so it is decoded before the comparison.
        assertEquals("+48 22 100 20 30", Uri.decode(dial.data!!.schemeSpecificPart))
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.contains("warszawa@example.com"))
    }

    @Test
    fun j45_removedBookingLeavesTheListWhichSaysSo() {
        trips()
        driver.tap("Szczegóły")
        // icon(-1, row) taps the rightmost small icon on the row of the details heading.
        driver.icon(-1, row = "Szczegóły rezerwacji")
        driver.tap("Usuń rezerwację")
        driver.tap("Usuń")
        assertTrue(driver.texts().toString(), driver.waitFor("Usunięto: WAK12345"))
        // The removal notice shows, and the booking's card no longer does.
        assertFalse(driver.shows("Rezerwacja nr WAK12345"))
    }

    @Test
    fun j46_anOpinionOfAPastTripIsSentInThreeStepsAndThanked() {
        trips()
        driver.tap("Zakończone")
        driver.tap("Oceń hotel")
        // Step one: the trip's month from the date picker (it opens on this month), and the stay described.
        driver.tap("15.06–25.06.2026")
        driver.tap("OK")
        driver.tap("Dalej") // without the stay described, the form scrolls down to that field and its error
        // The bottom edge of the first required-field error, in root coordinates.
        val error = compose.onAllNodesWithText("Pole wymagane").onFirst().fetchSemanticsNode().let { it.positionInRoot.y + it.size.height }
        // The edge must lie within the root's height, which shows the form has scrolled the error
        // into view.
        assertTrue("$error", error <= compose.onAllNodes(isRoot()).onFirst().fetchSemanticsNode().size.height)
        driver.type("", "Bardzo udany pobyt nad samym morzem.")
        driver.tap("Dalej")
        // Step two: the overall rating.
        driver.tap("5")
        driver.tap("Dalej")
        // Step three: who writes, the agreements, and the send.
        driver.type("E-mail", "anna.nowak@example.com")
        driver.type("Imię", "Anna")
        // One toggle checks every agreement the form asks for.
        driver.toggle("Zaznacz wszystkie zgody")
        driver.tap("Wyślij opinię")
        assertTrue(driver.waitFor("Dziękujemy!"))
        // submissions holds each form the stubs server received as its name paired with its body;
        // exactly one must be an opinion.
        val sent = driver.server.submissions.single { it.first == "opinion" }.second
        // The first seven characters of departureDate, the year and month as yyyy-MM, must match
        // the current month, the one the picker opens on; firstName must be Anna.
        assertEquals(java.time.YearMonth.now().toString() to "Anna", sent.path("departureDate").asText().take(7) to sent.path("firstName").asText())
        // The stored opinion must carry the writer's name and the stay text from step one.
        assertTrue(driver.server.opinions.any { it.user == "Anna" && it.general == "Bardzo udany pobyt nad samym morzem." })
    }
}
