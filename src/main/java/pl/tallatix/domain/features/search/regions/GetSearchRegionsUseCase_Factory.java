package pl.tallatix.domain.features.search.regions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSearchRegionsUseCase_Factory implements Factory<GetSearchRegionsUseCase> {
  @Override
  public final GetSearchRegionsUseCase get() {
    throw null;
  }
}
