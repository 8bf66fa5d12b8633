package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts TopBar when its recompose scope is invalidated.
internal class TopBarLambda(
    private val onBackClick: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The passed changed value is ignored. Bit 0 is forced on the captured flags so TopBar runs
     * again on restart.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        val updatedFlags = updateChangedFlags(changedFlags or 0b0000_0001)
        TopBar(
            onBackClick,
            composer,
            updatedFlags
        )
    }
}
