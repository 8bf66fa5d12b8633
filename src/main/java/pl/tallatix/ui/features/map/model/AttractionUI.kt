/*
 * Immutable, parcelable view model of one map attraction: position, category, distance, texts, and
 * optional photo and icon URLs.
 */
package pl.tallatix.ui.features.map.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttractionUI(
    val id: Int,
    val category: String,
    val distance: Int,
    val label: String,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val photoUrls: List<String>?,
    val text: String,
    val iconUrl: String?
) : Parcelable
