/*
 * Fixes the set of bottom navigation entries, each pairing a label from RemoteConfigKeys with a
 * drawable icon. Because the class is sealed, a when over it can be exhaustive.
 */
package pl.tallatix.ui.widgets

import androidx.annotation.DrawableRes
import pl.tallatix.ui.utils.RemoteConfigKeys

sealed class BottomNavItem(val label:String, @DrawableRes val iconRes: Int) {
    data object MainPage: BottomNavItem(RemoteConfigKeys.f, R.drawable.ic_bottom_main)
    data object MyTrips: BottomNavItem(RemoteConfigKeys.e, R.drawable.ic_bottom_trips)
    data object Favorites: BottomNavItem(RemoteConfigKeys.h, R.drawable.ic_bottom_favorites)
    data object More: BottomNavItem(RemoteConfigKeys.g, R.drawable.ic_bottom_more)
}
