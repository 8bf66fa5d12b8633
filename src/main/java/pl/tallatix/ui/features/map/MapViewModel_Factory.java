package pl.tallatix.ui.features.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MapViewModel_Factory implements Factory<MapViewModel> {
  @Override
  public final MapViewModel get() {
    throw null;
  }
}
