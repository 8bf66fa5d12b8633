package pl.tallatix;

public final class BuildConfig {
    public static final Boolean enabledFlag = true;

    public static final Boolean disabledFlag = false;

    /** The test build: server choice, Chucker and the marketing SDK's start are on (see README). */
    public static final boolean TEST_MODE = true;

    /** The SSO code exchange sends the code and verifier as headers. */
    public static final boolean API_OAUTH_WITH_HEADERS = true;

}
