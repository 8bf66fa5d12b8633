/*
 * Entry point implemented by the fragment component; Hilt_UpdateFragment casts its generated
 * component to it and calls it during onAttach to inject UpdateFragment.
 */
package pl.tallatix.ui.features.update;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UpdateFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpdateFragment_GeneratedInjector {
   void injectUpdateFragment(UpdateFragment updateFragment);
}
