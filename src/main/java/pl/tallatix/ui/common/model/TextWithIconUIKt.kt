/*
 * Maps domain text-with-icon models to UI models. Icons are copied as they are, and only formatted
 * text goes through segment conversion.
 */
package pl.tallatix.ui.common.model

import pl.tallatix.domain.common.model.FormattedTextWithIcon
import pl.tallatix.domain.common.model.TextWithIcon

fun FormattedTextWithIcon.toFormattedTextWithIconUI(): FormattedTextWithIconUI {
    return FormattedTextWithIconUI(
        icon = this.icon,
        text = this.text.toFormattedTextUI(),
    )
}

/**
 * Both fields are copied directly, so a null icon stays null.
 */
fun TextWithIcon.toTextWithIconUI(): TextWithIconUI {
    return TextWithIconUI(
        text = this.text,
        icon = this.icon,
    )
}
