/*
 * UI tests that start the app, drive it through the driver from JobsFromStart, and judge each job
 * by what the user sees and what leaves the app. The checks cover the texts on screen, the current
 * destination id, and intents started toward other apps. They also cover the stub server's records
 * of tokens, customers and submissions, and the recorded SDK calls. The signed-in jobs share
 * signedInMenu, which goes past the consents, signs in through the browser step and opens the More
 * tab. The help, FAQ and contact jobs run without signing in.
 */
package pl.tallatix.start

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTouchInput
import androidx.core.content.FileProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorsalin.sdk.Dorsalin
import java.io.File
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import pl.tallatix.R
import pl.tallatix.ui.utils.RemoteConfigKeys

/** The account, More menu and help jobs, each from MainActivity's start as a user meets it (the numbers are the jobs'). */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
internal class AccountJobsTest : JobsFromStart() {
    /** Past the consents, signs in from the home page (the browser plays the sign-in page) and opens the More tab. */
    private fun signedInMenu() {
        // Each started intent at this point is handed to the driver's browse, which completes the
        // sign-in page. The greeting check then fails early and lists the screen's texts if
        // sign-in did not take.
        app.startPastConsents()
        driver.tap("Zaloguj się")
        driver.startedIntents().forEach { driver.browse(it) }
        driver.tap("Więcej")
        check(driver.waitFor("Cześć Anna!")) { "not signed in: ${driver.texts()}" }
    }

    @Test
    fun j12_logOutEndsTheServerSessionAnonymizesTheMarketingSdkAndTheMenuShowsSignedOut() {
        signedInMenu()
        // Counts earlier SDK calls, so only calls made after logging out are searched.
        val calls = Dorsalin.recorded.size
        driver.tap(driver.app.getString(R.string.main_menu_log_out))
        driver.tap(driver.app.getString(R.string.dialog_logout_ok))
        assertTrue(driver.waitFor("Cześć!")) // the header greets no one once the user's data is cleared
        assertTrue(driver.shows("Zaloguj się"))
        // No tokens left on the stub means the server session ended, not just the local one.
        assertTrue(driver.server.tokens.isEmpty())
        assertTrue(Dorsalin.recorded.drop(calls).any { it.method == "anonymize" })
    }

    @Test
    fun j13_personalDataIsReadFromTheServerEditedSavedAndReadAgain() {
        signedInMenu()
        driver.tap("Twoje konto")
        // Field contents are matched in their bracketed form, as the driver's texts list shows
        // them.
        assertTrue(driver.texts().containsAll(listOf("[Anna]", "[Nowak]", "[anna.nowak@example.com]", "[601234567]", "[12.03.1984]")))
        driver.type("Imię", "Joanna")
        driver.type("Telefon", "501000111")
        driver.tap("Zapisz")
        // The save must reach the first customer record on the stub server.
        assertEquals(listOf("Joanna", "501000111"), driver.server.data.customers[0].let { listOf(it.firstName, it.phone) })
        // Leaving and reopening the account screen shows the values as read back from the server.
        driver.back()
        driver.tap("Twoje konto")
        assertTrue(driver.texts().containsAll(listOf("[Joanna]", "[501000111]")))
    }

    @Test
    fun aSaveThatCannotReachTheServerKeepsTheEditsAndShowsTheConnectionError() {
        signedInMenu()
        driver.tap("Twoje konto")
        driver.type("Imię", "Joanna")
        // The server is stopped before the save, so the request cannot connect. The field must
        // still show the edit afterwards.
        driver.server.stop()
        driver.tap("Zapisz")
        assertTrue(driver.waitFor("Brak połączenia"))
        assertTrue(driver.texts().contains("[Joanna]"))
    }

    @Test
    fun j14_deleteAccountShowsTheServersInfoAndManageAccountOpensTheSsoPage() {
        signedInMenu()
        driver.tap("Twoje konto")
        driver.tap("Zmień hasło")
        // Change password opens the configured account page as the intent's data.
        assertEquals(RemoteConfigKeys.manageOneLogin, driver.startedIntents().last().data.toString())
        driver.tap("Usuń konto")
        assertTrue(driver.shows("Usuwanie konta"))
        assertTrue(driver.shows("Aby usunąć konto, napisz do nas: pomoc@example.com"))
    }

