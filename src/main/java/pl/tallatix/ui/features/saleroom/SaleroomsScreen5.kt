package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Restarts [SaleroomsScreen] when its recompose scope is invalidated. */
internal class SaleroomsScreenContent(
    private val viewModel: SaleroomsViewModel,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored; every restart reuses the stored flags with bit 0 set.
     */
    override fun invoke(composer: Composer, changed: Int) = SaleroomsScreen(
        viewModel = viewModel,
        composer = composer,
        changedFlags = updateChangedFlags(changedFlags or 1),
        defaultFlags = defaultFlags
    )
}
