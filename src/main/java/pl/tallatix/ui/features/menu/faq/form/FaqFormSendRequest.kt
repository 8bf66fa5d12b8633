/*
 * Sends one filled FAQ form through the use case and, once that call returns, navigates back with
 * a SEND_SUCCESSFUL flag.
 */
package pl.tallatix.ui.features.menu.faq.form

import android.net.Uri
import android.util.Base64
import pl.tallatix.domain.common.model.FileToSend

class FaqFormSendRequest(
    private val model: FaqFormViewModel,
    private val name: String,
    private val surname: String,
    private val email: String,
    private val phone: String,
    private val content: String,
    private val attachmentUri: Uri?,
    private val dropDownValue: String
) {

    suspend fun send() {
        // Finds the id paired with the chosen label. The first match wins, and an unknown label
        // throws NoSuchElementException before anything is sent.
        val itemId =
            model.dropDownList.first { (_, value) -> value == dropDownValue }.first
        // Any attachment is read fully into memory and Base64-encoded without line breaks, with
        // its MIME type taken from the external resolver.
        model.getFaqFormUseCase.sendFaqForm(
            name,
            surname,
            email,
            phone,
            content,
            itemId,
            attachmentUri?.let { uri ->
                FileToSend(
                    Base64.encodeToString(
                        model.externalContentResolver.openInputStream(uri.toString())
                            ?.use { it.readBytes() },
                        Base64.NO_WRAP
                    ),
                    model.externalContentResolver.getMimeType(uri.toString()).orEmpty()
                )
            }
        )
        model.mainNavigationDispatcher.navigateBack(listOf("SEND_SUCCESSFUL" to true))
    }

}
