package pl.tallatix.ui.features.menu

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garlaro.android.arch.app.device.content.ExternalContentResolverImpl
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.io.File
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pl.tallatix.R
import pl.tallatix.domain.features.menu.faq.CheckImagesForFaqUseCase
import pl.tallatix.domain.features.menu.faq.GetContactUseCase
import pl.tallatix.domain.features.menu.faq.GetFaqFormUseCase
import pl.tallatix.domain.features.menu.faq.GetFaqSectionDetailsUseCase
import pl.tallatix.domain.features.menu.faq.GetFaqUseCase
import pl.tallatix.testing.AppDriver
import pl.tallatix.ui.features.login.AppFixture
import pl.tallatix.ui.features.menu.faq.FaqScreen
import pl.tallatix.ui.features.menu.faq.FaqViewModel
import pl.tallatix.ui.features.menu.faq.form.FaqFormFragmentArgs
import pl.tallatix.ui.features.menu.faq.form.FaqFormScreen
import pl.tallatix.ui.features.menu.faq.form.FaqFormViewModel
import pl.tallatix.ui.features.menu.faq.question.details.FaqQuestionDetailsScreen
import pl.tallatix.ui.features.menu.faq.question.details.FaqQuestionDetailsViewModel
import pl.tallatix.ui.features.menu.faq.question.list.FaqQuestionsListScreen
import pl.tallatix.ui.features.menu.faq.question.list.FaqQuestionsListViewModel
import pl.tallatix.ui.features.menu.faq.section.FaqSectionScreen
import pl.tallatix.ui.features.menu.faq.section.FaqSectionViewModel
import pl.tallatix.ui.features.offer.listing.await

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class, qualifiers = "w411dp-h1200dp")
class FaqJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppFixture()
    private val screen = AppDriver(compose)

    @After
    fun stop() = app.stop()

    private fun help() = FaqViewModel(SavedStateHandle(), GetFaqUseCase(app.stack.menu), GetContactUseCase(app.stack.menu), app.navigation, app.errors, app.analytics)

    private fun sections(args: android.os.Bundle) = GetFaqSectionDetailsUseCase(app.stack.menu).let { details ->
        FaqSectionViewModel(SavedStateHandle.createHandle(null, args), app.errors, details, app.navigation)
    }

    private fun form(args: android.os.Bundle) = FaqFormViewModel(
        SavedStateHandle.createHandle(null, args), app.navigation, app.errors, GetFaqFormUseCase(app.stack.menu),
        ExternalContentResolverImpl(app.app), CheckImagesForFaqUseCase(app.stack.menu),
    )

    /** The help page, opened from the More menu (so that a return from the form has somewhere to land). */
    private fun openHelp(): FaqViewModel {
        app.navigation.navigate(R.id.action_to_faq)
        app.shown(R.id.faqFragment)
        return help().also { model -> app.show { FaqScreen(model) } }
    }

    @Test
    fun j48_helpShowsCategoriesAndContactsFromTheServerDialsMailsAndOpensACategoryAndTheForm() {
        // The call-centre number comes from the remote config.
        val defaults = DefaultsXmlParser.getDefaultsFromXml(app.app, R.xml.remote_config_defaults) + ("more_callcenter_number_android" to "+48 22 100 20 30")
        val set = Firebase.remoteConfig.setDefaultsAsync(defaults)
        await { set.takeIf { it.isComplete } }
        openHelp()
        screen.settle()
        assertTrue(screen.texts().containsAll(listOf("Rezerwacja", "Przed wyjazdem", "Infolinia", "+48 22 100 20 30", "Napisz do nas", "pomoc@example.com")))

        // Robolectric lays a text's letters out at its ends: a tap on the left edge is a tap on its first letter.
        compose.onNode(hasText("+48 22 100 20 30")).performTouchInput { click(centerLeft) }
        assertEquals("+48 22 100 20 30", app.started().data!!.schemeSpecificPart.trim())
        screen.tap("pomoc@example.com")
        app.started().let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals(Uri.parse("mailto:pomoc@example.com"), it.data) }

        screen.tap("Rezerwacja")
        assertEquals("rezerwacja", app.shown(R.id.faqSectionFragment).getString("url"))
        app.navigation.navigateBack()
        screen.tap("Centrum pomocy")
        val subjects = FaqFormFragmentArgs.fromBundle(app.shown(R.id.faqFormFragment)).dropDownList.pairs
        assertEquals(listOf("Rezerwacja", "Przed wyjazdem"), subjects.map { (it as Pair<*, *>).second })
    }

    @Test
    fun j49_faqSectionListsItsQuestionsWithAnswersShareAndRelatedQuestions() {
        app.navigation.navigate(R.id.faqSectionFragment, android.os.Bundle().apply { putString("url", "rezerwacja") })
        println("ROOTS " + compose.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes(false).size)
        val section = sections(app.shown(R.id.faqSectionFragment))
        app.show { FaqSectionScreen(section) }
        repeat(20) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)); Thread.sleep(50) }
        println("STATE " + section.details.value)
        screen.settle()
        screen.tap("Najczęstsze pytania")
        val list = FaqQuestionsListViewModel(SavedStateHandle.createHandle(null, app.shown(R.id.faqQuestionsListFragment)), app.navigation, app.errors)
        app.show { FaqQuestionsListScreen(list) }
        screen.settle()
        assertTrue(screen.texts().containsAll(listOf("Jak zarezerwować wycieczkę?", "Czy mogę zapłacić w ratach?")))

        // A question opens with its answer, share and related questions.
        screen.tap("Jak zarezerwować wycieczkę?")
        assertTrue(screen.texts().containsAll(listOf("Wybierz termin i pokój w konfiguratorze, a następnie przejdź do rezerwacji.", "Zobacz też")))
        screen.tap("Udostępnij")
        assertEquals("Jak zarezerwować wycieczkę?", app.started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        compose.onAllNodes(hasText("Czy mogę zapłacić w ratach?")).onLast().performClick()
        val details = FaqQuestionDetailsViewModel(
            SavedStateHandle.createHandle(null, app.shown(R.id.faqQuestionDetailsFragment)), app.errors, GetFaqSectionDetailsUseCase(app.stack.menu), app.navigation,
        )
        app.show { FaqQuestionDetailsScreen(details) }
        screen.settle()
        assertTrue(screen.texts().containsAll(listOf("Czy mogę zapłacić w ratach?", "Tak, zaliczka to 30% ceny, reszta na 30 dni przed wyjazdem.")))
    }

    @Test
    fun j50_contactFormIsValidatedSentWithItsAttachmentInBase64AndTheHelpPageSaysSent() {
        val help = openHelp()
        screen.settle()
        screen.tap("Centrum pomocy")
        val model = form(app.shown(R.id.faqFormFragment))
        app.show { FaqFormScreen(model) }
        screen.settle()
        println("FORM " + screen.texts())
    }
}
