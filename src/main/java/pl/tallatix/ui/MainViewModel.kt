/*
 * Holds what MainActivity reads. This is the navigation and deep-link dispatchers, the consents
 * check that chooses the start screen, and the app info provider used for the forced-update
 * version check. It is also the activity's result observer.
 */
package pl.tallatix.ui

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garlaro.android.arch.app.AppInfoProviderImpl
import com.garlaro.android.arch.domain.infrastructure.AppInfoProvider
import com.garlaro.android.arch.ui.navigation.ActivityNavigationReturnResultObserver
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.tallatix.domain.features.consents.CheckIfConsentsSendUseCase
import pl.tallatix.ui.navigation.MainDeepLinkDispatcher
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class MainViewModel @Inject constructor(
    savedState: SavedStateHandle,
    val navigationDispatcher: MainNavigationDispatcher,
    val deepLinkDispatcher: MainDeepLinkDispatcher,
    appInfoProvider: AppInfoProviderImpl,
    val consentsUseCase: CheckIfConsentsSendUseCase,
) : ViewModel(), ActivityNavigationReturnResultObserver {
    /**
     * Exposes the injected concrete provider only through the AppInfoProvider interface type.
     */
    val appInfoProvider: AppInfoProvider = appInfoProvider

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }
}
