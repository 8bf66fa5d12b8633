package pl.tallatix.ui.features.consents.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsentsDetailsViewModel_Factory implements Factory<ConsentsDetailsViewModel> {
  @Override
  public final ConsentsDetailsViewModel get() {
    throw null;
  }
}
