package pl.tallatix.ui.features.menu.faq.section;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory type for FaqSectionViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FaqSectionViewModel_Factory implements Factory<FaqSectionViewModel> {
  @Override
  public final FaqSectionViewModel get() {
    throw null;
  }
}
