/*
 * Converts a response into a segment: a null value becomes empty text, and null attributes stay
 * null.
 */
@file:JvmName("FormattedTextResponseKt")

package pl.tallatix.data.network.api.model.common

import pl.tallatix.domain.common.model.FormattedText

internal fun FormattedTextResponse.toFormattedTextSegment() = FormattedText.FormattedTextSegment(
    text = value ?: "",
    attribute = attributes?.toTextAttribute()
)
