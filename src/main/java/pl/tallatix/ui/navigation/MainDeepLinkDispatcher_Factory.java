package pl.tallatix.ui.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainDeepLinkDispatcher_Factory implements Factory<MainDeepLinkDispatcher> {
   @Override
   public final MainDeepLinkDispatcher get() {
      throw null;
   }
}
