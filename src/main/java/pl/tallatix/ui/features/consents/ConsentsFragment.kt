/*
 * Shows the consents screen edge to edge: decor fitting is off while it composes and after each
 * resume, and back on once it stops.
 */
package pl.tallatix.ui.features.consents

import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConsentsFragment : Hilt_ConsentsFragment() {

    @Composable
    override fun Content() {
        val window = requireActivity().window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ConsentsScreen()
    }

    /**
     * Content may not recompose on return, so this reapplies what onStop undid.
     */
    override fun onResume() {
        super.onResume()
        val window = requireActivity().window
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun onStop() {
        val window = requireActivity().window
        WindowCompat.setDecorFitsSystemWindows(window, true)
        super.onStop()
    }
}
