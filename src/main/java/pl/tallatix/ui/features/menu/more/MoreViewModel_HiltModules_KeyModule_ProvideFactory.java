/*
 * Returns, as a Dagger factory of String, the fully qualified class name of MoreViewModel; get()
 * gives the same constant on every call.
 */
package pl.tallatix.ui.features.menu.more;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.menu.more.MoreViewModel";
  }

  public static final class InstanceHolder {
  }
}
