/*
 * Exposes navigation actions for the privacy screen, each forwarding straight to the injected
 * MainNavigationDispatcher without keeping any state of its own.
 */
package pl.tallatix.ui.features.menu.privacy

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class PrivacyViewModel @Inject constructor(
    private val navigationDispatcher: MainNavigationDispatcher
) : ViewModel() {

    /**
     * The url string is passed to navigate unchanged, with no checks here.
     */
    fun openUrl(url: String) {
        navigationDispatcher.navigate(url)
    }

    fun goBack() = navigationDispatcher.navigateBack()

    /** The consents screen, from which accepting does not restart the app. */
    fun toConsentsDetails() = navigationDispatcher.toUri(restartOnAccept = false)
}
