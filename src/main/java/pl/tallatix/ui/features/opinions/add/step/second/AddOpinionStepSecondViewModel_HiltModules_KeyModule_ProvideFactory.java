/*
 * Factory whose get() returns the same String on every call, the fully qualified name of
 * AddOpinionStepSecondViewModel.
 */
package pl.tallatix.ui.features.opinions.add.step.second;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddOpinionStepSecondViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    // The literal must equal the ViewModel's package plus class name; moving or renaming the class
    // leaves it out of step.
    return "pl.tallatix.ui.features.opinions.add.step.second.AddOpinionStepSecondViewModel";
  }

  public static final class InstanceHolder {
  }
}
