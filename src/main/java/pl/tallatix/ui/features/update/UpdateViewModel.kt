/*
 * Hilt-injected view model behind the update screen, whose only action forwards the button tap to
 * MainNavigationDispatcher.
 */
package pl.tallatix.ui.features.update

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class UpdateViewModel @Inject constructor(
    state: SavedStateHandle,
    val mainNavigationDispatcher: MainNavigationDispatcher,
    errorDetailsProvider: ErrorDetailsProvider,
) : ViewModel() {

    /**
     * Keeps no state of its own and simply delegates to the dispatcher's toAppStore.
     */
    fun toAppStore() {
        mainNavigationDispatcher.toAppStore()
    }
}
