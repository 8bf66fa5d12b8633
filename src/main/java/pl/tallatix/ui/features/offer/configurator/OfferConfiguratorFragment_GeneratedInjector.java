/*
 * Entry point that the fragment component implements, so the fragment base can cast the component
 * to it and call injectOfferConfiguratorFragment to fill the fragment's injected members.
 */
package pl.tallatix.ui.features.offer.configurator;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OfferConfiguratorFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OfferConfiguratorFragment_GeneratedInjector {
    void injectOfferConfiguratorFragment(OfferConfiguratorFragment fragment);
}
