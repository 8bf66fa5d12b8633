package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garlaro.android.arch.ui.OperationState

internal class CheckButtonWrapper(
    private val `$changed`: Int,
    private val state: OperationState,
    private val onClick: () -> Unit,
    private val roomSelected: Boolean,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // CheckButton takes the flags first and the composer second, unlike the other wrappers, so
        // keep this argument order.
        CheckButton(updateChangedFlags(this.`$changed` or 0x1), composer, state, onClick, roomSelected)
    }
}
