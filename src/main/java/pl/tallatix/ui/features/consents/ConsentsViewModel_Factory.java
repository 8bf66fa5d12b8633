package pl.tallatix.ui.features.consents;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsentsViewModel_Factory implements Factory<ConsentsViewModel> {
  @Override
  public final ConsentsViewModel get() {
    throw null;
  }
}
