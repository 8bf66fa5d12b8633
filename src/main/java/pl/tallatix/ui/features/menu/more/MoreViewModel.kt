/*
 * Holds the state for the "more" menu screen and exposes each piece as a read-only StateFlow
 * backed by a private mutable one. Login status, app version, the update flag and the favorites
 * count are read once at construction. loadUserData and logout run their use cases through
 * launchInCoroutineScope, which is given the target state flow together with the navigation
 * dispatcher and error provider. Failures from either are appended to a shared error list, and
 * each entry carries a retry callback that calls the same method again.
 */
package pl.tallatix.ui.features.menu.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.app.AppInfoProviderImpl
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.client.GetUserDataUseCase
import pl.tallatix.domain.features.client.login.CheckIfLoggedUseCase
import pl.tallatix.domain.features.client.logout.LogoutUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.errors.shouldShowErrorIgnoring
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.menu.account.model.UserDataUI
import pl.tallatix.ui.features.menu.account.model.toUserDataUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.ui.utils.RemoteConfigKeys

@HiltViewModel
class MoreViewModel @Inject constructor(
	private val getUserDataUseCase: GetUserDataUseCase,
	private val mainNavigationDispatcher: MainNavigationDispatcher,
	private val errorDetailsProvider: ErrorDetailsProvider,
	appInfoProvider: AppInfoProviderImpl,
	getFavoritesCountUseCase: GetFavoritesCountUseCase,
	val checkIfLoggedUseCase: CheckIfLoggedUseCase,
	private val logoutUseCase: LogoutUseCase,
	val analytics: WAKAnalytics
) : ViewModel() {
	/**
	 * Errors pile up here until removed elsewhere, and the screen reads them through errors.
	 */
	private val errorsState = mutableListStateFlow<ErrorWithRetryFunction>()
	val errors = errorsState.asStateFlow()

	/**
	 * Logged-in status is read synchronously once at construction, so it starts as Success rather
	 * than loading.
	 */
	private val loggedState = MutableStateFlow<OperationState<Boolean>>(OperationState.Success(checkIfLoggedUseCase.isLogged()))
	val logged = loggedState.asStateFlow()

	/**
	 * A null value means the logout modal is hidden, and Unit means it should be shown;
	 * logoutModalHidden resets it to null.
	 */
	private val logoutModalState = MutableStateFlow<Unit?>(null)
	val logoutModal = logoutModalState.asStateFlow()

	private val userDataState = newOperationStateFlow<UserDataUI>()
	val userData = userDataState.asStateFlow()

	private val appVersionState = MutableStateFlow(appInfoProvider.getVersionName())
	val appVersion = appVersionState.asStateFlow()

	// An update is available when the remote config reports a newer version code than the installed one
	private val updateAvailableState =
		MutableStateFlow(RemoteConfigKeys.latestVersionCode > appInfoProvider.getVersionCode())
	val updateAvailable = updateAvailableState.asStateFlow()

	/**
	 * The use case is called once when the view model is built, and the same result is kept for
	 * the screen.
	 */
	val favoritesCount = getFavoritesCountUseCase()

	fun loadUserData() {
		// The mapped user data is delivered into userDataState.
		launchInCoroutineScope(
			state = userDataState,
			navigationDispatcher = { mainNavigationDispatcher },
			errorDetailsProvider = { errorDetailsProvider },
			onError = { err ->
				val exception = err.exception
				if (exception.shouldShowError()) {
					analytics.logException(exception, "menu_more_:_main_view")
				}
				if (exception.shouldShowErrorIgnoring(emptyList())) {
					analytics.logException(exception, "menu_more_:_main_view")
				}
				errorsState.update { list ->
					list.apply { add(ErrorWithRetryFunction(err) { loadUserData() }) }
				}
			}
		) {
			getUserDataUseCase().toUserDataUI()
		}
	}

	fun logout() {
		launchInCoroutineScope(
			state = loggedState,
			navigationDispatcher = { mainNavigationDispatcher },
			errorDetailsProvider = { errorDetailsProvider },
			onError = { err ->
				errorsState.update { list ->
					list.apply {
						// The logout error is added as ignorable, and its retry calls logout
						// again.
						add(
							ErrorWithRetryFunction(
								err,
								ignorable = true,
								onRetryClick = { logout() }
							)
						)
					}
				}
				viewModelScope.launch {
					// The modal is emitted first, then logged is restored to true, because logout
					// did not go through.
					logoutModalState.emit(Unit)
					loggedState.emit(OperationState.Success(true))
				}
			}
		) {
			// After a successful logout, the user data goes back to New, the logout is tracked,
			// and false is returned as the logged result.
			val logoutResponse = logoutUseCase()
			userDataState.emit(OperationState.New())
			WAKTracking.trackLoginLogout(logoutResponse, isLoggingIn = false)
			return@launchInCoroutineScope false
		}
	}

	/**
	 * Sets logged from the caller's value instead of asking checkIfLoggedUseCase again.
	 */
	fun checkIfLogged(isLogged: Boolean) {
		viewModelScope.launch {
			loggedState.update { OperationState.Success(isLogged) }
		}
	}

	fun logoutModalHidden() {
		viewModelScope.launch {
			logoutModalState.emit(null)
		}
	}

	/** The dispatcher the menu's actions navigate with. */
	val navigationDispatcher: MainNavigationDispatcher get() = mainNavigationDispatcher
}
