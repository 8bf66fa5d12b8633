/*
 * Parcelable prefix and suffix pair attached to keyed filters as star content.
 */
package pl.tallatix.ui.features.offer.listing.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StarContent(val prefix: String, val suffix: String) : Parcelable
