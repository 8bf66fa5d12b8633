package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.saleroom.model.SaleroomUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKText

/**
 * Renders one saleroom's details. Closing, details and navigation are left to the caller through
 * the callbacks.
 */
@Composable
internal fun SalesroomsModalBottomSheet(
    saleroom: SaleroomUI,
    onClose: () -> Unit,
    onNavigateClick: (latitude: Double?, longitude: Double?) -> Unit,
    onToDetailsClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A Box rather than a Row keeps the title centred across the full width, while the close
        // button overlays the right edge instead of pushing the title left.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.medium)
        ) {
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterEnd)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_x),
                    contentDescription = null,
                )
            }
            WAKText(
                text = RemoteConfigKeys.saleroomsTitle,
                modifier = Modifier.align(Alignment.Center),
                style = WAKTypography.headlineSmallStyle,
                color = WAKColors.themeColor31(),
            )
        }
        WAKDivider()
        Spacer(modifier = Modifier.height(24.dp))
        // This row and the hours row use the same horizontal padding and icon spacing, so their
        // icons and text line up in one column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.medium),
            horizontalArrangement = Arrangement.spacedBy(space = Paddings.small),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painterResource(R.drawable.ic_map_pin),
                contentDescription = null,
            )
            WAKText(
                text = saleroom.address,
                style = WAKTypography.buttonStyle,
            )
        }
        Spacer(modifier = Modifier.height(Paddings.medium))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.medium),
            horizontalArrangement = Arrangement.spacedBy(space = Paddings.small),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painterResource(R.drawable.ic_clock),
                contentDescription = null,
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // CenterVertically keeps the 10dp dot level with the middle of the status text
                // rather than its top.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(space = Paddings.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    WAKText(
                        text = if (saleroom.isOpen) {
                            RemoteConfigKeys.saleroomOpen
                        } else {
                            RemoteConfigKeys.saleroomClosed
                        },
                        style = WAKTypography.buttonStyle,
                    )
                    // The dot colour and the label above both follow isOpen, so changing one
                    // branch without the other would make them disagree.
                    val color = if (saleroom.isOpen) {
                        WAKColors.themeColor26()
                    } else {
                        WAKColors.themeColor11()
                    }
                    // open/closed indicator dot
                    Box(
                        modifier = Modifier
                            .size(10.dp)
                            .background(
                                color = color,
                                shape = CircleShape
                            )
                    )
                }
                // Prints one line per entry in list order, as "day from - to". An empty list
                // leaves only the open/closed row.
                saleroom.openingHours.forEach {
                    WAKText(text = "${it.day} ${it.openFrom} - ${it.openTo}")
                }
            }
        }
        WAKDivider(modifier = Modifier.padding(top = Paddings.large))
        Row(
            modifier = Modifier
                .padding(horizontal = Paddings.medium, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons take weight 1f, so they split the row's width equally after the fixed
            // small spacer between them.
            WAKButton(
                text = RemoteConfigKeys.saleroomDetails,
                modifier = Modifier.weight(1f),
                style = WAKButtonStyle.Secondary,
                size = WAKButtonSize.Normal.copy(verticalPadding = Paddings.medium),
                onClick = onToDetailsClick
            )
            Spacer(modifier = Modifier.width(Paddings.small))
            // Latitude and longitude are passed through unchanged and may be null, so the
            // onNavigateClick handler has to cope with a missing coordinate.
            WAKButton(
                text = RemoteConfigKeys.saleroomNavigate,
                modifier = Modifier.weight(1f),
                style = WAKButtonStyle.Primary,
                size = WAKButtonSize.Normal.copy(verticalPadding = Paddings.medium),
                onClick = { onNavigateClick(saleroom.latitude, saleroom.longitude) }
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
