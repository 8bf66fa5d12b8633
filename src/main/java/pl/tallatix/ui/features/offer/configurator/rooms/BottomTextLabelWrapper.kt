package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garlaro.android.arch.ui.OperationState

internal class BottomTextLabelWrapper(
    private val state: OperationState,
    private val sidesSelected: Boolean,
    private val `$changed`: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Calls BottomTextLabel again with the captured arguments. The passed changed value is
     * ignored, and the captured flags get bit 0x1.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        BottomTextLabel(state, sidesSelected, composer, updateChangedFlags(this.`$changed` or 0x1))
    }
}
