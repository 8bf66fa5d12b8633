/*
 * Entry point on the fragment component for member injection of OrderDetailsFragment;
 * Hilt_OrderDetailsFragment casts its component to this type and calls it on first attach.
 */
package pl.tallatix.ui.features.orders.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OrderDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OrderDetailsFragment_GeneratedInjector {
  /**
   * Receives the fragment being injected.
   */
  void injectOrderDetailsFragment(OrderDetailsFragment fragment);
}
