/*
 * Returns the fully qualified name of AddOpinionFinishViewModel as a String key. Each call to
 * get() gives the same literal.
 */
package pl.tallatix.ui.features.opinions.add.finish;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddOpinionFinishViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.opinions.add.finish.AddOpinionFinishViewModel";
  }

  public static final class InstanceHolder {
  }
}
