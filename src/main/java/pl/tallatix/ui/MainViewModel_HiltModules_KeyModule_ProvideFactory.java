/*
 * Factory whose get always returns MainViewModel's fully qualified class name as a String; the
 * nested InstanceHolder class declares no members.
 */
package pl.tallatix.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.MainViewModel";
  }

  public static final class InstanceHolder {
  }
}
