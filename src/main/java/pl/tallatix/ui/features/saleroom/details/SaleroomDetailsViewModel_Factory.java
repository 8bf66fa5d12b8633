package pl.tallatix.ui.features.saleroom.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for SaleroomDetailsViewModel. The metadata annotations carry no values.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaleroomDetailsViewModel_Factory implements Factory<SaleroomDetailsViewModel> {
  @Override
  public final SaleroomDetailsViewModel get() {
    throw null;
  }
}
