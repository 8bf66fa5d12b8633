package pl.tallatix.ui.features.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.R
import pl.tallatix.ui.features.main.model.MainPageDataUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography

@Composable
internal fun AnimatedVisibilityScope.TopInfoBoxContent(
    state: OperationState<MainPageDataUI>,
    viewModel: MainViewModel,
) {
    // A null successValue means no topInfo, so the theme colors apply.
    val topInfo = state.successValue?.topInfo
    val backgroundColor = topInfo?.backgroundColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: WAKColors.themeColor23()
    val textColor = topInfo?.closeColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: WAKColors.themeColor25()

    Box(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        val textStyle = WAKTypography.buttonBoldStyle
        // Without topInfo the title is an empty AnnotatedString, so the row still lays out and
        // taps find no URL.
        val title = topInfo?.text?.toAnnotatedString(textStyle.copy(color = textColor))
            ?: AnnotatedString.Builder().toAnnotatedString()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.medium, vertical = Paddings.small)
                .safeDrawingPadding(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            ClickableText(
                text = title,
                modifier = Modifier.weight(1f),
                style = textStyle.copy(color = textColor),
                onClick = TopInfoUrlClickHandler(title, viewModel),
            )
            // A 40.dp circular touch target; clipping before clickable keeps the ripple inside the
            // circle.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable(onClick = TopInfoCloseHandler(viewModel)),
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(id = R.drawable.top_info_close),
                    tint = textColor,
                    contentDescription = null,
                )
            }
        }
    }
}
