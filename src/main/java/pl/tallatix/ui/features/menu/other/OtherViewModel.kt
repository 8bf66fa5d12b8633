/*
 * Links the other-menu screen to navigation: goBack and openUrl each forward straight to the
 * injected MainNavigationDispatcher, and the view model holds no other state.
 */
package pl.tallatix.ui.features.menu.other

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class OtherViewModel @Inject constructor(
  state: SavedStateHandle,
  val mainNavigationDispatcher: MainNavigationDispatcher,
  errorDetailsProvider: ErrorDetailsProvider,
) : ViewModel() {

  fun goBack() {
    mainNavigationDispatcher.navigateBack()
  }

  /**
   * The url comes from a tapped row in OtherScreen.
   */
  fun openUrl(url: String) {
    mainNavigationDispatcher.navigateToUrl(url)
  }
}
