/*
 * Carries a list of Serializable values as one Parcelable object, with Parcelize supplying the
 * parcel code.
 */
package pl.tallatix.ui.features.menu.faq.common

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PairListWrapper(
    val pairs: List<Serializable>,
) : Parcelable
