/*
 * Models a destination's ski information as one required lift summary plus an optional guide and
 * an optional map, all held in immutable lists.
 */
package pl.tallatix.domain.features.offer.ski.model

import kotlinx.collections.immutable.ImmutableList

data class SkiDetails(
    val skiLift: SkiLift,
    val guide: SkiGuide?,
    val map: SkiMap?
) {

    data class SkiLift(
        val title: String,
        val sections: ImmutableList<Section>
    ) {

        data class Section(
            val title: String,
            val labels: ImmutableList<Label>
        )

        data class Label(
            val text: String,
            val value: String,
            val icon: String
        )
    }

    /**
     * Guide text arrives as labelled sections of paragraphs, next to image pairs of the same
     * ImageWithThumbnail type the map uses.
     */
    data class SkiGuide(
        val title: String,
        val showMoreLabel: String,
        val minLines: Int,
        val sections: ImmutableList<Section>,
        val images: ImmutableList<ImageWithThumbnail>
    ) {

        data class Section(
            val label: String,
            val paragraphs: ImmutableList<String>
        )
    }

    data class SkiMap(
        val title: String,
        val images: ImmutableList<ImageWithThumbnail>
    )

    /**
     * Pairs a full image string with its thumbnail string; neither may be null.
     */
    data class ImageWithThumbnail(
        val image: String,
        val thumbnail: String
    )
}
