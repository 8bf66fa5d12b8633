/*
 * Publicly re-exports the four internal bottom-sheet lambdas, reading each instance once when this
 * object initializes.
 */
package pl.tallatix.ui.features.offer.opinion

object OfferOpinionsBottomSheetLambdas {
    val lambda1 = OfferOpinionsBottomSheetLambda1.instance
    val lambda2 = OfferOpinionsBottomSheetLambda2.instance
    val lambda3 = OfferOpinionsBottomSheetLambda3.instance
    val lambda4 = OfferOpinionsBottomSheetLambda4.instance
}
