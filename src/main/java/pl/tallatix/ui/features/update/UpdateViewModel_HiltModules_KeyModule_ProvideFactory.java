/*
 * Factory whose get() returns the fully qualified class name of UpdateViewModel as the same
 * constant string on every call; InstanceHolder is empty.
 */
package pl.tallatix.ui.features.update;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
   @Override
   public final String get() {
      return "pl.tallatix.ui.features.update.UpdateViewModel";
   }

   public static final class InstanceHolder {
   }
}
