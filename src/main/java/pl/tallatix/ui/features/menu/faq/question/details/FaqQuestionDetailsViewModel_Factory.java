package pl.tallatix.ui.features.menu.faq.question.details;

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
public final class FaqQuestionDetailsViewModel_Factory implements Factory<FaqQuestionDetailsViewModel> {
  @Override
  public final FaqQuestionDetailsViewModel get() {
    throw null;
  }
}
