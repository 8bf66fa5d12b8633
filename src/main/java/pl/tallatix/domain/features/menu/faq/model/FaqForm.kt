/*
 * Describes the FAQ contact form as data: labels, file-picker texts and errors, the agreement
 * wording, and one FaqFormItem per input field.
 */
package pl.tallatix.domain.features.menu.faq.model

import kotlinx.collections.immutable.ImmutableList

import pl.tallatix.domain.common.model.FormattedText

data class FaqForm(
    val title: String,
    val phoneNumberPrefix: String,
    val brand: String,
    val chooseFileButton: String,
    val chooseFileButtonDescription: String,
    val chooseFileExtensionError: String,
    val chooseFileSizeError: String,
    val agreement: FormattedText,
    val rodoText: String,
    val sendButtonText: String,
    val items: ImmutableList<FaqFormItem>
) {
    /**
     * Holds one input field's settings. isRequired and minLength hold its limits, and type is a
     * plain String, so this model does not restrict its values.
     */
    data class FaqFormItem(
        val title: String,
        val inputDescription: String,
        val placeholderValue: String,
        val errorMessage: String,
        val type: String,
        val isRequired: Boolean,
        val minLength: Int
    )
}
