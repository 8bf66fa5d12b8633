package pl.tallatix.ui.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainNavigationDispatcher_Factory implements Factory<MainNavigationDispatcher> {
   @Override
   public final MainNavigationDispatcher get() {
      throw null;
   }
}
