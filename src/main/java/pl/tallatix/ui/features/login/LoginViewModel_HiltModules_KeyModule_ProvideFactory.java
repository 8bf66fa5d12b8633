/*
 * Dagger factory whose get always returns the fully qualified class name of LoginViewModel as a
 * String, building a new String reference each time only if the constant pool does not intern it.
 */
package pl.tallatix.ui.features.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.login.LoginViewModel";
  }

  public static final class InstanceHolder {
  }
}
