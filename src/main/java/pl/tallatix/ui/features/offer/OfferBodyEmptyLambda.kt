/*
 * A no-op callback, shared through one companion instance.
 */
package pl.tallatix.ui.features.offer

internal class OfferBodyEmptyLambda : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance: OfferBodyEmptyLambda = OfferBodyEmptyLambda()
    }
}
