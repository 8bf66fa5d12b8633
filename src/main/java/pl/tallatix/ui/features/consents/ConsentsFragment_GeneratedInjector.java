/*
 * Entry point installed in the fragment component. Hilt_ConsentsFragment casts its component to
 * this interface and calls injectConsentsFragment when it first attaches.
 */
package pl.tallatix.ui.features.consents;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConsentsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConsentsFragment_GeneratedInjector {
  void injectConsentsFragment(ConsentsFragment consentsFragment);
}
