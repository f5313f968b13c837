/*
 * Bridge object whose @JavascriptInterface methods the position-setup page calls. They show
 * toasts, write debug logs, leave for another screen with a FEN string, share that string, or open
 * the image-to-FEN screen. These calls arrive on a WebView background thread, so every method that
 * navigates or starts an activity posts its work to the UI thread through the Activity held in
 * mContext. When mContext is not an Activity, including when it is null, those methods do nothing.
 */
package com.evvinix.xqipu.ui.setfen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evvinix.xqipu.R;

public class WebAppInterface {
    private Context mContext;
    private LayoutInflater mInflater;
    private WebView mWebView;
    private SetfenViewModel mViewModel;
    
    /** Instantiate the interface and set the context */
    WebAppInterface(Context c,SetfenViewModel webAppViewModel,LayoutInflater inflater,WebView webView) {
        mContext = c;
        mViewModel = webAppViewModel;
        mInflater = inflater;
        mWebView = webView;
    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(String toast){
        // mContext is the activity the fragment passed in, so the toast is shown with that
        // activity's context.
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    /** Log information from javascript console */
    @JavascriptInterface
    public void logMessage(String message){
        String TAG = "WebAppInterface";
        Log.d(TAG,message);
    }

    @JavascriptInterface
    public void useFenInLuru(String fen){
        Bundle bundle = new Bundle();
        // Only "fen" is passed, which the record-entry page reads from its arguments; its "reverse"
        // value then becomes empty.
        bundle.putString("fen",fen);

        // A null mContext fails instanceof as well, so the call is dropped without any feedback to
        // the page.
        if (mContext instanceof Activity){
            Activity activity = (Activity)mContext;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The NavController is the activity's nav host's, and navigate runs here on
                    // the main thread.
                    NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
                    navController.navigate(R.id.navigation_qipuluru, bundle);
                }
            });
        }
    }

    @JavascriptInterface
    public void useFenInTuiyan(String fen){
        Bundle bundle = new Bundle();
        // TuiyanFragment reads this key from its arguments; with no "reverse" key it uses an empty
        // string, so its page is loaded with "&reverse=" and no value.
        bundle.putString("fen",fen);

        if (mContext instanceof Activity){
            // The Runnable captures activity and bundle, which are effectively final locals, so it
            // can still use them after this method has returned.
            Activity activity = (Activity)mContext;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
                    navController.navigate(R.id.navigation_tuiyan, bundle);
                }
            });
        }
    }

    @JavascriptInterface
    public void useFenInChallenge(String fen){
        Bundle bundle = new Bundle();
        bundle.putString("fen",fen);

        if (mContext instanceof Activity){
            Activity activity = (Activity)mContext;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
                    navController.navigate(R.id.navigation_challenge, bundle);
                }
            });
        }
    }

    @JavascriptInterface
    public void useFenInCopy(String fen){
        Bundle bundle = new Bundle();
        bundle.putString("fen",fen);

        if (mContext instanceof Activity){
            Activity activity = (Activity)mContext;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Shares the FEN as plain text through the system chooser, so the user picks
                    // the receiving app; createChooser is given no title of its own.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TITLE,"拷贝当前Fen值");
                    intent.putExtra(Intent.EXTRA_TEXT, fen);
                    intent.setType("text/plain");
                    Intent chooser = Intent.createChooser(intent, null);
                    activity.startActivity(chooser);
                }
            });
        }
    }

    @JavascriptInterface
    public void imageToFen(){
        if (mContext instanceof Activity){
            Activity activity = (Activity)mContext;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
                    // No arguments are passed, so the image-to-FEN screen gets nothing from this
                    // page.
                    navController.navigate(R.id.navigation_image2fen);
                }
            });
        }
    }

}
