/*
 * Initializes the Eskyfun SDK with a fixed id at application start.
 */
package com.belleno.mainactivity;

import android.app.Application;

import com.eskyfun.sdk.EskyfunSDK;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        EskyfunSDK.initSDK("1085");


    }
}
