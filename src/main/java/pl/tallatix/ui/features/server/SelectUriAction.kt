/*
 * When invoked, passes the stored URI to the view model's deep-link dispatcher.
 */
package pl.tallatix.ui.features.server

import android.net.Uri

internal class SelectUriAction(
    private val viewModel: ServerViewModel,
    private val uri: Uri,
){
    suspend operator fun invoke() {
        viewModel.mainDeepLinkDispatcher.dispatch(uri)
    }
}
