/*
 * Runs work in a view model's coroutine scope and reports its progress through a state flow of
 * OperationState. The main runner sets the state to in progress, then to success with the block's
 * result, or to an error built by the error details provider. Both launchInCoroutineScope
 * overloads forward to it, and two smaller helpers delay a callback or react to subscriber counts.
 */
package com.garlaro.android.arch.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.exceptions.UserNotLoggedInException
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.navigation.NavigationDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Each provider is called only when it is needed: the navigator on a not-logged-in failure, the
 * error provider on any other exception.
 */
fun <T> ViewModel.launchInViewModelScope(
    observer: MutableStateFlow<OperationState<T>>,
    navigatorProvider: () -> NavigationDispatcher,
    errorDetailsProvider: () -> ErrorDetailsProvider,
    onError: (ErrorDetails) -> Unit = {},
    skipErrorState: Boolean = false,
    block: suspend () -> T,
) = viewModelScope.launch {
    // Keeps the last successful value while work runs, so a refresh after Success(5) shows
    // InProgress(5, null); any other earlier state gives null.
    val currentValue = (observer.value as? OperationState.Success<T>)?.value
    observer.value = OperationState.InProgress(currentValue, null)
    try {
        observer.value = OperationState.Success(block())
    } catch (e: UserNotLoggedInException) {
        // The state stays in progress here, and onError is not called.
        navigatorProvider().navigateToLogin()
    } catch (e: CancellationException) {
        // This catch comes before the generic one because CancellationException is an Exception,
        // and cancellation must not be reported as an error.
        throw e
    } catch (e: Exception) {
        val errorDetails = errorDetailsProvider().createErrorDetails(e)
        // With skipErrorState set, the state stays in progress, but onError still gets the
        // details.
        if (!skipErrorState) {
            observer.value = OperationState.Error(errorDetails)
        }
        onError(errorDetails)
    }
}

/**
 * The same under the name and parameter names the view models call; a null onError does nothing.
 */
fun <T> ViewModel.launchInCoroutineScope(
    state: MutableStateFlow<OperationState<T>>,
    navigationDispatcher: () -> NavigationDispatcher,
    errorDetailsProvider: () -> ErrorDetailsProvider,
    onError: ((ErrorDetails) -> Unit)? = null,
    skipErrorState: Boolean = false,
    block: suspend () -> T,
) = launchInViewModelScope(state, navigationDispatcher, errorDetailsProvider, onError ?: {}, skipErrorState, block)

/**
 * The same, started from the state flow it reports to; it runs in [scope]'s viewModelScope.
 */
fun <T> MutableStateFlow<OperationState<T>>.launchInCoroutineScope(
    scope: ViewModel,
    navigationDispatcherProvider: () -> NavigationDispatcher,
    errorDetailsProvider: () -> ErrorDetailsProvider,
    onError: ((ErrorDetails) -> Unit)? = null,
    block: suspend () -> T,
) = scope.launchInCoroutineScope(this, navigationDispatcherProvider, errorDetailsProvider, onError, block = block)

/**
 * The delay is in milliseconds, and the block never runs if the scope is cancelled first.
 */
fun ViewModel.launchAfterDelay(delay: Long, block: () -> Unit) = viewModelScope.launch {
    kotlinx.coroutines.delay(delay)
    block()
}

// Runs onSubscribed whenever the subscription count reports at least one subscriber.
fun ViewModel.launchWhenSubscribed(
    subscriptionCount: Flow<Int>,
    onSubscribed: () -> Unit,
) = subscriptionCount
    .map { it > 0 }
    .onEach { isSubscribed ->
        if (isSubscribed) {
            // Every emission counts on its own, so counts 0, 1, 2 call this twice.
            onSubscribed()
        }
    }
    .launchIn(viewModelScope)
