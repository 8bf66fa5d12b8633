package pl.tallatix.ui.features.favorite;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WishListViewModel_Factory implements Factory<WishListViewModel> {
  @Override
  public final WishListViewModel get() {
    throw null;
  }
}
