/*
 * Hosts the map screen in a Hilt fragment and switches the activity window to edge-to-edge drawing
 * with a transparent navigation bar while the fragment is shown. onStop reverts the window to
 * fitted layout with a white navigation bar, and onResume applies the edge-to-edge setup again.
 * ScreenContent reads the navigation arguments, and when salerooms are present it wraps the
 * MapScreen call in a Sentry transaction bound to the current scope.
 */
package pl.tallatix.ui.features.map

import android.graphics.Color
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.Sentry
import io.sentry.TransactionOptions

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment() {

    @Composable
    override fun ScreenContent() {
        // The variable is the activity Window, not a View. Because this is a composable body, this
        // setup may run again on each recomposition.
        val view = requireActivity().window

        // Enable window drawing behind system bars and set navigation bar to transparent
        view.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(view, false)
        view.navigationBarColor = Color.TRANSPARENT

        val bundle = requireArguments()
        val args = MapFragmentArgs.fromBundle(bundle)

        // Only a non-empty saleroom list is traced. An empty one renders the same screen without a
        // transaction.
        if (args.map.salerooms.isEmpty()) {
            MapScreen()
        } else {
            val options = TransactionOptions().apply {
                // Binding to the scope makes this the scope's active transaction, so spans
                // recorded while it is open attach to it.
                isBindToScope = true
            }

            val transaction = Sentry.startTransaction(
                "more_menu_bokmaps", "load", options
            )

            MapScreen()
            // The transaction is finished as soon as the MapScreen call returns within this
            // composition pass.
            transaction.finish()
        }
    }

    override fun onResume() {
        val view = requireActivity().window
        // Enable window drawing behind system bars and set navigation bar to transparent
        view.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(view, false)
        view.navigationBarColor = Color.TRANSPARENT

        // The window is changed before super.onResume, reversing what onStop did on the previous
        // stop.
        super.onResume()
    }

    /**
     * The values restored here are fixed (in-screen layout, fitted to system windows, white bar),
     * not whatever the window had before the fragment changed it.
     */
    override fun onStop() {
        val view = requireActivity().window
        // Clear no-limits layout flag and restore default behavior
        view.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        view.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
        WindowCompat.setDecorFitsSystemWindows(view, true)

        view.navigationBarColor = Color.WHITE

        super.onStop()
    }
}
