/*
 * Holds the texts and field definitions for a contact form as plain immutable data. The items list
 * has one entry per input, and each entry carries its own validation settings.
 */
package pl.tallatix.ui.features.menu.faq.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.common.model.FormattedTextUI

data class FaqFormUI(
    val title: String,
    val phoneNumberPrefix: String,
    val brand: String,
    val chooseFileButton: String,
    val chooseFileButtonDescription: String,
    val chooseFileExtensionError: String,
    val chooseFileSizeError: String,
    val agreement: FormattedTextUI,
    val rodoText: String,
    val sendButtonText: String,
    val items: ImmutableList<FaqFormItemUI>,
) {
    /**
     * Describes one input field: type is a free-form String, and isRequired and minLength are
     * stored as data only, with no checks run here.
     */
    data class FaqFormItemUI(
        val title: String,
        val inputDescription: String,
        val placeholderValue: String,
        val errorMessage: String,
        val type: String,
        val isRequired: Boolean,
        val minLength: Int,
    )
}
