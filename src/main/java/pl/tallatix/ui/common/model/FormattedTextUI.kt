package pl.tallatix.ui.common.model

import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import kotlinx.parcelize.Parcelize

/**
 * Server text made of segments, each with optional attributes, as FormattedText.toFormattedTextUI
 * maps it.
 */
@Parcelize
data class FormattedTextUI(
    val segments: List<FormattedTextSegmentUI>,
) : Parcelable {

    /**
     * A single segment of plain text.
     */
    constructor(text: String) : this(listOf(FormattedTextSegmentUI(text, null)))

    @Parcelize
    data class FormattedTextSegmentUI(
        val text: String,
        val attribute: TextAttributeUI?,
    ) : Parcelable

    /**
     * size is in sp and color a "#RRGGBB" or "#AARRGGBB" string; null leaves the base style's value.
     */
    @Parcelize
    data class TextAttributeUI(
        val size: Double? = null,
        val url: String? = null,
        val type: TextTypeUI? = null,
        val color: String? = null,
        val styles: List<TextStyleUI>? = null,
    ) : Parcelable

    enum class TextTypeUI { Link, Expandable }

    enum class TextStyleUI { Bold, Italic, Underline, List }

    /**
     * The segments in order, each in [baseStyle] changed by its attribute; a List segment starts
     * with a bullet. A link's url is kept as a "URL" annotation over its text, drawn in [linkColor]
     * when one is given.
     */
    fun toAnnotatedString(baseStyle: TextStyle, linkColor: Color? = null): AnnotatedString = buildAnnotatedString {
        segments.forEach { segment ->
            val attribute = segment.attribute
            val styles = attribute?.styles.orEmpty()
            val color = attribute?.color?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
            val style = baseStyle.toSpanStyle().merge(
                SpanStyle(
                    color = (if (attribute?.type == TextTypeUI.Link) linkColor else null) ?: color ?: Color.Unspecified,
                    fontSize = attribute?.size?.sp ?: baseStyle.fontSize,
                    fontWeight = if (TextStyleUI.Bold in styles) FontWeight.Bold else null,
                    fontStyle = if (TextStyleUI.Italic in styles) FontStyle.Italic else null,
                    textDecoration = if (TextStyleUI.Underline in styles) TextDecoration.Underline else null,
                )
            )
            val url = attribute?.url?.takeIf { attribute.type == TextTypeUI.Link }
            url?.let { pushStringAnnotation(tag = "URL", annotation = it) }
            withStyle(style) {
                if (TextStyleUI.List in styles) append("• ")
                append(segment.text)
            }
            url?.let { pop() }
        }
    }
}
