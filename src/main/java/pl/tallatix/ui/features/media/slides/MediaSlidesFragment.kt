/*
 * Hosts the media slides screen and keeps its view model informed of the system auto-rotate
 * setting. onCreate reads the setting once, then registers a content observer on that setting's
 * URI. Each later change is read again on the main thread and passed on. onDestroy unregisters the
 * observer, pairing with the registration in onCreate.
 */
package pl.tallatix.ui.features.media.slides

import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MediaSlidesFragment : Hilt_MediaSlidesFragment() {

    private val viewModel: MediaSlidesViewModel by viewModels()

    @Composable
    override fun ScreenContent() = MediaSlidesScreen()

    private fun refreshAccelerometerRotation() {
        // A missing setting falls back to 0, so the result is false unless the stored value is
        // exactly 1.
        val isEnabled =
            Settings.System.getInt(
                requireContext().contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1
        viewModel.onAccelerometerRotationEnabledChanged(isEnabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once before registering, so the view model has the current value even if the
        // setting never changes.
        refreshAccelerometerRotation()
        requireContext().contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            true,
            accelerometerObserver
        )
    }

    override fun onDestroy() {
        requireContext().contentResolver.unregisterContentObserver(accelerometerObserver)
        super.onDestroy()
    }

    // Re-reads the system auto-rotate setting whenever it changes
    private val accelerometerObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            refreshAccelerometerRotation()
        }
    }
}
