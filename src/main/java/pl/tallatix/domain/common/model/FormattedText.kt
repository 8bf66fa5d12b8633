package pl.tallatix.domain.common.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Text made of segments, each with optional attributes (size, colour, link/expandable type,
 * target url and styles).
 */
data class FormattedText(
    val segments: ImmutableList<FormattedTextSegment>,
) {
    data class FormattedTextSegment(
        val text: String,
        val attribute: TextAttribute?,
    )

    data class TextAttribute(
        val size: Double?,
        val color: String?,
        val type: TextType?,
        val url: String?,
        val styles: ImmutableList<TextStyle>?,
    )

    enum class TextType { Link, Expandable }

    enum class TextStyle { Bold, Italic, Underline, List }
}
