/*
 * Hosts the main navigation graph and picks its start screen from whether consents were already
 * sent and from the build type. On every resume it shows the update dialog when the installed
 * version is below the remote minimum and forced updates are on. The view model supplies the
 * dispatchers, the consents check and the app info this needs.
 */
package pl.tallatix.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.garlaro.android.arch.ui.navigation.ActivityNavigationReturnResultObserver
import com.garlaro.android.arch.ui.navigation.DeepLinkDispatcher
import dagger.hilt.android.AndroidEntryPoint
import pl.tallatix.ui.utils.RemoteConfigKeys

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Delegates to the viewModel property, so it reads the same view model instance every time it
     * is accessed.
     */
    override val resultObserver: ActivityNavigationReturnResultObserver by ::viewModel
    override val deepLinkDispatcher: DeepLinkDispatcher get() = viewModel.deepLinkDispatcher

    val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val graph = navHost.navController.navInflater.inflate(R.navigation.nav_graph_main)
        // If consents were sent, debug builds start at the main screen and release builds at the
        // splash screen; otherwise the consents screen comes first.
        when {
            viewModel.consentsUseCase.shouldSend() -> if (BuildConfig.DEBUG) {
                graph.setStartDestination(R.id.mainFragment)
            } else {
                graph.setStartDestination(R.id.splashScreenFragment)
            }
            else -> graph.setStartDestination(R.id.consentsFragment)
        }
        // The intent extras become the arguments of the start destination.
        navHost.navController.setGraph(graph, intent.extras)
        observeNavigationEvents(viewModel.navigationDispatcher)
    }

    override fun onResume() {
        super.onResume()

        // Both conditions must hold, and the check runs on every resume, so the dialog can
        // reappear after returning from the background.
        if (viewModel.appInfoProvider.getVersionCode() < RemoteConfigKeys.minVersionCode && RemoteConfigKeys.forceUpdateEnabled) {
            viewModel.navigationDispatcher.showUpdateAppDialog()
        }
    }
}
