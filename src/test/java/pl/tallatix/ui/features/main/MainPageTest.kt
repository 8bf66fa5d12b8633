package pl.tallatix.ui.features.main

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garlaro.android.arch.app.AppInfoProviderImpl
import com.garlaro.android.arch.ui.OperationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import pl.tallatix.R
import pl.tallatix.domain.features.client.login.CheckAuthCodeUseCase
import pl.tallatix.domain.features.client.login.CheckIfLoggedUseCase
import pl.tallatix.domain.features.client.login.ClearChallengeCodeUseCase
import pl.tallatix.domain.features.client.login.GetLoginUrlUseCase
import pl.tallatix.domain.features.client.login.GetRegisterUrlUseCase
import pl.tallatix.domain.features.client.login.SaveLoginCallBackScreenUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase
import pl.tallatix.domain.features.search.mainpage.GetMainPageUseCase
import pl.tallatix.ui.features.offer.listing.OfferListingFragmentArgs
import pl.tallatix.ui.features.search.FeatureStack
import pl.tallatix.ui.features.search.awaitMain

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class, qualifiers = "pl-rPL-w400dp-h2400dp")
class MainPageTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val stack = FeatureStack()
    private val screen by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup() }

    @After fun tearDown() {
        screen.pause().stop().destroy()
        stack.stop()
    }

    private fun viewModel() = with(stack.api) {
        MainViewModel(
            SavedStateHandle(), AppInfoProviderImpl(context), GetMainPageUseCase(search),
            CheckIfLoggedUseCase(login, push), CheckAuthCodeUseCase(login, favorites, panel, ioScope, push),
            GetLoginUrlUseCase(login), GetRegisterUrlUseCase(login), ClearChallengeCodeUseCase(login),
            SaveLoginCallBackScreenUseCase(login), stack.navigation, GetFavoritesCountUseCase(favorites), stack.errors,
            stack.analytics,
        )
    }

    @Test
    fun j10_homePageShowsItsSectionsATileOpensItsListingAndTheTopInfoCloses() {
        val vm = viewModel()
        compose.mainClock.autoAdvance = false
        screen.get().setContent { MainScreen(vm) }
        awaitMain({ compose.mainClock.advanceTimeByFrame() }) { vm.mainPageTriggerFlow.value is OperationState.Success }
        compose.mainClock.advanceTimeBy(1_000)

        listOf("Dokąd chcesz pojechać?", "Popularne kierunki", "Last minute", "Na narty").forEach {
            compose.onAllNodesWithText(it).onFirst().performScrollTo()
        }
        compose.onNodeWithText("Zimowe last minute do -20%").assertExists()

        // A menu tile whose link is a listing opens that listing.
        compose.onNodeWithText("Narty").performClick()
        val (destination, args) = stack.navigatedTo(screen.get()).last()
        assertEquals(R.id.offerListingFragment, destination)
        assertEquals("narty", OfferListingFragmentArgs.fromBundle(args!!).deepLinkStartingPath)

        // Closing the top info hides it.
        TopInfoCloseHandler(vm)()
        awaitMain({ compose.mainClock.advanceTimeBy(100) }) { !vm.topInfoVisibleFlow.value }
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Zimowe last minute do -20%").assertDoesNotExist()
        assertFalse(vm.errorsFlow.value.any())
    }
}
