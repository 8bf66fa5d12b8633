/*
 * Turns the add-opinion form JSON, bound by Jackson through the JsonProperty names, into the
 * domain AddOpinionForm. The response has two parts: data holds the agreements, grouped form
 * fields and the object being reviewed, and meta holds labels, icons, tooltips, photo upload error
 * texts and the success message. toAddOpinionForm drives the conversion: it copies most meta
 * strings directly and hands each agreement, field, error block and success message to its own
 * conversion method. Every list is turned into an immutable list, and type-specific field values
 * are checked only during conversion, not during parsing.
 */
package pl.tallatix.data.network.api.model.opinion.add

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.opinion.add.model.AddOpinionForm

/**
 * Root of the response body; both parts are declared non-null and toAddOpinionForm reads from each
 * of them.
 */
data class AddOpinionFormResponse(
    @JsonProperty("data")
    val data: Data,
    @JsonProperty("meta")
    val meta: Meta
) {
    /**
     * fields is a list of groups, each group a list of fields, and the nesting is kept as it is:
     * [[a, b], [c]] becomes two immutable groups holding two fields and one field.
     */
    data class Data(
        @JsonProperty("agreements")
        val agreements: List<Agreement>,
        @JsonProperty("fields")
        val fields: List<List<Field>>,
        @JsonProperty("object")
        val objectDetails: ObjectDetails

    ) {
        /**
         * Each of the three text properties may be absent, and the domain agreement keeps that
         * absence as null rather than as empty text.
         */
        data class Agreement(
            @JsonProperty("agreementId")
            val agreementId: Int,
            @JsonProperty("descriptionLong")
            val descriptionLong: Description?,
            @JsonProperty("descriptionShort")
            val descriptionShort: Description?,
            @JsonProperty("isRequired")
            val isRequired: Boolean,
            @JsonProperty("text")
            val text: List<FormattedTextResponse>?
        ) {
            /**
             * The three FormattedText values are built the same way, by mapping each response
             * segment through toFormattedTextSegment in order. An empty segment list gives a
             * FormattedText with no segments, not null. For the two descriptions, null comes out
             * when either the description object or its inner text list is missing.
             */
            fun toDomain(): AddOpinionForm.Agreement {
                return AddOpinionForm.Agreement(
                    agreementId = agreementId,
                    descriptionLong = descriptionLong?.text?.let {
                        FormattedText(segments = it.map { segments ->
                            segments.toFormattedTextSegment()
                        }.toImmutableList())
                    },
                    descriptionShort = descriptionShort?.text?.let {
                        FormattedText(segments = it.map { segments ->
                            segments.toFormattedTextSegment()
                        }.toImmutableList())
                    },
                    isRequired = isRequired,
                    text = text?.let {
                        // text is the segment list itself, with no Description wrapper, so only
                        // one null check is needed here.
                        FormattedText(segments = it.map { segments ->
                            segments.toFormattedTextSegment()
                        }.toImmutableList())
                    }
                )
            }

            /**
             * Wrapper object, so in the JSON a description's segments sit under its own "text"
             * key.
             */
            data class Description(
                @JsonProperty("text")
                val text: List<FormattedTextResponse>?
            )
        }

        data class Field(
            @JsonProperty("errorMessage")
            val errorMessage: String?,
            @JsonProperty("iconTitle")
            val iconTitle: String?,
            @JsonProperty("id")
            val id: String,
            @JsonProperty("inputDescription")
            val inputDescription: String?,
            @JsonProperty("maxLength")
            val maxLength: Int?,
            @JsonProperty("minLength")
            val minLength: Int?,
            @JsonProperty("options")
            val options: List<String>?,
            @JsonProperty("placeholderValue")
            val placeholderValue: String?,
            @JsonProperty("required")
            val required: Boolean,
            @JsonProperty("subtitle")
            val subtitle: String?,
            @JsonProperty("title")
            val title: String,
            @JsonProperty("validationType")
            val validationType: ValidationType
        ) {
            /**
             * Picks the domain subtype from validationType. Because the when covers the enum
             * exhaustively, a new enum constant needs a new branch before this compiles. Every
             * branch passes id, title, required and errorMessage unchanged. Values a subtype needs
             * are forced with !!, so a missing one throws NullPointerException here and not while
             * parsing. For example, a Textarea with maxLength null throws, while minLength null is
             * accepted.
             */
            fun toDomainField(): AddOpinionForm.Field {
                return when (validationType) {
                    ValidationType.Date -> {
                        AddOpinionForm.Field.Date(
                            _id = id, _title = title, _required = required, _errorMessage = errorMessage,
                            placeholder = placeholderValue!!
                        )
                    }

                    // placeholder and maxLength are mandatory for a text area, while minLength may
                    // be null.
                    ValidationType.Textarea -> {
                        AddOpinionForm.Field.TextArea(
                            _id = id, _title = title, _required = required, _errorMessage = errorMessage,
                            placeholder = placeholderValue!!, minLength = minLength,
                            maxLength = maxLength!!
                        )
                    }


                    // A photos field needs only a non-null subtitle on top of the common values.
                    ValidationType.Photos -> AddOpinionForm.Field.Photos(
                        _id = id, _title = title, _required = required, _errorMessage = errorMessage,
                        subtitle = subtitle!!
                    )


                    // Email and Input have the same requirements, placeholder and subtitle, but
                    // produce different domain types.
                    ValidationType.Email -> AddOpinionForm.Field.Email(
                        _id = id, _title = title, _required = required, _errorMessage = errorMessage,
                        placeholder = placeholderValue!!, subTitle = subtitle!!
                    )


                    ValidationType.Input -> AddOpinionForm.Field.Input(
                        _id = id, _title = title, _required = required, _errorMessage = errorMessage,
                        placeholder = placeholderValue!!, subTitle = subtitle!!
                    )

                    // Order number has the strictest requirements: subtitle, placeholder,
                    // iconTitle and inputDescription must all be present.
                    ValidationType.OrderNumber -> AddOpinionForm.Field.OrderNumber(
                        _id = id,
                        _title = title,
                        _required = required,
                        _errorMessage = errorMessage,
                        subTitle = subtitle!!,
                        placeholder = placeholderValue!!,
                        iconTitle = iconTitle!!,
                        inputDescription = inputDescription!!
                    )

                    // Both chip kinds build the same Options type and differ only in
                    // isSingleSelect. Here subtitle may be null, and options must be present but
                    // may be an empty list.
                    ValidationType.SingleChips -> AddOpinionForm.Field.Options(
                        _id = id,
                        _title = title,
                        _required = required,
                        _errorMessage = errorMessage,
                        subTitle = subtitle,
                        isSingleSelect = true,
                        options = options!!.toImmutableList()
                    )

                    // Same as SingleChips except isSingleSelect is false, allowing several options
                    // to be chosen.
                    ValidationType.MultiChips -> AddOpinionForm.Field.Options(
                        _id = id,
                        _title = title,
                        _required = required,
                        _errorMessage = errorMessage,
                        subTitle = subtitle,
                        isSingleSelect = false,
                        options = options!!.toImmutableList()
                    )

                    // A rating field carries no scale of its own; the min and max labels and icons
                    // come from Meta in toAddOpinionForm.
                    ValidationType.Rating -> AddOpinionForm.Field.Rating(
                        _id = id,
                        _title = title,
                        _required = required,
                        _errorMessage = errorMessage,
                        subTitle = subtitle!!
                    )
                }
            }
        }

        /**
         * objectCategory arrives as a Double and ends up as the Float rating of the domain object
         * details.
         */
        data class ObjectDetails(
            @JsonProperty("geoLabel")
            val geoLabel: String,
            @JsonProperty("id")
            val id: Int,
            @JsonProperty("name")
            val name: String,
            @JsonProperty("objectCategory")
            val objectCategory: Double,
            @JsonProperty("thumbnailUrl")
            val thumbnailUrl: String,
        )


        /**
         * The JsonProperty on each constant sets its wire name, so "order-number" reads as
         * OrderNumber and "single-chips" as SingleChips, while the other five use their names
         * exactly as written, capitalised.
         */
        enum class ValidationType {
            @JsonProperty("Date")
            Date,

            @JsonProperty("Textarea")
            Textarea,

            @JsonProperty("Photos")
            Photos,

            @JsonProperty("Email")
            Email,

            @JsonProperty("Input")
            Input,

            @JsonProperty("Rating")
            Rating,

            @JsonProperty("order-number")
            OrderNumber,

            @JsonProperty("single-chips")
            SingleChips,

            @JsonProperty("multi-chips")
            MultiChips
        }
    }


    /**
     * Screen texts and icons for the whole form. Only infoIconUrl, photoIconUrl and removeIconUrl
     * may be null; every other value is declared non-null.
     */
    data class Meta(
        @JsonProperty("buttonNextLabel")
        val buttonNextLabel: String,
        @JsonProperty("buttonPhotoLabel")
        val buttonPhotoLabel: String,
        @JsonProperty("header")
        val header: Header,
        @JsonProperty("maxRatingIcon")
        val maxRatingIcon: String,
        @JsonProperty("maxRatingLabel")
        val maxRatingLabel: String,
        @JsonProperty("minRatingIcon")
        val minRatingIcon: String,
        @JsonProperty("minRatingLabel")
        val minRatingLabel: String,
        @JsonProperty("objectSummaryLabel")
        val objectSummaryLabel: String,
        @JsonProperty("photoBottomText")
        val photoBottomText: String,
        @JsonProperty("photoTooltip")
        val photoTooltip: List<PhotoTooltip>,
        @JsonProperty("stepNames")
        val stepNames: List<String>,
        @JsonProperty("uploadPhotoErrors")
        val uploadPhotoErrors: UploadPhotoErrors,
        @JsonProperty("orderNumberTooltipTitle")
        val orderNumberTooltipTitle: String,
        @JsonProperty("orderNumberTooltipText")
        val orderNumberTooltipText: String,
        @JsonProperty("agreementRequiredErrorText")
        val agreementRequiredErrorText: String,
        @JsonProperty("agreementRequiredShortText")
        val agreementRequiredShortText: String,
        @JsonProperty("agreementShowMoreLabel")
        val agreementShowMoreLabel: String,
        @JsonProperty("agreementShowLessLabel")
        val agreementShowLessLabel: String,
        @JsonProperty("sendOpinionButtonText")
        val sendOpinionButtonText: String,
        @JsonProperty("optionalRateTitle")
        val optionalRateTitle: String,
        @JsonProperty("optionalRateText")
        val optionalRateText: String,
        @JsonProperty("optionalRateShowMoreText")
        val optionalRateShowMoreText: String,
        @JsonProperty("infoIconUrl")
        val infoIconUrl: String?,
        @JsonProperty("photoIconUrl")
        val photoIconUrl: String?,
        @JsonProperty("infoBlueIconUrl")
        val infoBlueIconUrl: String,
        @JsonProperty("infoGreyIconUrl")
        val infoGreyIconUrl: String,
        @JsonProperty("removeIconUrl")
        val removeIconUrl: String?,
        @JsonProperty("successFullMessage")
        val successFullMessage: SuccessMessage
    ) {
        data class Header(
            @JsonProperty("title")
            val title: String
        )

        data class PhotoTooltip(
            @JsonProperty("value")
            val value: String
        )

        // Texts and icon for the message shown after a successful submission.
        data class SuccessMessage(
            @JsonProperty("iconUrl")
            val iconUrl: String,
            @JsonProperty("title")
            val title: String,
            @JsonProperty("subtitle")
            val subtitle: String,
            @JsonProperty("text")
            val text: String,
            @JsonProperty("buttonText")
            val buttonText: String
        ) {
            /**
             * Arguments are positional, so the order iconUrl, title, subtitle, text, buttonText
             * must match the domain constructor; swapping two strings would still compile.
             */
            fun toDomain(): AddOpinionForm.SuccessMessage {
                return AddOpinionForm.SuccessMessage(iconUrl, title, subtitle, text, buttonText)
            }
        }


        // Error texts for photo uploads, one for each kind of rejected file or batch.
        data class UploadPhotoErrors(
            @JsonProperty("fileExists")
            val fileExists: String,
            @JsonProperty("invalidFileExtension")
            val invalidFileExtension: String,
            @JsonProperty("maxFileSize")
            val maxFileSize: String,
            @JsonProperty("tooManyFiles")
            val tooManyFiles: String
        ) {
            /**
             * The response's tooManyFiles maps to the domain property spelled toManyFiles; named
             * arguments keep the mapping independent of constructor order.
             */
            fun toDomain(): AddOpinionForm.PhotoErrors {
                return AddOpinionForm.PhotoErrors(
                    fileExists = fileExists,
                    toManyFiles = tooManyFiles,
                    maxFileSize = maxFileSize,
                    invalidFileExtension = invalidFileExtension
                )
            }
        }
    }

    /**
     * Builds the domain form in one pass. Every field is converted here, so a single field missing
     * a value its type requires throws and no form is returned.
     */
    fun toAddOpinionForm(): AddOpinionForm {


        // Nullable icon URLs become empty strings. photoTooltip objects are flattened to their
        // value strings. geoLabel is renamed destination and thumbnailUrl icon. objectCategory is
        // narrowed to Float, so 4.5 becomes 4.5f. Fields keep their group structure and order.
        return AddOpinionForm(
            steps = meta.stepNames.toImmutableList(),
            summaryLabel = meta.objectSummaryLabel,
            buttonText = meta.buttonNextLabel,
            buttonPhotoText = meta.buttonPhotoLabel,
            photoTooltips = meta.photoTooltip.map { it.value }.toImmutableList(),
            photoBottomText = meta.photoBottomText,
            photoErrors = meta.uploadPhotoErrors.toDomain(),
            ratingMinLabel = meta.minRatingLabel,
            ratingMinIcon = meta.minRatingIcon,
            ratingMaxLabel = meta.maxRatingLabel,
            ratingMaxIcon = meta.maxRatingIcon,
            orderNumberTooltipTitle = meta.orderNumberTooltipTitle,
            orderNumberTooltipText = meta.orderNumberTooltipText,
            agreementRequiredErrorText = meta.agreementRequiredErrorText,
            agreementRequiredShortText = meta.agreementRequiredShortText,
            agreementShowMoreLabel = meta.agreementShowMoreLabel,
            agreementShowLessLabel = meta.agreementShowLessLabel,
            sendOpinionButtonText = meta.sendOpinionButtonText,
            optionalRateText = meta.optionalRateText,
            optionalRateTitle = meta.optionalRateTitle,
            optionalRateShowMoreText = meta.optionalRateShowMoreText,
            infoIconUrl = meta.infoIconUrl ?: "",
            photoIconUrl = meta.photoIconUrl ?: "",
            removeIconUrl = meta.removeIconUrl ?: "",
            infoBlueIconUrl = meta.infoBlueIconUrl,
            infoGreyIconUrl = meta.infoGreyIconUrl,
            successFullMessage = meta.successFullMessage.toDomain(),
            objectDetails = AddOpinionForm.ObjectDetails(
                id = data.objectDetails.id,
                name = data.objectDetails.name,
                destination = data.objectDetails.geoLabel,
                icon = data.objectDetails.thumbnailUrl,
                rating = data.objectDetails.objectCategory.toFloat()
            ),
            fields = data.fields.map { list -> list.map { it.toDomainField() }.toImmutableList() }.toImmutableList(),
            agreements = data.agreements.map { it.toDomain() }.toImmutableList()
        )
    }
}
