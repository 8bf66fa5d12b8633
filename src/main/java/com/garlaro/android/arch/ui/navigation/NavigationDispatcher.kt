package com.garlaro.android.arch.ui.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Posts navigation as events; RootNavigationActivity.observeNavigationEvents carries each one out
 * on the activity's NavController while the activity is started.
 */
abstract class NavigationDispatcher {

    /**
     * The last event is replayed to a new collector, which skips it once consumed; the buffer keeps
     * events posted in a row, e.g. withFragment followed by navigate.
     */
    private val mutableNavigationEvents = MutableSharedFlow<NavigationEvent?>(replay = 1, extraBufferCapacity = 64)

    val navigationEvents: SharedFlow<NavigationEvent?> = mutableNavigationEvents.asSharedFlow()

    private fun dispatch(content: (FragmentActivity, NavController) -> Unit) {
        mutableNavigationEvents.tryEmit(NavigationEvent(content))
    }

    /**
     * [destinationId] may be a destination or an action; with [popIncluding] the back stack is
     * popped up to and including the target destination first, so it is not stacked twice.
     */
    fun navigate(destinationId: Int, args: Bundle? = null, popIncluding: Boolean = false) = dispatch { _, navController ->
        val target = navController.currentDestination?.getAction(destinationId)?.destinationId ?: destinationId
        val options = if (popIncluding) NavOptions.Builder().setPopUpTo(target, true).build() else null
        navController.navigate(destinationId, args, options)
    }

    /**
     * Opens the url outside the app, in whatever handles it (usually the browser).
     */
    fun navigate(url: String) = withActivity { activity ->
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The results are put into the previous entry's SavedStateHandle, where its fragment's
     * FragmentNavigationReturnResultObserver reads them when it is shown again.
     */
    fun navigateBack(results: List<Pair<String, Any?>> = emptyList()) = dispatch { _, navController ->
        navController.previousBackStackEntry?.savedStateHandle?.let { handle ->
            results.forEach { (key, value) -> handle[key] = value }
        }
        navController.popBackStack()
    }

    fun popBackStack(destinationId: Int? = null, inclusive: Boolean = false) = dispatch { _, navController ->
        if (destinationId == null) navController.popBackStack() else navController.popBackStack(destinationId, inclusive)
    }

    fun withActivity(action: (FragmentActivity) -> Unit) = dispatch { activity, _ -> action(activity) }

    /**
     * Runs [action] on the fragment currently shown by the activity's NavHostFragment; nothing
     * runs when there is none.
     */
    fun withFragment(action: (Fragment) -> Unit) = dispatch { activity, _ ->
        activity.supportFragmentManager.fragments
            .firstNotNullOfOrNull { (it as? NavHostFragment)?.childFragmentManager?.primaryNavigationFragment }
            ?.let(action)
    }

    /**
     * What the app does when the user has to log in again; launchInCoroutineScope calls it for a
     * UserNotLoggedInException.
     */
    open fun logout() {}

    fun navigateToLogin() = logout()
}
