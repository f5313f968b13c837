/*
 * Runs a challenge page held in the app's assets inside a WebView and connects it to Android code
 * through WebAppInterface. onCreateView stores the saved login account in the view model, enables
 * JavaScript, serves assets and resources through WebViewAssetLoader, registers the bridge as
 * "Android" and loads challenge.html with fen and reverse query values from the arguments. When
 * the page finishes loading, the client calls useVip or useLocalFirst in the page according to the
 * VIP flag and the engine preference, and shows a tip after 500 ms. The bottom navigation is
 * hidden while resumed; onDestroyView restores it, clears the binding and shuts the bridge down.
 */
package com.evvinix.xqipu.ui.challenge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewClientCompat;

import com.evvinix.xqipu.MainActivity;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.databinding.FragmentChallengeBinding;

/**
 * 进入挑战模式
 */
public class ChallengeFragment extends Fragment {

    /**
     * Set to null in onDestroyView; the page-finished callback and the delayed tips check it,
     * because they can run after the view is gone.
     */
    private FragmentChallengeBinding binding;
    private ChallengeViewModel challengeViewModel;
    private WebAppInterface webAppInterface;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        challengeViewModel = new ViewModelProvider(this).get(ChallengeViewModel.class);

        binding = FragmentChallengeBinding.inflate(inflater, container, false);
        ConstraintLayout challengeLayout = binding.getRoot();

        //初始化登录账号
        initLoginAccount();

        //加载界面
        WebView webView = binding.webviewChallenge;
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the registered bridge and for the javascript: calls made after
        // the page loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Maps /assets/ to the app's assets and /res/ to its resources under the loader's default
        // appassets.androidplatform.net domain, which the URL below uses.
        WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(getActivity()))
                .addPathHandler("/res/", new WebViewAssetLoader.ResourcesPathHandler(getActivity()))
                .build();

        webView.setWebViewClient(new LocalContentWebViewClient(assetLoader));

        webAppInterface = new WebAppInterface(getActivity(), challengeViewModel, inflater, webView);
        // The page's script reaches the bridge through the global name "Android".
        webView.addJavascriptInterface(webAppInterface,"Android");
        // Both default to an empty string, so with no arguments, or with keys missing, the URL
        // ends in ?fen=&reverse= rather than containing null.
        String fen = "";
        String reverse = "";
        Bundle bundle = getArguments();
        if ( null != bundle ) {
            fen = bundle.getString("fen");
            if ( null == fen ) {
                fen = "";
            }
            reverse = bundle.getString("reverse");
            if ( null == reverse ) {
                reverse = "";
            }
        }
        String fenUrl = String.format("https://appassets.androidplatform.net/assets/challenge/challenge.html?fen=%s&reverse=%s", fen, reverse);
        webView.loadUrl(fenUrl);

        return challengeLayout;
    }

    /**
     * An inner class, not a static one, so that it can read the fragment's binding and activity.
     */
    private class LocalContentWebViewClient extends WebViewClientCompat {

        private final WebViewAssetLoader mAssetLoader;

        LocalContentWebViewClient(WebViewAssetLoader mAssetLoader) {
            this.mAssetLoader = mAssetLoader;
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The loader returns null for a URL outside its paths, and WebView then loads that
            // request as usual.
            return mAssetLoader.shouldInterceptRequest(request.getUrl());
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page can finish loading after the view is gone; then there is nothing to update.
            if ( null == binding ) {
                return;
            }

            MainActivity mainActivity = (MainActivity) getActivity();
            int isVip = 0;
            if ( null != mainActivity ) {
                isVip = mainActivity.checkIsVip();
            }
            // Only 0 counts as non-VIP; any other value takes the VIP branch, which first calls
            // useVip in the page and then shows the VIP tip.
            if ( 0 == isVip ) {
                //非VIP
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ( null != binding ) {
                            binding.textTipsChallenge.setText("采用云库+云端引擎+本地引擎，云端引擎默认深度14层,Vip20层；本地引擎默认兜底；您可以通过(首页 > 探索 > 看激励视频),获取VIP体验时卡。");
                        }
                    }
                }, 500);
            } else {
                //VIP
                binding.webviewChallenge.loadUrl("javascript:useVip()");

                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ( null != binding ) {
                            binding.textTipsChallenge.setText("尊敬的VIP会员，感谢您的支持，您正在使用VIP棋力。");
                        }
                    }
                }, 500);
            }
            // The "engine" preferences decide local-first mode; the key defaults to false, so
            // useLocalFirst is only called when it was stored as true.
            if ( null != mainActivity ) {
                SharedPreferences enginePreferences = mainActivity.getSharedPreferences("engine", Context.MODE_PRIVATE);

                boolean localFirst = enginePreferences.getBoolean("localFirst", false);
                if ( localFirst ) {
                    binding.webviewChallenge.loadUrl("javascript:useLocalFirst()");
                }
            }
        }
    }

    /**
     * Fills a LoginAccount from the "account" preferences, using defaults for missing keys: the
     * name falls back to 匿名, the session to an empty string and the ids and times to 0.
     */
    public void initLoginAccount(){
        SharedPreferences account = getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
        String drupal_session = account.getString("drupal_session", "");
        LoginAccount loginAccount = new LoginAccount();
        loginAccount.name = account.getString("name", "匿名");
        loginAccount.drupal_session = account.getString("drupal_session", "");
        loginAccount.uid = account.getInt("uid", 0);
        loginAccount.expire = account.getInt("expire", 0);
        loginAccount.is_vip = account.getInt("is_vip", 0);
        loginAccount.vip_expire = account.getInt("vip_expire", 0);

        // setValue requires the main thread, which holds because this runs from onCreateView.
        challengeViewModel.setLoginAccount(loginAccount);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 隐藏底部导航
        View navView = getActivity().findViewById(R.id.nav_view);
        // Paired with onDestroyView, which makes the navigation visible again.
        navView.setVisibility(View.GONE);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 显示底部导航
        View navView = getActivity().findViewById(R.id.nav_view);
        navView.setVisibility(View.VISIBLE);

        // Clearing the binding makes the pending delayed tips and a late onPageFinished skip their
        // updates.
        binding = null;
        // The page's engine process ends with its view.
        webAppInterface.shutDown();
    }
}
