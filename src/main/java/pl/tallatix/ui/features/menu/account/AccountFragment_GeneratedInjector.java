/*
 * Entry point the account fragment's Hilt base casts its component to; its single method,
 * injectAccountFragment, injects the given fragment.
 */
package pl.tallatix.ui.features.menu.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = AccountFragment.class
)
@GeneratedEntryPoint
public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
