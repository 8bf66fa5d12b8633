package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Recomposes [FaqFormScreen] with the same view model and updated changed flags. */
private class FaqFormScreenContent(
    private val viewModel: FaqFormViewModel,
    private val changedFlags: Int,
    private val extraFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * slotId is not passed on. Bit 0 of changedFlags is forced on before updateChangedFlags.
     */
    override fun invoke(composer: Composer, slotId: Int) {
        FaqFormScreen(
            viewModel = viewModel,
            composer = composer,
            changedFlags = updateChangedFlags(changedFlags or 1),
            extraFlags = extraFlags
        )
    }
}
