/*
 * Holds the JSON body of a FAQ contact form, read by Jackson through the JsonProperty names into
 * nested data classes, and turns it into the domain FaqForm. The nested types mirror the "data"
 * and "meta" objects. Data carries the agreements and the input fields, and Meta carries the
 * labels, the header and the attachment error texts. toFaqForm is the single step that reads both
 * halves: it flattens them into one FaqForm and wraps its lists as immutable lists.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.menu.faq.model.FaqForm

data class FaqFormResponse(
    @JsonProperty("data")
    val data: Data,
    @JsonProperty("meta")
    val meta: Meta
) {
    data class Data(
        @JsonProperty("agreements")
        val agreements: Agreements,
        @JsonProperty("fields")
        val fields: List<Field>
    ) {
        /**
         * Only the first entry of items and the first entry of rodoText reach the domain model.
         * Both lists must be non-empty, because toFaqForm calls first() on each.
         */
        data class Agreements(
            @JsonProperty("items")
            val items: List<Item>,
            @JsonProperty("rodoText")
            val rodoText: List<RodoText>
        ) {
            data class Item(
                @JsonProperty("agreementId")
                val agreementId: Int,
                @JsonProperty("isRequired")
                val isRequired: Boolean,
                @JsonProperty("text")
                val text: List<FormattedTextResponse>
            )

            data class RodoText(
                @JsonProperty("value")
                val value: String
            )
        }

        /**
         * minLength and required are non-null here and are passed on unchanged. Every nullable
         * text becomes an empty string during mapping.
         */
        data class Field(
            @JsonProperty("errorMessage")
            val errorMessage: String?,
            @JsonProperty("inputDescription")
            val inputDescription: String?,
            @JsonProperty("minLength")
            val minLength: Int,
            @JsonProperty("name")
            val name: String?,
            @JsonProperty("placeholderValue")
            val placeholderValue: String?,
            @JsonProperty("required")
            val required: Boolean,
            @JsonProperty("title")
            val title: String?,
            @JsonProperty("validationType")
            val validationType: String?
        )
    }

    data class Meta(
        @JsonProperty("attachmentFileErrors")
        val attachmentFileErrors: AttachmentFileErrors,
        @JsonProperty("brand")
        val brand: String,
        @JsonProperty("chooseFileButtonLabel")
        val chooseFileButtonLabel: String,
        @JsonProperty("dialCode")
        val dialCode: DialCode,
        @JsonProperty("fileLabel")
        val fileLabel: String,
        @JsonProperty("header")
        val header: Header,
        @JsonProperty("sendLabel")
        val sendLabel: String
    ) {
        /**
         * Only extension and size are copied into FaqForm.
         */
        data class AttachmentFileErrors(
            @JsonProperty("count")
            val count: String,
            @JsonProperty("extension")
            val extension: String,
            @JsonProperty("size")
            val size: String
        )

        data class DialCode(
            @JsonProperty("label")
            val label: String,
            @JsonProperty("value")
            val value: String
        )

        data class Header(
            @JsonProperty("title")
            val title: String
        )
    }

    /**
     * The FaqForm arguments are positional, so their order must match the constructor. Many
     * neighbours are Strings, so swapping two of them still compiles and only shows up as wrong
     * text. Empty agreements.items or rodoText makes first() throw NoSuchElementException, and the
     * whole conversion fails.
     */
    fun toFaqForm(): FaqForm =
        FaqForm(
            meta.header.title,
            meta.dialCode.label,
            meta.brand,
            meta.chooseFileButtonLabel,
            meta.fileLabel,
            meta.attachmentFileErrors.extension,
            meta.attachmentFileErrors.size,
            FormattedText(
                data.agreements.items
                    .first()
                    .text
                    .map { it.toFormattedTextSegment() }
                    .toImmutableList()
            ),
            data.agreements.rodoText.first().value,
            meta.sendLabel,
            data.fields
                .map {
                    // Field order is kept, so the form shows its inputs in response order. A field
                    // whose name and validationType are both null gets an empty string as its
                    // identifier.
                    FaqForm.FaqFormItem(
                        it.title.orEmpty(),
                        it.inputDescription.orEmpty(),
                        it.placeholderValue.orEmpty(),
                        it.errorMessage.orEmpty(),
                        // falls back to the validation type when the field has no name
                        it.name ?: it.validationType.orEmpty(),
                        it.required,
                        it.minLength
                    )
                }
                .toImmutableList()
        )
}
