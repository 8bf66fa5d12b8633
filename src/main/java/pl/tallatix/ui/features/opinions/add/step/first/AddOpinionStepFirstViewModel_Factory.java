package pl.tallatix.ui.features.opinions.add.step.first;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for AddOpinionStepFirstViewModel. It holds no providers, so get() takes nothing
 * from the graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddOpinionStepFirstViewModel_Factory implements Factory<AddOpinionStepFirstViewModel> {
  @Override
  public final AddOpinionStepFirstViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
