/*
 * Handles the share choice. It logs an analytics click with the current count, closes the menu
 * through the shared state, then asks the view model to share the wish list.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import pl.tallatix.ui.analytics.WAKAnalytics

internal class WishListBoxShareAction(
    private val analytics: WAKAnalytics,
    private val model: WishListViewModel,
    private val count: State<Int?>,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A null count is sent as zero, converted to Long.
        analytics.trackDetailedEvent(
            eventName = "wish_list_click",
            clickTypeValue = "button_secondary",
            clickNameValue = "udostepnij",
            pageTypeValue = "favorites",
            buttonStateValue = "active",
            clipboardActionValue = (count.value ?: 0).toLong(),
        )
        menuOpen.value = false
        model.shareWishList()
    }
}
