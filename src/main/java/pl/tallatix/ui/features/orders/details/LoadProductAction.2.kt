package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.details.product.model.OrderProductTypeUI

/**
 * Requests a load on every call, whatever is already cached.
 */
internal class LoadProductAction(private val model: OrderDetailsViewModel) :
    (OrderProductTypeUI) -> Unit {
  override fun invoke(product: OrderProductTypeUI) {
    model.loadProduct(product)
  }
}
