/*
 * Builds a click callback that passes the tapped photo, along with every photo of its opinion, to
 * the handler.
 */
package pl.tallatix.ui.features.offer.opinion

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

private fun PhotoClick(
    onPhotoClick: (OpinionUI.PhotoUrlUI, ImmutableList<OpinionUI.PhotoUrlUI>) -> Unit,
    photo: OpinionUI.PhotoUrlUI,
    opinion: OpinionUI
) = object : () -> Unit {
    override fun invoke() {
        onPhotoClick(photo, opinion.photos)
    }
}
