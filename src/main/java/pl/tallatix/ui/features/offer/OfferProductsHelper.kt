package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Backed by Compose state, so writes recompose any UI reading these values.
 */
interface OfferProductsHelper {

    fun hasItems(): Boolean

    fun clear()

    val selectedState: MutableState<FilterType>

    val filterState: MutableState<String?>

    val countState: MutableState<Int?>

    val count: Int

    val pendingState: MutableState<Boolean?>

    val products: SnapshotStateList<ProductOfferListModel>

    val items: SnapshotStateList<OfferItemModule>
}
