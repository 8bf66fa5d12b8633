/*
 * Parcelable map state: an optional, mutable hotel position and name, plus attraction and saleroom
 * lists that default to empty.
 */
package pl.tallatix.ui.features.map.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

@Parcelize
data class MapDataUI(
    var latitude: Double? = null,
    var longitude: Double? = null,
    var hotelName: String = "",
    val attractions: List<AttractionUI> = emptyList(),
    val salerooms: List<SaleroomUI> = emptyList()
) : Parcelable
