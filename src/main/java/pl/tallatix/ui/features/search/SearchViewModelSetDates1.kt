/*
 * Publishes a start and end date to the view model's two date states, departure first and then
 * return.
 */
package pl.tallatix.ui.features.search

import java.time.LocalDate

// Lambda implementacje z SearchViewModel

/**
 * setDates
 */
internal class SearchViewModelSetDates1(
    private val viewModel: SearchViewModel,
    private val startDate: LocalDate?,
    private val endDate: LocalDate?
) {
    suspend operator fun invoke() {
        // Null dates are emitted as they are.
        viewModel.departureDateState.emit(startDate)
        viewModel.returnDateState.emit(endDate)
    }
}
