package pl.tallatix.ui.features.saleroom;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaleroomsViewModel_Factory implements Factory<SaleroomsViewModel> {
  @Override
  public final SaleroomsViewModel get() {
    throw null;
  }
}
