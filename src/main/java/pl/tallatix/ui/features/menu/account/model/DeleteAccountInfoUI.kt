/*
 * Holds the header and formatted body text shown for account deletion.
 */
package pl.tallatix.ui.features.menu.account.model

import pl.tallatix.ui.common.model.FormattedTextUI

data class DeleteAccountInfoUI(
    val header: String,
    val text: FormattedTextUI,
)
