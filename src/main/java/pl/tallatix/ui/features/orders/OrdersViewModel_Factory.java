package pl.tallatix.ui.features.orders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  @Override
  public final OrdersViewModel get() {
    throw null;
  }
}
