package com.evvinix.xqipu.utils;

import android.widget.Toast;

import com.evvinix.xqipu.MyApplication;

/**
 * Toasts from places that hold no Context: they show on the application's context.
 */
public class ToastUtils {

    public static void shortCall(String text) {
        Toast.makeText(MyApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
