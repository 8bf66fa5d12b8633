/*
 * Parcelable holder of country, region, city, a raw params string and an optional gclId.
 */
package pl.tallatix.ui.features.offer.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferDeepLinkParams(
    val country: String,
    val region: String,
    val city: String,
    val params: String,
    val gclId: String?
) : Parcelable
