/*
 * Base activity that hosts a navigation graph, shows a splash screen, and passes navigation
 * events, deep links and activity results to hooks that subclasses may supply. While the activity
 * is started, events from a NavigationDispatcher run against the NavController of the host view.
 * Deep links from the launching intent are handled only on a fresh create, and those from later
 * intents after a short delay. The activity registers itself with the permission rationale
 * provider in onCreate and clears that reference in onDestroy.
 */
package com.garlaro.android.arch.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.garlaro.android.arch.ui.permissions.ShouldShowRequestPermissionRationaleProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class RootNavigationActivity : AppCompatActivity() {

    private val navHostId: Int = R.id.nav_host

    open val deepLinkDispatcher: DeepLinkDispatcher? get() {
        return null
    }

    private val contentLayoutId: Int = R.layout.activity_root_container
    /**
     * Read by the splash keep-on-screen condition, and set to false by a main-thread callback
     * posted for 1500 ms after onCreate starts.
     */
    private var keepSplashOnScreen = true

    open val resultObserver: ActivityNavigationReturnResultObserver? get() = null

    /**
     * Subclasses must call this to receive events; collection pauses when the activity drops below
     * STARTED and resumes when it is started again.
     */
    fun observeNavigationEvents(navigationDispatcher: NavigationDispatcher) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationDispatcher.navigationEvents.collect {
                    val navController = findNavController(navHostId)
                    // Null events are skipped, and the NavController is looked up for each event,
                    // so this throws if the host view is not a NavHost.
                    it?.consumeAndGetContent()?.invoke(this@RootNavigationActivity, navController)
                }
            }
        }
    }

    /**
     * Obtain the NavController from the view with the given [viewId].
     *
     * @throws IllegalStateException If the given navController does not exist in the id provided or
     * it is not a NavHost.
     */
    private fun Activity.findNavController(viewId: Int): NavController {
        return Navigation.findNavController(this, viewId)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The superclass handles the result first, then the optional observer gets it.
        resultObserver?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen().setKeepOnScreenCondition { keepSplashOnScreen }
        Handler(Looper.getMainLooper()).postDelayed({
            keepSplashOnScreen = false
        }, 1500)

        super.onCreate(savedInstanceState)
        ShouldShowRequestPermissionRationaleProvider.activity = this
        setContentView(contentLayoutId)

        // Skipped when the activity is recreated from saved state, so the launching deep link is
        // not dispatched again.
        if (savedInstanceState == null) lifecycleScope.launch {
            intent?.data?.let {
                deepLinkDispatcher?.handleDeepLink(it)
            }
        }
    }

    final override fun onDestroy() {
        // Prevent leaking this reference in callbacks object
        if (ShouldShowRequestPermissionRationaleProvider.activity == this) {
            ShouldShowRequestPermissionRationaleProvider.activity = null
        }

        super.onDestroy()
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so the deep link is dropped if the activity is
            // destroyed within these 100 ms.
            delay(100)
            intent?.data?.let {
                deepLinkDispatcher?.handleDeepLink(it)
            }
        }
    }
}
