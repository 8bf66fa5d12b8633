package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.lazy.LazyListState

internal class IsInputAtTopLambda(
    private val listState: LazyListState
) : () -> Boolean {
    /**
     * True only while item 2 is the first visible item. Any other index, including one further
     * down, gives false.
     */
    override fun invoke(): Boolean = listState.firstVisibleItemIndex == 2
}
