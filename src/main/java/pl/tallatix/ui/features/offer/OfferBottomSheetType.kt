/*
 * Lists the kinds of bottom sheet the offer screen can show, as a closed set, so a when over them
 * can be exhaustive. @Parcelize makes each kind Parcelable, so a chosen sheet can be put in a
 * Bundle. Objects stand for sheets that need no data, and data classes carry what their sheet
 * displays.
 */
package pl.tallatix.ui.features.offer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.tallatix.ui.features.offer.ahead.model.AheadOfTripUI
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilitiesGroupUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI

sealed class OfferBottomSheetType : Parcelable {
    @Parcelize
    object Description : OfferBottomSheetType()

    @Parcelize
    data class Promotion(val promotion: OfferBasicUI.Promotion) : OfferBottomSheetType()

    @Parcelize
    data class AheadOfTripTip(val tip: AheadOfTripUI.TipUI) : OfferBottomSheetType()

    @Parcelize
    object Opinions : OfferBottomSheetType()

    @Parcelize
    data class SkiGuide(val skiGuide: SkiDetailsUI.SkiGuideUI) : OfferBottomSheetType()

    @Parcelize
    object Weather : OfferBottomSheetType()

    @Parcelize
    data object Map : OfferBottomSheetType()

    @Parcelize
    data object PriceSummary : OfferBottomSheetType()

    @Parcelize
    data object LegalInfo : OfferBottomSheetType()

    @Parcelize
    data class Facilities(
        val title: String,
        val facilitiesGroupUI: List<OfferFacilitiesGroupUI>
    ) : OfferBottomSheetType()
}
