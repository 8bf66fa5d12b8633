/*
 * Provides composable slot lambdas for the wish list screen: a banner list item and dropdown menu
 * rows that pair an icon with text, plus image placeholder and icon content. Each is a top-level
 * value, so callers can pass the same instance as a slot without rebuilding it. Texts come from
 * RemoteConfigKeys properties and colors from WAKColors functions, read each time the lambda
 * composes. The banner needs a LazyItemScope receiver and the menu rows a RowScope receiver, so
 * they can only be invoked inside those scopes.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.SkeletonPlaceholder
import pl.tallatix.ui.widgets.WAKText

// Info banner shown as a list item: rounded background with an icon and a text in a row
val wishListItemLambda: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .padding(horizontal = Paddings.medium)
            .fillMaxWidth()
            .background(WAKColors.themeColor6(), RoundedCornerShape(8))
    ) {
        // Inner padding sits inside the background, so the colored area extends Paddings.medium
        // past the icon and text, while the outer padding insets the whole banner from the list
        // edges.
        Row(
            modifier = Modifier.padding(Paddings.medium),
            horizontalArrangement = Arrangement.spacedBy(Paddings.small)
        ) {
            // Icon and text share the themeColor24 tint so both read the same against the
            // themeColor6 background.
            Icon(
                painter = painterResource(2131231102),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = WAKColors.themeColor24()
            )
            WAKText(
                text = RemoteConfigKeys.wishListBannerText,
                color = WAKColors.themeColor24(),
                style = WAKTypography.buttonStyle
            )
        }
    }
}

/**
 * The inner Row supplies centering and spacing itself, so the content lays out the same whatever
 * arrangement the caller's row uses.
 */
val dropdownItemRemoveLambda: @Composable RowScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Paddings.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(2131231075),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = WAKColors.themeColor23()
        )
        // No color is passed, so WAKText uses its default color here, unlike the icon tinted with
        // themeColor23.
        WAKText(
            text = RemoteConfigKeys.wishListRemoveText,
            style = WAKTypography.buttonStyle
        )
    }
}

/**
 * Same layout as the remove item, differing only in icon resource and text key; keep both in step
 * so menu rows align.
 */
val dropdownItemTextLambda: @Composable RowScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Paddings.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(2131231001),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = WAKColors.themeColor23()
        )
        WAKText(
            text = RemoteConfigKeys.wishListMenuText,
            style = WAKTypography.buttonStyle
        )
    }
}

/**
 * The 1.5 aspect ratio makes height two thirds of width, e.g. 300 dp wide gives 200 dp tall.
 */
val imagePlaceholderLambda: @Composable () -> Unit = {
    SkeletonPlaceholder(Modifier.fillMaxWidth().aspectRatio(1.5f))
}

/**
 * No tint is given, so Icon applies its default tint instead of a WAKColors value.
 */
val imageOverlayLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131231022),
        contentDescription = null
    )
}

// Small image centered inside a circular background
val iconLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(WAKColors.themeColor6(), CircleShape)
    ) {
        // A 20 dp image centered in the 32 dp circle leaves 6 dp of background on each side.
        Image(
            painter = painterResource(2131230974),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).size(20.dp)
        )
    }
}
