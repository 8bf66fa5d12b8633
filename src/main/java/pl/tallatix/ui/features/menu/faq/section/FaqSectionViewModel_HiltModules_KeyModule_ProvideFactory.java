/*
 * Provides, as a Dagger factory, the fully qualified class name of FaqSectionViewModel as a
 * String; every get() call returns that same constant.
 */
package pl.tallatix.ui.features.menu.faq.section;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FaqSectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.menu.faq.section.FaqSectionViewModel";
  }

  public static final class InstanceHolder {
  }
}
