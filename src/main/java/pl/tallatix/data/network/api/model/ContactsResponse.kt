/*
 * Turns a Jackson-parsed contacts payload into the domain Contact used by the FAQ menu. Each data
 * entry becomes a Contact.Item in response order, with its type mapped through Type.toContactType.
 * IllegalContent entries are then dropped. For Phone entries, every target segment is replaced by
 * a link built from a remote-config string.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.menu.faq.model.Contact
import pl.tallatix.domain.features.menu.faq.model.ContactType

data class ContactsResponse(
    @JsonProperty("data")
    val data: List<Data>,
    @JsonProperty("meta")
    val meta: Meta
) {
    data class Meta(
        @JsonProperty("header")
        val header: Header
    ) {
        data class Header(
            @JsonProperty("title")
            val title: String
        )
    }

    data class Data(
        @JsonProperty("description")
        val description: String,
        @JsonProperty("id")
        val id: Int,
        @JsonProperty("imageUrl")
        val imageUrl: String,
        @JsonProperty("target")
        val target: List<FormattedTextResponse>,
        @JsonProperty("title")
        val title: String,
        @JsonProperty("type")
        val type: Type
    )

    /**
     * The JsonProperty names on the constants are the only type strings that deserialize into this
     * enum.
     */
    enum class Type {
        @JsonProperty("Phone")
        Phone,

        @JsonProperty("Mail")
        Mail,

        @JsonProperty("IllegalContent")
        IllegalContent;

        /**
         * The when is exhaustive, so a new constant will not compile until it has a ContactType
         * mapping.
         */
        fun toContactType(): ContactType = when (this) {
            Phone -> ContactType.Phone
            Mail -> ContactType.Mail
            IllegalContent -> ContactType.IllegalContent
        }
    }

    /**
     * Filtering runs after mapping, so IllegalContent entries are still fully built, including
     * their targets, before filterNot removes them; a response whose entries are all
     * IllegalContent yields an empty items list.
     */
    internal fun toContact(): Contact = Contact(
        title = meta.header.title,
        items = data.map { contact ->
            Contact.Item(
                id = contact.id,
                description = contact.description,
                type = contact.type.toContactType(),
                imageUrl = contact.imageUrl,
                title = contact.title,
                target = FormattedText(
                    segments = contact.target.map { target ->
                        // Phone contacts always link to the call-center number
                        val formattedTarget = if (contact.type == Type.Phone) {
                            // Literal backslash-n pairs in the remote-config value become real
                            // newlines. The value is read once for each target segment.
                            val targetValue =
                                FirebaseRemoteConfig.getInstance().getString("more_callcenter_number_android").replace("\\n", "\n")

                            // Every Phone segment is replaced, so a Phone contact with two target
                            // segments yields two identical link segments. Only the type (Link)
                            // and the target "tel: " plus the value are set; the other attributes
                            // are null.
                            FormattedTextResponse(
                                value = targetValue,
                                attributes = FormattedTextResponse.TextAttributeResponse(
                                    null,
                                    null,
                                    FormattedTextResponse.TextTypeResponse.Link,
                                    "tel: $targetValue",
                                    null,
                                    null
                                )
                            )
                        } else {
                            // Non-Phone segments are passed through unchanged.
                            target
                        }

                        formattedTarget.toFormattedTextSegment()
                    }.toImmutableList()
                )
            )
        }.filterNot { it.type == ContactType.IllegalContent }.toImmutableList()
    )
}
