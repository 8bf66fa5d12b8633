/*
 * Declares the Hilt entry point in the fragment component through which Hilt_FaqSectionFragment
 * injects FaqSectionFragment's fields on first attach.
 */
package pl.tallatix.ui.features.menu.faq.section;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FaqSectionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FaqSectionFragment_GeneratedInjector {
  void injectFaqSectionFragment(FaqSectionFragment faqSectionFragment);
}
