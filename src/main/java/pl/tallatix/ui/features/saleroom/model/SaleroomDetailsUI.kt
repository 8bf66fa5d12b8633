/*
 * Describes one saleroom for the UI. Parcelize generates the Parcelable code, so an instance can
 * be passed through Android bundles together with its nested opening hours, employees and info
 * label. Implementing ClusterItem lets the same object go straight into Google Maps marker
 * clustering, with its position built from latitude and longitude.
 */
package pl.tallatix.ui.features.saleroom.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import kotlinx.parcelize.Parcelize
import pl.tallatix.ui.common.model.FormattedTextUI

@Parcelize
data class SaleroomDetailsUI(
    val id: Int,
    val name: String,
    val city: String,
    val address: String,
    val image: String,
    val description: FormattedTextUI?,
    val isOpen: Boolean,
    val openingHours: List<OpeningHour>,
    val phone: String,
    val email: String,
    val infoLabel: InfoLabel?,
    val latitude: Double,
    val longitude: Double,
    val employees: List<Employee>,
    val detailsLabel: String?,
    val dialLabel: String?,
    val annotation: String?
) : Parcelable, ClusterItem {

    /**
     * Every saleroom returns the same z-index, so this value never draws one marker above another.
     */
    override fun getZIndex(): Float? = 1f

    /**
     * The map marker shows the address as its snippet and the name as its title.
     */
    override fun getSnippet(): String = address

    override fun getPosition(): LatLng = LatLng(latitude, longitude)

    override fun getTitle(): String = name

    @Parcelize
    data class OpeningHour(
        val label: String,
        val labelShort: String,
        val from: String,
        val to: String
    ) : Parcelable

    @Parcelize
    data class Employee(val name: String, val profession: String) : Parcelable

    @Parcelize
    data class InfoLabel(
        val text: FormattedTextUI,
        val icon: String,
        val backgroundColor: String
    ) : Parcelable
}
