/*
 * Draws the app's bottom navigation bar: a divider above four fixed entries, all inside a column
 * of fixed height. The bar keeps no selection state of its own. It highlights the entry at the
 * caller's selectedIndex and reports taps through onBottomMenuItemSelected, so the caller must
 * pass the new index back for the highlight to move. Each tap first sends a "nav_interaction"
 * analytics event and only then invokes the callback. The caller drives the badge's scale
 * animation on the Favorites entry by animating iconScale.
 */
package pl.tallatix.ui.widgets

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.widgets.text.nonScaledSp
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics

/**
 * Height in dp of the whole bar, divider included. It is kept as a plain Float and converted with
 * .dp where it is applied.
 */
const val BottomNavHeight = 56f

/**
 * Dolny pasek nawigacji z czterema pozycjami. Pozycja **Ulubione** przy niezerowym
 * liczniku (`favoritesCount`) pokazuje odznakę skalowaną przez [iconScale].
 */
@Composable
fun WAKBottomNav(
    selectedIndex: Int,
    favoritesCount: Int = 0,
    iconScale: Animatable<Float, AnimationVector1D> = Animatable(1f),
    onBottomMenuItemSelected: (index: Int) -> Unit
) {
    // Read once per composition and captured by every item's onClick lambda below.
    val analytics = LocalAnalytics.current
    // The divider and the navigation row share this fixed height; the column does not grow with
    // its content.
    Column(Modifier.height(BottomNavHeight.dp)) {
        WAKDivider()
        BottomNavigation(
            backgroundColor = WAKColors.themeColor25(),
        ) {
            // Position in this list is the index used by both selectedIndex and the callback:
            // MainPage 0, Favorites 1, MyTrips 2, More 3. Reordering it changes what every
            // caller's index means.
            val items = listOf(
                BottomNavItem.MainPage,
                BottomNavItem.Favorites,
                BottomNavItem.MyTrips,
                BottomNavItem.More,
            )
            // With a selectedIndex outside 0..3, no entry matches, so none is drawn as selected.
            items.forEachIndexed { index, item ->
                val isSelected = index == selectedIndex

                // Label colour and weight switch on isSelected, so the selected entry shows an
                // extra-bold label in themeColor24 and the rest use themeColor2.
                BottomNavigationItem(
                    selected = isSelected,
                    onClick = {
                        // The page name and user state have no field of their own and go out as the
                        // first two extra parameters.
                        analytics.trackDetailedEvent(
                            eventName = "nav_interaction",
                            sectionNameValue = "main_menu",
                            clickTypeValue = "icon",
                            clickTextValue = item.label.toAnalyticsSlug(),
                            labelValue = "",
                            pageTypeValue = "homepage",
                            other = *arrayOf("", "active")
                        )
                        onBottomMenuItemSelected(index)
                    },
                    icon = {
                        val isFavorite = item == BottomNavItem.Favorites
                        if (isFavorite && favoritesCount > 0) {
                            // Stack: ikona + mini-kółko z countem (w prawym górnym rogu).
                            Box(Modifier) {
                                // The 6 dp side padding makes the outer Box wider than the icon.
                                // The badge aligned to its top-end corner then sits partly beside
                                // the icon's upper right instead of over its centre.
                                Box(Modifier.padding(horizontal = 6.dp)) {
                                    Icon(
                                        painterResource(item.iconRes), contentDescription = null,
                                    )
                                }

                                // Kółko odznaki z countem — w prawym górnym rogu.
                                Box(
                                    modifier = Modifier
                                        .graphicsLayer(
                                            scaleX = iconScale.value,
                                            scaleY = iconScale.value
                                        )
                                        .align(Alignment.TopEnd)
                                ) {
                                    // A 12 dp square with 50 percent corner rounding draws a
                                    // circle. The count is shown in full, so for example 7 and 123
                                    // both go into the same 12 dp circle.
                                    WAKText(
                                        text = "$favoritesCount",
                                        modifier = Modifier
                                            .size(12.dp)
                                            .aspectRatio(1f)
                                            .background(WAKColors.themeColor26(), RoundedCornerShape(50))
                                            .animateContentSize(),
                                        color = WAKColors.themeColor23(),
                                        style = WAKTypography.getSubtitleStyle().copy(
                                            fontSize = 9.nonScaledSp(),
                                            fontWeight = FontWeight.Bold,
                                        ),
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                        } else {
                            // Used for every entry except Favorites with a positive count. When
                            // favoritesCount drops to 0, the Favorites icon also loses the padded
                            // wrapper and badge.
                            Icon(
                                painterResource(item.iconRes),
                                contentDescription = null,
                            )
                        }
                    },
                    label = {
                        WAKText(
                            text = item.label,
                            color = if (isSelected) WAKColors.themeColor24() else WAKColors.themeColor2(),
                            style = if (isSelected) WAKTypography.getSubtitleStyle()
                                .copy(fontWeight = FontWeight.ExtraBold) else WAKTypography.subtitleStyle,
                            textAlign = TextAlign.Center,
                        )
                    },
                    selectedContentColor = WAKColors.themeColor24(),
                    unselectedContentColor = WAKColors.themeColor2(),
                )
            }
        }
    }
}
