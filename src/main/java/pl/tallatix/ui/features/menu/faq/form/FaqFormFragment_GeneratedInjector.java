/*
 * Entry point in the fragment component that injects FaqFormFragment's fields.
 * Hilt_FaqFormFragment casts its component to this type and calls it once per instance.
 */
package pl.tallatix.ui.features.menu.faq.form;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FaqFormFragment.class)
public interface FaqFormFragment_GeneratedInjector {
  void injectFaqFormFragment(FaqFormFragment faqFormFragment);
}
