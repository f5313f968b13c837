package com.evvinix.xqipu;

import android.app.Application;
import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * The app's process. The ad SDK is set up only after the user has accepted the privacy terms:
 * HomeFragment calls config when the user agrees, and later starts call it here.
 */
public class MyApplication extends Application {
    private static MyApplication application;

    public static MyApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        if (getSharedPreferences("privacy", Context.MODE_PRIVATE).getInt("agree", 0) == 1) {
            config(this);
        }
    }

    public void config(MyApplication application) {
        GDTAdSdk.init(application, "YOUR_APP_ID");
    }
}
