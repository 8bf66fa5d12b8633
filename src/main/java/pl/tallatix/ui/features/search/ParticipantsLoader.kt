/*
 * Loads participant limits and child age inputs from the search repository into the UI model, then
 * updates the view model's shared state. It finishes the transaction only when the main data,
 * departures and countries flows have also succeeded. With a pending search config, it sets the
 * adult count from the config and keeps only the child dates that fit the age input at the same
 * index.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.toMutableStateList
import com.garlaro.android.arch.ui.OperationState
import kotlin.math.min
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.config.model.SearchConfig
import pl.tallatix.ui.features.search.model.SearchParticipantsUI
import pl.tallatix.ui.utils.parseIsoDate

internal class ParticipantsLoader(private val viewModel: SearchViewModel) {
    suspend operator fun invoke(): SearchParticipantsUI {
        val participants =
            viewModel.participantsUseCase.searchRepository.getSearchParticipants()

        // A missing child subtitle becomes an empty string. The other fields are copied as given.
        val result = SearchParticipantsUI(
            adultsTitle = participants.adultsTitle,
            childTitle = participants.childTitle,
            childSubtitle = participants.childSubtitle.orEmpty(),
            maxChild = participants.maxChild,
            minChild = participants.minChild,
            maxAdults = participants.maxAdults,
            minAdults = participants.minAdults,
            childAges = participants.childAges.map {
                SearchParticipantsUI.ChildAgeInput(
                    title = it.title,
                    minDate = it.minDate,
                    maxDate = it.maxDate
                )
            }.toImmutableList()
        )

        viewModel.run {
            if (mainDataFlow.value is OperationState.Success && departuresFlow.value is OperationState.Success && countriesFlow.value is OperationState.Success) {
                if (!transaction.isFinished) {
                    transaction.finish()
                }
            }
            pendingState.value.getSuccessValue<SearchConfig?>()?.let { config ->
                destinationState.emit(config.adults)
                // Keep only child dates within the allowed range; dates before the range add an adult
                selectedStringsState.emit(config.kidsAges.filterIndexed { index, ageString ->
                    val ageRange = result.childAges.getOrNull(index) ?: return@filterIndexed false
                    // The minimum date counts as inside the range and the maximum date as outside.
                    // With minDate 2010-01-01 and maxDate 2020-01-01, the date 2010-01-01 is kept
                    // and 2020-01-01 is dropped.
                    val res =
                        ((ageRange.maxDate?.parseIsoDate()
                            ?.let { ageString.parseIsoDate().isBefore(it) } ?: true) && (ageRange.minDate?.parseIsoDate()
                            ?.let { ageString.parseIsoDate().isAfter(it) } ?: true))
                                || ageString.parseIsoDate() == ageRange.minDate?.parseIsoDate()
                    if (!res && index < result.childAges.size) {
                        if (result.childAges[index].minDate?.parseIsoDate()
                                ?.let { ageString.parseIsoDate().isBefore(it) } == true
                        ) {
                            // The increase is capped at maxAdults. With maxAdults 4 and 4 adults
                            // already set, dropping a date that is too old leaves the count at 4.
                            destinationState.emit(
                                min(
                                    destinationFlow.value + 1,
                                    result.maxAdults
                                )
                            )
                        }
                    }
                    return@filterIndexed res
                }.toMutableStateList<String?>())
            }
        }

        return result
    }
}
