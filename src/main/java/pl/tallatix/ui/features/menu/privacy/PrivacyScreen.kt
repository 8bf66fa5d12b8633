/*
 * Renders a scrollable list of legal and privacy entries. Each entry opens an external page
 * through the view model, moves to consent settings, or shows a licences bottom sheet. Most clicks
 * send a detailed analytics event first. Two remembered states link the body and the sheet: which
 * sheet to draw, and the screen states that the body passes back so the sheet's back action can
 * hide it. The licences entry must set the sheet type before showing the sheet, because the sheet
 * content reads that type to decide what to draw.
 */
package pl.tallatix.ui.features.menu.privacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTitleBar
import com.garlaro.android.arch.ui.widgets.AppScreenStates

/**
 * The view model defaults to the one scoped to the current owner, so callers can pass their own
 * instance.
 */
@Composable
internal fun PrivacyScreen(
    viewModel: PrivacyViewModel = viewModel(),
) {
    // Null means no sheet, and the when below draws nothing for it. Only the licences entry sets
    // this value, and nothing here resets it to null.
    val bottomSheetType = remember { mutableStateOf<BottomSheetType?>(null) }
    // The sheet content gets no screen states of its own, so the content hands them over.
    val screenStates = remember { mutableStateOf<AppScreenStates?>(null) }

    // The body lambda gets a coroutine scope and the screen states. Both the body and the sheet
    // use that scope to show or hide the sheet.
    WAKScreen(
        topBar = {
            WAKTitleBar(
                title = RemoteConfigKeys.PRIVACY_SCREEN_TITLE,
                onBackClick = viewModel::goBack,
            )
        },
        sheetContent = { coroutineScope ->
            when (bottomSheetType.value) {
                // The links inside the licences sheet reuse openUrl, so they open through the same
                // view model path as the list entries.
                BottomSheetType.Licences -> LicencesBottomSheet(
                    onUrlClick = viewModel::openUrl,
                    onBackClick = {
                        coroutineScope.launch {
                            // If the body has not run yet, or it gave no modal sheet state, the
                            // back click hides nothing.
                            screenStates.value?.modalBottomSheetState?.hide()
                        }
                    },
                )
                else -> {}
            }
        },
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
    ) { _, coroutineScope, appScreenStates ->
        screenStates.value = appScreenStates
        // The composition local is read here in composable scope, and the click lambdas below
        // capture the result.
        val analytics = LocalAnalytics.current

        // Vertical scrolling keeps every entry reachable when the list is taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            // The steps run in order: detailed event, open the page, then simple event. If openUrl
            // throws, the simple event is not sent.
            ListItem(
                text = stringResource(id = R.string.privacy_items_rules),
                onClick = {
                    analytics.trackDetailedEvent(
                        eventName = "nav_interaction",
                        menuLevelValue = "extended_menu",
                        clickTypeValue = "button_link",
                        sectionNameValue = "informacje_prawne",
                        pageTypeValue = "homepage",
                        labelValue = "",
                        buttonStateValue = "active",
                        clickTextValue = "regulamin",
                    )
                    
                    viewModel.openUrl("https://www.travel-portal.example/regulamin.html")

                    analytics.trackSimpleEventDefaults("regulations")
                },
            )

            WAKDivider(
                modifier = Modifier.padding(horizontal = Paddings.c),
            )

            // This entry follows the rules pattern and differs only in its click text and its
            // simple event name.
            ListItem(
                text = stringResource(id = R.string.privacy_items_policy),
                onClick = {
                    analytics.trackDetailedEvent(
                        eventName = "nav_interaction",
                        menuLevelValue = "extended_menu",
                        clickTypeValue = "button_link",
                        sectionNameValue = "informacje_prawne",
                        pageTypeValue = "homepage",
                        labelValue = "",
                        buttonStateValue = "active",
                        clickTextValue = "polityka_prywatnosci",
                    )
                    
                    viewModel.openUrl("https://www.travel-portal.example/politykaprywatnosci.html")

                    analytics.trackSimpleEventDefaults("privacy_policy")
                },
            )

            WAKDivider(
                modifier = Modifier.padding(horizontal = Paddings.c),
            )

            // This entry sends no analytics, unlike the other three.
            ListItem(
                text = stringResource(id = R.string.privacy_items_customise_consents),
                onClick = viewModel::toConsentsDetails,
            )

            WAKDivider(
                modifier = Modifier.padding(horizontal = Paddings.c),
            )

            // This entry sends only the detailed event. The sheet type is set before show is
            // launched, so the sheet content draws the licences sheet once it opens.
            ListItem(
                text = stringResource(id = R.string.privacy_items_licences),
                onClick = {
                    analytics.trackDetailedEvent(
                        eventName = "nav_interaction",
                        menuLevelValue = "extended_menu",
                        clickTypeValue = "button_link",
                        sectionNameValue = "informacje_prawne",
                        pageTypeValue = "homepage",
                        labelValue = "",
                        buttonStateValue = "active",
                        clickTextValue = "licencje",
                    )
                    
                    bottomSheetType.value = BottomSheetType.Licences
                    coroutineScope.launch {
                        // When no modal sheet state is present, nothing is shown, but the sheet
                        // type stays set to Licences.
                        appScreenStates.modalBottomSheetState?.show()
                    }
                },
            )
        }
    }
}

/**
 * Draws one full-width row with a label and a trailing chevron. The caller supplies the whole
 * click behaviour.
 */
@Composable
private fun ListItem(
    text: String,
    onClick: () -> Unit,
) {
    // The clickable modifier sits on the outer box, so the padded area of the row also takes
    // clicks.
    Box(
        modifier = Modifier
            .clickable { onClick() },
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    all = Paddings.c,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight of 1f gives the text all the leftover width, which pushes the chevron to
            // the end.
            WAKText(
                modifier = Modifier.weight(1f),
                text = text,
                style = WAKTypography.headlineSmallStyle,
            )

            // The content description is null because the row text already names the item.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                tint = WAKColors.themeColor30(),
                modifier = Modifier.size(24.dp),
            )
        }
    }
}
