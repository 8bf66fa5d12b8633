/*
 * Keeps an opinion and an offer and renders Advantages with them when invoked inside composition;
 * it holds no state of its own.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI

internal class OpinionAdvantagesLambda(
    private val opinion: OpinionExtendedUI,
    private val offer: OfferBasicUI,
) {
  @Composable
  operator fun invoke() {
    // Draws Advantages again with the captured opinion and offer.
    Advantages(
        opinion,
        offer,
    )
  }
}
