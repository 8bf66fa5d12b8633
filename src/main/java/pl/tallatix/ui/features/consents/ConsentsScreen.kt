/*
 * Renders a scrolling, light-themed consent screen with a logo, three centred texts read from
 * RemoteConfigKeys, a sentence with two tappable links, an accept button and a bordered secondary
 * action. The screen keeps no state of its own apart from the remembered scroll state and the
 * system UI controller. Each user action goes to ConsentsViewModel. A tap on a link passes that
 * link's annotation item to onLinkClick, the accept button calls onAcceptClick, and the bordered
 * box calls onUseProgramClick.
 */
package pl.tallatix.ui.features.consents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.R
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.common.model.FormattedTextUI.FormattedTextSegmentUI
import pl.tallatix.ui.common.model.FormattedTextUI.TextAttributeUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText

/**
 * The opt-in is needed for Int.toHexString, which the link segments use to turn a colour into a
 * hex string. The view model defaults to the one scoped to the current ViewModelStoreOwner, so
 * callers normally pass nothing.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
fun ConsentsScreen(
    model: ConsentsViewModel = viewModel()
) {
    // The controller is remembered, so every recomposition reuses the same instance.
    val systemUiController = rememberSystemUiController()

    // The palette draws only on themeColor24, themeColor25, themeColor11 and themeColor3. The
    // three lambda parameters WAKScreen supplies are ignored here.
    WAKScreen(
        colors = lightColors(
            primary = WAKColors.themeColor24,
            primaryVariant = WAKColors.themeColor24,
            secondary = WAKColors.themeColor25,
            secondaryVariant = WAKColors.themeColor25,
            background = WAKColors.themeColor24,
            surface = WAKColors.themeColor25,
            error = WAKColors.themeColor11,
            onPrimary = WAKColors.themeColor25,
            onSecondary = WAKColors.themeColor25,
            onBackground = WAKColors.themeColor25,
            onSurface = WAKColors.themeColor25,
            onError = WAKColors.themeColor3
        )
    ) { _, _, _ ->
        SideEffect {
            // This runs inside SideEffect, so it is reapplied after every successful
            // recomposition. That makes the status bar transparent with light icons.
            systemUiController.setStatusBarColor(
                color = Color.Transparent,
                darkIcons = false
            )
        }
        // Modifiers apply in order: background first, so it also fills the system-bar and
        // 40dp/large padding areas. fillMaxSize comes before verticalScroll, so the scroll
        // container takes the whole screen.
        Column(
            modifier = Modifier
                .background(WAKColors.themeColor24)
                .systemBarsPadding()
                .navigationBarsPadding()
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 40.dp, vertical = Paddings.large),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // With a null contentDescription, accessibility services treat the logo as decorative.
            // ContentScale.Fit scales it down to fit the 262x70dp box without cropping.
            Image(
                modifier = Modifier.align(Alignment.CenterHorizontally).size(262.dp, 70.dp),
                painter = painterResource(id = R.drawable.logo),
                contentDescription = null, contentScale = ContentScale.Fit
            )
            // The fixed spacers between blocks (64, 12, 20, 20dp) set the vertical rhythm, because
            // the Column itself adds no spacing.
            Spacer(modifier = Modifier.height(64.dp))
            // The title, subtitle and description all stretch to full width with centred text.
            // This centres them even though the Column aligns children to Start.
            WAKText(
                modifier = Modifier.fillMaxWidth(),
                text = RemoteConfigKeys.consentsTitle,
                style = WAKTypography.displayLargeStyle,
                color = WAKColors.themeColor25,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))
            WAKText(
                modifier = Modifier.fillMaxWidth(),
                text = RemoteConfigKeys.consentsSubtitle,
                style = WAKTypography.displayMediumStyle,
                color = WAKColors.themeColor25,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            WAKText(
                modifier = Modifier.fillMaxWidth(),
                text = RemoteConfigKeys.consentsDescription,
                style = WAKTypography.sectionTitleBoldStyle,
                color = WAKColors.themeColor25,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The click handler looks up annotations only under this tag. A link is opened only if
            // toAnnotatedString tags its link segments with this same label; any other tag makes
            // taps do nothing.
            val uriLabel = "URL"

            val style = WAKTypography.sectionTitleBoldStyle
            // Four segments are joined in order: prefix, privacy link, separator, terms link.
            // Spaces are added around the plain segments so the words do not run together. Each
            // link colour is built as "#" plus the 8 hex digits of the ARGB int; for example,
            // opaque white, 0xFFFFFFFF, becomes "#ffffffff".
            val annotatedString = FormattedTextUI(
                segments = listOf(
                    FormattedTextSegmentUI(
                        text = RemoteConfigKeys.consentsLinksPrefix + " ",
                        attribute = null,
                    ),
                    FormattedTextSegmentUI(
                        text = RemoteConfigKeys.consentsPrivacyPolicyLink,
                        attribute = TextAttributeUI(
                            color = "#" + WAKColors.themeColor25.toArgb().toHexString(),
                            type = FormattedTextUI.TextTypeUI.Link,
                            url = "https://www.travel-portal.example/privacy-policy.html",
                            styles = listOf(FormattedTextUI.TextStyleUI.Underline).toImmutableList()
                        )
                    ),
                    FormattedTextSegmentUI(
                        text = " " + RemoteConfigKeys.consentsLinksSeparator + " ",
                        attribute = null,
                    ),
                    FormattedTextSegmentUI(
                        text = RemoteConfigKeys.consentsTermsLink,
                        attribute = TextAttributeUI(
                            color = "#" + WAKColors.themeColor25.toArgb().toHexString(),
                            type = FormattedTextUI.TextTypeUI.Link,
                            url = "https://www.travel-portal.example/terms.html",
                            styles = listOf(FormattedTextUI.TextStyleUI.Underline).toImmutableList()
                        )
                    )
                ).toImmutableList()
            ).toAnnotatedString(style.copy(color = WAKColors.themeColor25), null)
            // The base style passed here is also given to toAnnotatedString above, so plain
            // segments and links share one size and colour.
            ClickableText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = annotatedString,
                onClick = { offset ->
                    // Opens the link annotated at the tapped position, if any
                    annotatedString
                        .getStringAnnotations(uriLabel, offset, offset)
                        .firstOrNull()?.let { annotation ->
                            model.onLinkClick(annotation.item)
                        }
                },
                style = WAKTypography.sectionTitleBoldStyle.copy(
                    color = WAKColors.themeColor25,
                    textAlign = TextAlign.Center
                ),
            )
            // The 64dp gap separates the legal text from the action buttons.
            Spacer(modifier = Modifier.height(64.dp))
            // The method reference is bound to the current model, so a new view model instance
            // yields a new handler.
            WAKButton(
                modifier = Modifier.fillMaxWidth(),
                text = RemoteConfigKeys.consentsAcceptButton,
                style = WAKButtonStyle.Reservation,
                onClick = model::onAcceptClick
            )
            Spacer(modifier = Modifier.height(Paddings.large))
            // clickable is applied before clip and border, so the touch area and its indication
            // cover the Box's full rectangular bounds. The 8dp rounded shape only shapes what
            // comes after it in the chain.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { model.onUseProgramClick() })
                    .clip(RoundedCornerShape(8.dp))
                    .border(
                        1.dp,
                        WAKColors.themeColor25,
                        RoundedCornerShape(8.dp)
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The Row fills the Box and centres the label and arrow, so the whole bordered
                // area looks like one button. The 12dp padding sets its height.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is read from RemoteConfigKeys like the other texts on this screen.
                    WAKText(
                        text = RemoteConfigKeys.consentsSecondaryButton,
                        color = WAKColors.themeColor25,
                        style = WAKTypography.bodyLargeStyle
                    )
                    // The spacer keeps the arrow a small padding away from the label.
                    Spacer(Modifier.width(Paddings.small))
                    // The arrow is decorative, with no description, and is tinted to match the
                    // text.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = null,
                        tint = WAKColors.themeColor25,
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
        }
    }
}
