package com.elremex.pickmelive;

/**
 * The app as the tests start it (robolectric.properties names it): the backend stand-in runs
 * before BaseApplication builds its clients from the base-URL properties.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        TestSupport.backend();
        super.onCreate();
    }
}
