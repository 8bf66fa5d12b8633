/*
 * Sets the visibility flag to true only when the state holds a value. Otherwise it leaves the flag
 * alone, so it never hides the sections.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI

internal class SectionsShowOnSuccess(
    private val state: OperationState<out OpinionExtendedUI?>,
    private val isVisibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A loaded value of null also counts as absent and leaves the flag unchanged.
        if (state.valueIfAvailable != null) {
            isVisibleState.value = true
        }
    }
}
