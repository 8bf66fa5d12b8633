/*
 * Holds the JSON body of an FAQ response, with a data array of sections and a meta object, which
 * Jackson fills by the @JsonProperty names. toFaq turns it into the domain Faq: the Faq title
 * comes from meta.header.title, the subtitle from meta.title, and each data entry becomes one
 * Faq.Section.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.menu.faq.model.Faq

data class FaqResponse(
    @JsonProperty("data")
    private val data: List<Data>,
    @JsonProperty("meta")
    private val meta: Meta
) {

    fun getDataList(): List<Data> = data

    fun getMetaData(): Meta = meta

    fun toFaq(): Faq {
        val title = meta.getHeaderValue().getTitleText()
        val subtitle = meta.getTitleText()
        val description = meta.getDescriptionText()
        // Sections keep the order of the data array, and an empty array gives an empty immutable
        // list.
        val list = data.map {
            // The arguments are positional, so they must stay in the order of Faq.Section's
            // constructor: id, name, description, url, image URL, form subject.
            Faq.Section(
                it.getItemId(),
                it.getNameText(), it.getDescriptionText(),
                it.getUrlText(),
                it.getImageUrlText(), it.getFormSubjectText()
            )
        }.toImmutableList()
        return Faq(
            title,
            subtitle,
            description,
            list
        )
    }

    data class Meta(
        @JsonProperty("description")
        private val description: String,
        @JsonProperty("header")
        private val header: Header,
        @JsonProperty("title")
        private val title: String
    ) {

        fun getDescriptionText(): String = description

        fun getHeaderValue(): Header = header

        fun getTitleText() = title

        data class Header(
            @JsonProperty("title")
            private val title: String
        ) {
            fun getTitleText(): String = title
        }
    }

    /**
     * One FAQ section. Its fields are private, so callers read them through the getters below.
     */
    data class Data(
        @JsonProperty("description")
        private val description: String,
        @JsonProperty("formSubject")
        private val formSubject: String,
        @JsonProperty("id")
        private val id: Int,
        @JsonProperty("imageUrl")
        private val imageUrl: String,
        @JsonProperty("name")
        private val name: String,
        @JsonProperty("url")
        private val url: String
    ) {

        fun getDescriptionText(): String = description

        fun getFormSubjectText(): String = formSubject

        fun getItemId(): Int = id

        fun getImageUrlText(): String = imageUrl

        fun getNameText(): String = name

        fun getUrlText(): String = url
    }
}
