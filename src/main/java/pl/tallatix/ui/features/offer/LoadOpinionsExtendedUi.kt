/*
 * Builds the extended opinions model for one offer from two use case calls and returns it. The
 * extended call supplies labels, advantages and filter texts, then the basic opinions for
 * viewModel.opinionsPage replace the basic part from the first call. Items and the filters
 * subtitle are derived from that result.
 */
package pl.tallatix.ui.features.offer

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI
import pl.tallatix.ui.features.offer.opinion.model.toOpinionsBasicUI

class LoadOpinionsExtendedUi(
    private val viewModel: OfferViewModel,
    private val offerId: Int,
    private val initOpinions: List<OpinionUI>?
) {

    suspend operator fun invoke(): OpinionExtendedUI {
        var result: OpinionExtendedUI =
            viewModel.offerOpinionsExtendedUseCase(offerId).run {
                OpinionExtendedUI(
                    basic = basic?.toOpinionsBasicUI(),
                    advantagesLabel = advantagesLabel,
                    advantages = advantages.toImmutableList(),
                    showMoreOpinionsLabel = showMoreOpinionsLabel,
                    sectionsSummaryLabel = sectionsSummaryLabel,
                    filtersTitle = filtersTitle,
                    filtersSubtitle = filtersSubtitle
                )
            }

        // Overwrites whatever basic the extended call produced, even when that was non-null.
        viewModel.offerOpinionsUseCase(offerId, viewModel.opinionsPage).also {
            result.basic = it.toOpinionsBasicUI()
        }

        result.items?.clear()
        // Items come from initOpinions when given, else from the fetched basic opinions, else an
        // empty list, and nothing is added when items is null.
        result.items?.addAll(initOpinions ?: result.basic?.opinions ?: emptyList())
        result.filtersSubtitle = result.basic?.opinionsCountLabel

        return result
    }
}
