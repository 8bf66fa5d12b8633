package pl.tallatix.ui;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.FALSE;
}
