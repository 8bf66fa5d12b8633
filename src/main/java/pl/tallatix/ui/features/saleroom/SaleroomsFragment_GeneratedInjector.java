/*
 * Entry point on the fragment component for member injection of SaleroomsFragment;
 * Hilt_SaleroomsFragment casts its component to this type and calls it on first attach.
 */
package pl.tallatix.ui.features.saleroom;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SaleroomsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SaleroomsFragment_GeneratedInjector {
  /**
   * Receives the fragment being injected.
   */
  void injectSaleroomsFragment(SaleroomsFragment saleroomsFragment);
}
