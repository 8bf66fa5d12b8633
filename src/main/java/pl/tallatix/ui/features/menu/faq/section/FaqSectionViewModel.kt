/*
 * Loads one FAQ section's details for the section screen and opens the question list of a chosen
 * subcategory. Loading starts in init and can run again through another loadDetails call. The
 * result goes into the operation-state flow that the screen observes through details. navigateTo
 * takes the url and labels from the last successful load and packs them with the subcategory into
 * FaqQuestionsListFragmentArgs, which FaqQuestionsListViewModel later reads back.
 */
package pl.tallatix.ui.features.menu.faq.section

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.asStateFlow
import pl.tallatix.domain.features.menu.faq.GetFaqSectionDetailsUseCase
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.menu.faq.section.model.FaqSectionDetailsUI
import pl.tallatix.ui.features.menu.faq.section.model.toFaqSectionDetailsUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.ui.features.menu.faq.question.list.FaqQuestionsListFragmentArgs

@HiltViewModel
class FaqSectionViewModel @Inject constructor(
  private val state: SavedStateHandle,
  private val errorDetailsProvider: ErrorDetailsProvider,
  private val getFaqSectionDetailsUseCase: GetFaqSectionDetailsUseCase,
  private val mainNavigationDispatcher: MainNavigationDispatcher,
) : ViewModel() {

  private val _details = newOperationStateFlow<FaqSectionDetailsUI>()
  val details = _details.asStateFlow()

  init {
    loadDetails()
  }

  fun loadDetails() {
    launchInCoroutineScope(
      _details,
      { mainNavigationDispatcher },
      { errorDetailsProvider },
    ) {
      // The url argument follows the same missing and null rules as FaqQuestionsListFragmentArgs,
      // but it is checked inside the launched block rather than at construction.
      val url = if (state.contains("url")) {
        state.get<String>("url")
          ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      // The use case result is mapped to FaqSectionDetailsUI, whose url and labels navigateTo
      // forwards later.
      getFaqSectionDetailsUseCase(url).toFaqSectionDetailsUI()
    }
  }

  fun goBack() = mainNavigationDispatcher.navigateBack()

  fun openUrl(url: String) = mainNavigationDispatcher.navigateToUrl(url)

  /** Shares the question's text. */
  fun shareUrl(question: FaqSectionDetailsUI.Question) = mainNavigationDispatcher.shareText(question.question)

  /** Opens a subcategory's question list, with the section's labels. */
  fun navigateTo(destination: Int, subCategory: FaqSectionDetailsUI.SubCategory) {
    // Navigation needs a successful load, because the url and labels come from it; with no success
    // value, the call returns without navigating.
    val details = _details.value.successValue ?: return
    // The url passed on is details.url from the loaded section, not this screen's own url
    // argument.
    mainNavigationDispatcher.navigate(
      destination,
      FaqQuestionsListFragmentArgs(subCategory, details.url, details.questionHeader, details.shareLabel, details.relatedQuestionsLabel).toBundle()
    )
  }
}
