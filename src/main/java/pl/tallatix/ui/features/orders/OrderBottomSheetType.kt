/*
 * Parcelable sealed set of two bottom-sheet kinds, so a chosen sheet can go into saved state.
 */
package pl.tallatix.ui.features.orders

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class OrderBottomSheetType: Parcelable {
	@Parcelize
	data object AddOrder: OrderBottomSheetType()
	@Parcelize
	data object DeleteDocuments: OrderBottomSheetType()
}
