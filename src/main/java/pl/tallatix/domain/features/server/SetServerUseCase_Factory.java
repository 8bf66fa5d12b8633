package pl.tallatix.domain.features.server;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetServerUseCase_Factory implements Factory<SetServerUseCase> {
  @Override
  public final SetServerUseCase get() {
    throw null;
  }
}
