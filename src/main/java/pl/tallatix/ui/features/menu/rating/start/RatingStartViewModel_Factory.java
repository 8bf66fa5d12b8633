package pl.tallatix.ui.features.menu.rating.start;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Registered with Dagger as the Factory<RatingStartViewModel> for this view model.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class RatingStartViewModel_Factory implements Factory<RatingStartViewModel> {
  @Override
  public final RatingStartViewModel get() {
    throw null;
  }
}
