/*
 * Tests the launchInCoroutineScope extension on a bare ViewModel. The Main dispatcher is swapped
 * for an unconfined test dispatcher, so each launched block finishes before launch returns. Each
 * test then checks the shared state flow, the list of reported error details and the logout
 * counter. Three outcomes are covered: a success value, an error mapped through
 * ErrorDetailsProvider, and a UserNotLoggedInException sent to the navigation dispatcher's logout.
 */
package com.garlaro.android.arch.ui

import androidx.lifecycle.ViewModel
import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.exceptions.UserNotLoggedInException
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.domain.errors.mapper.UIErrorMessageMappingsProvider
import com.garlaro.android.arch.ui.navigation.NavigationDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * JUnit builds a fresh instance for each test, so the state, the logout count and the reported
 * list all start empty.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LaunchInCoroutineScopeTest {
    private val viewModel = object : ViewModel() {}
    /**
     * Starts as New, so any other value seen afterwards was set by launchInCoroutineScope.
     */
    private val state = MutableStateFlow<OperationState<String>>(OperationState.New())
    private var logouts = 0
    private val navigation = object : NavigationDispatcher() {
        // Counts the calls, so a test can prove logout happened exactly once.
        override fun logout() { logouts++ }
    }
    /**
     * Only IllegalStateException is mapped. Its title is always "Błąd", and its message is the
     * exception's message, or empty when that is null.
     */
    private val errors = ErrorDetailsProvider(object : UIErrorMessageMappingsProvider {
        override fun configure(errorDetailsProvider: ErrorDetailsProvider) =
            errorDetailsProvider.registerMapping(IllegalStateException::class, { "Błąd" }, { it.message.orEmpty() })
    })
    /**
     * Collects whatever launchInCoroutineScope passes to its error callback.
     */
    private val reported = mutableListOf<ErrorDetails>()

    /**
     * The unconfined dispatcher runs work started on Main eagerly, which lets the assertions read
     * results right away. The reset after each test restores the real Main for other tests.
     */
    @Before fun mainDispatcher() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun reset() = Dispatchers.resetMain()

    /**
     * The navigation and error providers are passed as lambdas returning the fixtures. The error
     * callback appends each reported detail to reported.
     */
    private fun launch(block: suspend () -> String) =
        viewModel.launchInCoroutineScope(state, { navigation }, { errors }, { reported += it }, block = block)

    @Test
    fun aGoodBlockEndsInSuccessWithItsValue() {
        launch { "oferta" }
        assertEquals("oferta", state.value.successValue)
    }

    @Test
    fun aFailingBlockEndsInErrorWithTheMappedDetails() {
        launch { throw IllegalStateException("brak połączenia") }
        val error = (state.value as OperationState.Error).errorDetails
        // The mapping registered above turns the exception into the title "Błąd" and the message
        // "brak połączenia".
        assertEquals(listOf("Błąd", "brak połączenia"), listOf(error.title, error.message))
        assertEquals(listOf(error), reported)
    }

    @Test
    fun aMissingLoginGoesToTheNavigationDispatcherInsteadOfAnError() {
        launch { throw UserNotLoggedInException() }
        assertEquals(1, logouts)
        // The logout path leaves the state at InProgress rather than Error, and reports nothing
        // through the error callback.
        assertTrue(state.value is OperationState.InProgress && reported.isEmpty())
    }
}
