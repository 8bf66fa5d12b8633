package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI

internal class OpinionAdvantagesLambda(
    private val opinion: OpinionExtendedUI,
    private val offer: OfferBasicUI,
    private val `$changed`: Int,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(p1: Composer, p2: Int) {
    // The lowest bit of `$changed` is always set before it is passed on to Advantages.
    OfferOpinionsBottomSheetKt.Advantages(
        opinion,
        offer,
        p1,
        RecomposeScopeImplKt.a(`$changed` or 1)
    )
  }
}
