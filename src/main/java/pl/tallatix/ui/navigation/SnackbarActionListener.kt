package pl.tallatix.ui.navigation

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Click listener for a snackbar action button: runs the optional action,
 * then closes the snackbar
 */
class SnackbarActionListener(
    val action: (() -> Unit)?,
    val snackbar: Snackbar
) :
    View.OnClickListener {
    /**
     * The action runs first, and a null action goes straight to the snackbar call.
     */
    override fun onClick(v: View) {
        action?.invoke()
        snackbar.dismiss()
    }
}
