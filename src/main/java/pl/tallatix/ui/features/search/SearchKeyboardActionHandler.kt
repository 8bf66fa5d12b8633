package pl.tallatix.ui.features.search

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Obsługuje akcję klawiatury poprzez ukrycie jej programowo.
 */
internal class SearchKeyboardActionHandler(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {


    /**
     * Ukrywa klawiaturę po wywołaniu akcji.
     */
    override fun invoke(scope: KeyboardActionScope) {
        // The scope is not used, so the key's default action is not run; only the keyboard is
        // hidden.
        keyboardController?.hide()
    }
}
