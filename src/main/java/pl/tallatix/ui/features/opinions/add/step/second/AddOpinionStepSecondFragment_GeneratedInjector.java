/*
 * Entry point that the fragment component implements; the fragment's base class casts its
 * component to this type and calls its one method to inject the fragment.
 */
package pl.tallatix.ui.features.opinions.add.step.second;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddOpinionStepSecondFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AddOpinionStepSecondFragment_GeneratedInjector  {
  void injectAddOpinionStepSecondFragment(AddOpinionStepSecondFragment fragment);
}
