/*
 * Holds the display data for a ski offer as nested data classes: lift sections are always present,
 * while guide and map may be null, and both of those share one image-plus-thumbnail type.
 */
package pl.tallatix.ui.features.offer.ski.model

import android.os.Parcelable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.parcelize.Parcelize

data class SkiDetailsUI(
    val skiLift: SkiLiftUI,
    val guide: SkiGuideUI?,
    val map: SkiMapUI?,
) {

    /**
     * Unlike the guide and map models, this one is not Parcelable, and its lists are ImmutableList
     * rather than plain List.
     */
    data class SkiLiftUI(
        val title: String,
        val sections: ImmutableList<Section>,
    ) {
        data class Label(
            val text: String,
            val value: String,
            val icon: String,
        )

        data class Section(
            val title: String,
            val labels: ImmutableList<Label>,
        )
    }

    /**
     * Parcelize generates the Parcel code, so every type nested in its properties (Section,
     * ImageWithThumbnailUI) must itself be Parcelable.
     */
    @Parcelize
    data class SkiGuideUI(
        val title: String,
        val showMoreLabel: String,
        val maxLines: Int,
        val sections: List<Section>,
        val images: List<ImageWithThumbnailUI>,
    ) : Parcelable {
        @Parcelize
        data class Section(
            val label: String,
            val paragraphs: List<String>,
        ) : Parcelable
    }

    @Parcelize
    data class SkiMapUI(
        val title: String,
        val images: List<ImageWithThumbnailUI>,
    ) : Parcelable

    @Parcelize
    data class ImageWithThumbnailUI(
        val image: String,
        val thumbnail: String,
    ) : Parcelable
}
