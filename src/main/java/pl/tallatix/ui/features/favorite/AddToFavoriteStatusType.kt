/*
 * Defines the fixed set of favourite outcomes that AddFavoriteToast renders, each bundling texts,
 * an icon, a colour and an optional action label. The texts are read from RemoteConfigKeys when an
 * instance is built.
 */
package pl.tallatix.ui.features.favorite

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import pl.tallatix.ui.R
import pl.tallatix.ui.utils.RemoteConfigKeys

sealed class AddToFavoriteStatusType(
    val title: String,
    val content: String,
    @param:DrawableRes val iconRes: Int,
    val color: Color,
    val action: String?,
) {
    /**
     * Set once per instance at construction, in milliseconds since the epoch, so each new status
     * carries its own time.
     */
    val createdAt = System.currentTimeMillis()

    /**
     * The subclasses are plain classes without equals, so two Success instances compare unequal.
     */
    class Success : AddToFavoriteStatusType(
        title = RemoteConfigKeys.favoriteSuccessTitle,
        content = RemoteConfigKeys.favoriteSuccessContent,
        action = RemoteConfigKeys.favoriteSuccessAction,
        iconRes = R.drawable.ic_success,
        color = Color(0xFF06892B),
    )

    class LimitReached : AddToFavoriteStatusType(
        title = RemoteConfigKeys.favoriteLimitReachedTitle,
        content = RemoteConfigKeys.favoriteLimitReachedContent,
        action = RemoteConfigKeys.favoriteLimitReachedAction,
        iconRes = R.drawable.ic_warning,
        color = Color(0xFFFFD024),
    )

    class LimitExceeded : AddToFavoriteStatusType(
        title = RemoteConfigKeys.favoriteLimitExceededTitle,
        content = RemoteConfigKeys.favoriteLimitExceededContent,
        action = RemoteConfigKeys.favoriteLimitExceededAction,
        iconRes = R.drawable.ic_error,
        color = Color(0xFFE11900),
    )

    /**
     * Same icon and colour as LimitExceeded, but with a null action, so its toast shows no action
     * button.
     */
    class Error : AddToFavoriteStatusType(
        title = RemoteConfigKeys.favoriteErrorTitle,
        content = RemoteConfigKeys.favoriteErrorContent,
        action = null,
        iconRes = R.drawable.ic_error,
        color = Color(0xFFE11900),
    )

    companion object
}
