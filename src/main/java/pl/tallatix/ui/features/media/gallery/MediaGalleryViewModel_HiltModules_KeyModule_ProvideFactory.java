/*
 * Supplies the fully qualified name of MediaGalleryViewModel as a string; get returns the same
 * literal on every call, serving as this view model's key.
 */
package pl.tallatix.ui.features.media.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaGalleryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.media.gallery.MediaGalleryViewModel";
  }

  public static final class InstanceHolder {
  }
}
