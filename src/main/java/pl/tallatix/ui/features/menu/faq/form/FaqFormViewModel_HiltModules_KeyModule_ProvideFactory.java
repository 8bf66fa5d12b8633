/*
 * Supplies FaqFormViewModel's fully qualified class name as a constant string, returning the same
 * literal on every get() call.
 */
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
public final class FaqFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    // A hand-written literal, not derived from the class, so moving or renaming FaqFormViewModel
    // leaves it unchanged.
    return "pl.tallatix.ui.features.menu.faq.form.FaqFormViewModel";
  }

  public static final class InstanceHolder {
  }
}
