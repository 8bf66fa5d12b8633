/*
 * Shows the salerooms Compose screen in a Hilt fragment and routes permission results to the view
 * model: a fine location grant calls onPermissionGranted, and a denial calls the navigation
 * dispatcher's onPermissionDenied.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.garlaro.android.arch.ui.permissions.PermissionGrantResult
import com.garlaro.android.arch.ui.permissions.PermissionsGrantsObserver
import com.garlaro.android.arch.ui.permissions.PermissionsResults
import com.garlaro.android.arch.ui.permissions.SystemPermissionNotGrantedException
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SaleroomsFragment : Hilt_SaleroomsFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the observer callbacks reach the same instance
     * for the fragment's lifetime.
     */
    private val viewModel: SaleroomsViewModel by viewModels()

    @Composable
    override fun ScreenContent() {
        SaleroomsScreen()
    }

    /**
     * Declared as a getter, so every read builds a fresh observer object and none is cached.
     */
    override val permissionGrantsObserver: PermissionsGrantsObserver get() = object :
        PermissionsGrantsObserver {
        override fun onPermissionsResults(results: PermissionsResults) {
            val onGranted: () -> Unit = viewModel::onPermissionGranted
            // The exception carrying the denial's solution is passed in, but this handler ignores
            // its argument and only triggers navigation.
            val onNotGranted: (SystemPermissionNotGrantedException) -> Unit = {
                viewModel.navigationDispatcher.onPermissionDenied()
            }
            // Only the fine location grant decides; any other state is ignored
            when (val result = results.results["android.permission.ACCESS_FINE_LOCATION"]) {
                PermissionGrantResult.Granted -> onGranted()
                is PermissionGrantResult.Denied ->
                    onNotGranted(SystemPermissionNotGrantedException(result.solution))
                else -> Unit
            }
        }
    }
}
