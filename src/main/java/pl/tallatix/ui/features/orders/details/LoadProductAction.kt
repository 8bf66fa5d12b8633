/*
 * Lets one object serve as either a no-argument or a product-type callback, with both paths ending
 * in the view model's loadProduct.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.details.product.model.OrderProductTypeUI

internal class LoadProductAction(private val model: OrderDetailsViewModel, private val sheet: OrderBottomSheet? = null) : (() -> Unit),
    (OrderProductTypeUI) -> Unit
{
  // Needs sheet to be an AdditionalProduct; the default null or any other sheet makes this cast
  // throw.
  override fun invoke() {
    model.loadProduct(((sheet as OrderBottomSheet.AdditionalProduct).type))
  }

  override fun invoke(product: OrderProductTypeUI) {
    model.loadProduct(product)
  }
}
