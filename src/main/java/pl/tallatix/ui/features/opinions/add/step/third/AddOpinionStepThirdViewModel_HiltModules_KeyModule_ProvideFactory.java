/*
 * Factory whose get() returns the same String on every call, the fully qualified name of
 * AddOpinionStepThirdViewModel.
 */
package pl.tallatix.ui.features.opinions.add.step.third;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddOpinionStepThirdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    // The literal must equal the ViewModel's package plus class name; moving or renaming the class
    // leaves it out of step.
    return "pl.tallatix.ui.features.opinions.add.step.third.AddOpinionStepThirdViewModel";
  }

  public static final class InstanceHolder {
  }
}
