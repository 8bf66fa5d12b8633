/*
 * Entry point in the fragment component that injects FaqQuestionDetailsFragment's fields.
 * Hilt_FaqQuestionDetailsFragment casts its component to this type and calls it at most once per
 * instance.
 */
package pl.tallatix.ui.features.menu.faq.question.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FaqQuestionDetailsFragment.class)
public interface FaqQuestionDetailsFragment_GeneratedInjector {
  void injectFaqQuestionDetailsFragment(FaqQuestionDetailsFragment faqQuestionDetailsFragment);
}
