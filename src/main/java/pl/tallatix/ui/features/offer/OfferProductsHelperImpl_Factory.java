/*
 * Creates OfferProductsHelperImpl through its no-argument constructor. Each get call returns a new
 * instance because nothing is cached.
 */
package pl.tallatix.ui.features.offer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OfferProductsHelperImpl_Factory implements Factory<OfferProductsHelperImpl> {
  @Override
  public final OfferProductsHelperImpl get() {
    return new OfferProductsHelperImpl();
  }

  public static final class InstanceHolder {
  }
}
