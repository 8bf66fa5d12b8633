/*
 * Publicly re-exports the three internal box lambdas, each read once at initialization.
 */
package pl.tallatix.ui.features.offer.opinion

object OfferOpinionsBoxLambdas {
    val lambda1 = OfferOpinionsBoxLambda1.instance
    val lambda2 = OfferOpinionsBoxLambda2.instance
    val lambda3 = OfferOpinionsBoxLambda3.instance
}
