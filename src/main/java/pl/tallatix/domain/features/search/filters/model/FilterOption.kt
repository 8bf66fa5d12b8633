/*
 * One selectable filter option: an int id, an untyped value, optional start/end titles and a star
 * flag.
 */
package pl.tallatix.domain.features.search.filters.model

import androidx.compose.runtime.Stable

@Stable
data class FilterOption(
    val id: Int,
    val value: Any?,

    val titleStart: String? = null,
    val titleEnd: String? = null,
    val isTitleWithStar: Boolean = false,
)
