package pl.tallatix;

public final class BuildConfig {
    public static final Boolean enabledFlag = true;

    public static final Boolean disabledFlag = false;

}
