package pl.tallatix.ui.features.media.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory Dagger calls to supply MediaGalleryViewModel instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaGalleryViewModel_Factory implements Factory<MediaGalleryViewModel> {
  @Override
  public final MediaGalleryViewModel get() {
    throw null;
  }
}
