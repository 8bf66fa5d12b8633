package pl.tallatix.ui.features.menu.faq.question.list

import androidx.compose.foundation.c
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.d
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
import pl.tallatix.ui.widgets.wakTitleBar

@Composable
fun FaqQuestionsListScreen(
    viewModel: FaqQuestionsListViewModel = viewModel(),
) {
    // COLLECT STATES
    val subCategory by collectFlowAsState(viewModel.subCategory)
    val url by collectFlowAsState(viewModel.url)
    val subject by collectFlowAsState(viewModel.shareLabel)
    // The question header is passed to the sheet as its body and the share label as its subject.
    val body by collectFlowAsState(viewModel.questionHeader)

    // LOCAL STATES
    var selectedQuestion: FaqSectionDetailsUI.Question? by rememberSaveable { mutableStateOf(null) }

    // Any sheet value other than HalfExpanded counts as enabled.
    WAKScreen(
        modalSheetOnSetContent = { coroutineScope, sheetState ->
            selectedQuestion?.let {
                // Nothing is drawn in the sheet until a question has been picked, so it stays
                // empty while selectedQuestion is null.
                FaqQuestionBottomSheet(
                    it,
                    body,
                    url,
                    subject,
                    openUrlHandler = viewModel::openUrl,
                    shareHandler = viewModel::shareUrl,
                    onRelatedQuestion = viewModel::onRelatedQuestion,
                    onClose = { coroutineScope.launch { sheetState.e() } }
                )
            }
        },
        modalSheetEnabled = {
            it != ModalBottomSheetValue.HalfExpanded
        },
        topBar = {
            wakTitleBar(title = subCategory.name, onBackPressed = viewModel::goBack)
        },
        content = { _, coroutineScope, appScreenStates ->
            Column(
                modifier = Modifier
                    .d()
                    .c(rememberScrollState())
                    .padding(vertical = Paddings.medium),
                verticalArrangement = Arrangement.c,
                horizontalAlignment = Alignment.m
            ) {
                // An empty question list leaves the column empty.
                subCategory.questions.forEachIndexed { index, question ->
                    if (index != 0) {
                        // Dividers go only between items: three questions give two dividers, and a
                        // single question gives none.
                        WAKDivider(modifier = Modifier.padding(horizontal = Paddings.large))
                    }

                    FaqQuestionListItem(question) {
                        // The selection is set before the coroutine launches, so the sheet already
                        // has its question when the call below runs.
                        selectedQuestion = it
                        // the sheet state is absent when the screen has no modal sheet
                        coroutineScope.launch { appScreenStates.modalSheetState?.g() }
                    }
                }
            }
        }
    )
}
