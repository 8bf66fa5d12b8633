package pl.tallatix.ui.features.menu.faq.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import kotlinx.coroutines.launch
import pl.tallatix.R
import pl.tallatix.ui.features.menu.faq.question.FaqQuestionBottomSheet
import pl.tallatix.ui.features.menu.faq.question.FaqQuestionListItem
import pl.tallatix.ui.features.menu.faq.section.model.FaqSectionDetailsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.wakTitleBar

@Composable
fun FaqSectionScreen(model: FaqSectionViewModel = viewModel()) {

    val state = model.details.collectFlowAsState()

    // The selection survives recreation. It is kept after the sheet is dismissed and is only
    // replaced by the next tap.
    var selectedQuestion by rememberSaveable {
        mutableStateOf<FaqSectionDetailsUI.Question?>(null)
    }

    WAKScreen(
        topBar = {
            wakTitleBar(
                title = state.asOperationState().getSuccessValue()?.name ?: "",
                onBackClick = {
                    model.goBack()
                },
                isLoading = state.asOperationState().getSuccessValue() == null,
            )
        },
        sheetContent = { scope, modalState ->
            selectedQuestion?.let { question ->
                FaqQuestionBottomSheet(
                    faqQuestion = question,
                    faqQuestionLabel = state.asOperationState().getSuccessValue()?.questionHeader ?: "",
                    shareLabel = state.asOperationState().getSuccessValue()?.shareLabel ?: "",
                    relatedQuestionsLabel = state.asOperationState().getSuccessValue()?.relatedQuestionsLabel ?: "",
                    onOpenUrl = { url ->
                        model.openUrl(url)
                    },
                    onShareLink = { url -> model.shareUrl(url) },
                    onRelatedQuestionClick = { relatedQuestion ->
                        val category =
                            state.asOperationState().getSuccessValue()?.subcategories?.flatMap { it.questions }
                        selectedQuestion =
                            category?.find {
                                // A related question is looked up by id among all loaded
                                // questions. If it is not found, or details are not loaded, the
                                // selection becomes null and the sheet shows nothing.
                                it.id == relatedQuestion.id
                            }
                    },
                    onDismiss = { scope.launch { modalState.hide() } },
                )
            }
        },
        sheetConfirmStateChange = { it != ModalBottomSheetValue.HalfExpanded },
    ) {
            // These lambda parameters come from the screen wrapper: content paddings, a coroutine
            // scope, and sheet state used for showing the question sheet.
            paddings,scope,states->
        WAKContentWithErrorHandler(
            uiState = state.asOperationState(),
            onRetry = {
                model.loadDetails()
            },
            contentModifier = Modifier.fillMaxSize(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 24.dp),
            ) {
                val data = state.asOperationState().getSuccessValue()
                // While details are null the text is empty and covered by a skeleton. With two
                // minimum lines, the placeholder keeps roughly the height of a real description.
                WAKText(
                    text = data?.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Paddings.medium)
                        .skeletonGray100(
                            visible = state.asOperationState().getSuccessValue() == null,
                        ),
                    style = WAKTypography.bodyLargeStyle,
                    minLines = 2,
                )
                Spacer(Modifier.height(Paddings.medium))
                // Named subcategories are listed as rows, unnamed ones contribute their questions directly;
                // null entries are loading placeholders.
                val items =
                    (data?.subcategories
                        ?: List(8) { null })
                        .map { subcategory ->
                            if (subcategory == null) {
                                // While loading, each of the eight placeholder entries becomes
                                // exactly one skeleton row.
                                listOf(null)
                            } else if (subcategory.name.isNotEmpty()) {
                                listOf(subcategory)
                            } else {
                                // The questions of an unnamed subcategory are spliced in at this
                                // position, keeping their order.
                                subcategory.questions
                            }
                        }
                        .flatten()

                // Dividers go only between rows, never before the first one.
                items.forEachIndexed { i, subcategory ->
                    if (i != 0) {
                        WAKDivider(Modifier.padding(horizontal = Paddings.medium))
                    }
                    // Question rows open the bottom sheet. Named subcategories and null loading
                    // placeholders both fall through to the navigable row layout.
                    if (subcategory is FaqSectionDetailsUI.Question) {
                        FaqQuestionListItem(subcategory) { question ->
                            selectedQuestion = question
                            // The selection is set before the sheet is shown, so the sheet content
                            // already has a question when it opens. If the screen provides no
                            // sheet state, nothing is shown.
                            scope.launch {
                                states.modalBottomSheetState?.show()
                            }
                        }
                    } else {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .then(
                                    if (subcategory != null) {
                                        // Only real subcategories are clickable. Placeholder rows
                                        // get no click handler while loading.
                                        Modifier.clickable {
                                            (subcategory as? FaqSectionDetailsUI.SubCategory)?.let {
                                                // This opens the same FAQ section destination for
                                                // the chosen subcategory, so sections can nest.
                                                model.navigateTo(
                                                    R.id.faqSectionFragment,
                                                    it
                                                )
                                            }
                                        }
                                    } else {
                                        Modifier
                                    }
                                )
                        ) {
                            Row(
                                modifier = Modifier
                                    .padding(Paddings.medium)
                                    .skeletonGray100(
                                        visible = subcategory == null,
                                    ),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(Paddings.medium)
                            ) {
                                // Placeholder rows pass a null name, so the skeleton modifier on
                                // the row supplies their visible shape.
                                WAKText(
                                    text = (subcategory as? FaqSectionDetailsUI.SubCategory)?.name,
                                    modifier = Modifier.weight(1f),
                                    style = WAKTypography.buttonStyle,
                                )

                                // The arrow is decorative, so it has no content description.
                                Image(
                                    painter = painterResource(R.drawable.ic_25RD_arrow_forward),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                )
                            }

                        }
                    }
                }
            }
        }
    }

}

/**
 * Each call reads the current value. Inside a composable, that read subscribes the caller to
 * recomposition when the details change.
 */
private fun <T> State<OperationState<T>>.asOperationState(): OperationState<T> = value
