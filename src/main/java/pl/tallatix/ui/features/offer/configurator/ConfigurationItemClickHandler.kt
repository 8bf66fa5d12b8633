/*
 * Handles a tap on an offer configuration row by first logging a click analytics event tagged with
 * the row's type, then either opening the participants bottom sheet or navigating to the variants
 * screen. For participants, the shared sheetContent state is set before the modal sheet is shown
 * from the given coroutine scope. Every other type reads the view model's current state flow
 * values at tap time and passes them as navigation arguments, but only when both the basic offer
 * and the filters state hold a success value.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.model.OfferBasicUI

/**
 * Being a function type, an instance can be passed straight in wherever a callback taking a
 * configuration item is expected.
 */
internal class ConfigurationItemClickHandler(
    private val analytics: WAKAnalytics,
    private val scope: CoroutineScope,
    private val viewModel: OfferConfiguratorViewModel,
    private val sheetContent: MutableState<ConfiguratorBottomSheetType?>,
    private val screenStates: AppScreenStates,
) : (OfferBasicUI.ConfigurationItem) -> Unit {

    override fun invoke(configurationItem: OfferBasicUI.ConfigurationItem) {
        val type = configurationItem.type
        val name = configurationItem.value
        analytics.trackDetailedEvent(
            eventName = "pdp_click",
            sectionNameValue = "pdp_configurator_section",
            layerNameValue = "pdp:_configurator_main_layer",
            clickTypeValue = "drop_down_list",
            buttonStateValue = "active",
            clickTextValue = when (type) {
                // Date rows send an empty click text, while every other type sends its value
                // passed through toAnalyticsSlug.
                OfferBasicUI.ConfigurationItem.Type.Date -> ""
                else -> name.toAnalyticsSlug()
            },
            contentTypeValue = when (type) {
                // This when is used as an expression and has no else branch, so it must cover
                // every Type, and a new Type constant will not compile until it is mapped to a
                // content type string here.
                OfferBasicUI.ConfigurationItem.Type.Participants -> "participants"
                OfferBasicUI.ConfigurationItem.Type.Date -> "date"
                OfferBasicUI.ConfigurationItem.Type.City -> "city"
                OfferBasicUI.ConfigurationItem.Type.Board -> "board"
                OfferBasicUI.ConfigurationItem.Type.Transport -> "transport"
            },
            pageTypeValue = "offer",
        )
        when (type) {
            OfferBasicUI.ConfigurationItem.Type.Participants -> {
                // The content is assigned before show() so that the sheet opens already displaying
                // the participants content for this item.
                sheetContent.value = ConfiguratorBottomSheetType.Participants(
                    configurationItem = configurationItem,
                )
                // show() suspends, so it runs in the provided scope; when modalBottomSheetState is
                // null the sheet content is still set but nothing is shown.
                scope.launch {
                    screenStates.modalBottomSheetState?.show()
                }
            }
            else -> {
                val configurationItemTitle = configurationItem.title
                // Navigation only happens once both the offer and its filters are loaded.
                val basic = viewModel.basicOperationStateFlow.value.successValue ?: return
                // When either value is null the handler ends here after the analytics event has
                // already been sent, so the click is logged although no screen opens.
                val filtersUIState = viewModel.filtersStateFlow.value.successValue ?: return

                // Every argument is a snapshot of a flow's value at tap time, so later changes to
                // adults, kids' ages or the selected room do not reach the opened screen.
                viewModel.navigationDispatcher.toOfferConfiguratorVariants(
                    configurationItemTitle,
                    viewModel.selectedRoomIdStateFlow.value,
                    viewModel.offerIdFlow.value,
                    viewModel.offerIdFlow.value,
                    basic.offerTypeProviderCode,
                    basic.offerDepartureCateringId,
                    basic.offerDepartureId,
                    basic.mapTransportTypeId,
                    basic.offerDepartureDate,
                    basic.offerDepartureReturnDate,
                    viewModel.adultsStateFlow.value,
                    basic.offerTypeDuration,
                    viewModel.kidsAgesStateFlow.value,
                    filtersUIState,
                    configurationItem.type,
                )
            }
        }
    }
}
