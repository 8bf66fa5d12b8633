/*
 * Immutable model of an add-opinion form. It holds the UI labels, icon URLs, error texts and field
 * definitions, plus a summary of the reviewed object, the success-screen content and the consent
 * agreements. Fields are nested lists of a sealed Field type, so code that renders or validates
 * them can use an exhaustive when over its eight kinds. Each kind passes the shared id, title,
 * required flag and optional error message up to the base constructor. The code holds data only,
 * with no behavior beyond the generated data-class members.
 */
package pl.tallatix.domain.features.opinion.add.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.FormattedText

data class AddOpinionForm(
    val steps: ImmutableList<Any>,
    val summaryLabel: String,
    val buttonText: String,
    val buttonPhotoText: String,
    val photoTooltips: ImmutableList<String>,
    val photoBottomText: String,
    val photoErrors: PhotoErrors,
    val ratingMinLabel: String,
    val ratingMinIcon: String,
    val ratingMaxLabel: String,
    val ratingMaxIcon: String,
    val orderNumberTooltipTitle: String,
    val orderNumberTooltipText: String,
    val agreementRequiredErrorText: String,
    val agreementRequiredShortText: String,
    val agreementShowMoreLabel: String,
    val agreementShowLessLabel: String,
    val sendOpinionButtonText: String,
    val optionalRateTitle: String,
    val optionalRateText: String,
    val optionalRateShowMoreText: String,
    val infoIconUrl: String,
    val photoIconUrl: String,
    val removeIconUrl: String,
    val infoBlueIconUrl: String,
    val infoGreyIconUrl: String,
    val successFullMessage: SuccessMessage,
    val objectDetails: ObjectDetails,
    val fields: ImmutableList<ImmutableList<Field>>,
    val agreements: ImmutableList<Agreement>,
) {
    /**
     * Subclasses pass their underscore-prefixed constructor values to these base properties.
     * Generated equals, hashCode, copy and componentN therefore use the underscore copies, so id
     * and title read through the base type match those copies only because they are set from them
     * at construction.
     */
    sealed class Field(
        val id: String,
        val title: String,
        val required: Boolean,
        val errorMessage: String?,
    ) {

        /**
         * Carries only a subtitle beyond the shared values. The rating scale's end labels and
         * icons live on the enclosing form, so every rating field shares them.
         */
        data class Rating(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val subTitle: String,
        ) : Field(_id, _title, _required, _errorMessage)

        /**
         * The title of the order-number tooltip and its text are set on the enclosing form, not on
         * this field.
         */
        data class OrderNumber(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val subTitle: String,
            val placeholder: String,
            val iconTitle: String,
            val inputDescription: String,
        ) : Field(_id, _title, _required, _errorMessage)

        /**
         * The isSingleSelect flag tells whether one entry or several may be picked from options.
         * Unlike most kinds, subTitle may be null here.
         */
        data class Options(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val subTitle: String?,
            val isSingleSelect: Boolean,
            val options: ImmutableList<String>,
        ) : Field(_id, _title, _required, _errorMessage)

        /**
         * The minLength value may be null, while maxLength is always present as a non-null Int.
         */
        data class TextArea(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val placeholder: String,
            val minLength: Int?,
            val maxLength: Int,
        ) : Field(_id, _title, _required, _errorMessage)

        data class Input(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val subTitle: String,
            val placeholder: String,
        ) : Field(_id, _title, _required, _errorMessage)

        data class Email(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val subTitle: String,
            val placeholder: String,
        ) : Field(_id, _title, _required, _errorMessage)

        /**
         * Carries only a placeholder beyond the shared values, with no subtitle.
         */
        data class Date(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val placeholder: String,
        ) : Field(_id, _title, _required, _errorMessage)

        /**
         * The limits on photo uploads are not held here. Their error texts come from the form's
         * photoErrors.
         */
        data class Photos(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val subtitle: String,
        ) : Field(_id, _title, _required, _errorMessage)
    }

    /**
     * This is the summary of the object being reviewed. The rating is a Float, separate from any
     * Rating field answer.
     */
    data class ObjectDetails(
        val id: Int,
        val name: String,
        val destination: String,
        val icon: String,
        val rating: Float,
    )

    /**
     * Each string is the message for one kind of rejected photo: a duplicate file, too many files,
     * an oversized file or a disallowed extension.
     */
    data class PhotoErrors(
        val fileExists: String,
        val toManyFiles: String,
        val maxFileSize: String,
        val invalidFileExtension: String,
    )

    data class SuccessMessage(
        val iconUrl: String,
        val title: String,
        val subtitle: String,
        val text: String,
        val buttonText: String,
    )

    /**
     * All three texts may be null. The isRequired flag pairs with the form's
     * agreementRequiredErrorText and agreementRequiredShortText.
     */
    data class Agreement(
        val agreementId: Int,
        val descriptionLong: FormattedText?,
        val descriptionShort: FormattedText?,
        val isRequired: Boolean,
        val text: FormattedText?,
    )
}
