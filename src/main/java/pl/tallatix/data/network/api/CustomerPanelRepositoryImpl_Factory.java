package pl.tallatix.data.network.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for CustomerPanelRepositoryImpl; the graph calls get() for each instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomerPanelRepositoryImpl_Factory implements Factory<CustomerPanelRepositoryImpl> {
  @Override
  public final CustomerPanelRepositoryImpl get() {
    throw null;
  }
}
