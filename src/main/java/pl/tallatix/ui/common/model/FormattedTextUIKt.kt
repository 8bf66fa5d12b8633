/*
 * Converts a domain FormattedText into its UI model by mapping each segment one to one. Nullable
 * parts stay null, and enum values are translated into their UI counterparts.
 */
package pl.tallatix.ui.common.model

import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.common.model.FormattedText.TextStyle
import pl.tallatix.domain.common.model.FormattedText.TextType

fun FormattedText.toFormattedTextUI(): FormattedTextUI {
    // The segment order is preserved. A segment without an attribute keeps a null attribute rather
    // than getting an empty one.
    return FormattedTextUI(this.segments.map { segment ->
        FormattedTextUI.FormattedTextSegmentUI(
            text = segment.text,
            attribute = segment.attribute?.let { attr ->
                FormattedTextUI.TextAttributeUI(
                    size = attr.size,
                    url = attr.url,
                    type = when (attr.type) {
                        // This when has no else branch, so adding a TextType constant stops
                        // compilation until it is mapped.
                        TextType.Link -> FormattedTextUI.TextTypeUI.Link
                        TextType.Expandable -> FormattedTextUI.TextTypeUI.Expandable
                        null -> null
                    },
                    color = attr.color,
                    styles = attr.styles?.map {
                        // Null styles stay null. Each style maps exhaustively, and any new
                        // TextStyle constant must be added here.
                        when (it) {
                            TextStyle.Bold -> FormattedTextUI.TextStyleUI.Bold
                            TextStyle.Italic -> FormattedTextUI.TextStyleUI.Italic
                            TextStyle.Underline -> FormattedTextUI.TextStyleUI.Underline
                            TextStyle.List -> FormattedTextUI.TextStyleUI.List
                        }
                    }?.toMutableList()
                )
            }
        )
    }.toMutableList())
}
