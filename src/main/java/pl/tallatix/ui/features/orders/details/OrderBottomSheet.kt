/*
 * Lists the bottom sheets the order details screen can open. All of them are Parcelable, so the
 * current choice can be written to a Parcel.
 */
package pl.tallatix.ui.features.orders.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.tallatix.ui.features.orders.details.product.model.OrderProductTypeUI

internal sealed class OrderBottomSheet : Parcelable {
  @Parcelize object Description : OrderBottomSheet()

  @Parcelize object Participants : OrderBottomSheet()

  @Parcelize object Accommodation : OrderBottomSheet()

  @Parcelize object SaleRoomDetails : OrderBottomSheet()

  /**
   * This is the only variant that carries data: the product type tells which additional product's
   * sheet to show.
   */
  @Parcelize data class AdditionalProduct(val type: OrderProductTypeUI) : OrderBottomSheet()

  @Parcelize object BeforeTrip : OrderBottomSheet()

  @Parcelize object MyTrip : OrderBottomSheet()

  @Parcelize object Weather : OrderBottomSheet()

  @Parcelize object DeleteOrder : OrderBottomSheet()
}
