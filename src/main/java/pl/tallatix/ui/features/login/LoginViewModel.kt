/*
 * Runs the login screen. On creation, it checks the navigation arguments for an authorization
 * code. If one is present, it verifies the code, records the login for tracking and navigates on.
 * If not, it loads the login page's header and reasons. Progress is exposed as read-only state
 * flows over private operation states. Failures of the code check are added to a public error
 * list, each with a retry that starts the browser login again. The login and register actions log
 * an analytics event and then open their URL in a Chrome custom tab.
 */
package pl.tallatix.ui.features.login

import androidx.lifecycle.SavedStateHandle
import kotlinx.collections.immutable.toImmutableList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.client.login.CheckAuthCodeUseCase
import pl.tallatix.domain.features.client.login.CheckIfLoggedUseCase
import pl.tallatix.domain.features.client.login.ClearChallengeCodeUseCase
import pl.tallatix.domain.features.client.login.GetLoginCallbackScreenUseCase
import pl.tallatix.domain.features.client.login.GetLoginPageUseCase
import pl.tallatix.domain.features.client.login.GetLoginUrlUseCase
import pl.tallatix.domain.features.client.login.GetRegisterUrlUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.orders.model.LoginPageDataUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class LoginViewModel @Inject constructor(
    state: SavedStateHandle,
    private val loginPageUseCase: GetLoginPageUseCase,
    private val checkAuthCodeUseCase: CheckAuthCodeUseCase,
    private val loginUrlUseCase: GetLoginUrlUseCase,
    private val registerUrlUseCase: GetRegisterUrlUseCase,
    private val clearChallengeCodeUseCase: ClearChallengeCodeUseCase,
    val checkIfLoggedUseCase: CheckIfLoggedUseCase,
    private val loginCallbackScreenUseCase: GetLoginCallbackScreenUseCase,
    val navigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider,
    getFavoritesCountUseCase: GetFavoritesCountUseCase,
    private val analytics: WAKAnalytics
): ViewModel() {

    /**
     * Each entry pairs error details with a retry action. This class only ever adds to the list
     * and never removes entries.
     */
    val errors = mutableListStateFlow<ErrorWithRetryFunction>()
    val errorsFlow = errors.asStateFlow()

    private val checkAuthState = newOperationStateFlow<Unit>()
    val checkAuthStateFlow = checkAuthState.asStateFlow()

    private val loginPageState = newOperationStateFlow<LoginPageDataUI>()
    val loginPageStateFlow = loginPageState.asStateFlow()

    /**
     * Seeded from the bottomNavIndex argument. navigateAfterLogin reads it when the stored
     * callback screen matches none of its known names.
     */
    val returnTab = MutableStateFlow(
        LoginFragmentArgs.fromSavedStateHandle(state).bottomNavIndex
    )
    val returnTabFlow = returnTab.asStateFlow()

    val favoritesCount = getFavoritesCountUseCase()

    init {
        val authorizationCode = LoginFragmentArgs.fromSavedStateHandle(state).authorizationCode

        // The two branches are exclusive: when a code is present, the login page data is not
        // loaded on creation.
        if (authorizationCode != null) {
            launchInCoroutineScope(
                state = checkAuthState,
                navigationDispatcher = { navigationDispatcher },
                errorDetailsProvider = { errorDetailsProvider },
                onError = { errorDetails: ErrorDetails ->
                    viewModelScope.launch {
                        // The check state is set to Success in a new coroutine on viewModelScope,
                        // so it runs after this callback returns. The failure reaches the UI only
                        // through the errors list.
                        checkAuthState.update {
                            OperationState.Success(Unit)
                        }
                    }

                    clearChallengeCodeUseCase()

                    errors.update { list ->
                        list.add(ErrorWithRetryFunction(errorDetails) {
                            // The retry does not re-check the same code. It fetches the login URL
                            // again and reopens the browser flow.
                            onLoginClick()
                        })
                        // update needs the list as its result. The same instance is mutated in
                        // place and then returned.
                        list
                    }
                }
            ) {
                // The use case's result is passed as the customer id to login tracking. If the
                // check throws, the error goes to onError and navigateAfterLogin never runs.
                checkAuthCodeUseCase(authorizationCode).also {
                    WAKTracking.trackLoginLogout(customerId = it, isLoggingIn = true)
                }

                navigateAfterLogin()
            }
        } else {
            loadLoginPageData()
        }
    }

    fun navigateAfterLogin() {
        // The stored callback screen name selects the destination by exact string match. Any other
        // value, including an unexpected name, falls through to the tab-based choice.
        when (loginCallbackScreenUseCase()) {
            "MoreFragment" -> navigationDispatcher.popToMain()
            "OrdersFragment" -> navigationDispatcher.toOrders()
            "MainFragment" -> navigationDispatcher.toDiscover(false)
            else -> {
                // Fall back to the bottom navigation tab the login was opened from
                when (returnTabFlow.value) {
                    // For example, returnTab 2 opens orders and 3 pops to main. Index 1, or any
                    // value outside 0, 2 and 3, matches nothing, so no navigation happens.
                    0 -> navigationDispatcher.toDiscover(false)
                    2 -> navigationDispatcher.toOrders()
                    3 -> navigationDispatcher.popToMain()
                }
            }
        }
    }

    fun loadLoginPageData() {
        launchInCoroutineScope(
            state = loginPageState,
            navigationDispatcher = { navigationDispatcher },
            errorDetailsProvider = { errorDetailsProvider }
        ) {
            // Null reasons are dropped before the list is made immutable. The header is passed
            // through unchanged.
            loginPageUseCase().let {
                LoginPageDataUI(
                    header = it.header,
                    reasons = it.reasons.filterNotNull().toImmutableList(),
                )
            }
        }
    }

    fun onLoginClick() {
        analytics.trackDetailedEvent(
            "nav_interaction",
            menuLevelValue = "extended_menu",
            clickTypeValue = "button_primary",
            clickTextValue = "zaloguj_sie",
            sectionNameValue = "twoje_konto",
            pageTypeValue = "homepage",
            labelValue = "",
            buttonStateValue = "active",
        )

        // The URL is fetched on every click rather than cached, so each login attempt uses the use
        // case's current value.
        val url = loginUrlUseCase()

        navigationDispatcher.openChromeTabs(url)
    }

    fun onRegisterClick() {
        analytics.trackDetailedEvent(
            "nav_interaction",
            menuLevelValue = "extended_menu",
            clickTypeValue = "button_primary",
            clickTextValue = "zarejestruj_sie",
            sectionNameValue = "twoje_konto",
            pageTypeValue = "homepage",
            labelValue = "",
            buttonStateValue = "active",
        )

        // Mirrors onLoginClick: the same event parameters except the click text, and a fresh
        // register URL on every click.
        val url = registerUrlUseCase()

        navigationDispatcher.openChromeTabs(url)
    }
}
