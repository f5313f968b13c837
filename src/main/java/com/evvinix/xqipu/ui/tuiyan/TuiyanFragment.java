/*
 * Shows the analysis web page in a WebView, loading the saved login account into the view model
 * first and showing a banner ad for users who are not VIP. onCreateView reads the stored account,
 * turns the "fen" and "reverse" arguments into the page's query string, and attaches a
 * WebAppInterface as "Android". When the page finishes loading, the inner WebViewClient asks
 * MainActivity for the VIP level. It then either starts the ad and a tips text or calls the page's
 * useVip() function. Afterwards it calls useLocalFirst() if the "engine" preferences ask for it.
 * The bottom navigation bar is hidden on resume and shown again in onDestroy, and the bridge is
 * shut down in onDestroyView.
 */
package com.evvinix.xqipu.ui.tuiyan;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewClientCompat;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.evvinix.xqipu.MainActivity;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.databinding.FragmentTuiyanBinding;

import java.util.Locale;

public class TuiyanFragment extends Fragment {

    private TuiyanViewModel tuiyanViewModel;
    private FragmentTuiyanBinding binding;
    /**
     * Kept in a field so onDestroyView can shut it down.
     */
    private WebAppInterface webAppInterface;

    /**
     * Created only by initAd and destroyed in onDestroy; stays null when no ad was requested.
     */
    private UnifiedBannerView bv;
    private String posId = "AD_POS_ID_PLACEHOLDER";
    private ViewGroup bannerContainer;

    private String TAG = "TuiyanFragment";

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        tuiyanViewModel =
                new ViewModelProvider(this).get(TuiyanViewModel.class);

        binding = FragmentTuiyanBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        // 读取登陆信息
        initLoginAccount();

        // Fetch arguments from bundle
        String fen = "";
        String reverse = "";
        Bundle bundle = getArguments();
        // Absent arguments or keys become empty strings, giving for example "?fen=&reverse=" when
        // the screen is opened with no arguments.
        if(bundle!=null){
            fen = bundle.getString("fen");
            if(fen == null) fen ="";
            reverse = bundle.getString("reverse");
            if(reverse == null) reverse ="";
        }

