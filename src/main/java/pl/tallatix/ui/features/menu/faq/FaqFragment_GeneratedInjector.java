/*
 * Entry point in the fragment component that injects FaqFragment's fields. Hilt_FaqFragment casts
 * its component to this type and calls it once per instance.
 */
package pl.tallatix.ui.features.menu.faq;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FaqFragment.class)
public interface FaqFragment_GeneratedInjector {
  void injectFaqFragment(FaqFragment faqFragment);
}
