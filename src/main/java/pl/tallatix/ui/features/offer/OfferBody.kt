/*
 * Builds the offer page's main column from the offer view model. It collects twelve of the model's
 * flows as Compose state and takes the basic offer out of its operation state. Each box then gets
 * the slice it needs, plus click handlers built from the view model, the coroutine scope, the
 * screen states and the two callbacks. Sheets are not drawn here: boxes only report which sheet to
 * open through onSheetSelected, and text to show through onShowText. The promotion, map and ski
 * boxes are left out while their data is missing, and the map box also while its state is an
 * error.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.offer.ahead.AheadOfTrip
import pl.tallatix.ui.features.offer.description.DescriptionBox
import pl.tallatix.ui.features.offer.facilities.OfferFacilitiesBox
import pl.tallatix.ui.features.offer.header.OfferHeaderBox
import pl.tallatix.ui.features.offer.legalinfo.LegalInfoBox
import pl.tallatix.ui.features.offer.map.MapBox
import pl.tallatix.ui.features.offer.opinion.OfferOpinionsBox
import pl.tallatix.ui.features.offer.promotion.PromotionBox
import pl.tallatix.ui.features.offer.ski.SkiGuideBox
import pl.tallatix.ui.features.offer.ski.SkiMapBox
import pl.tallatix.ui.features.offer.weather.WeatherBox
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.utils.LocalAnalytics

/**
 * The offer's boxes under its photos, in page order: header with the configuration and the
 * alternative, promotion, description, facilities, opinions, weather, map, tips, ski info and legal
 * info. A box's "more" opens its sheet through onSheetSelected.
 */
@Composable
internal fun OfferBody(
    scope: CoroutineScope,
    screenStates: AppScreenStates,
    viewModel: OfferViewModel,
    onShowText: (FormattedTextUI) -> Unit,
    onSheetSelected: (OfferBottomSheetType) -> Unit,
) {
    // Analytics is taken from the composition local and handed only to the header's configuration
    // and opinion handlers.
    val analytics = LocalAnalytics.current
    // Reading any of these states' values below subscribes this composable, so a new emission on
    // any one of the flows recomposes the whole body.
    val basicState = viewModel.basicFlow.collectFlowAsState()
    val adults = viewModel.adultsFlow.collectFlowAsState()
    val kidsAges = viewModel.kidsAgesFlow.collectFlowAsState()
    val opinionsState = viewModel.opinionsExtendedFlow.collectFlowAsState()
    val weatherState = viewModel.weatherFlow.collectFlowAsState()
    val mapState = viewModel.mapFlow.collectFlowAsState()
    val aheadTipsState = viewModel.aheadTipsFlow.collectFlowAsState()
    val skiDetailsState = viewModel.skiDetailsFlow.collectFlowAsState()
    val legalInfoState = viewModel.legalInfoFlow.collectFlowAsState()
    val alternativeVariantState = viewModel.alternativeVariantFlow.collectFlowAsState()
    val anyProviderState = viewModel.anyProviderFlow.collectFlowAsState()
    val alternativeRoomState = viewModel.alternativeRoomFlow.collectFlowAsState()
    // Null until basicFlow holds a success. Until then every box given basic or basic?.x receives
    // null, and the promotion and ski sections are skipped.
    val basic = basicState.value.successValue

    // spacedBy puts Paddings.small only between boxes that are actually emitted, so a skipped box
    // leaves no gap.
    Column(
        modifier = Modifier.fillMaxWidth().padding(Paddings.small),
        verticalArrangement = Arrangement.spacedBy(Paddings.small),
    ) {
        // The header gets the whole operation state rather than basic, so it also sees loading and
        // error. adults, kidsAges and basicState go to the configuration handler as State holders,
        // not values.
        OfferHeaderBox(
            offerHeader = basicState.value,
            alternativeVariant = alternativeVariantState.value,
            hasAlternativeProviders = anyProviderState.value,
            isAlternativeOperationLoading = alternativeRoomState.value,
            onVariantClick = OfferBodyConfigurationClick(analytics, viewModel, adults, kidsAges, basicState),
            onAlternativeBtnClick = AlternativeBoxClickedFunction(viewModel),
            onOpinionClick = OpinionsClickAction(viewModel, scope, screenStates, opinionsState, basicState, analytics, onSheetSelected),
        )
        basic?.promotion?.let { promotion ->
            PromotionBox(promotion, PromotionSelectedLambda(onSheetSelected, promotion, scope, screenStates))
        }
        // DescriptionBox is always emitted and takes basic even while it is null.
        DescriptionBox(basic, rememberOfferBodyDescriptionSheetHandler(scope, screenStates, onSheetSelected))
        // A null title or null groups from the box become empty values before the facilities sheet
        // handler receives them.
        OfferFacilitiesBox(
            ui = basic?.facilities,
            onShowMore = { title, groups ->
                rememberOfferBodyFacilitiesSheetHandler(scope, screenStates, onSheetSelected)(title.orEmpty(), groups.orEmpty())
            },
        )
        // opinionsState and basicState are passed as State holders, so a handler can read their
        // current values when it runs rather than the values of this composition. For a specific
        // opinion, a selector is built on each tap and called with that opinion's id.
        OfferOpinionsBox(
            opinionsExtended = opinionsState.value,
            title = basic?.offerTypeRating?.opinionsHeaderLabel,
            rating = basic?.offerTypeRating?.value,
            onShowSpecificClick = { OfferBodyOpinionsSectionSelect(viewModel, scope, screenStates, opinionsState, basicState, onSheetSelected)(it.id) },
            onShowAllClick = OfferBodyOpinionsOpen(viewModel, scope, screenStates, opinionsState, basicState, onSheetSelected),
            // A badge's tooltip is shown as a toast.
            onOpinionModeratedClick = { onShowText(FormattedTextUI(listOf(FormattedTextUI.FormattedTextSegmentUI(it.url, null)))) },
            onUrlClick = { OfferBodyUrlClick(viewModel)(it.url) },
            addOpinion = rememberOfferBodyOpinionsAction(viewModel),
        )
        WeatherBox(basic?.weather, OfferBodyWeatherSelect(viewModel, onSheetSelected, scope, weatherState, screenStates))
        // A hotel without points of interest (no map) shows no map box.
        if (mapState.value !is OperationState.Error) {
            // This branch also covers the New and loading states, where successValue is null and
            // MapBox gets null data.
            MapBox(mapState.value.successValue, OfferBodyOpenMap(viewModel), OfferBodyMapSelect(onSheetSelected, scope, screenStates))
        }
        // The tips and legal info boxes take the raw operation state and are always emitted,
        // whatever that state is.
        AheadOfTrip(aheadTipsState.value, TipSelectedLambda(onSheetSelected, scope, screenStates))
        // A null basic counts as not a ski offer, so the ski section waits for both the basic
        // offer and the ski details to succeed.
        if (basic?.isOfferSki == true) {
            skiDetailsState.value.successValue?.let { ski ->
                OfferBodySkiLiftContent(skiDetailsState, ski)
                // The guide and the ski map are optional parts of the ski details; each box
                // appears only when its part is present.
                ski.guide?.let { SkiGuideBox(it, SkiGuideSelectedLambda(onSheetSelected, ski, scope, screenStates)) }
                ski.map?.let { SkiMapBox(it, SkiImagesSelectedLambda(viewModel)) }
            }
        }
        LegalInfoBox(legalInfoState.value, LegalInfoSelectedLambda(onSheetSelected, scope, screenStates))
    }
}