        WebView webViewTuiyan = binding.webviewTuiyan;
        WebSettings webSettings = webViewTuiyan.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Setup local assets
        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(getActivity()))
                .addPathHandler("/res/", new WebViewAssetLoader.ResourcesPathHandler(getActivity()))
                .build();
        // Without this client the appassets URL would not be served from the bundled assets, and
        // onPageFinished would never run the VIP and engine setup.
        webViewTuiyan.setWebViewClient(new LocalContentWebViewClient(assetLoader));
        // Add WebAppInterface
        webAppInterface = new WebAppInterface(getActivity(),tuiyanViewModel,inflater,webViewTuiyan);
        webViewTuiyan.addJavascriptInterface(webAppInterface,"Android");
        // Load website
        webViewTuiyan.loadUrl("https://appassets.androidplatform.net/assets/tuiyan/tuiyan.html?fen=" + fen
                + "&reverse=" +reverse);
        return root;
    }

    public void initLoginAccount(){

        // Read from the private "account" preferences file. Each missing key falls back to a
        // default, so with nothing stored the name is "匿名", uid, expiry and VIP fields are all 0,
        // and the session is empty.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("account",Context.MODE_PRIVATE);
        String drupal_session = sharedPreferences.getString("drupal_session","");
        LoginAccount temp = new LoginAccount();
        temp.name = sharedPreferences.getString("name","匿名");
        temp.drupal_session = sharedPreferences.getString("drupal_session","");
        temp.uid = sharedPreferences.getInt("uid",0);
        temp.expire = sharedPreferences.getInt("expire",0);
        temp.is_vip = sharedPreferences.getInt("is_vip",0);
        temp.vip_expire = sharedPreferences.getInt("vip_expire",0);

        // Called from onCreateView on the main thread, which setValue requires.
        tuiyanViewModel.setLoginAccount(temp);
    }

    @Override
    public void onResume() {
        // 禁用底部导航条
        super.onResume();
        // Repeated on every resume, so the bar is hidden again whenever this screen returns to the
        // front.
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // The page's engine process ends with its view.
        webAppInterface.shutDown();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // bv exists only if initAd ran, that is, when the page loaded for a user who is not VIP.
        if (bv != null) {
            bv.destroy();
        }
        // 恢复底部导航条
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }


    /**
     * Reads binding, so it is only valid while the view exists; onPageFinished checks that before
     * calling it. The listener callbacks only log.
     */
    public void initAd(){
        bannerContainer = binding.bannerContainer;
        bv = new UnifiedBannerView(getActivity(), posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg());
                Log.e(TAG, msg);
            }

            @Override
            public void onADReceive() {
                Log.d(TAG, "-----onADReceive-----");
            }

            @Override
            public void onADExposure() {
                Log.d(TAG, "-----onADExposure-----");
            }

            @Override
            public void onADClosed() {
                Log.d(TAG, "-----onADClosed-----");
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "-----onADClicked-----");
            }

            @Override
            public void onADLeftApplication() {
                Log.d(TAG, "-----onADLeftApplication-----");
            }

            public void onADOpenOverlay() {
                Log.d(TAG, "-----onADOpenOverlay-----");
            }

            public void onADCloseOverlay() {
                Log.d(TAG, "-----onADCloseOverlay-----");
            }


        });
        // 每30秒自动刷新广告
        bv.setRefresh(30);
        bv.loadAD();
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
    }

    /**
     * 广告容器尺寸：宽为屏幕宽度，高按 6.4:1 的宽高比计算。
     *
     * @return FrameLayout.LayoutParams
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Full screen width, with a height of width / 6.4 rounded: a 1080-pixel-wide screen gives
        // 1080 / 6.4 = 168.75, so the banner is 1080 x 169.
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / (640 / 100f)));
    }


   /**
    * Non-static, so onPageFinished can read the fragment's binding and getActivity().
    */
   private class LocalContentWebViewClient extends WebViewClientCompat {

        private final WebViewAssetLoader mAssetLoader;

        LocalContentWebViewClient(WebViewAssetLoader assetLoader) {
            mAssetLoader = assetLoader;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            // Same routing as in the setup screen: matching asset paths are served, and other URLs
            // get null and load normally.
            return mAssetLoader.shouldInterceptRequest(request.getUrl());
        }

       @Override
       public void onPageFinished(WebView view, String url) {
           super.onPageFinished(view, url);
           // The page can finish loading after the view is gone; then there is nothing to update,
           // and no ad to place.
           if (binding == null) return;

           // 检查Vip信息
           MainActivity activity = (MainActivity)getActivity();
           // Stays 0 without an activity, which then takes the ad path.
           int vipLevel = 0;
           if(activity != null){
               vipLevel = activity.checkIsVip();
           }

           // 如果没有开通VIP,显示广告
           if (vipLevel == 0){
               // The Handler binds to the main thread, where this callback runs. initAd below
               // starts at once, while the text changes 500 ms later.
               new Handler().postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       // The view may be gone 500 ms later.
                       if (binding == null) return;
                       // 更换文本
                       binding.textTipsTuiyan.setText("采用云库+云端引擎+本地引擎，云端引擎默认深度1" +
                               "4层,Vip20层；本地引擎默认兜底；您可以通过(首页 > 探索 > 看激励" +
                               "视频),获取VIP体验时卡。");
                   }
               },500);
               // 初始化广告
               initAd();
           }
           else{
               // Runs inside the loaded page, so functions its scripts define, such as useVip, are
               // available by now.
               binding.webviewTuiyan.loadUrl("javascript:useVip()");
               new Handler().postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       if (binding == null) return;
                       // 更换文本
                       binding.textTipsTuiyan.setText("尊敬的VIP会员，感谢您的支持，您正在使用VIP棋力。");
                   }
               },500);
           }

            // 设置引擎
            if (activity == null) {
                // Without an activity there are no preferences to read, so the engine setting is
                // skipped.
                return;
            }
            SharedPreferences sharedPreferences = activity.getSharedPreferences("engine",Context.MODE_PRIVATE);
            // Defaults to false, so useLocalFirst is called only when the "localFirst" flag was
            // stored as true.
            boolean localFirst = sharedPreferences.getBoolean("localFirst",false);

            if(localFirst) {
                binding.webviewTuiyan.loadUrl("javascript:useLocalFirst()");
            }

       }

    }


}
