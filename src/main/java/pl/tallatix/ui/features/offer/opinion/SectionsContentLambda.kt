package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI

// Restarts Sections when its recompose scope is invalidated.
internal class SectionsContentLambda(
    private val width: Float,
    private val title: String,
    private val opinion: OpinionExtendedUI?,
    private val onSelect: (Int) -> Unit,
    private val onMoreClick: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The passed changed value is ignored and the captured arguments are replayed. Bit 0 is forced
     * on the stored flags so Sections runs again instead of skipping.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        Sections(
            width,
            title,
            opinion,
            onSelect,
            onMoreClick,
            composer,
            updateChangedFlags(changedFlags or 0b0000_0001)
        )
    }
}
