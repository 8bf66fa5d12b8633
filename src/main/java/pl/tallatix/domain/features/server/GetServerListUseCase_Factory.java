package pl.tallatix.domain.features.server;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetServerListUseCase_Factory implements Factory<GetServerListUseCase> {
  @Override
  public final GetServerListUseCase get() {
    throw null;
  }
}
