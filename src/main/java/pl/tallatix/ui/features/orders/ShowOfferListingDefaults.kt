/*
 * Delegates the find-holidays action to the dispatcher's offer-listing navigation.
 */
package pl.tallatix.ui.features.orders

internal class ShowOfferListingDefaults(private val viewModel: OrdersViewModel) : () -> Unit {
    override fun invoke() = viewModel.navigationDispatcher.toOfferListingDefaults()
}
