/*
 * Shows one FAQ question, plus header, body and footer labels, from the details of an FAQ section
 * fetched by url. When the ViewModel is created it reads the question id and url from the
 * navigation arguments in the SavedStateHandle and loads them. Each label and the question are
 * held as OperationState flows, while the last fetched section details are kept as a plain
 * nullable flow. That cached section lets later loads for the same url skip the use case.
 */
package pl.tallatix.ui.features.menu.faq.question.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.menu.faq.GetFaqSectionDetailsUseCase
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.menu.faq.section.model.FaqSectionDetailsUI
import pl.tallatix.ui.features.menu.faq.section.model.toFaqSectionDetailsUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class FaqQuestionDetailsViewModel
@Inject
constructor(
  private val savedStateHandle: SavedStateHandle,
  private val errorDetailsProvider: ErrorDetailsProvider,
  private val getFaqSectionDetailsUseCase: GetFaqSectionDetailsUseCase,
  private val mainNavigationDispatcher: MainNavigationDispatcher
) : ViewModel() {
  // Set to Success directly when cached details are reused; otherwise it is handed to
  // launchInCoroutineScope as the state of the fetch.
  private val mutableQuestion = newOperationStateFlow<FaqSectionDetailsUI.Question>()

  val question =
    mutableQuestion
      .asStateFlow()

  private val mutableHeader = newOperationStateFlow<String>()

  val header =
    mutableHeader
      .asStateFlow()

  private val mutableBody = newOperationStateFlow<String>()

  val body =
    mutableBody
      .asStateFlow()

  private val mutableFooter = newOperationStateFlow<String>()

  val footer =
    mutableFooter
      .asStateFlow()

  // Null until the first fetch finishes; its url decides whether loadQuestion reuses it or fetches
  // again.
  private val mutableSectionDetails = MutableStateFlow<FaqSectionDetailsUI?>(null)

  val sectionDetails =
    mutableSectionDetails
      .asStateFlow()

  // Loading starts on creation, so the UI doesn't need to trigger the first load itself.
  init {
    loadFromArgs()
  }

  private fun loadFromArgs() {
    val args = FaqQuestionDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle)
    loadQuestion(
      questionId = FaqQuestionDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle).questionId,
      url = args.url
    )
  }

  // For example, a first call with url A fetches section A; a later call with url A and another id
  // only searches the cached section, while url B fetches again.
  fun loadQuestion(questionId: Int, url: String) {
    val loadedSectionDetails = sectionDetails.value
    // Section details already loaded for this url are reused instead of fetching them again
    if (loadedSectionDetails != null && loadedSectionDetails.url == url) {
      viewModelScope.launch {
        // Questions of all subcategories are searched together; first throws
        // NoSuchElementException if none has the id.
        loadedSectionDetails.subcategories
          .flatMap { it.questions }
          .first { it.id == questionId }
          .also { question ->
            mutableHeader.emit(OperationState.Success(loadedSectionDetails.questionHeader))
            mutableBody.emit(OperationState.Success(loadedSectionDetails.shareLabel))
            mutableFooter.emit(OperationState.Success(loadedSectionDetails.relatedQuestionsLabel))

            mutableQuestion.emit(OperationState.Success(question))
          }
      }
    } else {
      // The block's value is the matched question, returned through the let and also chain.
      launchInCoroutineScope(
        state = mutableQuestion,
        navigationDispatcher = { mainNavigationDispatcher },
        errorDetailsProvider = { errorDetailsProvider }
      ) {
        getFaqSectionDetailsUseCase(url)
          .toFaqSectionDetailsUI()
          .also { mutableSectionDetails.emit(it) }
          .let { ui ->
            ui.subcategories
              .flatMap { it.questions }
              .first { it.id == questionId }
              .also {
                mutableHeader.emit(OperationState.Success(ui.questionHeader))
                mutableBody.emit(OperationState.Success(ui.shareLabel))
                mutableFooter.emit(OperationState.Success(ui.relatedQuestionsLabel))
              }
          }
      }
    }
  }

  fun goBack() = mainNavigationDispatcher.navigateBack()

  /** The retry of a failed load: the question of the arguments again. */
  fun reload() = loadFromArgs()

  // Navigation is delegated entirely to the dispatcher.
  fun openUrl(url: String) = mainNavigationDispatcher.navigateToUrl(url)

  /** Shares the question's text. */
  fun shareUrl(question: FaqSectionDetailsUI.Question) = mainNavigationDispatcher.shareText(question.question)

  /** Shows a related question in place, from the same section. */
  fun onRelatedQuestion(related: FaqSectionDetailsUI.RelatedQuestion) =
    loadQuestion(related.id, FaqQuestionDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle).url)
}
