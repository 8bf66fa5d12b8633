/*
 * Immutable legal-information value: a title, formatted content, a line count and a show-more
 * label.
 */
package pl.tallatix.domain.features.offer.legalinfo.model

import pl.tallatix.domain.common.model.FormattedText

data class LegalInfo(
    val title: String,
    val content: FormattedText,
    val collapsedMaxLines: Int,
    val showMoreLabel: String,
)
