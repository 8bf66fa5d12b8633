package pl.tallatix.domain.features.server;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetServerUseCase_Factory implements Factory<GetServerUseCase> {
  @Override
  public final GetServerUseCase get() {
    throw null;
  }
}
