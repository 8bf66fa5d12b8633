package pl.tallatix.ui.features.opinions.add.step.second;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for AddOpinionStepSecondViewModel. It holds no providers, so get() takes nothing
 * from the graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddOpinionStepSecondViewModel_Factory implements Factory<AddOpinionStepSecondViewModel> {
  @Override
  public final AddOpinionStepSecondViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
