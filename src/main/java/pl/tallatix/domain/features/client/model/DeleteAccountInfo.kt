/*
 * Pairs a plain header string with FormattedText for account-deletion information.
 */
package pl.tallatix.domain.features.client.model

import pl.tallatix.domain.common.model.FormattedText

data class DeleteAccountInfo(
    val header: String,
    val text: FormattedText,
)
