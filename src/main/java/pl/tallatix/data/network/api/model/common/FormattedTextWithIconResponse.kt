/*
 * Maps an icon and a list of formatted segments from the API into a FormattedTextWithIcon,
 * wrapping the converted segments in one immutable FormattedText.
 */
package pl.tallatix.data.network.api.model.common

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.common.model.FormattedTextWithIcon

data class FormattedTextWithIconResponse(
    @JsonProperty("icon")
    val icon: String?,
    @JsonProperty("text")
    val text: List<FormattedTextResponse>
) {
    /**
     * Segments keep the order of the JSON array, and an empty array gives a FormattedText with no
     * segments.
     */
    fun toFormattedTextWithIcon(): FormattedTextWithIcon {
        return FormattedTextWithIcon(
            icon = icon,
            text = FormattedText(text.map { it.toFormattedTextSegment() }.toImmutableList())
        )
    }
}
