package pl.tallatix.ui.features.update;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UpdateViewModel_Factory implements Factory<UpdateViewModel> {
   @Override
   public final UpdateViewModel get() {
      throw null;
   }
}
