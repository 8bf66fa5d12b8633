/*
 * Sends a pdp_click analytics event for the opinions icon, with the offer type rating as the click
 * text, and then reports the Opinions sheet type to the caller.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.State

import com.garlaro.android.arch.ui.OperationState

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.model.OfferBasicUI

class OpinionsSelectedLambda(
    private val analytics: WAKAnalytics,
    private val onOpinionsSelected: (OfferBottomSheetType) -> Unit,
    private val ratingState: State<OperationState<OfferBasicUI>>
) : (OfferBottomSheetType) -> Unit {

    override fun invoke(it: OfferBottomSheetType) {
        // Null when the basic offer state has no success value or no rating, in which case the
        // event is sent with a null click text.
        val rating = ratingState.value.successValue?.offerTypeRating?.value?.toString()

        analytics.trackDetailedEvent(
            "pdp_click",
            sectionNameValue = "pdp_configurator_section",
            layerNameValue = "pdp_layer",
            clickTypeValue = "icon",
            clickTextValue = rating,
            clickNameValue = "opinion",
            pageTypeValue = "offer",
            buttonStateValue = "active"
        )

        // The invoked argument is ignored, so Opinions is always reported; unlike the sibling
        // lambdas, this one does not show the sheet itself.
        onOpinionsSelected(OfferBottomSheetType.Opinions)
    }
}
