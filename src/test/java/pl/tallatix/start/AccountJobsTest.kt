package pl.tallatix.start

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import pl.tallatix.R
import pl.tallatix.testing.AppHarness
import pl.tallatix.ui.utils.RemoteConfigKeys

/** The account, More menu and help jobs, each from MainActivity's start as a user meets it (the numbers are the jobs'). */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w400dp-h800dp")
class AccountJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { AppHarness(compose) }
    private val driver get() = app.driver

    @After
    fun stop() = driver.close()

    private fun shows(text: String) = driver.texts().any { it.contains(text) }
    private val screen get() = app.navController.currentDestination?.id

    /** Past the consents, signs in from the home page (the browser plays the sign-in page) and opens the More tab. */
    private fun signedInMenu() {
        app.startPastConsents()
        driver.tap("Zaloguj się")
        driver.startedIntents().forEach { driver.browse(it) }
        driver.tap("Więcej")
        check(driver.waitFor("Cześć Anna!")) { "not signed in: ${driver.texts()}" }
    }

    @Test
    fun j13_personalDataIsReadFromTheServerEditedSavedAndReadAgain() {
        signedInMenu()
        driver.tap("Twoje konto")
        assertTrue(driver.texts().containsAll(listOf("[Anna]", "[Nowak]", "[anna.nowak@example.com]", "[601234567]", "[12.03.1984]")))
        driver.type("Imię", "Joanna")
        driver.type("Telefon", "501000111")
        driver.tap("Zapisz")
        assertEquals(listOf("Joanna", "501000111"), driver.server.data.customers[0].let { listOf(it.firstName, it.phone) })
        driver.back()
        driver.tap("Twoje konto")
        assertTrue(driver.texts().containsAll(listOf("[Joanna]", "[501000111]")))
    }

    @Test
    fun j14_deleteAccountShowsTheServersInfoAndManageAccountOpensTheSsoPage() {
        signedInMenu()
        driver.tap("Twoje konto")
        driver.tap("Zmień hasło")
        assertEquals(RemoteConfigKeys.manageOneLogin, driver.startedIntents().last().data.toString())
        driver.tap("Usuń konto")
        assertTrue(shows("Usuwanie konta"))
        assertTrue(shows("Aby usunąć konto, napisz do nas: pomoc@example.com"))
    }

    @Test
    fun j47_moreMenuGreetsTheUserEachRowOpensItsScreenAndTheLinksDialAndShare() {
        signedInMenu()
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
        assertEquals(RemoteConfigKeys.shareText, (share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: share).getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun j48_helpShowsTheServersCategoriesAndContactsMailsAndLeadsToASectionAndTheForm() {
        app.startPastConsents()
        driver.tap("Więcej")
        driver.tap("Pomoc i kontakt")
        assertTrue(driver.texts().containsAll(listOf("Rezerwacja", "Przed wyjazdem", "Infolinia", "Napisz do nas", "pomoc@example.com")))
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
        assertTrue(shows("Jak zarezerwować i opłacić wyjazd"))
        driver.tap("Najczęstsze pytania")
        assertTrue(driver.texts().containsAll(listOf("Jak zarezerwować wycieczkę?", "Czy mogę zapłacić w ratach?")))
        driver.tap("Jak zarezerwować wycieczkę?")
        assertTrue(driver.texts().containsAll(listOf("Wybierz termin i pokój w konfiguratorze, a następnie przejdź do rezerwacji.", "Zobacz też")))
        driver.tap("Udostępnij")
        val share = driver.startedIntents().last()
        assertTrue((share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: share).getStringExtra(Intent.EXTRA_TEXT)!!.contains("Jak zarezerwować wycieczkę?"))
    }
}