    @Test
    fun j47_moreMenuGreetsTheUserEachRowOpensItsScreenAndTheLinksDialAndShare() {
        signedInMenu()
        // The row is passed as the assertion message, so a failure names the row. After each back,
        // the screen must be the More menu again.
        for ((row, destination) in listOf(
            "Twoje konto" to R.id.accountFragment, "Pomoc i kontakt" to R.id.faqFragment, "Salony sprzedaży" to R.id.saleroomsFragment,
            "Oceń aplikację" to R.id.ratingStartFragment, "Informacje prawne" to R.id.privacyFragment, "Inne" to R.id.otherFragment,
        )) {
            driver.tap(row)
            assertEquals(row, destination, screen)
            driver.back()
            assertEquals(row, R.id.moreFragment, screen)
        }
        driver.tap(RemoteConfigKeys.p)
        assertEquals("tel:${RemoteConfigKeys.phoneNumber}", driver.startedIntents().last().data.toString())
        driver.tap(RemoteConfigKeys.a1)
        val share = driver.startedIntents().last()
        // A share may arrive wrapped in a chooser. The inner intent from EXTRA_INTENT is used when
        // present, otherwise the intent itself.
        assertEquals(RemoteConfigKeys.shareText, (share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: share).getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun j48_helpShowsTheServersCategoriesAndContactsMailsAndLeadsToASectionAndTheForm() {
        // Overrides the remote config value, so the expected number is known.
        app.startPastConsents(remoteConfig = mapOf("more_callcenter_number_android" to "+48 22 100 20 30")) // the hotline's number
        driver.tap("Więcej")
        driver.tap("Pomoc i kontakt")
        assertTrue(driver.texts().containsAll(listOf("Rezerwacja", "Przed wyjazdem", "Infolinia", "+48 22 100 20 30", "Napisz do nas", "pomoc@example.com")))
        // Robolectric lays a text's letters out at its start: a tap on the number's left edge is a tap on its link.
        compose.onNode(hasText("+48 22 100 20 30")).performTouchInput { click(centerLeft) }
        // Settles the UI so the dial intent is recorded before it is read.
        driver.settle()
        // The number is compared after trimming the spaces around it in the tel: link.
        driver.startedIntents().last().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("+48 22 100 20 30", it.data!!.schemeSpecificPart.trim()) }
        driver.tap("pomoc@example.com")
        driver.startedIntents().last().let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:pomoc@example.com", it.data.toString()) }
        driver.tap("Rezerwacja")
        assertEquals(R.id.faqSectionFragment, screen)
        driver.back()
        driver.tap("Centrum pomocy")
        assertEquals(R.id.faqFormFragment, screen)
    }

    @Test
    fun j49_faqSectionListsItsQuestionsEachWithItsAnswerRelatedQuestionsAndShare() {
        app.startPastConsents()
        driver.tap("Więcej")
        driver.tap("Pomoc i kontakt")
        driver.tap("Rezerwacja")
        assertTrue(driver.shows("Jak zarezerwować i opłacić wyjazd"))
        driver.tap("Najczęstsze pytania")
        assertTrue(driver.texts().containsAll(listOf("Jak zarezerwować wycieczkę?", "Czy mogę zapłacić w ratach?")))
        driver.tap("Jak zarezerwować wycieczkę?")
        assertTrue(driver.texts().containsAll(listOf("Wybierz termin i pokój w konfiguratorze, a następnie przejdź do rezerwacji.", "Zobacz też")))
        driver.tap("Udostępnij")
        val share = driver.startedIntents().last()
        assertTrue((share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: share).getStringExtra(Intent.EXTRA_TEXT)!!.contains("Jak zarezerwować wycieczkę?"))
    }

    @Test
    fun j50_contactFormIsSentWithItsAttachmentAndTheHelpPageSaysSent() {
        app.startPastConsents()
        driver.tap("Więcej")
        driver.tap("Pomoc i kontakt")
        driver.tap("Centrum pomocy")
        driver.type("Imię i nazwisko", "Anna Nowak")
        driver.type("Telefon", "601234567")
        driver.type("E-mail", "anna.nowak@example.com")
        driver.type("Powtórz e-mail", "anna.nowak@example.com")
        driver.type("Numer rezerwacji", "WAK12345")
        driver.type("Treść pytania", "Czy mogę zmienić termin wyjazdu?")
        // The file comes from the system's picker, which hands back a content link to it.
        val photo = File(driver.app.filesDir, "temporaryFiles/bilet.png").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        driver.icon(0, row = "Treść pytania") // the attach button below the fields, unlabelled
        // The next activity started for a result must be the picker.
        val picker = shadowOf(driver.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Answers the picker with RESULT_OK and a content link to the file.
        shadowOf(driver.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(driver.app, "pl.tallatix.fileprovider", photo)))
        driver.settle()
        driver.icon(-1, row = "Treść pytania") // the send button, the last one
        // The first send, made before the consent is ticked, must leave no faq submission on the
        // server.
        assertTrue(driver.server.submissions.none { it.first == "faq" }) // not without the privacy consent
        driver.icon(1, row = "Treść pytania") // its checkbox, between the attach and send buttons
        driver.icon(-1, row = "Treść pytania")

        // The body of the last faq submission. Jackson's path returns a missing node rather than
        // null when a field is absent.
        val sent = driver.server.submissions.last { it.first == "faq" }.second
        assertEquals("Czy mogę zmienić termin wyjazdu?", sent.path("questionContent").asText())
        // The attachment's Base64 content must decode to exactly the bytes of the picked file.
        assertEquals(photo.readBytes().toList(), Base64.getDecoder().decode(sent.path("base64Files")[0].path("content").asText()).toList())
        // After a successful send, the app is back on the help page showing the success title.
        assertEquals(R.id.faqFragment, screen)
        assertTrue(driver.shows(driver.app.getString(R.string.auth_azyl_screen_faq_form_success_title_message_text)))
    }
}
