package pl.tallatix.ui.features.menu.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory Dagger calls to supply AccountViewModel instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  @Override
  public final AccountViewModel get() {
    throw null;
  }
}
