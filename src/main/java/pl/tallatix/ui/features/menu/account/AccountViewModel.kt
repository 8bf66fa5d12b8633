/*
 * Backs an account screen: it loads the user's data when created, loads account-deletion info on
 * request, and sends edited user data. Each operation goes through launchInCoroutineScope with its
 * own state flow, plus lambdas for the navigation dispatcher and the error-details provider. Only
 * the update also passes an error handler, which appends an error entry carrying a retry closure
 * to the errors list. A finished update triggers a fresh load, so userDataStateFlow follows saved
 * changes. Mutable flows stay private and are exposed read-only.
 */
package pl.tallatix.ui.features.menu.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pl.tallatix.domain.features.client.GetDeleteAccountInfoUseCase
import pl.tallatix.domain.features.client.GetUserDataUseCase
import pl.tallatix.domain.features.client.UpdateUserDataUseCase
import pl.tallatix.domain.features.client.model.UserDataForm
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.menu.account.model.DeleteAccountInfoUI
import pl.tallatix.ui.features.menu.account.model.UserDataUI
import pl.tallatix.ui.features.menu.account.model.toUserDataUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.ui.utils.formatIsoDate
import pl.tallatix.ui.utils.parseDottedDate

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val userDataUseCase: GetUserDataUseCase,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val deleteAccountInfoUseCase: GetDeleteAccountInfoUseCase,
    val navigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider
) : ViewModel() {

    /**
     * Errors from updateUserData collect here; the list is mutated in place, so the flow keeps
     * holding the same list instance.
     */
    private val _errors: MutableStateFlow<SnapshotStateList<ErrorWithRetryFunction>> = mutableListStateFlow()
    val errorsFlow = _errors.asStateFlow()
    private val userDataState = newOperationStateFlow<UserDataUI>()
    val userDataStateFlow = userDataState.asStateFlow()
    private val userDataUpdateState = newOperationStateFlow<Unit>()
    val userDataUpdateStateFlow = userDataUpdateState.asStateFlow()
    private val deleteAccountInfoState = newOperationStateFlow<DeleteAccountInfoUI>()
    val deleteAccountInfoStateFlow = deleteAccountInfoState.asStateFlow()

    /**
     * Loading on creation means the user-data state starts working without the screen having to
     * ask; updateUserData calls the same method again later.
     */
    init {
        loadUserData()
    }

    fun loadDeleteAccountInfo() {
        launchInCoroutineScope(
            deleteAccountInfoState,
            { navigationDispatcher },
            { errorDetailsProvider }
        ) {
            // The header is passed through as is, while the body text is converted with
            // toFormattedTextUI for display.
            val deleteAccountInfo = deleteAccountInfoUseCase.repository.getDeleteAccountInfo()
            DeleteAccountInfoUI(deleteAccountInfo.header, deleteAccountInfo.text.toFormattedTextUI())
        }
    }

    fun loadUserData() {
        launchInCoroutineScope(
            userDataState,
            { navigationDispatcher },
            { errorDetailsProvider }
        ) {
            userDataUseCase.repository.getUserData().toUserDataUI()
        }
    }

    fun updateUserData(
        birthDate: String?,
        email: String,
        firstName: String,
        lastName: String,
        phoneNumber: String?,
        phoneCountryIsoCode: String,
        phonePrefix: String,
    ) {
        // An empty string is treated like a missing date, so "" and null both lead to no birth
        // date in the form; the retry closure reuses this already normalized value.
        val birthDateOrNull = if (birthDate.isNullOrEmpty()) null else birthDate
        launchInCoroutineScope(
            userDataUpdateState,
            { navigationDispatcher },
            { errorDetailsProvider },
            { error: ErrorDetails ->
                _errors.update { errors ->
                    errors.add(
                        ErrorWithRetryFunction(error) {
                            // A retry reruns the whole update with the captured arguments, and if
                            // it fails again, another entry is appended rather than replacing the
                            // old one.
                            updateUserData(
                                birthDate = birthDateOrNull,
                                email = email,
                                firstName = firstName,
                                lastName = lastName,
                                phoneNumber = phoneNumber,
                                phoneCountryIsoCode = phoneCountryIsoCode,
                                phonePrefix = phonePrefix,
                            )
                        }
                    )
                    errors
                }
            }
        ) {
            // A birth date that can't be parsed is sent unchanged
            val formattedBirthDate = birthDateOrNull?.let {
                // Any Exception from parsing or formatting is caught, so a malformed date never
                // fails the update by itself.
                try {
                    parseDottedDate(it).formatIsoDate()
                } catch (e: Exception) {
                    it
                }
            }
            // UserDataForm is built positionally, so the argument order here must match its
            // constructor's parameter order.
            updateUserDataUseCase.repository.updateUserData(
                UserDataForm(
                    formattedBirthDate,
                    email,
                    firstName,
                    lastName,
                    phoneNumber,
                    phoneCountryIsoCode,
                    phonePrefix
                )
            )
            // This is reached only if the update call returned without throwing; the reload runs
            // as a separate operation on userDataState, so its loading and errors show there
            // rather than on the update state.
            loadUserData()
        }
    }

    /**
     * Back navigation is left to the shared dispatcher, which this class also hands to every
     * operation.
     */
    fun goBack() = navigationDispatcher.navigateBack()
}
