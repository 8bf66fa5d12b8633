package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import pl.tallatix.ui.features.saleroom.model.SaleroomLocalizationUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText

/**
 * Row content for the popup list. It is called once per index with the same items list, so i must
 * be a valid index into items.
 */
internal class PopupContentItem(
    private val density: Density,
    private val state: MutableState<IntSize>,
    private val onItemClick: (SaleroomLocalizationUI) -> Unit,
    private val items: List<SaleroomLocalizationUI>
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, i: Int) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .onSizeChanged(PopupItemSizeListener(density, state))
                .fillMaxWidth()
                .padding(horizontal = Paddings.medium, vertical = Paddings.small)
                .clip(RoundedCornerShape(8))
                .clickable(onClick = PopupItemClick(onItemClick, items, i))
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_pin),
                contentDescription = null,
                tint = WAKColors.themeColor23()
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                WAKText(
                    text = items[i].name,
                    color = WAKColors.themeColor30(),
                    style = WAKTypography.buttonBoldStyle
                )
                WAKText(
                    text = "${items[i].commune}, ${items[i].voivodeship}",
                    color = WAKColors.themeColor31(),
                    style = WAKTypography.captionBoldStyle
                )
            }
        }
    }
}
