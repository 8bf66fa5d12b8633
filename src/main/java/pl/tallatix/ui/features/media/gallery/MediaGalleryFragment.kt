/*
 * Hilt-injected fragment that shows MediaGalleryScreen as its Compose content and, on each resume,
 * adjusts the activity window flags before the base resume runs.
 */
package pl.tallatix.ui.features.media.gallery

import android.view.WindowManager
import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MediaGalleryFragment : Hilt_MediaGalleryFragment() {

    @Composable
    override fun ScreenContent() {
        MediaGalleryScreen()
    }

    override fun onResume() {
        // Keep the gallery laid out within the screen bounds
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // Mask and value are the same, so only this bit is set and the other window flags stay as
        // they were.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
        super.onResume()
    }

}
