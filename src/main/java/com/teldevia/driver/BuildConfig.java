package com.teldevia.driver;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.teldevia.driver";
    public static final String BUILD_TYPE = "release";
    public static final String APP_NAME_SPECIAL = "ExampleAppSpecial";
    public static final String APP_NAME = "ExampleApp";
    public static final String FLAVOR = "special";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.1";
    public static final String CHANNEL = "primary";
}
