/*
 * Hosts MoreScreen in a Hilt-injected fragment, logs a view event when the view is created, and
 * re-checks login state and user data on every resume.
 */
package pl.tallatix.ui.features.menu.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MoreFragment : Hilt_MoreFragment() {
    val viewModel: MoreViewModel by viewModels()

    @Composable
    override fun ScreenContent() {
        MoreScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState).also {
        viewModel.analytics.trackDetailedEvent("app_share", actionValue = "view")
    }

    override fun onResume() {
        super.onResume()
        val isLogged = viewModel.checkIfLoggedUseCase.execute()
        // Calls checkIfLogged only when the fresh result differs from the stored value, so an
        // unchanged state causes no update.
        if (viewModel.logged.value.successValue != isLogged) viewModel.checkIfLogged(isLogged)
        // Reloads user data on each resume while logged in.
        if (isLogged) viewModel.loadUserData()
    }
}
