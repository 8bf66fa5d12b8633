/*
 * An entry point in the fragment component. Hilt_AddOpinionFinishFragment casts its component to
 * this interface and calls the method below to inject the finish fragment.
 */
package pl.tallatix.ui.features.opinions.add.finish;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AddOpinionFinishFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AddOpinionFinishFragment_GeneratedInjector {
  void injectAddOpinionFinishFragment(AddOpinionFinishFragment fragment);
}
