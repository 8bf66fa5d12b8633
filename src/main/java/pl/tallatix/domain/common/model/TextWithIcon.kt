/*
 * Plain text paired with an optional icon string, null when there is none.
 */
package pl.tallatix.domain.common.model

data class TextWithIcon(
    val text: String,
    val icon: String?,
)
