package pl.tallatix.ui.features.offer

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.offer.ahead.AheadOfTripTipBottomSheet
import pl.tallatix.ui.features.offer.description.DescriptionBottomSheet
import pl.tallatix.ui.features.offer.facilities.OfferFacilitiesBottomSheet
import pl.tallatix.ui.features.offer.legalinfo.LegalInfoBottomSheet
import pl.tallatix.ui.features.offer.legalinfo.model.LegalInfoUI
import pl.tallatix.ui.features.offer.map.MapBottomSheet
import pl.tallatix.ui.features.offer.map.model.OfferMapUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.opinion.OfferOpinionsBottomSheet
import pl.tallatix.ui.features.offer.price.OfferPriceSummaryBottomSheet
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.features.offer.promotion.PromotionBottomSheet
import pl.tallatix.ui.features.offer.ski.SkiGuideBottomSheet
import pl.tallatix.ui.features.offer.weather.WeatherBottomSheet

/**
 * Builds the body of the offer modal bottom sheet from the selected sheet type and the offer's
 * states. Close actions get the sheet state and the given scope, so hiding runs in a coroutine,
 * not during composition.
 */
internal class OfferBottomSheetContent(
    private val viewModel: OfferViewModel,
    private val sheetTypeState: MutableState<OfferBottomSheetType?>,
    private val weatherState: State<OperationState<WeatherUI?>>,
    private val basicState: State<OperationState<OfferBasicUI?>>,
    private val opinionsState: State<OperationState<OfferOpinionsUI?>>,
    private val opinionsFilterState: State<MutableState<FilterUI<OpinionsSortTypeUI, OpinionTypeUI>>>,
    private val opinionsMapState: State<SnapshotStateMap<String, String>>,
    private val mapState: State<OperationState<OfferMapUI?>>,
    private val priceSummaryState: State<OfferCheckOperationState>,
    private val legalInfoState: State<OperationState<LegalInfoUI?>>
) {
    /**
     * Reads sheetTypeState and the matching state objects during composition, so a change to any
     * of them recomposes the sheet body.
     */
    @Composable
    operator fun invoke(bottomSheetScope: CoroutineScope, sheetState: ModalBottomSheetState) {
        // Facilities, AheadOfTripTip, Promotion and SkiGuide carry their own data and always
        // render. Description, Opinions, Map, PriceSummary and LegalInfo render only when their
        // state holds a non-null success value. While loading, after failure or on null, they
        // leave the sheet empty. Weather gets the whole operation state rather than only a success
        // value. A null type, or any type not listed, draws nothing. For Opinions, a missing
        // rating gives a score of 0f and an empty summary.
        when (val sheetType = sheetTypeState.value) {
            is OfferBottomSheetType.Facilities -> OfferFacilitiesBottomSheet(
                title = sheetType.title,
                facilitiesGroups = sheetType.facilitiesGroups,
                closeAction = FacilitiesCloseAction(sheetState, bottomSheetScope)
            )
            is OfferBottomSheetType.Weather -> WeatherBottomSheet(
                stateValue = weatherState.value,
                yearAction = WeatherYearAction(viewModel),
                closeAction = WeatherCloseAction(sheetState, bottomSheetScope)
            )
            is OfferBottomSheetType.Description -> basicState.value.successValue<OfferBasicUI?>()?.let { offerBasicUI ->
                DescriptionBottomSheet(
                    offerBasicUI = offerBasicUI,
                    showAllAction = DescriptionShowAction(viewModel),
                    closeAction = DescriptionCloseAction(sheetState, bottomSheetScope)
                )
            }
            is OfferBottomSheetType.Opinions -> basicState.value.successValue<OfferBasicUI?>()?.let { offerBasicUI ->
                OfferOpinionsBottomSheet(
                    offerBasicUI = offerBasicUI,
                    ratipScore = basicState.value.successValue<OfferBasicUI?>()?.rating?.score ?: 0f,
                    ratipRecommendation = basicState.value.successValue<OfferBasicUI?>()?.rating?.summary ?: "",
                    stateValue = opinionsState.value,
                    openGalleryAction = OpinionsUiAction(viewModel, basicState),
                    closeAction = OpinionsCloseAction(sheetState, bottomSheetScope),
                    closeDetailsAction = OpinionsBackAction(viewModel),
                    flagAction = OpinionsFlagAction,
                    flagCountAction = OpinionsCountAction,
                    loadMoreAction = LoadMoreOpinionsAction(viewModel),
                    opinionsFilterState = opinionsFilterState.value,
                    retryAction = OpinionsRetryAction(viewModel),
                    openNextAction = OpinionsMapAction(viewModel),
                    mapData = opinionsMapState.value,
                    filterUiAction = OpinionsFilterAction(viewModel),
                    sortAction = OpinionsSortAction(viewModel),
                    showBanner = viewModel.showBanner.value,
                    showDetails = viewModel.showDetails.value
                )
            }
            is OfferBottomSheetType.AheadOfTripTip -> AheadOfTripTipBottomSheet(
                tip = sheetType.tip,
                closeAction = AheadOfTripTipCloseAction(sheetState, bottomSheetScope)
            )
            is OfferBottomSheetType.Promotion -> PromotionBottomSheet(
                promotion = sheetType.promotion,
                closeAction = PromotionCloseAction(sheetState, bottomSheetScope)
            )
            is OfferBottomSheetType.SkiGuide -> SkiGuideBottomSheet(
                skiGuide = sheetType.skiGuide,
                closeAction = SkiGuideCloseAction(sheetState, bottomSheetScope),
                openImageGalleryAction = SkiImagesOpenAction(viewModel)
            )
            is OfferBottomSheetType.Map -> mapState.value.successValue<OfferMapUI?>()
                ?.let { offerMapUI ->
                    MapBottomSheet(
                        offerMapUI = offerMapUI,
                        itemInteractionAction = MapItemAction(viewModel),
                        openMapAction = MapOpenAction(viewModel),
                        closeAction = MapCloseAction(sheetState, bottomSheetScope)
                    )
                }
            is OfferBottomSheetType.PriceSummary -> getOperationState(stateValue = priceSummaryState).successValue<OfferCheckUI?>()
                ?.let { offerCheckUI ->
                    OfferPriceSummaryBottomSheet(
                        offerCheckUI = offerCheckUI,
                        closeAction = PriceSummaryCloseAction(sheetState, bottomSheetScope)
                    )
                }
            is OfferBottomSheetType.LegalInfo -> legalInfoState.value.successValue<LegalInfoUI?>()
                ?.let { legalInfoUI ->
                    LegalInfoBottomSheet(
                        legalInfoUI = legalInfoUI,
                        closeAction = LegalInfoCloseAction(sheetState, bottomSheetScope)
                    )
                }
            else -> { }
        }
    }
}
