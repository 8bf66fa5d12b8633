/*
 * Handles the delete-all choice. It logs an analytics click carrying the current count, closes the
 * menu, then calls onDelete.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import pl.tallatix.ui.analytics.WAKAnalytics

internal class WishListBoxDeleteAction(
    private val analytics: WAKAnalytics,
    private val onDelete: () -> Unit,
    private val count: State<Int?>,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A null count is reported as zero.
        analytics.trackDetailedEvent(
            eventName = "wish_list_click",
            clickTypeValue = "button_secondary",
            clickNameValue = "usun_wszystko",
            pageTypeValue = "favorites",
            buttonStateValue = "active",
            clipboardActionValue = (count.value ?: 0).toLong(),
        )
        // The menu state is set to closed before onDelete is invoked.
        menuOpen.value = false
        onDelete()
    }
}
