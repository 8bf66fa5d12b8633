package pl.tallatix.ui.features.media.slides;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory Dagger calls to supply MediaSlidesViewModel instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaSlidesViewModel_Factory implements Factory<MediaSlidesViewModel> {
  @Override
  public final MediaSlidesViewModel get() {
    throw null;
  }
}
