/*
 * Draws one wish list row as a composable: a header with the item's counter label followed by its
 * count in bold, plus a three-dot icon and a dropdown menu with share and delete entries. The icon
 * appears only when the row's item equals selectedItem. The menu's open flag is remembered per
 * row. The icon click sets it, dismissing the menu clears it, and both menu actions receive it
 * along with listState. A null item gets the skeleton modifier.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.favorite.model.WishListUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100

internal class WishListItemContent(
    private val item: WishListUI?,
    private val selectedItem: WishListUI?,
    private val analytics: WAKAnalytics,
    private val model: WishListViewModel,
    private val listState: State<Int>,
    private val onDeleteMenuClick: () -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // remember keeps the open flag across recompositions of this row. Without it, each
        // recomposition would reset the menu to closed.
        val isThreeDotMenuExpanded = remember { mutableStateOf(false) }
        // skeletonGray100 receives padded = true only when item is null, so the placeholder
        // styling depends on whether there is an item.
        val baseModifier = Modifier
            .padding(horizontal = Paddings.medium)
            .skeletonGray100(padded = item == null)
        Row(
            modifier = baseModifier,
            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Two segments share the caption bold base style, and only the count segment gets the
            // Bold attribute. For example, label "Offers" with count 3 reads "Offers 3" with just
            // the 3 in bold. A missing count becomes an empty segment.
            val headerText = FormattedTextUI(
                listOf(
                    FormattedTextUI.FormattedTextSegmentUI(
                        "${item?.counterLabel} ",
                        null
                    ),
                    FormattedTextUI.FormattedTextSegmentUI(
                        item?.count?.toString() ?: "",
                        attribute = FormattedTextUI.TextAttributeUI(
                            styles = listOf(FormattedTextUI.TextStyleUI.Bold).toImmutableList()
                        )
                    )
                ).toImmutableList()
            )
            // weight(1f) gives the header all the width left over by the other children, which
            // pushes the menu anchor and icon to the end of the row.
            Text(
                text = headerText.toAnnotatedString(WAKTypography.captionBoldStyle),
                modifier = Modifier.weight(1f)
            )

            // The Box is the anchor for the DropdownMenu, so the popup opens at this position in
            // the row. The menu is composed on every row but shows only while the flag is true.
            Box {
                DropdownMenu(
                    expanded = isThreeDotMenuExpanded.value,
                    onDismissRequest = { isThreeDotMenuExpanded.value = false },
                ) {
                    // Each menu action logs the click, closes the menu, then runs the action.
                    // The count is read when the click happens.
                    DropdownMenuItem(
                        onClick = WishListBoxShareAction(analytics, model, listState, isThreeDotMenuExpanded),
                        content = dropdownItemTextLambda
                    )
                    // Delete calls onDeleteMenuClick instead of the view model, so the caller of
                    // this row handles removal.
                    DropdownMenuItem(
                        onClick = WishListBoxDeleteAction(analytics, onDeleteMenuClick, listState, isThreeDotMenuExpanded),
                        content = dropdownItemRemoveLambda
                    )
                }
            }

            // Equality goes through equals, so a null item matches a null selectedItem and also
            // shows the icon.
            if (item == selectedItem) {
                Image(
                    painterResource(R.drawable.ic_three_dots),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable {
                            // Logs the menu tap before opening it. The current listState value is
                            // sent as clipboardActionValue after conversion to Long.
                            analytics.trackDetailedEvent(
                                eventName = "wish_list_click",
                                clickTypeValue = "icon",
                                clickNameValue = "menu",
                                pageTypeValue = "favorites",
                                buttonStateValue = "active",
                                clipboardActionValue = listState.value.toLong(),
                            )
                            // Setting the flag is what makes the DropdownMenu above expand on the
                            // next recomposition.
                            isThreeDotMenuExpanded.value = true
                        }
                )
            }
        }
    }
}
