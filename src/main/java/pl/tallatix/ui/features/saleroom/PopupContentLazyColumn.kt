/*
 * Fills a lazy list from the state of a saleroom lookup: a single spinner item while it runs, one
 * PopupContentItem row per saleroom once it succeeds, and nothing for any other state. Every row
 * shares the same click callback and size state.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.features.saleroom.model.SaleroomLocalizationUI

internal class PopupContentLazyColumn(
    private val operationState: OperationState<ImmutableList<SaleroomLocalizationUI>>,
    private val density: Density,
    private val selection: MutableState<IntSize>,
    private val onItemClick: (SaleroomLocalizationUI) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        when (operationState) {
            is OperationState.InProgress -> {
                lazyListScope.item { CircularProgressIndicator() }
            }
            is OperationState.Success -> {
                // A success with no value is treated as an empty list, so no rows are added.
                val items = operationState.successValue ?: emptyList()
                lazyListScope.items(count = items.size) { index ->
                    PopupContentItem(density, selection, onItemClick, items)(this, index)
                }
            }
            else -> {}
        }
    }
}
