/*
 * Declares the call that fills SaleroomDetailsFragment's injected members from the fragment
 * component. Hilt_SaleroomDetailsFragment casts its component to this interface and calls it once,
 * on the first attach.
 */
package pl.tallatix.ui.features.saleroom.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Entrypoint for Hilt with @Inject.
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SaleroomDetailsFragment.class)
public interface SaleroomDetailsFragment_GeneratedInjector {
  void injectSaleroomDetailsFragment(SaleroomDetailsFragment saleroomDetailsFragment);
}
