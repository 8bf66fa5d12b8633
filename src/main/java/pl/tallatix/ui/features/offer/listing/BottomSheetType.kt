package pl.tallatix.ui.features.offer.listing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The listing's bottom sheet: the filter sheet or the price explainer. Parcelable, so the open
 * sheet survives a configuration change.
 */
@Parcelize
sealed class BottomSheetType : Parcelable {
    data object Filters : BottomSheetType()
    data object PriceExplainer : BottomSheetType()
}
