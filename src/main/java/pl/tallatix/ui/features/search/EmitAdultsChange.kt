/*
 * Pushes the given adults count into the view model's destinationState flow.
 */
package pl.tallatix.ui.features.search

internal suspend fun emitAdultsChange(
    viewModel: SearchViewModel,
    adultsCount: Int,
) {
    viewModel.destinationState.emit(adultsCount)
}
