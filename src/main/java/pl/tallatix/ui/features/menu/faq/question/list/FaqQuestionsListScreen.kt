/*
 * Shows the questions of one FAQ subcategory as a scrolling list and opens a modal bottom sheet
 * for the question the user taps. Labels and the subcategory come from view model flows collected
 * as Compose state. The chosen question is kept in saveable local state, and the sheet is composed
 * only while it is set. The content lambda stores the screen states in a holder so the sheet's
 * close button can hide the sheet; until content has run, that holder is null and closing does
 * nothing.
 */
package pl.tallatix.ui.features.menu.faq.question.list

import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.collectFlowAsState
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.menu.faq.question.FaqQuestionBottomSheet
import pl.tallatix.ui.features.menu.faq.question.FaqQuestionListItem
import pl.tallatix.ui.features.menu.faq.section.model.FaqSectionDetailsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKTitleBar
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import androidx.compose.runtime.remember

@Composable
fun FaqQuestionsListScreen(
    viewModel: FaqQuestionsListViewModel = viewModel(),
) {
    // COLLECT STATES
    val subCategory by viewModel.subCategory.collectFlowAsState()
    val related by viewModel.relatedQuestionsLabel.collectFlowAsState()
    val subject by viewModel.shareLabel.collectFlowAsState()
    // The question header is passed to the sheet as its title and the share label as its subject.
    val body by viewModel.questionHeader.collectFlowAsState()
    // The sheet content gets no screen states of its own, so the content hands them over.
    val screenStates = remember { mutableStateOf<AppScreenStates?>(null) }

    // LOCAL STATES
    var selectedQuestion: FaqSectionDetailsUI.Question? by rememberSaveable { mutableStateOf(null) }

    // confirmValueChange refuses HalfExpanded, so a drag or show can only leave the sheet fully
    // expanded or hidden.
    WAKScreen(
        sheetContent = { coroutineScope ->
            selectedQuestion?.let {
                // Closing only hides the sheet and leaves selectedQuestion set, so the last
                // question stays composed inside it until another is picked.
                FaqQuestionBottomSheet(
                    it,
                    body,
                    subject,
                    related,
                    onLinkClick = viewModel::openUrl,
                    onShareClick = viewModel::shareUrl,
                    onRelatedClick = viewModel::onRelatedQuestion,
                    onCloseClick = { coroutineScope.launch { screenStates.value?.modalBottomSheetState?.hide() } }
                )
            }
        },
        confirmValueChange = {
            it != ModalBottomSheetValue.HalfExpanded
        },
        topBar = {
            WAKTitleBar(title = subCategory.name, onBackClick = viewModel::goBack)
        },
        content = { _, coroutineScope, appScreenStates ->
            screenStates.value = appScreenStates
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = Paddings.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A divider comes before every item except the first, so n questions get n - 1
                // dividers: for 3 questions, dividers sit before indexes 1 and 2. An empty list
                // gives an empty column.
                subCategory.questions.forEachIndexed { index, question ->
                    if (index != 0) {
                        WAKDivider(modifier = Modifier.padding(horizontal = Paddings.large))
                    }

                    FaqQuestionListItem(question) {
                        // The selection is set before the sheet is shown, so the sheet composes
                        // the new question rather than the previous one as it opens.
                        selectedQuestion = it
                        // the sheet state is absent when the screen has no modal sheet
                        coroutineScope.launch { appScreenStates.modalBottomSheetState?.show() }
                    }
                }
            }
        }
    )
}
