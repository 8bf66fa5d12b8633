/*
 * Hilt-provided view model that gives the rating start screen its navigation: goBack pops the back
 * stack, and the dispatcher itself is exposed for forward navigation.
 */
package pl.tallatix.ui.features.menu.rating.start

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class RatingStartViewModel @Inject constructor(
    state: SavedStateHandle,
    mainNavigationDispatcher: MainNavigationDispatcher,
    errorDetailsProvider: ErrorDetailsProvider,
) : ViewModel() {
    /**
     * Public so the screen can call navigate itself, as the button row does.
     */
    val navigationDispatcher: MainNavigationDispatcher = mainNavigationDispatcher

    fun goBack() {
        navigationDispatcher.navigateBack()
    }
}
