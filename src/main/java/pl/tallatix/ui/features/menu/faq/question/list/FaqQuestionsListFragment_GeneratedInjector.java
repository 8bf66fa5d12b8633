/*
 * Declares the Hilt entry point in the fragment component that Hilt_FaqQuestionsListFragment casts
 * its component to, so it can inject FaqQuestionsListFragment's fields once on attach.
 */
package pl.tallatix.ui.features.menu.faq.question.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FaqQuestionsListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FaqQuestionsListFragment_GeneratedInjector {
  void injectFaqQuestionsListFragment(FaqQuestionsListFragment faqQuestionsListFragment);
}
