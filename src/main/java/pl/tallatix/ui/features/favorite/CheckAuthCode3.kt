/*
 * Handles a failed auth code check by resetting login and code state, clearing the challenge code,
 * and queuing a retryable error entry.
 */
package pl.tallatix.ui.features.favorite

import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.tallatix.ui.common.model.ErrorWithRetryFunction

// Logs the user out locally and shows the error with a retry action.
internal fun WishListViewModel.onCheckAuthCodeError(err: ErrorDetails) {
    viewModelScope.launch {
        loggedState.update { false }
    }
    viewModelScope.launch {
        authCodeOperation.update { OperationState.New() }
    }
    clearChallengeCodeUseCase()
    // The entry's retry action calls reload(). The list is changed in place and the same instance
    // is returned.
    favoritesOperation.update { list ->
        list.add(ErrorWithRetryFunction(err) { reload() })
        list
    }
}
