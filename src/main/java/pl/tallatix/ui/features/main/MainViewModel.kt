/*
 * Drives the home screen. On creation it may exchange an authorization code taken from the saved
 * state, then loads the home page and records a homepage analytics event. loadMainPage runs
 * through launchInCoroutineScope, which publishes progress in mainPageTrigger, and any failure is
 * appended to the shared errors list together with a retry callback. Login status, top banner
 * visibility and update prompt visibility are separate state flows that the screen observes.
 * Clicks end in openSearch or openUrl, and openUrl chooses between deep-link handling and plain
 * navigation on the dispatcher.
 */
package pl.tallatix.ui.features.main

import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.app.AppInfoProviderImpl
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.domain.infrastructure.AppInfoProvider
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.Sentry
import io.sentry.TransactionOptions
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.client.login.CheckAuthCodeUseCase
import pl.tallatix.domain.features.client.login.CheckIfLoggedUseCase
import pl.tallatix.domain.features.client.login.ClearChallengeCodeUseCase
import pl.tallatix.domain.features.client.login.GetLoginUrlUseCase
import pl.tallatix.domain.features.client.login.GetRegisterUrlUseCase
import pl.tallatix.domain.features.client.login.SaveLoginCallBackScreenUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase
import pl.tallatix.domain.features.search.mainpage.GetMainPageUseCase
import pl.tallatix.domain.features.search.mainpage.model.MainPageData
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.search.*
import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.main.model.MainPageDataUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.ui.utils.RemoteConfigKeys

