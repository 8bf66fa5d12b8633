/*
 * Renders one alternative offer as a full-width vertical card: a centred image, an optional badge,
 * a title and a full-width button, with all texts read from string resource ids carried by the
 * given OfferAlternativeType. The caller's modifier applies only to the outer column; inner
 * elements build fresh modifiers. The button hands back the same type the box was built from, so
 * one callback can serve several boxes.
 */
package pl.tallatix.ui.features.offer.alternative

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import pl.tallatix.R
import pl.tallatix.ui.features.offer.model.OfferAlternativeType
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKText

@Composable
fun OfferAlternativeBox(
    modifier: Modifier = Modifier,
    type: OfferAlternativeType,
    disabled: Boolean = false,
    onClick: (type: OfferAlternativeType) -> Unit
) {
    // Children align to the start, so the image is centred by its own align modifier, while the
    // texts fill the width and centre their content with TextAlign.Center.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            painter = painterResource(id = R.drawable.distance),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
        )
        Spacer(Modifier.height(Paddings.medium))
        
        // The badge line is shown only when the type defines one
        if (type.badgeRes != 0) {
            WAKText(
                text = stringResource(id = type.badgeRes),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = WAKTypography.headlineLargeStyle
            )
            Spacer(Modifier.height(Paddings.small))
        }
        
        WAKText(
            text = stringResource(id = type.titleRes),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = WAKTypography.buttonBoldStyle
        )
        Spacer(Modifier.height(Paddings.medium))
        
        // The disabled flag acts twice: it turns the button off through enabled and also guards
        // the click lambda, so onClick(type) is skipped while disabled.
        WAKButton(
            text = stringResource(id = type.buttonRes),
            modifier = Modifier.fillMaxWidth(),
            size = WAKButtonSize.Normal,
            onClick = {
                if (!disabled) {
                    onClick(type)
                }
            },
            enabled = !disabled
        )
    }
}

@Composable
@Preview
fun OfferAlternativeTypeExample() {
    // A random enum entry is picked on each composition, so the preview's texts can differ between
    // refreshes.
    OfferAlternativeBox(
        modifier = Modifier,
        type = OfferAlternativeType.values().random(),
        disabled = false,
        onClick = {}
    )
}
