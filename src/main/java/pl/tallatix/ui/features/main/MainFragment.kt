/*
 * Hosts the Compose main screen in a Hilt fragment, turning edge-to-edge drawing on during
 * composition and on resume, and off again in onStop.
 */
package pl.tallatix.ui.features.main

import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    // The main screen draws behind the system bars; this is undone in onStop.
    @Composable
    override fun ScreenContent() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        MainScreen()
    }

    private val viewModel: MainViewModel by viewModels()
    
    override fun onResume() {
        super.onResume()
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        val logged = viewModel.checkIfLoggedUseCase()
        // The freshly read login status is pushed only when it differs from the flow's current
        // value, so checkIfLogged is not called when nothing has changed.
        if (viewModel.loggedInFlow.value != logged) {
            viewModel.checkIfLogged(logged)
        }
    }

    override fun onStop() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        super.onStop()
    }
}
