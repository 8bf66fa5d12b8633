package pl.tallatix.ui.features.update;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class UpdateViewModel_HiltModules {

   @Module
   @InstallIn
   public abstract static class BindsModule {
   }

   @Module
   @InstallIn
   public static final class KeyModule {
   }
}
