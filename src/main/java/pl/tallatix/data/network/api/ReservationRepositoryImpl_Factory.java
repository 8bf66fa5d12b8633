package pl.tallatix.data.network.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ReservationRepositoryImpl; the graph calls get() for each instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReservationRepositoryImpl_Factory implements Factory<ReservationRepositoryImpl> {
  @Override
  public final ReservationRepositoryImpl get() {
    throw null;
  }
}
