package pl.tallatix.ui.navigation

import android.app.Activity
import android.view.View
import com.garlaro.android.arch.ui.resources.StringResource
import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar over the activity's content with [resource] resolved, or [message] when there is no
 * resource. With [isDelayClose] it closes by itself after a while, otherwise it stays until
 * tapped; a tap runs [onAction] and closes it.
 */
class ShowGlobalMessageAction(
    private val message: String,
    private val resource: StringResource?,
    private val isDelayClose: Boolean,
    private val navigationDispatcher: MainNavigationDispatcher,
    private val onAction: (() -> Unit)?,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val text = resource?.let { navigationDispatcher.stringResourceProvider.get().resolve(it) } ?: message
        val duration = if (isDelayClose) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE
        val snackbar = Snackbar.make(activity.findViewById<View>(android.R.id.content)!!, text, duration)
        snackbar.view.setOnClickListener(SnackbarActionListener(onAction, snackbar))
        snackbar.show()
    }
}
