package pl.tallatix.ui.features.menu.more

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.BottomNavHeight
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKText

internal class MoreScreenContent(
    private val operationState: State<OperationState<Boolean>>,
    private val refreshTrigger: State<Unit?>,
    private val model: MoreViewModel,
    private val analytics: WAKAnalytics,
    private val userInfo: State<String>,
    private val showLink: State<Boolean>
) {
    @Composable
    operator fun invoke(
        paddings: PaddingValues,
        coroutineScope: CoroutineScope,
        screenStates: AppScreenStates
    ) {
        // Restarts whenever successValue changes between true, false and null, so each change in
        // operation state is handled once: a logged-out state closes the logout sheet.
        LaunchedEffect(operationState.value.successValue) { MoreScreenMoreScreen61(coroutineScope, operationState, screenStates)(this) }
        // Restarts when the logout modal request changes; a pending one closes the sheet and is
        // marked handled.
        LaunchedEffect(refreshTrigger.value) { MoreScreenMoreScreen62(coroutineScope, model, refreshTrigger, screenStates)(this) }

        // The bottom padding sits inside the scroll, so the last rows can scroll fully above the
        // BottomNavHeight gap.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(bottom = BottomNavHeight.dp)
        ) {

            // Entries with a negative order are left out, and the rest are shown in ascending
            // order.
            MenuItemType.entries.filter { it.order >= 0 }.sortedBy { it.order }.forEachIndexed { index, menuItemType ->
                if (index != 0) {
                    // Dividers go only between sections, never above the first one.
                    WAKDivider(modifier = Modifier.padding(horizontal = Paddings.medium))
                }
                // Only the Account row is highlighted, and only when successValue is exactly
                // false; null gives no highlight.
                MenuSection(
                    type = menuItemType,
                    onClick = MenuItemClickAction(analytics, menuItemType, model),
                    enabled = menuItemType == MenuItemType.Account && operationState.value.successValue == false
                )
            }

            Box(
                modifier = Modifier.fillMaxWidth().padding(Paddings.medium)
            ) {
                // The clip comes before clickable so the ripple stays inside the rounded corners.
                // The padding comes after clickable so the whole card, padding included, responds
                // to taps.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .background(WAKColors.themeColor7(), shape = RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = ShareAppAction(model))
                        .padding(vertical = 24.dp, horizontal = Paddings.medium),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(Paddings.medium)
                ) {
                    Image(painter = painterResource(id = R.drawable.ic_card), contentDescription = null)
                    // The weight takes up the free width, pushing the second text to the far end
                    // of the row.
                    WAKText(RemoteConfigKeys.a1, modifier = Modifier.weight(1f), color = WAKColors.themeColor23(), style = WAKTypography.buttonBoldStyle)
                    WAKText(RemoteConfigKeys.b1, color = WAKColors.themeColor24(), style = WAKTypography.buttonBoldStyle)
                }
            }

            Column(
                modifier = Modifier.fillMaxWidth().background(WAKColors.themeColor16()),
                verticalArrangement = Arrangement.Bottom
            ) {
                Spacer(modifier = Modifier.height(24.dp))

                // This whole link block and its trailing spacer depend on the RemoteConfigKeys.q
                // flag.
                if (RemoteConfigKeys.q) {
                    // indication = null means this tap shows no ripple.
                    Box(
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        , onClick = DialPhoneAction(analytics, model))
                    ) {
                        Row(modifier = Modifier.padding(horizontal = 24.dp, vertical = Paddings.small)) {
                            Icon(painter = painterResource(R.drawable.ic_document), contentDescription = null, modifier = Modifier.size(20.dp), tint = WAKColors.themeColor24())
                            Spacer(Modifier.width(Paddings.medium))
                            WAKText(RemoteConfigKeys.p, color = WAKColors.themeColor24(), style = WAKTypography.sectionTitleBoldStyle)
                        }
                    }
                    WAKText(RemoteConfigKeys.o, modifier = Modifier.padding(horizontal = 24.dp), style = WAKTypography.subtitleStyle)
                    Spacer(modifier = Modifier.height(24.dp))
                }


                // Any value other than true, including null, picks the logged-out label. The same
                // label is passed to logoutClick, so the handler receives the text that was shown.
                val logoutText = stringResource(if (operationState.value.successValue == true) R.string.main_menu_log_out else R.string.main_menu_logged_out_state)
                Box(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        LogoutAction(analytics, logoutText, model, coroutineScope, operationState, screenStates)()
                    }
                ) {
                    WAKText(logoutText, modifier = Modifier.padding(horizontal = 24.dp, vertical = Paddings.small), style = WAKTypography.buttonBoldStyle)
                }

                // The prefix and userInfo are always shown. Only the RemoteConfigKeys.m part can
                // carry the "URL" annotation, and only when showLink is true.
                val text = buildAnnotatedString {
                    append("${RemoteConfigKeys.l} ${userInfo.value} ")
                    if (!showLink.value) {
                        append(RemoteConfigKeys.n)
                    } else {
                        pushStringAnnotation(tag = "URL", annotation = "")
                        // This copies the subtitle font fields, so the link matches the
                        // surrounding text and differs only in color.
                        withStyle(
                            SpanStyle(
                                color = WAKColors.themeColor24(),
                                fontSize = WAKTypography.subtitleStyle.fontSize,
                                fontWeight = WAKTypography.subtitleStyle.fontWeight,
                                fontStyle = WAKTypography.subtitleStyle.fontStyle,
                                fontFamily = WAKTypography.subtitleStyle.fontFamily,
                                letterSpacing = WAKTypography.subtitleStyle.letterSpacing,
                            )
                        ) {
                            append(RemoteConfigKeys.m)
                        }
                        // Ends the annotation range right after m, so taps on the prefix fall
                        // outside it.
                        pop()
                    }
                }

                // onClick receives the character offset into text, not a screen position.
                ClickableText(
                    text = text,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    style = WAKTypography.subtitleStyle.copy(color = WAKColors.themeColor2()),
                    onClick = LinkClickAction(text, model)
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
