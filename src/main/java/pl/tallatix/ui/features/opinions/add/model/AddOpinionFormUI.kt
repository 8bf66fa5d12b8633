/*
 * Describes the add-opinion form as a parcelable model: text and icon settings for the screen,
 * details of the rated object, form fields grouped in nested lists, and consent agreements. Each
 * Field subtype holds its own input value and decides through isValid whether a required field is
 * filled. Compose state holders on fields and agreements track interaction. kotlinx.parcelize
 * writes only primary constructor properties, so those holders and the validator lambda get their
 * defaults back when the form is restored from a Parcel. Selected options and photos are written
 * through StringStateListParceler.
 */
package pl.tallatix.ui.features.opinions.add.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.validation.ValidationUtils

/**
 * Only the last three properties are var, so object id, offer type and country id can be
 * reassigned on an existing form while every other setting stays as built.
 */
@Parcelize
data class AddOpinionFormUI(
    val steps: List<String>,
    val summaryLabel: String,
    val buttonText: String,
    val buttonPhotoText: String,
    val photoTooltips: List<String>,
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
    val fields: List<List<Field>>,
    val agreements: List<Agreement>,
    var objectId: Int,
    var offerType: String,
    var countryId: Int
): Parcelable {
    @Parcelize
    data class ObjectDetails(
        val id: Int,
        val name: String,
        val destination: String,
        val icon: String,
        val rating: Float
    ): Parcelable

    @Parcelize
    data class PhotoErrors(
        val fileExists: String,
        val tooManyFiles: String,
        val maxFileSize: String,
        val invalidFileExtension: String
    ): Parcelable

    @Parcelize
    data class SuccessMessage(
        val iconUrl: String,
        val title: String,
        val subtitle: String,
        val text: String,
        val buttonText: String
    ): Parcelable

    /**
     * Generated equals and hashCode compare only the five constructor values, so two agreements
     * with different click or expansion state still count as equal.
     */
    @Parcelize
    data class Agreement(
        val agreementId: Int,
        val descriptionLong: FormattedTextUI?,
        val descriptionShort: FormattedTextUI?,
        val isRequired: Boolean,
        val text: FormattedTextUI?
    ): Parcelable {
        /**
         * Body properties stay out of the parcel: after restore the count starts again at 0 and
         * all three expansion flags at false.
         */
        val clickCount: MutableIntState = mutableIntStateOf(0)
        val isLongExpanded: MutableState<Boolean> = mutableStateOf(false)
        val isShortExpanded: MutableState<Boolean> = mutableStateOf(false)
        val isTextExpanded: MutableState<Boolean> = mutableStateOf(false)
    }

    /**
     * Subtypes pass their underscore-prefixed constructor values up to these base properties. Only
     * the subtype's primary constructor is parcelled, so the base properties are rebuilt from
     * those values on restore.
     */
    @Parcelize
    sealed class Field(
        val id: String,
        val title: String,
        val isRequired: Boolean,
        val errorMessage: String?,
    ) : Parcelable {
        /**
         * Like the agreement state, touchCount, showErrors and validator are not parcelled: they
         * come back as 0, false and null after restore, and data class equality ignores them.
         */
        val touchCount: MutableIntState = mutableIntStateOf(0)
        val showErrors: MutableState<Boolean> = mutableStateOf(false)
        /**
         * Fixed at construction, since isRequired is a val.
         */
        val isOptional: Boolean = !isRequired
        var validator: (() -> Any)? = null

        /**
         * The type check smart-casts so photos can be read; any other subtype, or a Photos field
         * with an empty list, gives false.
         */
        fun hasPhotos() = this is Photos && photos.isNotEmpty()

        /**
         * The default lets only optional fields pass. Each subtype here overrides it, and every
         * override returns true at once when the field is not required.
         */
        open fun isValid(): Boolean = isOptional

        /**
         * initialValue is kept apart from value. isValid looks only at value, so a non-empty
         * initialValue alone does not satisfy a required date.
         */
        @Parcelize
        data class Date(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            var placeholder: String,
            val initialValue: String = "",
            var value: String = "",
        ) : Field(_id, _title, _required, _errorMessage) {
            override fun isValid(): Boolean = !isRequired || value.isNotEmpty()
        }

        @Parcelize
        data class Email(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val subTitle: String,
            val placeholder: String,
            var value: String,
        ) : Field(_id, _title, _required, _errorMessage) {
            /**
             * A null result from ValidationUtils counts as valid; any non-null result fails a
             * required field.
             */
            override fun isValid(): Boolean = !isRequired || ValidationUtils.validateEmail(value) == null
        }

        @Parcelize
        data class Input(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val subTitle: String,
            val placeholder: String,
            var value: String,
        ) : Field(_id, _title, _required, _errorMessage) {
            override fun isValid(): Boolean = !isRequired || ValidationUtils.validateText(value) == null
        }

        /**
         * Example: a required single-select field with two selected options is invalid, while the
         * same selection on a multi-select field passes.
         */
        @Parcelize
        data class Options(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val subTitle: String?,
            val isSingleSelect: Boolean,
            val options: List<String>,
            val selectedOptions: @WriteWith<StringStateListParceler> SnapshotStateList<String>
        ) : Field(_id, _title, _required, _errorMessage) {
            // Single select needs exactly one choice, multi select at least one.
            override fun isValid(): Boolean = !isRequired || (isSingleSelect && selectedOptions.size == 1) || (!isSingleSelect && selectedOptions.isNotEmpty())
        }

        @Parcelize
        data class OrderNumber(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val subTitle: String,
            val placeholder: String,
            val iconTitle: String,
            val inputDescription: String,
            var value: String,
        ) : Field(_id, _title, _required, _errorMessage) {
            /**
             * Any non-empty text passes, with no format check.
             */
            override fun isValid(): Boolean = !isRequired || value.isNotEmpty()
        }

        @Parcelize
        data class Photos(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val subtitle: String,
            val photos: @WriteWith<StringStateListParceler> SnapshotStateList<String> = SnapshotStateList(),
        ) : Field(_id, _title, _required, _errorMessage) {
            /**
             * Holds one photo entry or null; it starts as null and, since it is not parcelled, is
             * null again after restore.
             */
            val selectedPhoto: MutableState<String?> = mutableStateOf(null)
            override fun isValid(): Boolean = !isRequired || photos.isNotEmpty()
        }

        @Parcelize
        data class Rating(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val subTitle: String,
            var selectedRating: Int,
        ) : Field(_id, _title, _required, _errorMessage) {
            /**
             * A selectedRating of 0 counts as no rating; any other value satisfies a required
             * field.
             */
            override fun isValid(): Boolean = !isRequired || selectedRating != 0
        }

        /**
         * Example: with minLength null, a required value "a" (length 1) fails and "ab" passes;
         * with minLength 10, ten characters are needed. maxLength takes no part in isValid.
         */
        @Parcelize
        data class TextArea(
            val _id: String,
            val _title: String,
            val _required: Boolean,
            val _errorMessage: String?,
            val placeholder: String,
            val minLength: Int?,
            val maxLength: Int,
            var value: String = "",
        ) : Field(_id, _title, _required, _errorMessage) {
            // Without a configured minimum, at least 2 characters are required.
            override fun isValid(): Boolean = !isRequired || value.length >= (minLength ?: 2)
        }
    }
}

/**
 * A form's selected options and photos are parcelled as a plain list of strings and come back as a
 * new state list.
 */
object StringStateListParceler : Parceler<SnapshotStateList<String>> {
    /**
     * createStringArrayList can yield null, which orEmpty turns into an empty list. Reading has to
     * match write below, which stores the whole list as one string list.
     */
    override fun create(parcel: Parcel): SnapshotStateList<String> =
        SnapshotStateList<String>().apply { addAll(parcel.createStringArrayList().orEmpty()) }

    /**
     * Example: a state list holding two strings is written as a two-element string list, and
     * create reads it back as a new SnapshotStateList with the same two entries in order.
     */
    override fun SnapshotStateList<String>.write(parcel: Parcel, flags: Int) = parcel.writeStringList(this)
}