/**
 * View model built by Hilt. The login and URL use cases are public vals so the screen can call
 * them directly.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    state: SavedStateHandle,
    appInfoProvider: AppInfoProviderImpl,
    private val getMainPageUseCase: GetMainPageUseCase,
    val checkIfLoggedUseCase: CheckIfLoggedUseCase,
    private val checkAuthCodeUseCase: CheckAuthCodeUseCase,
    val getLoginUrlUseCase: GetLoginUrlUseCase,
    val getRegisterUrlUseCase: GetRegisterUrlUseCase,
    private val clearChallengeCodeUseCase: ClearChallengeCodeUseCase,
    val saveLoginCallBackScreenUseCase: SaveLoginCallBackScreenUseCase,
    private val mainNavigationDispatcher: MainNavigationDispatcher,
    getFavoritesCountUseCase: GetFavoritesCountUseCase,
    private val errorDetailsProvider: ErrorDetailsProvider,
    private val firebaseAnalytics: WAKAnalytics
) : ViewModel() {

    /**
     * Exposes the injected implementation under its interface type. The constructor parameter of
     * the same name shadows this property only inside initializers such as the one for
     * updateVisibleState.
     */
    val appInfoProvider: AppInfoProvider = appInfoProvider
    val navigationDispatcher get() = mainNavigationDispatcher

    /**
     * Errors are added by mutating the SnapshotStateList in place, not by assigning a new value.
     * Observers therefore see changes through Compose snapshot tracking rather than through new
     * flow emissions.
     */
    private val errorsState = mutableListStateFlow<ErrorWithRetryFunction>()
    val errorsFlow: StateFlow<SnapshotStateList<ErrorWithRetryFunction>> = errorsState.asStateFlow()

    private val mainPageTrigger = newOperationStateFlow<MainPageDataUI>()
    val mainPageTriggerFlow = mainPageTrigger.asStateFlow()

    /**
     * Starts true when the installed version code is below RemoteConfigKeys.CURRENT_VERSION. For
     * example, version code 40 against a constant of 41 gives true, and 41 against 41 gives false.
     */
    private val updateVisibleState = MutableStateFlow(appInfoProvider.getVersionCode() < RemoteConfigKeys.CURRENT_VERSION)
    val updateVisibleFlow = updateVisibleState.asStateFlow()

    private val authState = newOperationStateFlow<Unit>()
    val authFlow = authState.asStateFlow()

    /**
     * Read once, synchronously, when the view model is created. Later changes come from the auth
     * flow below or from checkIfLogged.
     */
    private val loggedInState = MutableStateFlow(checkIfLoggedUseCase.isLogged())
    val loggedInFlow = loggedInState.asStateFlow()

    /**
     * Starts visible. Each successful page load resets it to whether the page actually has a
     * topInfo block.
     */
    private val topInfoVisibleEvents = MutableStateFlow(true)
    val topInfoVisibleFlow = topInfoVisibleEvents.asStateFlow()

    val favoritesCount = getFavoritesCountUseCase()

    init {
        // Runs only when an authorizationCode entry exists in the saved state. If the exchange
        // fails, the user is marked logged out, authState is reset to New and the challenge code
        // is cleared. The added error's retry records "MainFragment" as the callback screen and
        // opens a fresh login URL in Chrome tabs, so the login starts over.
        state.get<String?>("authorizationCode")?.let { authorizationCode ->
            launchInCoroutineScope(
                authState,
                { mainNavigationDispatcher },
                { errorDetailsProvider },
                onError = { err ->
                    viewModelScope.launch { loggedInState.value = false }
                    viewModelScope.launch { authState.value = OperationState.New() }
                    clearChallengeCodeUseCase()
                    errorsState.value.add(ErrorWithRetryFunction(
                        error = err,
                        onRetry = {
                            saveLoginCallBackScreenUseCase("MainFragment")
                            val url = getLoginUrlUseCase()
                            mainNavigationDispatcher.openChromeTabs(url)
                        }
                    ))
                }
            ) {
                // If the exchange throws, the tracking and the logged-in flag below are skipped
                // and the onError branch above handles it.
                val result = checkAuthCodeUseCase(authorizationCode)
                WAKTracking.trackLoginLogout(result, true)
                loggedInState.value = true
            }
        }

        // Called whether or not an authorization code was present.
        loadMainPage()
        firebaseAnalytics.trackEvent("homepage", "")
    }

    fun loadMainPage() {
        // The Sentry transaction is bound to the scope and finished on both paths: in onError, or
        // just before the mapped data is returned.
        val transaction = Sentry.startTransaction("homepage", "load", TransactionOptions().apply {
            isBindToScope = true
        })
        launchInCoroutineScope(
            mainPageTrigger,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            onError = {
                transaction.throwable = it.exception
                transaction.finish()
                if (it.exception.shouldShowError()) {
                    firebaseAnalytics.logException(it.exception, "homepage:_main_view")
                }
                errorsState.value.add(ErrorWithRetryFunction(
                    error = it,
                    onRetry = { loadMainPage() }
                ))
            },
        ) {
            // Maps the domain MainPageData field by field into MainPageDataUI and turns every list
            // into an immutable list.
            val data = getMainPageUseCase()
            val mainPageData = MainPageDataUI(
                menuItems = data.menuItems.map {
                    MainPageDataUI.MenuItem(
                        backgroundColor = it.backgroundColor,
                        imageUrl = it.imageUrl,
                        title = it.title,
                        url = it.url
                    )
                }.toImmutableList(),
                searchImageUrl = data.searchImageUrl,
                searchText = data.searchText,
                showIcon = data.showIcon,
                sections = data.sections.map { s ->
                    MainPageDataUI.Section(
                        items = s.items.map { it ->
                            MainPageDataUI.Section.Item(
                                backgroundColor = it.backgroundColor,
                                imageUrl = it.imageUrl,
                                title = it.title,
                                url = it.url,
                                attributes = it.attributes
                            )
                        }.toImmutableList(),
                        sectionInfo = s.sectionInfo?.let {
                            // Present only when the section has sectionInfo; its text is converted
                            // with toFormattedTextUI.
                            MainPageDataUI.Section.SectionInfo(
                                id = it.id,
                                backgroundColor = it.backgroundColor,
                                title = it.title,
                                text = it.text.toFormattedTextUI()
                            )
                        },
                        size = when(s.size) {
                            MainPageData.SectionSize.Small -> MainPageDataUI.SectionSize.Small
                            MainPageData.SectionSize.Large -> MainPageDataUI.SectionSize.Large
                        },
                        title = s.title,
                        type = when(s.type) {
                            MainPageData.SectionType.Boxes -> MainPageDataUI.SectionType.Boxes
                        }
                    )
                }.toImmutableList(),
                topInfo = data.topInfo?.let {
                    MainPageDataUI.TopInfo(
                        backgroundColor = it.backgroundColor,
                        closeColor = it.closeColor,
                        text = it.text.toFormattedTextUI()
                    )
                }
            )

            // Re-emitted on every load, so a banner closed with closeTopInfo appears again after a
            // reload or retry if the page still has topInfo.
            viewModelScope.launch {
                topInfoVisibleEvents.emit(mainPageData.topInfo != null)
            }

            transaction.finish()
            mainPageData
        }
    }

    fun openUrl(url: String) {
        val path = Uri.parse(url).encodedPath?.split("/")?.filter { it.isNotEmpty() } ?: listOf()
        val shouldHandleDeeplink = path.firstOrNull() in listOf("wczasy", "lastminute", "narty")
        if (shouldHandleDeeplink) {
            mainNavigationDispatcher.handleDeepLink(url, "")
        } else {
            mainNavigationDispatcher.navigate(url)
        }
    }

    fun openSearch() {
        // The analytics click event is recorded before navigating to search.
        firebaseAnalytics.trackDetailedEvent(
            actionType = "search_section_click",
            actionDetail = "search:_main",
            actionValue = "input",
            actionLabel = "",
            elementName = "search",
            pageName = "homepage",
        )
        mainNavigationDispatcher.toSearch(
            "homepage",
            2,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            true,
            false
        )
    }

    // The screen's taps: the search field opens the search, a menu tile or a section box its link.
    fun onSearchClick() = openSearch()
    fun toSearch() = openSearch()
    fun onMenuItemClick(url: String) = openUrl(url)
    fun onSectionClick(url: String) = openUrl(url)
    /**
     * Offer listing links follow the same path-prefix rule as menu and section taps.
     */
    fun toOfferListing(url: String) = openUrl(url)

    /**
     * Sets the login state from the value the caller passes in, without asking
     * checkIfLoggedUseCase.
     */
    fun checkIfLogged(logged: Boolean) {
        viewModelScope.launch {
            loggedInState.value = logged
        }
    }

    fun closeTopInfo() {
        viewModelScope.launch {
            topInfoVisibleEvents.emit(false)
        }
    }

    // Hides the update prompt and re-evaluates it after three hours
    fun onCloseUpdate() {
        viewModelScope.launch {
            updateVisibleState.value = false

            // 3 × 60 × 60 × 1000 = 10,800,000 ms. The wait runs in viewModelScope, so it is
            // cancelled if the view model is cleared first, and each call starts its own timer.
            delay(3 * 60 * 60 * 1000L)
            // Re-applies the same version comparison that set the initial value.
            updateVisibleState.value = appInfoProvider.getVersionCode() < RemoteConfigKeys.CURRENT_VERSION
        }
    }
}
