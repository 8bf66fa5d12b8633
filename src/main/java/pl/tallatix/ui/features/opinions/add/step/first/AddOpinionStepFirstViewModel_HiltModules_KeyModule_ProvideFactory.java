/*
 * Factory whose get() returns the same String on every call, the fully qualified name of
 * AddOpinionStepFirstViewModel.
 */
package pl.tallatix.ui.features.opinions.add.step.first;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddOpinionStepFirstViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    // The literal must equal the ViewModel's package plus class name; moving or renaming the class
    // leaves it out of step.
    return "pl.tallatix.ui.features.opinions.add.step.first.AddOpinionStepFirstViewModel";
  }

  public static final class InstanceHolder {
  }
}
