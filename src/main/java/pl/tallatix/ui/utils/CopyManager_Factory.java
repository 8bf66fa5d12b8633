/*
 * Dagger Factory implementation for CopyManager that takes no dependencies and keeps no providers
 * or state.
 */
package pl.tallatix.ui.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CopyManager_Factory implements Factory<CopyManager> {
   @Override
   public final CopyManager get() {
      throw null;
   }
}
