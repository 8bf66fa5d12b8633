/*
 * Entry point that the slides fragment's Hilt base obtains from the fragment component; calling
 * inject on it fills the fragment's injected members.
 */
package pl.tallatix.ui.features.media.slides;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = MediaSlidesFragment.class
)
@GeneratedEntryPoint
public interface MediaSlidesFragment_GeneratedInjector {
  void inject(MediaSlidesFragment fragment);
}
