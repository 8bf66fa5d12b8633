/*
 * Defines composable lambdas that each draw one block of a salerooms list: a title, a description,
 * an image, an information card and a blank spacer. Text comes from RemoteConfigKeys values passed
 * to WAKText, and spacing, fonts and colours come from Paddings, WAKTypography and WAKColors. Most
 * are LazyItemScope extensions, so they fit where a lazy list expects item content, while
 * imageItemLambda takes a SaleroomUI instead. The lambdas share no state, and nothing in them
 * depends on call order.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.saleroom.model.SaleroomUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKText

/**
 * The title has no bottom padding, so the gap below it comes from the next item's top padding,
 * such as the description's Paddings.medium.
 */
internal val titleItemLambda: @Composable (LazyItemScope.() -> Unit) = {
    WAKText(
        RemoteConfigKeys.saleroomsTitle,
        modifier = Modifier.padding(
            start = Paddings.medium,
            top = Paddings.medium,
            end = Paddings.medium
        ),
        style = WAKTypography.sectionTitleStyle
    )
}

internal val descriptionItemLambda: @Composable (LazyItemScope.() -> Unit) = {
    WAKText(
        RemoteConfigKeys.saleroomsDescription,
        modifier = Modifier.padding(start = Paddings.medium, top = Paddings.medium),
        style = WAKTypography.buttonStyle
    )
}

internal val imageItemLambda: @Composable (SaleroomUI) -> Unit = {
    Image(painterResource(2131231085), contentDescription = null)
}

// Information card: icon next to a title and a description on a rounded background
internal val saleroomCardLambda: @Composable (LazyItemScope.() -> Unit) = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Paddings.medium)
    ) {
        // The inner column carries the 8 dp rounded background, so the outer horizontal padding
        // stays outside the coloured area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(WAKColors.themeColor6(), RoundedCornerShape(8.dp))
        ) {
            // spacedBy(8.dp) leaves 8 dp between the icon and the text column.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.medium),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Icon(painterResource(2131231088), contentDescription = null)
                Column {
                    WAKText(RemoteConfigKeys.saleroomsInfoTitle, style = WAKTypography.titleMediumStyle)
                    WAKText(RemoteConfigKeys.saleroomsInfoDescription, style = WAKTypography.buttonStyle)
                }
            }
        }
    }
}

/**
 * The box has no content, so its height is only its padding: 24 dp top plus 24 dp bottom gives 48
 * dp of blank space.
 */
internal val dividerItemLambda: @Composable (LazyItemScope.() -> Unit) = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    )
}
