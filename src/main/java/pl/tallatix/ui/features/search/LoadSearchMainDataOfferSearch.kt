/*
 * Fetches the offer search configuration and maps its items, labels and options into an
 * OfferSearchUI model. It finishes the view model's transaction once the other main flows have
 * loaded. It also pushes any pending departure and return dates into their date states.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.config.model.SearchConfig
import pl.tallatix.ui.features.search.model.OfferSearchUI

internal suspend fun loadSearchMainDataOfferSearch(
    viewModel: SearchViewModel,
): OfferSearchUI {
    val offerSearch = viewModel.offerSearchUseCase.repository.getOfferSearch()
    val offerSearchUI = OfferSearchUI(
        searchItems = offerSearch.data.map {
            OfferSearchUI.Item(
                icon = it.icon,
                label = it.label,
                source = it.source,
                input = it.input?.let { input ->
                    OfferSearchUI.Input(
                        minDate = input.allowedMinDate,
                        maxDate = input.allowedMaxDate
                    )
                }
            )
        }.toImmutableList(),
        submitText = offerSearch.confirmActionLabel,
        resetText = offerSearch.backActionLabel,
        bubbles = offerSearch.options.map {
            OfferSearchUI.Bubble(
                name = it.label,
                value = it.formValue,
                type = it.formName
            )
        }.toImmutableList()
    )
    // The transaction is finished only when departures, participants and countries are all
    // Success.
    if (viewModel.departuresFlow.value is OperationState.Success &&
        viewModel.participantsFlow.value is OperationState.Success &&
        viewModel.countriesFlow.value is OperationState.Success
    ) {
        // The check stops finish from running on an already finished transaction.
        if (!viewModel.transaction.isFinished) {
            viewModel.transaction.finish()
        }
    }
    // Setup dates

    return offerSearchUI.apply {
        // Dates come only from a successful pendingFlow value: first sets the departure date,
        // second the return date.
        viewModel.pendingFlow.value.successValue
            ?.dates
            ?.let { dates ->
                viewModel.departureDateState.emit(dates.first)
                viewModel.returnDateState.emit(dates.second)
            }
    }
}
