/*
 * Parcelable filter base whose value stays null unless a subclass overrides it.
 */
package pl.tallatix.ui.features.offer.listing.model

import android.os.Parcelable

abstract class Filter(open val label: String, open val parentValue: Int?) : Parcelable {
     open val value: Any? get() = null
}
