/*
 * Builds a contact-and-FAQ screen. FaqScreen collects the view model's four flows, remembers tile
 * heights and a toast flag, and passes them all to FaqScreen2 inside WAKScreen, with the errors
 * going to WAKScreen. ContactItem draws one contact card and shows skeleton placeholders while its
 * item is null. A tap on a phone link goes to the model's navigation dispatcher, and a tap on any
 * other type goes to onClick. FormSendToast fades a FormSendToastCardContent card in and out.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.garlaro.android.arch.ui.collectFlowAsState

import pl.tallatix.ui.features.menu.faq.model.ContactUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKElevations
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTitleBar
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.Dp

@Composable
internal fun FaqScreen(model: FaqViewModel = viewModel()) {
    // state, contactState and successful stay as State holders for FaqScreen2 to read, while
    // errors is unwrapped with by for WAKScreen.
    val state = model.faqState.collectFlowAsState()
    val contactState = model.contactState.collectFlowAsState()
    val errors by model.errors.collectFlowAsState()
    val successful = model.sendSuccessful.collectFlowAsState()
    // Heights of the measured contact tiles, by index.
    val itemHeights = remember { mutableStateOf(SnapshotStateMap<Int, Dp>()) }
    // Toast visibility flag, shared with FaqScreen2 as toastState; remember keeps it across
    // recompositions.
    val successMessageVisible = remember { mutableStateOf(false) }
    val analytics = LocalAnalytics.current

    // The title stays empty until successValue exists, and the title bar is enabled only while
    // successValue is null.
    WAKScreen(
        topBar = {
            WAKTitleBar(
                title = state.value.successValue?.title.orEmpty(),
                enabled = state.value.successValue == null,
                onBackClick = model::goBack
            )
        },
        list = errors,
        content = { paddings, scope, states ->
            FaqScreen2(
                formSent = successful,
                toastState = successMessageVisible,
                faqState = state,
                analytics = analytics,
                model = model,
                contactState = contactState,
                itemHeights = itemHeights,
            )(paddings, scope, states)
        }
    )
}

@Composable
internal fun ContactItem(item: ContactUI.Item?, model: FaqViewModel, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Card(
        modifier,
        RoundedCornerShape(8.dp),
        elevation = WAKElevations.lowElevation,
    ) {
        Column(
            Modifier.fillMaxSize().padding(Paddings.c),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null item gives an empty image URL.
            WAKImage(
                imageUrl = item?.iconUrl.orEmpty(),
                modifier = Modifier.size(24.dp)
            ) { }
            Spacer(Modifier.height(12.dp))
            // The skeleton padding is on only when item is null, so the text slot still takes
            // space while loading.
            WAKText(
                text = item?.text,
                modifier = Modifier.skeletonGray100(conditionedModifier = Modifier.fillMaxSize(), padded = item == null),
                color = WAKColors.themeColor30(),
                style = WAKTypography.buttonStyle,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(Paddings.a))
            WAKText(
                text = item?.subtitle,
                modifier = Modifier.skeletonGray100(conditionedModifier = Modifier.fillMaxSize(), padded = item == null),
                style = WAKTypography.captionBoldStyle,
                textAlign = TextAlign.Center,
                maxLines = 4
            )
            Spacer(Modifier.height(Paddings.b))
            // This weighted spacer takes up the leftover height and pushes the link text to the
            // bottom of the card.
            Spacer(Modifier.weight(weight = 1f))
            // A null item or null formattedText falls back to an empty AnnotatedString, so
            // ClickableText always has text.
            val annotatedString = item?.formattedText?.toAnnotatedString(WAKTypography.buttonBoldStyle)
                ?: AnnotatedString.Builder().toAnnotatedString()

            // The link text fills the card only when an item exists; a null item keeps just the
            // clipped skeleton.
            ClickableText(
                text = annotatedString,
                modifier = Modifier.skeletonGray100(conditionedModifier = Modifier.clip(RoundedCornerShape(4.dp)), padded = item == null).then(if (item == null) Modifier else Modifier.fillMaxSize()).padding(vertical = Paddings.small),
                style = WAKTypography.buttonBoldStyle.copy(color = WAKColors.themeColor24(), textAlign = TextAlign.Center),
                onClick = {
                    when(item?.type) {
                        // A null type, including a null item, ignores taps.
                        null -> { }
                        // Only a "URL" annotation that covers the tapped offset counts. For
                        // example, "tel:123456" opens the phone with "123456", and a tap outside
                        // any annotation does nothing.
                        ContactUI.Type.Phone -> annotatedString.getStringAnnotations("URL", it, it).firstOrNull()?.let {
                            model.navigationDispatcher.openPhone(phone = it.item.replace("tel:", ""))
                        }
                        else -> onClick()
                    }
                }
            )

            Spacer(Modifier.height(Paddings.b))
        }
    }
}

@Composable
internal fun FormSendToast(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onClose: () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(tween(150, easing = FastOutSlowInEasing)),
        exit = fadeOut(tween(150, easing = FastOutSlowInEasing))
    ) {
        // Content is called with FormSendToastCardContent(onClose) as its receiver.
        with(FormSendToastCardContent(onClose)) { Content() }
    }
}
