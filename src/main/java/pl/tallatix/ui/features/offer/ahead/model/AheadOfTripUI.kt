/*
 * Models an ahead-of-trip section with a title, a count and tips, where each tip is a Parcelable
 * pair of a label and formatted text.
 */
package pl.tallatix.ui.features.offer.ahead.model

import android.os.Parcelable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.parcelize.Parcelize
import pl.tallatix.ui.common.model.FormattedTextUI

data class AheadOfTripUI(
    val title: String,
    val count: Int,
    val tips: ImmutableList<TipUI>
) {

    @Parcelize
    data class TipUI(val label: String, val text: FormattedTextUI) : Parcelable
}
