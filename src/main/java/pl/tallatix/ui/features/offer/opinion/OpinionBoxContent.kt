/*
 * Keeps an opinion that may be null, four strings and two callbacks, and when a composable invokes
 * it, draws OpinionBox with them.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable

import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

internal class OpinionBoxContent(
    private val opinion: OpinionUI?,
    private val onTextClick: (OpinionUI) -> Unit,
    private val author: String,
    private val date: String,
    private val rating: String,
    private val tripType: String,
    private val onLinkClick: (URLUI) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // The strings arrive under other names: author goes to moderationInfo, date to
        // offerLinkLabel, rating to moderatedLabel and tripType to offerLinkIconUrl.
        OpinionBox(
            item = opinion,
            onShowSpecificClick = onTextClick,
            moderationInfo = author,
            offerLinkLabel = date,
            moderatedLabel = rating,
            offerLinkIconUrl = tripType,
            onUrlClick = onLinkClick,
        )
    }

}
