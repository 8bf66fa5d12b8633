/*
 * Parcelable UI model that bundles title and label texts, a count, a photo URL and MapDataUI, so
 * it can be written to a Bundle.
 */
package pl.tallatix.ui.features.offer.map.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.tallatix.ui.features.map.model.MapDataUI

@Parcelize
data class OfferMapUI(
    val title: String,
    val showMoreLabel: String,
    val count: Int,
    val photoUrl: String,
    val buttonLabel: String,
    val mapData: MapDataUI
) : Parcelable
