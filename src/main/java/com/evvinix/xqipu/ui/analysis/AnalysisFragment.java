/*
 * Shows a bundled analysis web page inside a WebView and passes it the game's uuid, moves and FEN
 * from the fragment arguments as URL query parameters. Each page request is first offered to a
 * WebViewAssetLoader, which serves the app's assets and resources from the
 * appassets.androidplatform.net host. A JavaScript bridge is registered before the page loads, and
 * its shutDown is called when the view is destroyed. The activity's bottom navigation is hidden
 * while the fragment is resumed and shown again in onDestroyView.
 */
package com.evvinix.xqipu.ui.analysis;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewClientCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentAnalysisBinding;

public class AnalysisFragment extends Fragment {

    private FragmentAnalysisBinding binding;
    private WebAppInterface webAppInterface;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        AnalysisViewModel analysisViewModel =
                new ViewModelProvider(this).get(AnalysisViewModel.class);

        binding = FragmentAnalysisBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final WebView webView = binding.webviewAnalysis;
        WebSettings webSettings = webView.getSettings();
        // The page's scripts and the "Android" bridge need JavaScript; DOM storage gives those
        // scripts local storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(getActivity()))
                .addPathHandler("/res/", new WebViewAssetLoader.ResourcesPathHandler(getActivity()))
                .build();

        webView.setWebViewClient(new LocalContentWebViewClient(assetLoader));
        webAppInterface = new WebAppInterface(this.getContext());
        // Page scripts reach this object as window.Android; it is added before loadUrl so the
        // first load already sees it.
        webView.addJavascriptInterface(webAppInterface, "Android");


        // getArguments() must not be null, so this fragment has to be opened with an arguments
        // bundle. A missing key becomes "" so the URL reads "uuid=" rather than "uuid=null".
        String uuid = getArguments().getString("uuid");
        if (uuid == null) uuid = "";

        String moves = getArguments().getString("moves");
        if (moves == null) moves = "";

        String fen = getArguments().getString("fen");
        if (fen == null) fen = "";

        // With uuid "abc" and no moves or fen, this loads
        // .../analysis/analysis.html?uuid=abc&moves=&fen=.
        webView.loadUrl("https://appassets.androidplatform.net/assets/analysis/analysis.html?uuid=" + uuid + "&moves=" + moves + "&fen=" + fen);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        // Assumes the host activity's layout contains nav_view; findViewById would return null
        // otherwise.
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        navView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // The page's engine process ends with its view.
        webAppInterface.shutDown();
        // webAppInterface is always assigned in onCreateView, so it is non-null here.
        Activity activity = getActivity();
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        navView.setVisibility(View.VISIBLE);
    }

    private static class LocalContentWebViewClient extends WebViewClientCompat {

        private final WebViewAssetLoader mAssetLoader;

        LocalContentWebViewClient(WebViewAssetLoader assetLoader) {
            mAssetLoader = assetLoader;
        }

        @Override
        @RequiresApi(21)
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Returns null for URLs outside the two registered paths, and the WebView then loads
            // those itself.
            return mAssetLoader.shouldInterceptRequest(request.getUrl());
        }

    }
}
