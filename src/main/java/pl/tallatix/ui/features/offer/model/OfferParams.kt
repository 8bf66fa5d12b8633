/*
 * Holds one offer's fixed values, including two string lists, as an immutable data class that can
 * travel inside Android bundles.
 */
package pl.tallatix.ui.features.offer.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferParams(
        val hash: String,
        val indexOnList: Int,
        val listingName: String,
        val listingVariants: List<String>,
        val duration: Int,
        val startsAt: String,
        val departureId: Int,
        val listingPrice: Int,
        val adults: Int,
        val kidsAges: List<String>,
        val gclId: String
) : Parcelable
