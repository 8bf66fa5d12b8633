package pl.tallatix.ui.features.favorite.shared;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedWishListViewModel_Factory implements Factory<SharedWishListViewModel> {
  @Override
  public final SharedWishListViewModel get() {
    throw null;
  }
}
