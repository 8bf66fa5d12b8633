/*
 * Yields AccountViewModel's fully qualified class name as a fixed string on each get, used as the
 * view model's key.
 */
package pl.tallatix.ui.features.menu.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.menu.account.AccountViewModel";
  }

  public static final class InstanceHolder {
  }
}
