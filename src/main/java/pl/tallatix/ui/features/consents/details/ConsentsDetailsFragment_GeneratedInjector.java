package pl.tallatix.ui.features.consents.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the dependencies of {@link ConsentsDetailsFragment}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ConsentsDetailsFragment.class
)
public interface ConsentsDetailsFragment_GeneratedInjector {
  /**
   * Takes the fragment; called once per fragment instance from onAttach, guarded by the injected
   * flag.
   */
  void injectConsentsDetailsFragment(ConsentsDetailsFragment consentsDetailsFragment);
}
