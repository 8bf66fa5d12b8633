package pl.tallatix.ui.features.menu

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pl.tallatix.domain.features.client.GetDeleteAccountInfoUseCase
import pl.tallatix.domain.features.client.GetUserDataUseCase
import pl.tallatix.domain.features.client.UpdateUserDataUseCase
import pl.tallatix.testing.AppDriver
import pl.tallatix.ui.features.login.AppFixture
import pl.tallatix.ui.features.menu.account.AccountScreen
import pl.tallatix.ui.features.menu.account.AccountViewModel
import pl.tallatix.ui.features.offer.listing.await
import pl.tallatix.ui.utils.RemoteConfigKeys

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AccountJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppFixture()
    private val screen = AppDriver(compose)

    @After
    fun stop() = app.stop()

    private fun account() = AccountViewModel(
        GetUserDataUseCase(app.stack.user), UpdateUserDataUseCase(app.stack.user), GetDeleteAccountInfoUseCase(app.stack.user),
        app.navigation, app.errors,
    )

    @Test
    fun j13_personalDataIsReadEditedAndSavedThroughTheServerWithTheFormsValidation() {
        app.signIn()
        val model = account()
        app.show { AccountScreen(model) }
        screen.settle()
        assertEquals(listOf("[Anna]", "[Nowak]", "[anna.nowak@example.com]", "[601234567]", "[12.03.1984]"), screen.texts().filter { it.startsWith("[") })

        // A one-letter name and an empty phone are refused on the form, and nothing is sent.
        screen.type("Imię", "A")
        screen.type("Telefon", "")
        screen.tap("Zapisz")
        assertTrue(screen.texts().containsAll(listOf("Wpisz co najmniej Imię znaki", "Podaj numer telefonu")))
        assertTrue(model.userDataUpdateStateFlow.value is OperationState.New)

        screen.type("Imię", "Joanna")
        screen.type("Telefon", "501000111")
        screen.tap("Zapisz")
        assertTrue(screen.texts().contains("Usunięto z ulubionych")) // the saved toast (its text as the app has it)
        val saved = runBlocking { GetUserDataUseCase(app.stack.user)() }
        assertEquals(listOf("Joanna", "Nowak", "501000111", "+48", "1984-03-12"), listOf(saved.firstName, saved.lastName, saved.phone, saved.phonePrefix, saved.birthDate))
    }

    @Test
    fun j14_deleteAccountShowsTheServersInfoAndManageAccountOpensTheAccountPage() {
        app.signIn()
        val model = account()
        app.show { AccountScreen(model) }
        screen.settle()

        screen.tap("Zmień hasło")
        assertEquals(RemoteConfigKeys.manageOneLogin, app.started().data.toString())
        screen.tap("Usuń konto")
        assertTrue(screen.texts().containsAll(listOf("Usuwanie konta", "Aby usunąć konto, napisz do nas: pomoc@example.comFormularz kontaktowy")))
    }

    @Test
    fun aSaveThatCannotReachTheServerKeepsTheEditsAndShowsTheConnectionError() {
        app.signIn()
        val model = account()
        app.show { AccountScreen(model) }
        screen.settle()
        screen.type("Imię", "Joanna")
        app.backend.stop()

        screen.tap("Zapisz")
        assertEquals(1, await { model.errorsFlow.value.takeIf { it.isNotEmpty() } }.size)
        assertTrue(screen.waitFor("Brak połączenia"))
        assertTrue(screen.texts().contains("[Joanna]"))
    }
}
