/*
 * Renders a vertically scrolling screen whose title, header, optional image, description and
 * button label all come from RemoteConfigKeys. Control leaves the screen in two ways, both through
 * the view model's MainNavigationDispatcher: the title bar's back action calls goBack, and tapping
 * the button row first sends an analytics event and then navigates to R.id.gear. The view model
 * defaults to viewModel(), so a caller may pass its own instance instead.
 */
package pl.tallatix.ui.features.menu.rating.start

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTitleBar

@Composable
fun RatingStartScreen(
    model: RatingStartViewModel = viewModel(),
) {
    // CompositionLocals can only be read in composable scope, so the analytics instance is
    // captured here for use inside the non-composable clickable lambda below.
    val analytics = LocalAnalytics.current

    // The content lambda ignores all three parameters that WAKScreen supplies, so none of them
    // affect this layout.
    WAKScreen(
        topBar = {
            WAKTitleBar(
                title = RemoteConfigKeys.rateAppTitle,
                onBackClick = model::goBack,
            )
        },
    ) { _, _, _ ->
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(Paddings.medium))
            WAKText(
                text = RemoteConfigKeys.rateAppHeader,
                modifier = Modifier.padding(horizontal = Paddings.medium),
                color = WAKColors.themeColor3(),
                style = WAKTypography.headlineSmallStyle
            )
            // The spacer is inside the check, so an empty URL removes the image and its gap
            // together and leaves a single medium spacer between header and description.
            if (RemoteConfigKeys.rateAppImageUrl.isNotEmpty()) {
                Spacer(Modifier.height(Paddings.medium))
                // Padding comes before clip, so the rounded corners apply to the inset area; Crop
                // fills the fixed 286dp height and cuts off any overflow.
                WAKImage(
                    imageUrl = RemoteConfigKeys.rateAppImageUrl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(286.dp)
                        .padding(horizontal = Paddings.medium)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(Modifier.height(Paddings.medium))
            WAKText(
                text = RemoteConfigKeys.rateAppDescription,
                modifier = Modifier.padding(horizontal = Paddings.medium),
                style = WAKTypography.buttonBoldStyle
            )
            Spacer(Modifier.height(Paddings.large))
            // clickable sits on the full-width Box outside the Row's padding, so the whole padded
            // row, including its 24dp vertical margins, is the touch target.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Arguments are positional, so their order must match trackDetailedEvent's
                        // parameters; null and the empty string fill the slots this event leaves
                        // unset.
                        analytics.trackDetailedEvent(
                            "nav_interaction",
                            null,
                            null,
                            null,
                            "extended_menu",
                            "button_link",
                            "ocen_aplikacje",
                            "ocen_aplikacje",
                            null,
                            "homepage",
                            "",
                            "active"
                        )

                        // Navigation happens after the tracking call, so the event is recorded
                        // before the screen changes.
                        model.navigationDispatcher.navigate(R.id.gear)
                    }

            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Paddings.medium, 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the label all the width the icon leaves over, which pushes
                    // the icon to the row's end edge.
                    WAKText(
                        text = RemoteConfigKeys.rateAppButtonText,
                        modifier = Modifier.weight(1f),
                        style = WAKTypography.headlineSmallStyle
                    )
                    // With a null contentDescription the icon is decorative and accessibility
                    // services skip it.
                    Image(
                        painter = painterResource(R.drawable.th_top_up_circle_dark),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
            WAKDivider(
                modifier = Modifier.padding(horizontal = Paddings.medium)
            )
        }
    }
}
