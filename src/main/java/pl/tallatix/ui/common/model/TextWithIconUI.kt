/*
 * Holds plain text with an optional icon. Unlike FormattedTextWithIconUI, it is not Parcelable.
 */
package pl.tallatix.ui.common.model

data class TextWithIconUI(
    /** Treść */
    val text: String,
    /** Ikona */
    val icon: String?,
)
