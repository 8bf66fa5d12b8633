/*
 * Picks and draws the content of the offer screen's modal bottom sheet. The constructor captures
 * the view model and a set of Compose state holders. invoke reads the current sheet type from
 * sheetTypeState and hands off to one sheet composable, taking that sheet's data either from the
 * type itself or from one of the operation states. Because the states are read through .value
 * during composition, a change to any of them recomposes this content. Each sheet gets callback
 * objects: close actions bound to the caller's coroutine scope and sheet state, and other actions
 * that forward to the view model.
 */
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
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI
import pl.tallatix.ui.features.weather.model.WeatherYearUI

/**
 * The states are held, not copied. sheetTypeState and clickedOpinionState are MutableState, so the
 * same holders stay shared with their owner. opinionsFilterState yields a SnapshotStateMap that
 * goes to the opinions sheet by reference. The Opinions branch is gated on basicState, not
 * opinionsState, because score and label are taken from the basic offer. opinionsState is handed
 * over whole, so that sheet deals with its own loading and failure, using ReloadOpinionsAction as
 * retry. clickedOpinionState is passed as the holder itself and is set back to null once the sheet
 * calls onAnimationFinish.
 */
internal class OfferBottomSheetContent(
    private val viewModel: OfferViewModel,
    private val sheetTypeState: MutableState<OfferBottomSheetType?>,
    private val weatherState: State<OperationState<WeatherYearUI>>,
    private val basicState: State<OperationState<OfferBasicUI>>,
    private val opinionsState: State<OperationState<OpinionExtendedUI>>,
    private val opinionsFilterState: State<SnapshotStateMap<OpinionsBasicUI.OpinionFilters.FilterKey, String?>>,
    private val clickedOpinionState: MutableState<String?>,
    private val mapState: State<OperationState<OfferMapUI>>,
    private val priceSummaryState: State<OperationState<OfferCheckUI>>,
    private val legalInfoState: State<OperationState<LegalInfoUI>>
) {
    /**
     * Must run inside composition. bottomSheetScope is where every close action launches its
     * coroutine, so a cancelled scope would start none of them. Callback objects such as the close
     * actions are built anew on each recomposition, while the Opinions close action comes from
     * rememberOfferScreenSheetCloseAction. In the Opinions photo click, the tapped url is looked
     * up with first over opinion.photos. It must match one of them, or NoSuchElementException is
     * thrown. The matched photo and the full list then go to OpenGalleryAction. showContentpasses
     * and showAddOpinionButtons read the view model's showBanner and showDetails states, so those
     * flags also trigger recomposition.
     */
    @Composable
    operator fun invoke(bottomSheetScope: CoroutineScope, sheetState: ModalBottomSheetState) {
        // Facilities, AheadOfTripTip, Promotion and SkiGuide carry their own data and always
        // render. Description, Opinions, Map, PriceSummary and LegalInfo render only when their
        // state holds a non-null success value. While loading, after failure or on null, they
        // leave the sheet empty. Weather gets the whole operation state rather than only a success
        // value. A null type draws nothing. For Opinions, a missing rating gives a score of 0f.
        when (val sheetType = sheetTypeState.value) {
            is OfferBottomSheetType.Facilities -> OfferFacilitiesBottomSheet(
                title = sheetType.title,
                facilities = sheetType.facilitiesGroupUI,
                onCloseClick = ShowSheetAction3(sheetState, bottomSheetScope)
            )
            is OfferBottomSheetType.Weather -> WeatherBottomSheet(
                weather = weatherState.value,
                onRetry = LoadWeatherYearAction(viewModel),
                onClose = ShowSheetAction4(sheetState, bottomSheetScope)
            )
            is OfferBottomSheetType.Description -> basicState.value.successValue?.let { offerBasicUI ->
                DescriptionBottomSheet(
                    offer = offerBasicUI,
                    onUrlClick = OpenUrlFromSection4(viewModel),
                    onClose = ShowSheetAction5(sheetState, bottomSheetScope)
                )
            }
            is OfferBottomSheetType.Opinions -> basicState.value.successValue?.let { offerBasicUI ->
                OfferOpinionsBottomSheet(
                    offerBasic = offerBasicUI,
                    score = offerBasicUI.offerTypeRating.value,
                    label = offerBasicUI.offerTypeRating.ratingLabel,
                    opinionExtendedUI = opinionsState.value,
                    onRetry = ReloadOpinionsAction(viewModel),
                    onClose = rememberOfferScreenSheetCloseAction(bottomSheetScope, sheetState),
                    onPhotoClick = { url, opinion ->
                        OpenGalleryAction(viewModel)(opinion.photos.first { it.url == url }, opinion.photos)
                    },
                    onLike = {},
                    onDislike = {},
                    loadMoreOpinions = LoadMoreOpinionsAction(viewModel),
                    clickedOpinionId = clickedOpinionState,
                    onAnimationFinish = { clickedOpinionState.value = null },
                    reloadOpinions = ReloadOpinionsAction(viewModel),
                    opinionsFilter = opinionsFilterState.value,
                    onAddOpinion = OpenOpinionsAction(viewModel),
                    onUrlClick = OpenUrlFromSection5(viewModel),
                    showContentpasses = viewModel.showBanner.value,
                    showAddOpinionButtons = viewModel.showDetails.value
                )
            }
            is OfferBottomSheetType.AheadOfTripTip -> AheadOfTripTipBottomSheet(
                tip = sheetType.tip,
                onCloseClick = AheadOfTripTipCloseAction(sheetState, bottomSheetScope)
            )
            is OfferBottomSheetType.Promotion -> PromotionBottomSheet(
                promotion = sheetType.promotion,
                onClose = PromotionCloseAction(sheetState, bottomSheetScope)
            )
            is OfferBottomSheetType.SkiGuide -> SkiGuideBottomSheet(
                skiGuide = sheetType.skiGuide,
                onCloseClick = SkiGuideCloseAction(sheetState, bottomSheetScope),
                onImageClick = SkiImagesOpenAction(viewModel)
            )
            is OfferBottomSheetType.Map -> mapState.value.successValue
                ?.let { offerMapUI ->
                    MapBottomSheet(
                        offerMapUI = offerMapUI,
                        onAttractionClick = { rememberOfferOpenMapAction(viewModel)() },
                        onOpenMap = rememberOfferOpenMapAction(viewModel),
                        onClose = ShowSheetAction10(sheetState, bottomSheetScope)
                    )
                }
            is OfferBottomSheetType.PriceSummary -> priceSummaryState.value.successValue
                ?.let { offerCheckUI ->
                    OfferPriceSummaryBottomSheet(
                        check = offerCheckUI,
                        onCloseClick = ShowSheetAction11(sheetState, bottomSheetScope)
                    )
                }
            is OfferBottomSheetType.LegalInfo -> legalInfoState.value.successValue
                ?.let { legalInfoUI ->
                    LegalInfoBottomSheet(
                        legalInfo = legalInfoUI,
                        onClose = ShowSheetAction12(sheetState, bottomSheetScope)
                    )
                }
            else -> { }
        }
    }
}
