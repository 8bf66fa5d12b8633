/*
 * Exposes the questions list screen's subcategory and labels as state flows and turns the screen's
 * actions into MainNavigationDispatcher calls. Each flow is seeded at construction by rebuilding
 * FaqQuestionsListFragmentArgs from the SavedStateHandle, so creating the ViewModel throws
 * IllegalArgumentException when an argument is missing or null. Nothing in this class writes the
 * flows later, so they keep the values given at navigation. onRelatedQuestion reads the url
 * argument again when it is called and sends it, together with the related question's id, to the
 * details screen.
 */
package pl.tallatix.ui.features.menu.faq.question.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.R
import pl.tallatix.ui.features.menu.faq.question.details.FaqQuestionDetailsFragmentArgs
import pl.tallatix.ui.features.menu.faq.section.model.FaqSectionDetailsUI

@HiltViewModel
class FaqQuestionsListViewModel @Inject constructor(
  private val state: SavedStateHandle,
  private val mainNavigationDispatcher: MainNavigationDispatcher,
  errorDetailsProvider: ErrorDetailsProvider,
) : ViewModel() {

  /**
   * The mutable flow stays private and asStateFlow exposes it read-only, so the screen can observe
   * the value but not change it; the three labels below follow the same pattern.
   */
  private val _subCategory =
    MutableStateFlow(FaqQuestionsListFragmentArgs.fromSavedStateHandle(state).faqSubCategory)
  val subCategory = _subCategory.asStateFlow()

  private val _shareLabel =
    MutableStateFlow(FaqQuestionsListFragmentArgs.fromSavedStateHandle(state).shareLabel)
  val shareLabel = _shareLabel.asStateFlow()

  private val _relatedQuestionsLabel =
    MutableStateFlow(FaqQuestionsListFragmentArgs.fromSavedStateHandle(state).relatedQuestionsLabel)
  val relatedQuestionsLabel = _relatedQuestionsLabel.asStateFlow()

  private val _questionHeader =
    MutableStateFlow(FaqQuestionsListFragmentArgs.fromSavedStateHandle(state).questionHeader)
  val questionHeader = _questionHeader.asStateFlow()

  fun goBack() = mainNavigationDispatcher.navigateBack()

  /**
   * The link comes from the screen, not from the url argument, which only onRelatedQuestion uses.
   */
  fun openUrl(url: String) = mainNavigationDispatcher.navigateToUrl(url)

  /** Shares the question's text. */
  fun shareUrl(question: FaqSectionDetailsUI.Question) = mainNavigationDispatcher.shareText(question.question)

  /** Opens a related question on its own page, from the same section. */
  fun onRelatedQuestion(related: FaqSectionDetailsUI.RelatedQuestion) = mainNavigationDispatcher.navigate(
    R.id.faqQuestionDetailsFragment,
    FaqQuestionDetailsFragmentArgs(related.id, FaqQuestionsListFragmentArgs.fromSavedStateHandle(state).url).toBundle()
  )
}
