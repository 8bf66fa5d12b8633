/*
 * Holds the state, the expansion flag and two callbacks, and draws the sections block when invoked
 * inside a composition.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI

internal class SectionsContent(
    private val state: OperationState<out OpinionExtendedUI?>,
    private val expanded: Boolean,
    private val onItemClick: (URLUI) -> Unit,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // onDismiss drives the expand control, so tapping it runs whatever the caller passed as
        // dismiss.
        Sections(
            state = state,
            isExpanded = expanded,
            onUrlClick = onItemClick,
            onExpandClick = onDismiss,
        )
    }
}
