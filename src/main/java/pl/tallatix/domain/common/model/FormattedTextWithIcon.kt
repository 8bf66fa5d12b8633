/*
 * Pairs formatted text with an icon string that may be null when absent.
 */
package pl.tallatix.domain.common.model

data class FormattedTextWithIcon(
    val text: FormattedText,
    val icon: String?,
)
