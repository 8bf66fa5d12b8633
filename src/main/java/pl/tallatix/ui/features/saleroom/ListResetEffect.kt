/*
 * Snaps the list, with no animation, so item index 2 is at the top.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.lazy.LazyListState

suspend fun ListResetEffect(listState: LazyListState) {
    listState.scrollToItem(2)
}
