package pl.tallatix.ui.features.menu.faq.question.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory type for FaqQuestionsListViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FaqQuestionsListViewModel_Factory implements Factory<FaqQuestionsListViewModel> {
  @Override
  public final FaqQuestionsListViewModel get() {
    throw null;
  }
}
