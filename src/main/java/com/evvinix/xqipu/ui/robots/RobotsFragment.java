/*
 * Hosts a WebView that runs a bundled robots page and bridges it to native code. onCreateView
 * loads the login account from preferences into the fragment's view model, serves assets and
 * resources to the page through an asset loader, exposes a WebAppInterface under the name
 * "Android", and then loads the page. When the page finishes loading, the client pushes VIP and
 * local-first engine modes into it by running page functions. The bottom navigation view is hidden
 * on resume and shown again on destroy, and destroying the view ends the engine process.
 */
package com.evvinix.xqipu.ui.robots;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewClientCompat;

import com.evvinix.xqipu.MainActivity;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.databinding.FragmentRobotsBinding;

public class RobotsFragment extends Fragment {

    private RobotsViewModel robotsViewModel;
    private FragmentRobotsBinding binding;
    private WebAppInterface webAppInterface;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view model must exist before initLoginAccount, which stores the account in it, and
        // before the bridge, which reads that account when a game is saved.
        robotsViewModel =
                new ViewModelProvider(this).get(RobotsViewModel.class);

        binding = FragmentRobotsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initLoginAccount();
        WebView myWebView = binding.webviewRobots;
        // 使用Java代码修改WebView的设置
        WebSettings settings = myWebView.getSettings();
        // 启用JavaScript
        settings.setJavaScriptEnabled(true);
        // 启用DOM存储
        settings.setDomStorageEnabled(true);

        // Requests under /assets/ are answered from the app's assets and requests under /res/ from
        // its resources; the page is loaded from the loader's default host so that these paths
        // match.
        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(getActivity()))
                .addPathHandler("/res/", new WebViewAssetLoader.ResourcesPathHandler(getActivity()))
                .build();

        myWebView.setWebViewClient(new LocalContentWebViewClient(assetLoader));
        webAppInterface = new WebAppInterface(getActivity(), robotsViewModel, inflater, myWebView);
        // The interface is added before loadUrl because scripts can only see it from the next page
        // load onward.
        myWebView.addJavascriptInterface(webAppInterface, "Android");
        myWebView.loadUrl("https://appassets.androidplatform.net/assets/robots/robots.html");
        return root;
    }

    /**
     * Builds the account from the private "account" preferences. Missing keys give the anonymous
     * name, an empty session and 0 for every numeric field, so a user who never logged in still
     * gets a non-null account.
     */
    public void initLoginAccount() {
        SharedPreferences sharedPref = getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
        String defaultValue = "";
        sharedPref.getString("drupal_session", defaultValue);
        LoginAccount loginAccount = new LoginAccount();
        loginAccount.name = sharedPref.getString("name", "匿名");
        loginAccount.drupal_session = sharedPref.getString("drupal_session", defaultValue);
        loginAccount.uid = sharedPref.getInt("uid", 0);
        loginAccount.expire = sharedPref.getInt("expire", 0);
        loginAccount.is_vip = sharedPref.getInt("is_vip", 0);
        loginAccount.vip_expire = sharedPref.getInt("vip_expire", 0);
        robotsViewModel.setLoginAccount(loginAccount);
    }

    private class LocalContentWebViewClient extends WebViewClientCompat {
        private final WebViewAssetLoader mAssetLoader;

        LocalContentWebViewClient(WebViewAssetLoader assetLoader) {
            mAssetLoader = assetLoader;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Returns null for any URL outside the two handled paths, and the WebView then fetches
            // it the usual way.
            return mAssetLoader.shouldInterceptRequest(request.getUrl());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page can finish loading after the view is gone; then there is nothing to update.
            if (binding == null) return;

            MainActivity mainActivity = (MainActivity) getActivity();
            // Without a hosting MainActivity, the page is treated as non-VIP.
            int is_vip = (mainActivity != null)?mainActivity.checkIsVip():0;

            if(is_vip == 0) {
                binding.textTipsRobots.setText("采用云库+云端引擎+本地引擎，云端引擎默认深度14层,Vip20层；本地引擎默认兜底；您可以通过(首页 > 探索 > 看激励视频),获取VIP体验时卡。");
            }
            else {
                // The page's useVip function runs first, and the tip text follows half a second
                // later on the same thread, because the no-argument Handler binds to the current
                // looper.
                binding.webviewRobots.loadUrl("javascript:useVip()");
                // 延迟执行代码块
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may be gone 500 ms later.
                        if (binding == null) return;
                        binding.textTipsRobots.setText("尊敬的VIP会员，感谢您的支持，您正在使用VIP棋力。");
                    }
                }, 500);
            }

            Activity activity = getActivity();
            if(activity instanceof MainActivity) {
                SharedPreferences sharedPreferences = activity.getSharedPreferences("engine", Context.MODE_PRIVATE);
                // The preference defaults to false, so useLocalFirst runs only once the flag has
                // been set in the engine preferences.
                boolean localFirst = sharedPreferences.getBoolean("localFirst", false);
                if(localFirst) {
                    binding.webviewRobots.loadUrl("javascript:useLocalFirst()");
                }
            }


        }
    }

    /**
     * Sizes a view to the full screen width at a 6.4:1 ratio. For example, a 1080-pixel-wide
     * screen gives 1080 / 6.4 = 168.75, which rounds to 169 pixels high.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The navigation bar stays hidden while this screen is shown, and onDestroy makes it
        // visible again.
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to release the destroyed
        // views, and the page's engine process ends with its view.
        binding = null;
        webAppInterface.shutDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }
}
