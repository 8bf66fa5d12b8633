/*
 * Describes one search filter by its BigInteger id, type string, options and input type, with
 * optional titles, expand labels, allowed bounds and defaults.
 */
package pl.tallatix.domain.features.search.filters.model

import androidx.compose.runtime.Stable

import java.math.BigInteger

import kotlinx.collections.immutable.ImmutableList

/**
 * Every field after inputType defaults to null, so callers set only the ones a filter uses.
 */
@Stable
data class Filter (
    val id: BigInteger,
    val type: String,
    val options: ImmutableList<Any?>?,
    val inputType: FilterInputType,

    val title: String? = null,
    val subTitle: String? = null,
    val expandableCount: Int? = null,
    val expandableMoreLabel: String? = null,
    val expandableLessLabel: String? = null,
    val allowedMinValue: Int? = null,
    val allowedMaxValue: Int? = null,

    val defaultValue: Any? = null,
    val defaultMinId: Int? = null,
    val defaultMaxId: Int? = null,
)
