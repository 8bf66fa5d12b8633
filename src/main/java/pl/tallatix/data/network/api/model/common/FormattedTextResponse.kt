/*
 * Turns a JSON text segment, read by Jackson, into the domain FormattedText model. The outer
 * response holds the raw string and optional attributes. The nested attribute class converts size,
 * color, type, target and style names into a TextAttribute, and the type enum maps its two
 * constants one-to-one onto TextType.
 */
package pl.tallatix.data.network.api.model.common

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.common.model.FormattedText

data class FormattedTextResponse(
    @JsonProperty("value")
    val value: String?,
    @JsonProperty("attributes")
    val attributes: TextAttributeResponse?
) {
    data class TextAttributeResponse(
        @JsonProperty("size")
        val size: Double?,
        @JsonProperty("color")
        val color: String?,
        @JsonProperty("type")
        val type: TextTypeResponse?,
        @JsonProperty("target")
        val target: String?,
        @JsonProperty("style")
        val style: List<String>?,
        @JsonProperty("icon")
        val icon: String?
    ) {
        /**
         * The JSON target is carried over as the attribute's url. A null style list stays null,
         * while an empty one becomes an empty list.
         */
        fun toTextAttribute() = FormattedText.TextAttribute(
            size = size,
            color = color,
            type = type?.toTextType(),
            url = target,
            // Unknown style names are skipped
            styles = style?.mapNotNull { styleName ->
                when (styleName) {
                    "italic" -> FormattedText.TextStyle.Italic
                    "underline" -> FormattedText.TextStyle.Underline
                    "li" -> FormattedText.TextStyle.List
                    "bold" -> FormattedText.TextStyle.Bold
                    else -> null
                }
            }?.toImmutableList()
        )
    }

    enum class TextTypeResponse {
        /**
         * Jackson matches the JSON "type" value against these exact spellings.
         */
        @JsonProperty("Link")
        Link,
        @JsonProperty("Expandable")
        Expandable;

        fun toTextType(): FormattedText.TextType {
            return when (this) {
                Link -> FormattedText.TextType.Link
                Expandable -> FormattedText.TextType.Expandable
            }
        }
    }
}
