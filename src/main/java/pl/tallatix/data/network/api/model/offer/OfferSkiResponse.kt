/*
 * Models a ski offer response whose JSON nests "data"/"meta" pairs at each level, bound field by
 * field through Jackson's JsonProperty names. After deserialization, toSkiDetails walks the tree
 * once and builds the domain SkiDetails, turning each list into an immutable list. The ski lift
 * block is always mapped. The guide and route map blocks are optional. The types share no state,
 * so the only order needed is deserialize first, then map.
 */
package pl.tallatix.data.network.api.model.offer

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.offer.ski.model.SkiDetails

data class OfferSkiResponse(
    @JsonProperty("data")
    val data: Data,
    @JsonProperty("meta")
    val meta: Meta,
) {

    /**
     * The guide and skiRouteMap properties are nullable, and toSkiDetails turns a null value into
     * a null domain section. The skiLift property is non-null and is mapped unconditionally.
     */
    data class Data(
        @JsonProperty("guide")
        val guide: Guide?,
        @JsonProperty("skiLift")
        val skiLift: SkiLift,
        @JsonProperty("skiRouteMap")
        val skiRouteMap: SkiRouteMap?,
    ) {

        data class Guide(
            @JsonProperty("data")
            val `data`: Data,
            @JsonProperty("meta")
            val meta: Meta,
        ) {

            data class Meta(
                @JsonProperty("expandable")
                val expandable: Expandable,
                @JsonProperty("header")
                val header: Header,
            ) {

                /**
                 * In toSkiDetails, count becomes SkiGuide.minLines and showMoreLabel is copied
                 * across, while type is never read by the mapping.
                 */
                data class Expandable(
                    @JsonProperty("count")
                    val count: Int,
                    @JsonProperty("showMoreLabel")
                    val showMoreLabel: String,
                    @JsonProperty("type")
                    val type: String,
                )

                data class Header(
                    @JsonProperty("title")
                    val title: String,
                )
            }

            /**
             * Images and sections keep their JSON order through the mapping, because map preserves
             * element order.
             */
            data class Data(
                @JsonProperty("images")
                val images: List<Image>,
                @JsonProperty("sections")
                val sections: List<Section>,
            ) {

                data class Image(
                    @JsonProperty("thumbnailUrl")
                    val thumbnailUrl: String,
                    @JsonProperty("url")
                    val url: String,
                )

                data class Section(
                    @JsonProperty("label")
                    val label: String,
                    @JsonProperty("text")
                    val text: List<Text>,
                ) {

                    data class Text(
                        @JsonProperty("value")
                        val value: String,
                    )
                }
            }
        }

        data class SkiLift(
            @JsonProperty("data")
            val `data`: List<Data>,
            @JsonProperty("meta")
            val meta: Meta,
        ) {

            /**
             * Each entry is one ski lift section with its own header title and its own list of
             * icon/label/value rows, giving two levels under SkiLift.
             */
            data class Data(
                @JsonProperty("data")
                val `data`: List<Data>,
                @JsonProperty("meta")
                val meta: Meta,
            ) {

                /**
                 * The mapping copies these strings unchanged: label becomes Label.text, while
                 * value and icon keep their names.
                 */
                data class Data(
                    @JsonProperty("icon")
                    val icon: String,
                    @JsonProperty("label")
                    val label: String,
                    @JsonProperty("value")
                    val value: String,
                )

                data class Meta(
                    @JsonProperty("header")
                    val header: Header,
                ) {

                    data class Header(
                        @JsonProperty("title")
                        val title: String,
                    )
                }
            }

            data class Meta(
                @JsonProperty("header")
                val header: Header,
            ) {

                data class Header(
                    @JsonProperty("title")
                    val title: String,
                )
            }
        }

        data class SkiRouteMap(
            @JsonProperty("data")
            val `data`: List<Data>,
            @JsonProperty("meta")
            val meta: Meta,
        ) {

            /**
             * Route map images use the imageUrl key, whereas guide images use url. Both become
             * ImageWithThumbnail.image.
             */
            data class Data(
                @JsonProperty("imageUrl")
                val imageUrl: String,
                @JsonProperty("thumbnailUrl")
                val thumbnailUrl: String,
            )

            data class Meta(
                @JsonProperty("header")
                val header: Header,
            ) {

                data class Header(
                    @JsonProperty("title")
                    val title: String,
                )
            }
        }
    }

    /**
     * Top-level count is not read by toSkiDetails.
     */
    data class Meta(
        @JsonProperty("count")
        val count: Int,
    )

    /**
     * The result is built by nested map calls that mirror the JSON nesting. For example, a skiLift
     * with 2 sections of 3 rows each yields a SkiLift with 2 Sections of 3 Labels each. A guide
     * whose sections and images are empty still produces a SkiGuide, because no emptiness check
     * applies to it.
     */
    fun toSkiDetails(): SkiDetails {
        return SkiDetails(
            skiLift = SkiDetails.SkiLift(
                title = data.skiLift.meta.header.title,
                sections = data.skiLift.data.map { item ->
                    SkiDetails.SkiLift.Section(
                        title = item.meta.header.title,
                        labels = item.data.map { detail ->
                            SkiDetails.SkiLift.Label(
                                text = detail.label,
                                value = detail.value,
                                icon = detail.icon
                            )
                        }.toImmutableList()
                    )
                }.toImmutableList()
            ),
            guide = data.guide?.let { guide ->
                SkiDetails.SkiGuide(
                    minLines = guide.meta.expandable.count,
                    title = guide.meta.header.title,
                    showMoreLabel = guide.meta.expandable.showMoreLabel,
                    sections = guide.data.sections.map { item ->
                        SkiDetails.SkiGuide.Section(
                            label = item.label,
                            paragraphs = item.text.map { paragraph ->
                                paragraph.value
                            }.toImmutableList()
                        )
                    }.toImmutableList(),
                    images = guide.data.images.map { image ->
                        SkiDetails.ImageWithThumbnail(
                            image = image.url,
                            thumbnail = image.thumbnailUrl,
                        )
                    }.toImmutableList()
                )
            },
            map = data.skiRouteMap?.let { map ->
                if (map.data.isEmpty()) {
                    // A route map that has a header but zero images yields map = null, the same
                    // result as a missing skiRouteMap.
                    null
                } else {
                    // Only a non-empty image list reaches this branch, so every SkiMap built here
                    // holds at least one image.
                    SkiDetails.SkiMap(
                        title = map.meta.header.title,
                        images = map.data.map { image ->
                            SkiDetails.ImageWithThumbnail(
                                image = image.imageUrl,
                                thumbnail = image.thumbnailUrl,
                            )
                        }.toImmutableList()
                    )
                }
            }
        )
    }
}
