/*
 * Holds the data for the legal-info box, made Parcelable through @Parcelize.
 */
package pl.tallatix.ui.features.offer.legalinfo.model

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

import pl.tallatix.ui.common.model.FormattedTextUI

@Parcelize
data class LegalInfoUI(
    val title: String,
    val content: FormattedTextUI,
    val collapsedMaxLines: Int,
    val showMoreLabel: String
) : Parcelable
