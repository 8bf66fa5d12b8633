package pl.tallatix.ui.features.orders.addOrder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderAddViewModel_Factory implements Factory<OrderAddViewModel> {
  @Override
  public final OrderAddViewModel get() {
    throw null;
  }
}
