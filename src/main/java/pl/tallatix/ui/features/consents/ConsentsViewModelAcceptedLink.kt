/*
 * Hands the link to the deep-link dispatcher in a coroutine of viewModelScope.
 */
package pl.tallatix.ui.features.consents

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ConsentsViewModel.openAcceptedLink(uri: Uri) {
    viewModelScope.launch {
        mainDeepLinkDispatcher.handleDeepLink(uri = uri)
    }
}
