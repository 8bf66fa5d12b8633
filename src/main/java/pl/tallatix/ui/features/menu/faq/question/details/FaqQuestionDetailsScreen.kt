/*
 * Renders one FAQ question's details from four view-model flows collected as Compose state; the
 * question's load state drives the error and retry wrapper around the question box, and the header
 * fills the title bar.
 */
package pl.tallatix.ui.features.menu.faq.question.details

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.collectFlowAsState
import pl.tallatix.ui.features.menu.faq.question.FaqQuestionBox
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKTitleBar

@Composable
fun FaqQuestionDetailsScreen(
    model: FaqQuestionDetailsViewModel = viewModel()
) {
    // Each collected value exposes a nullable successValue, and a null header, footer or body is
    // shown as an empty string.
    val titleResource = model.header.collectFlowAsState()
    val footerTextResource = model.footer.collectFlowAsState()
    val bodyResource = model.body.collectFlowAsState()
    val questionResource = model.question.collectFlowAsState()
    WAKScreen(topBar = {
        WAKTitleBar(
            titleResource.value.successValue ?: "",
            onBackClick = model::goBack,
            enabled = titleResource.value.successValue == null
        )
    }) { _, _, _ ->
        WAKContentWithErrorHandler(
            operationState = questionResource.value,
            onRetryLoad = model::reload
        ) {
            // Only the question's state gates this block, so the footer and body can still be
            // empty when it shows.
            val footerText = footerTextResource.value.successValue ?: ""
            val body = bodyResource.value.successValue ?: ""
            FaqQuestionBox(
                questionResource.value.successValue,
                footerText,
                body,
                model::openUrl,
                model::shareUrl,
                model::onRelatedQuestion
            )
        }
    }
}
