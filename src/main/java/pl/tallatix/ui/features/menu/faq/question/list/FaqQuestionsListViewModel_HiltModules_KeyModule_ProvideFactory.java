/*
 * Supplies, as a Dagger factory of String, the fully qualified class name of
 * FaqQuestionsListViewModel; get() returns the same constant on every call.
 */
package pl.tallatix.ui.features.menu.faq.question.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FaqQuestionsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.menu.faq.question.list.FaqQuestionsListViewModel";
  }

  public static final class InstanceHolder {
  }
}
