/*
 * Composes one saleroom row, chosen by index from a list that every row shares. It reports the
 * row's measured size into a shared state and wires the detail and session actions to the view
 * model. The caller's items(count) keeps the index within 0 until salerooms.size.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

internal class SaleroomItemsLambda(
    private val rowMeasureState: MutableState<IntSize>,
    private val density: Density,
    private val salerooms: List<SaleroomUI?>,
    private val viewModel: SaleroomsViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The size callback is remembered per state and density, so it is not recreated on each
        // recomposition. All rows write to the same state, which therefore holds the size of
        // whichever row reported last.
        val modifier = Modifier.onSizeChanged(
            remember(rowMeasureState, density) { { size: IntSize -> rowMeasureState.value = size } }
        )
        // With 3 entries, rows 0 and 1 pass true for isSaleroomSelected and row 2 passes false,
        // and only row 0 gets top spacing. A null placeholder gives a null ui, and the let drops
        // detail clicks on it.
        SelectedSaleroom(
            modifier = modifier,
            ui = salerooms[index],
            isSaleroomSelected = index != salerooms.size - 1,
            addTopSpacing = index == 0,
            onShowDetailsClick = { it?.let(SaleroomDetailsOpener(viewModel)) },
            onShowSessionsClick = viewModel::onShowSessionsClick
        )
    }
}
