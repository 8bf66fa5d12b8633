/*
 * Entry point that the fragment component implements, so the fragment base can cast the component
 * to it and call injectRatingStartFragment to fill the fragment's injected members.
 */
package pl.tallatix.ui.features.menu.rating.start;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = RatingStartFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RatingStartFragment_GeneratedInjector {
    void injectRatingStartFragment(RatingStartFragment ratingStartFragment);
}
