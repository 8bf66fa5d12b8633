/*
 * Forwards both dates unchanged to SearchViewModel.setDates, and passing nulls clears them.
 */
package pl.tallatix.ui.features.search

import java.time.LocalDate

internal class SetDatesReference(private val viewModel: SearchViewModel) : (LocalDate?, LocalDate?) -> Unit {
    override fun invoke(from : LocalDate?, to : LocalDate?) = viewModel . setDates(from, to)
}
