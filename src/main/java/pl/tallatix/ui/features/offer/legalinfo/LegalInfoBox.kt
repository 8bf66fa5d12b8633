/*
 * Draws a box with rounded top corners holding a title, formatted legal text cut to a set number
 * of lines, and a right-aligned "show more" button. Everything shown is read from
 * legalInfo.successValue. While that value is null, each of the three elements gets
 * skeletonGray100 with a fixed size and a true flag in place of real content. The composable keeps
 * no state of its own.
 */
package pl.tallatix.ui.features.offer.legalinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.garlaro.android.arch.ui.OperationState

import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.legalinfo.model.LegalInfoUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize
import pl.tallatix.ui.features.common.WAKTextButton

/**
 * Taps on the button are only passed on to onExpandClick, so any expanding has to come from the
 * caller.
 */
@Composable
fun LegalInfoBox(
    legalInfo: OperationState<LegalInfoUI>,
    onExpandClick: () -> Unit
) {
    // Only topStart and topEnd are rounded, so the bottom edge of the box stays square.
    Box(
        modifier = Modifier.background(
            color = WAKColors.themeColor25(),
            shape = RoundedCornerShape(
                topStart = 12.dp,
                topEnd = 12.dp,
            )
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(1f).padding(all = Paddings.c),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The title is null until successValue exists, and skeletonGray100 then gets a 150dp
            // width to size the slot.
            WAKText(
                text = legalInfo.successValue?.title,
                modifier = Modifier
                    .skeletonGray100(Modifier.width(150.dp), legalInfo.successValue == null),
                style = WAKTypography.headlineLargeStyle,
            )

            Spacer(modifier = Modifier.height(Paddings.c))

            // With a value present, collapsedMaxLines caps the text and any overflow ends in an
            // ellipsis. Without one, an empty AnnotatedString is shown with a fallback limit of 3
            // lines inside a 72dp-high skeleton slot.
            Text(
                modifier = Modifier
                    .skeletonGray100(Modifier.height(72.dp), legalInfo.successValue == null),
                overflow = TextOverflow.Ellipsis,
                text = legalInfo.successValue?.content?.toAnnotatedString(WAKTypography.buttonBoldStyle)
                    ?: AnnotatedString.Builder().toAnnotatedString(),
                maxLines = legalInfo.successValue?.collapsedMaxLines ?: 3
            )

            // This uses the same null check as the title and text, so all three elements change
            // state together.
            val isShowMoreTextVisible = legalInfo.successValue != null

            // While loading, the label is an empty string and the skeleton slot is 135dp by 40dp.
            // The button stays at the end edge of the column in both states.
            WAKTextButton(
                modifier = Modifier
                    .skeletonGray100(
                        Modifier
                            .width(width = 135.dp)
                            .height(height = 40.dp),
                        isShowMoreTextVisible.not()
                    )
                    .align(Alignment.End),
                size = WAKTextButtonSize.Medium,
                text = legalInfo.successValue?.showMoreLabel ?: "",
                leadingIcon = painterResource(R.drawable.ic_bold_arrow_down_small),
                textStyle = WAKTypography.buttonBoldStyle,
                onClick = onExpandClick
            )
        }
    }
}
