/*
 * Carries a required text and an optional icon from the API, copying both unchanged into the
 * domain TextWithIcon.
 */
package pl.tallatix.data.network.api.model.common

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.domain.common.model.TextWithIcon

data class TextWithIconResponse(
    @JsonProperty("icon")
    val icon: String?,
    @JsonProperty("text")
    val text: String
) {
    fun toTextWithIcon(): TextWithIcon {
        return TextWithIcon(
            text = text,
            icon = icon
        )
    }
}
