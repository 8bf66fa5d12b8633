/*
 * Holds one saleroom's display data in a form the Google Maps clustering utility can place
 * directly as a map marker. Because it and its nested types are Parcelable, it can be passed whole
 * through Android Bundles or Intents.
 */
package pl.tallatix.ui.features.saleroom.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import pl.tallatix.ui.common.model.FormattedTextUI

@Parcelize
data class SaleroomUI(
    val id: Int,
    val address: String,
    val city: String,
    val isOpen: Boolean,
    val nextOpening: OpeningHour?,
    val openingHours: List<OpeningHour>,
    val phone: String,
    val email: String,
    val latitude: Double,
    val longitude: Double,
) : Parcelable, ClusterItem{

    @Parcelize
    data class OpeningHour(
        val labelShort: String,
        val label: String,
        val from: String,
        val to: String
    ) : Parcelable

    @Parcelize
    data class Employee(
        val name: String,
        val profession: String
    ): Parcelable

    @Parcelize
    data class InfoLabel(
        val text: FormattedTextUI,
        val icon: String,
        val backgroundColor: String
    ): Parcelable

    /**
     * Builds a new LatLng from the stored latitude and longitude on every call.
     */
    override fun getPosition(): LatLng {
        return LatLng(latitude, longitude)
    }

    /**
     * Title and snippet both return the address, so the marker's info text comes from the same
     * field.
     */
    override fun getTitle(): String? {
        return address
    }

    override fun getSnippet(): String? {
        return address
    }

    /**
     * Returns the same z-index for every saleroom.
     */
    override fun getZIndex(): Float {
        return 1.0f
    }
}
