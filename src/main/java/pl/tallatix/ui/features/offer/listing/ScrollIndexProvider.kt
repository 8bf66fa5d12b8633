/*
 * Supplies the list's current first visible item index each time it is invoked.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollIndexProvider(private val listState: LazyListState) : Function0<Int> {
    override operator fun invoke(): Int {
        return listState.firstVisibleItemIndex
    }
}
