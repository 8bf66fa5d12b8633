package pl.tallatix.ui.features.opinions.add.step.third;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for AddOpinionStepThirdViewModel. It holds no providers, so get() takes nothing
 * from the graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddOpinionStepThirdViewModel_Factory implements Factory<AddOpinionStepThirdViewModel> {
  @Override
  public final AddOpinionStepThirdViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
