/*
 * Entry point the fragment component implements; the gallery fragment's Hilt base casts to it and
 * calls inject on attach.
 */
package pl.tallatix.ui.features.media.gallery;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = MediaGalleryFragment.class
)
@GeneratedEntryPoint
public interface MediaGalleryFragment_GeneratedInjector {
  void inject(MediaGalleryFragment fragment);
}
