/*
 * Shows the position-setup web page in a WebView and hides the bottom navigation bar while this
 * view exists. onCreateView turns the optional "fen" and "reverse" arguments into the page's query
 * string. It serves the bundled HTML through a WebViewAssetLoader and exposes a WebAppInterface to
 * the page's scripts under the name "Android". onResume hides nav_view and onDestroyView shows it
 * again.
 */
package com.evvinix.xqipu.ui.setfen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewClientCompat;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentSetfenBinding;

public class SetfenFragment extends Fragment {

    private SetfenViewModel setfenViewModel;
    private FragmentSetfenBinding binding;
    private WebView myWebView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        setfenViewModel =
                new ViewModelProvider(this).get(SetfenViewModel.class);

        binding = FragmentSetfenBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        // Fetch arguments from bundle
        String fen = "";
        String reverse = "";
        Bundle bundle = getArguments();
        // Absent arguments and absent keys both end as empty strings, so the URL never contains
        // the text "null"; with no arguments the query is "?fen=&reverse=".
        if(bundle!=null){
            fen = bundle.getString("fen");
            if(fen == null) fen ="";
            reverse = bundle.getString("reverse");
            if(reverse == null) reverse ="";
        }

        // Setup webview
        myWebView = binding.webviewSetfen;
        WebSettings webSettings = myWebView.getSettings();
        // JavaScript must be on for the page's scripts and for its calls into the "Android"
        // bridge; DOM storage lets the page use localStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Setup local assets
        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(getActivity()))
                .addPathHandler("/res/", new WebViewAssetLoader.ResourcesPathHandler(getActivity()))
                .build();
        // Without this client the appassets URL below would not be answered from the app's bundled
        // assets.
        myWebView.setWebViewClient(new LocalContentWebViewClient(assetLoader));

        // Add WebAppInterface
        myWebView.addJavascriptInterface(new WebAppInterface(getActivity(),setfenViewModel
            ,inflater,myWebView),"Android");
        // Load website
        myWebView.loadUrl("https://appassets.androidplatform.net/assets/setfen/setfen.html?fen=" + fen
          + "&reverse=" +reverse);

        return root;
    }

    @Override
    public void onResume() {
        // 禁用底部导航条
        super.onResume();
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;

        // 恢复底部导航条显示
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }

    /**
     * Static, so it keeps no reference to the fragment.
     */
    private static class LocalContentWebViewClient extends WebViewClientCompat {

        private final WebViewAssetLoader mAssetLoader;

        LocalContentWebViewClient(WebViewAssetLoader assetLoader) {
            mAssetLoader = assetLoader;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            // The loader answers URLs under /assets/ and /res/ on its domain and returns null for
            // anything else, which lets the WebView load that request normally.
            return mAssetLoader.shouldInterceptRequest(request.getUrl());
        }
    }
}
