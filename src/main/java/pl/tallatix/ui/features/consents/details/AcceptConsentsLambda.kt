/*
 * Forwards a deep link from the consents view model to its dispatcher.
 */
package pl.tallatix.ui.features.consents.details

import android.net.Uri

internal suspend fun ConsentsDetailsViewModel.acceptConsentsLambda(deepLink: Uri) {
    mainDeepLinkDispatcher.handleDeepLink(deepLink)
}
