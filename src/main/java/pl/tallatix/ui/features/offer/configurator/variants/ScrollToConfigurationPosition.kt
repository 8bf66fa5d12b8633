/*
 * Scrolls to the saved position for the view model's configuration type, flags the sheet as shown,
 * then opens the modal bottom sheet after the scroll completes.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.garlaro.android.arch.ui.widgets.AppScreenStates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun scrollToConfigurationPosition(
    viewModel: OfferConfiguratorVariantsViewModel,
    scrollState: ScrollState,
    scope: CoroutineScope,
    position3: MutableIntState,
    position4: MutableIntState,
    position2: MutableIntState,
    sheetShown: MutableState<Boolean>,
    screenStates: AppScreenStates
) {
    val configItem = viewModel.configurationType

    // Jump to the stored row position of the current configuration item type
    when (configItem.ordinal) {
        // Other ordinals skip scrolling, yet the sheet is still flagged and opened.
        2 -> scrollState.scrollTo(position2.intValue)
        3 -> scrollState.scrollTo(position3.intValue)
        4 -> scrollState.scrollTo(position4.intValue)
    }

    sheetShown.value = true

    // Launched separately, so the caller does not wait for show() to finish.
    scope.launch {
        showBottomSheetAfterScroll(screenStates)
    }
}
