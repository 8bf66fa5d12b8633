/*
 * An entry point installed in the fragment component. The Hilt base fragment casts its component
 * to this interface and calls the method below to inject the fragment's fields.
 */
package pl.tallatix.ui.features.offer.configurator.variants;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OfferConfiguratorVariantsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OfferConfiguratorVariantsFragment_GeneratedInjector {
  void injectOfferConfiguratorVariantsFragment(OfferConfiguratorVariantsFragment fragment);
}
