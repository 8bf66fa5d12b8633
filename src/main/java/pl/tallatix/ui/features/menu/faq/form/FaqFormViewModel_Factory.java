package pl.tallatix.ui.features.menu.faq.form;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FaqFormViewModel_Factory implements Factory<FaqFormViewModel> {
  @Override
  public final FaqFormViewModel get() {
    throw null;
  }
}
