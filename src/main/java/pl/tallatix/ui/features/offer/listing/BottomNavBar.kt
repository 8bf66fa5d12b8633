/*
 * Shows the bottom navigation bar with the first tab fixed as selected. The number badge reads the
 * value of `selectedTabState`, and taps on a tab go to a `BottomNavSelection` bound to the view
 * model.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import pl.tallatix.ui.widgets.WAKBottomNav

@Composable
internal fun BottomNavBar(
    pulseScale: Animatable<Float, AnimationVector1D>,
    selectedTabState: State<Int>,
    vm: OfferListingViewModel,
) {
    WAKBottomNav(
        selectedIndex = 0,
        favoritesCount = selectedTabState.value,
        iconScale = pulseScale,
        onBottomMenuItemSelected = BottomNavSelection(vm),
    )
}
