/*
 * Loads pre-trip tips for the three integers and maps the result field by field into
 * AheadOfTripUI. Count and title are kept as they are, each tip's text becomes formatted text, and
 * the tips become an immutable list in their original order.
 */
package pl.tallatix.ui.features.offer

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.offer.ahead.model.AheadOfTripUI

internal class OfferViewModelLoadAheadOfTripTips4(
  private val viewModel: OfferViewModel,
  private val first: Int,
  private val second: Int,
  private val third: Int
) {

  suspend operator fun invoke(): AheadOfTripUI = viewModel.aheadOfTripTipsUseCase
    .getAheadOfTripTips(first, second, third)
    .let { result ->
      AheadOfTripUI(
        count = result.count,
        title = result.title,
        tips = result.tips.map { tip ->
          AheadOfTripUI.TipUI(
            label = tip.label,
            text = tip.text.toFormattedTextUI()
          )
        }.toImmutableList()
      )
    }
}
