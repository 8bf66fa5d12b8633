package pl.tallatix.ui.features.orders.details

internal class LoadProductAction(private val model: OrderDetailsViewModel, private val sheet: OrderBottomSheet) : (() -> Unit)

{
  override fun invoke() {
    // Throws ClassCastException unless the sheet given at construction is AdditionalProduct.
    model.loadProduct(((sheet as OrderBottomSheet.AdditionalProduct).product))
  }
}
