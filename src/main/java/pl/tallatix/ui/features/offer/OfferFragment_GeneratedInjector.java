/*
 * Entry point that the fragment component implements, so the fragment base can cast the component
 * to it and inject an OfferFragment's members.
 */
package pl.tallatix.ui.features.offer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OfferFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OfferFragment_GeneratedInjector {
    void inject(OfferFragment fragment);
}
