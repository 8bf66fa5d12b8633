/*
 * Wraps a form field, the form, an index and three callbacks into a composable lambda that draws
 * OpinionFieldBox with them each time it is invoked.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class OpinionFieldBoxContent(
    private val field: AddOpinionFormUI.Field,
    private val formUi: AddOpinionFormUI,
    private val flags: Int,
    private val onAction: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onValueChange: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The callbacks are passed by position: onAction becomes onPhotoInfoClick, onDismiss
        // becomes onPhotoAddClicked, and onValueChange becomes onRatingChange.
        OpinionFieldBox(
            field = field,
            ui = formUi,
            index = flags,
            onPhotoInfoClick = onAction,
            onPhotoAddClicked = onDismiss,
            onRatingChange = onValueChange
        )
    }
}
