/*
 * Injection entry point for PrivacyFragment, installed in the fragment component.
 * Hilt_PrivacyFragment calls injectPrivacyFragment once, on first attach.
 */
package pl.tallatix.ui.features.menu.privacy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PrivacyFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PrivacyFragment_GeneratedInjector {
  void injectPrivacyFragment(PrivacyFragment privacyFragment);
}
