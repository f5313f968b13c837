/*
 * Shows the game-entry page in a WebView, which loads bundled HTML through WebViewAssetLoader
 * under the appassets.androidplatform.net domain. The starting fen and reverse flag come from the
 * fragment arguments and are passed as query parameters. The page calls back into the app through
 * a WebAppInterface registered as "Android", which shares this fragment's QipuluruViewModel. The
 * login account is read from the "account" shared preferences into the view model before the
 * observer is attached, so the observer receives it and shows a toast when no one is logged in or
 * the login has expired. The bottom navigation is hidden while the page is shown.
 */
package com.evvinix.xqipu.ui.qipuluru;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewClientCompat;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.databinding.FragmentQipuluruBinding;

/**
 * Qipu luru fragment.
 */
public class QipuluruFragment extends Fragment {

    private QipuluruViewModel qipuluruViewModel;
    private FragmentQipuluruBinding binding;

    /**
     * 对应创建的 UI, 进行对应的事务绑定.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Qipuluru UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to this fragment, so the interface object and the observer below share one
        // instance. It must exist before initLoginAccount writes into it.
        qipuluruViewModel = new ViewModelProvider(this).get(QipuluruViewModel.class);

        binding = FragmentQipuluruBinding.inflate(inflater, container, false);
        View root = binding.getRoot();


        initLoginAccount();


        WebView webviewQipuluru = binding.webviewQipuluru;
        WebSettings qipuluruSettings = webviewQipuluru.getSettings();

        // JavaScript must be on for the page to run and to call the "Android" interface added
        // below.
        qipuluruSettings.setJavaScriptEnabled(true);
        qipuluruSettings.setDomStorageEnabled(true);

        // Maps /assets/ to the app's assets and /res/ to its resources on the loader's default
        // domain, which the URL below uses.
        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(getActivity()))
                .addPathHandler("/res/", new WebViewAssetLoader.ResourcesPathHandler(getActivity()))
                .build();

        webviewQipuluru.setWebViewClient(new QipuluruFragment.LocalContentWebViewClient(assetLoader));
        webviewQipuluru.addJavascriptInterface(
                new WebAppInterface(
                        getActivity(),
                        qipuluruViewModel,
                        inflater,
                        webviewQipuluru
                ),
                "Android"
        );

        // Missing arguments or keys leave both values as empty strings, so "null" never reaches
        // the URL.
        Bundle bundle = getArguments();
        String fen = "";
        String reverse = "";
        if(bundle != null)
        {
            fen = bundle.getString("fen");
            if(fen == null)
            {
                fen = "";
            }


            reverse = bundle.getString("reverse");
            if(reverse == null) {
                reverse = "";
            }
        }

        String url = "https://appassets.androidplatform.net/assets/qipuluru/qipuluru.html?fen=" + fen + "&reverse=" + reverse;
        webviewQipuluru.loadUrl(url);

        qipuluruViewModel.getLoginAccount().observe(getViewLifecycleOwner(), loginAccount -> {

            // now is in seconds since the epoch and is compared directly with the stored expire;
            // an expire equal to now already counts as expired.
            int now = (int)(System.currentTimeMillis() / 1000);
            // uid 0 is the preference default, so having no stored account reads as not logged in.
            if(loginAccount == null || loginAccount.uid == 0) {
                Toast.makeText(getContext(), "您尚未登录, 建议您登陆后再录入棋谱.", Toast.LENGTH_SHORT).show();
            } else {
                if(loginAccount.expire <= now) {
                    // 过期.提示用户.
                    Toast.makeText(getContext(), "您的登录已过期，建议您登陆后再录入棋谱", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return root;
    }

    /**
     * 登录用户是否有效, 初始化登录用户信息.
     */
    public void initLoginAccount() {
        // 登录服务
        SharedPreferences settings = getContext().getSharedPreferences("account", Context.MODE_PRIVATE);

        String drupal_session = settings.getString("drupal_session", "");

        LoginAccount account = new LoginAccount();
        // Defaults are name "匿名", an empty session, and 0 for uid, expire and the VIP fields; the
        // observer treats these as not logged in.
        account.name = settings.getString("name", "匿名");
        account.drupal_session = settings.getString("drupal_session", "");
        account.uid = settings.getInt("uid", 0);
        account.expire = settings.getInt("expire", 0);
        account.is_vip = settings.getInt("is_vip", 0);
        account.vip_expire = settings.getInt("vip_expire", 0);

        qipuluruViewModel.setLoginAccount(account);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // nav_view is looked up in the host activity. It is hidden on each resume and shown again
        // in onDestroyView.
        View navView = activity.findViewById(R.id.nav_view);
        navView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        binding = null;
        FragmentActivity activity = getActivity();
        View navView = activity.findViewById(R.id.nav_view);
        navView.setVisibility(View.VISIBLE);

    }

    /**
     * Local content web view client.
     */
    private static class LocalContentWebViewClient extends WebViewClientCompat {

        private final WebViewAssetLoader mAssetLoader;

        LocalContentWebViewClient(WebViewAssetLoader assetLoader) {
            mAssetLoader = assetLoader;
        }

        /**
         * 拦截去响应的内容.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The loader returns null for URLs outside its two paths, which leaves those requests
            // to the WebView's normal loading.
            return mAssetLoader.shouldInterceptRequest(request.getUrl());
        }
    }
}
