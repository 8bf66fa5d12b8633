/*
 * Supplies a layout-coordinates callback for one opinion that launches a scroll to that opinion's
 * position in the given scope, but only when that opinion is the selected one.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

private fun OpinionCoordinatesListener(
    selectedId: MutableState<String>,
    opinion: OpinionUI,
    scope: CoroutineScope,
    scrollState: ScrollState,
    onScrolled: () -> Unit
) = object : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Requires a non-empty selected id equal to this opinion's id; for any other opinion the
        // callback does nothing.
        if (selectedId.value != "" && selectedId.value == opinion.id) {
            scope.launch {
                ScrollToOffsetEffect(scrollState, coordinates, onScrolled).invoke()
            }
        }
    }
}
