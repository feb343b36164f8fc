/*
 * Collects a title and URL from the user and sends them, with the device's ANDROID_ID, to
 * SplashActivity.downpath + "appsmedia" under the tag "upload". onCreate sets up a banner, an
 * interstitial through the application class and a native ad through AdmobImplement, all chosen by
 * SplashActivity.mazavideo_adtype, then validates input on submit. uploadVideo shows a spinner,
 * and onHttpGetResponse dismisses it and reports the result. The static fields it reads are filled
 * by SplashActivity, so their values depend on that screen having run.
 */
package com.sysazo.video.sexy.videos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.sysazo.video.sexy.videos.httprequest.GetRequestUploadVideo;
import com.sysazo.video.sexy.videos.utility.AdmobImplement;
import com.loopj.android.http.RequestParams;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.json.JSONObject;

public class UploadVIdeoActivity extends BaseActivity implements GetRequestUploadVideo.HttpGetResponsable {
    EditText et_title,et_url;
    /**
     * Created in uploadVideo and dismissed by onHttpGetResponse on each outcome of an "upload"
     * reply, including a parse failure.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.startappads_app_id), true);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        setContentView(R.layout.activity_upload_video);
        setupToolbar("Request Your Video", true);

        overridePendingTransition(R.anim.pull_left_activity, R.anim.fade_out_activity);
        // Ads use the code stored by SplashActivity; if no reply arrived it is 0, so the banner
        // and interstitial fall to Facebook and the native ad to AdMob.
        MobileAds.initialize(this, getString(R.string.appid));
        showAds(SplashActivity.mazavideo_adtype);
        interstitialAds(SplashActivity.mazavideo_adtype);
        nativeAD(SplashActivity.mazavideo_adtype);

        // Read once and captured by the upload listener, which sends it as the deviceid parameter.
        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID
        );
        et_title =  findViewById(R.id.et_title);
        et_url =  findViewById(R.id.et_url);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel starts a new SplashActivity instead of returning to an existing one, then
                // finishes this screen.
                Intent i = new Intent(UploadVIdeoActivity.this, SplashActivity.class);
                startActivity(i);
                finish();
            }
        });

        findViewById(R.id.btn_uploadvideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = et_title.getText().toString();
                String url = et_url.getText().toString();

                // The title is checked before the URL, so only the first empty field gets the
                // error and focus; text made of spaces passes because nothing is trimmed.
                if (title.isEmpty()) {
                    et_title.requestFocus();
                    et_title.setError("Please enter Title");
                    return;
                } else if (url.isEmpty()) {
                    et_url.requestFocus();
                    et_url.setError("Please enter Url");
                    return;
                } else {
                    uploadVideo(android_id, title,url);
                }
            }
        });
    }

    /**
     * Code 2 uses the Facebook native layout; 1 and every other value, including 3, use the large
     * AdMob native ad in fl_adplaceholder.
     */
    private void nativeAD(int i) {
        if (i == 1) {
            googleNativeAD();
        } else if (i == 2) {
            facebookNativeAD();
        } else {
            googleNativeAD();
        }
    }

    private void googleNativeAD() {
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        AdmobImplement.getInstance().loadAdmobNativeLarge(this, frameLayout);

    }

    private void facebookNativeAD() {
        NativeAdLayout nativead_container = findViewById(R.id.native_ad_container);
        AdmobImplement.getInstance().loadFacebookNativeAD(this, nativead_container);
    }

    /**
     * Shows a cancelable spinner, then sends deviceid, title and url to downpath + "appsmedia";
     * the spinner is closed in onHttpGetResponse.
     */
    public void uploadVideo(final String android_id, String title, String url) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Uploading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(true);

        RequestParams requestParams = new RequestParams();
        GetRequestUploadVideo getRequest = new GetRequestUploadVideo(this);

        requestParams.put("deviceid", android_id);
        requestParams.put("title", title);
        requestParams.put("url", url);

        getRequest.sendRequest(SplashActivity.downpath + "appsmedia", requestParams, "upload");
    }

    private void showAds(int i) {
        if (i == 1) {    //google banner
            loadBannerAd();
        } else if (i == 2) {  //fb
            fbBanner();
        } else if (i == 3) {   //StartApp
            startAppBanner();
        } else {
            fbBanner();
        }
    }

    protected void loadBannerAd() {
        AdView adView = findViewById(R.id.ad_view);
        adView.setVisibility(View.VISIBLE);
        // for startApp hide when show google ads
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        startAppBanner.hideBanner();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void fbBanner() {
        // for startApp hide when show facebook ads
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        startAppBanner.hideBanner();
        com.facebook.ads.AdView adView = null;
        // The constant is on the left, so a null status before any server reply picks the resource
        // ID instead of throwing.
        if ("on".equalsIgnoreCase(SplashActivity.fb_ad_status_server)) {
            adView = new com.facebook.ads.AdView(this,  SplashActivity.fb_banner_server, AdSize.BANNER_HEIGHT_50);
        } else {
            adView = new com.facebook.ads.AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        }
        final RelativeLayout adContainer = findViewById(R.id.adViewContainer);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adView);
        // On error it falls back to the AdMob banner; the other callbacks only log.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "onError: ");
                loadBannerAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("TAG", "onAdLoaded: ");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("TAG", "onAdClicked: ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("TAG", "onLoggingImpression: ");
            }
        });
        adView.loadAd();
    }

    protected void startAppBanner() {
        StartAppAd startAppAd = new StartAppAd(this);
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        startAppBanner.setVisibility(View.VISIBLE);
        startAppBanner.showBanner();

    }

    /**
     * Mapping matches showAds: 1 AdMob, 2 Facebook, 3 StartApp, others Facebook, each loaded
     * through a new application instance given this activity.
     */
    private void interstitialAds(int i) {
        application my = new application();
        if (i == 1) {  //google InterstitialAd
            my.interstitialAdsLoad(this);
        } else if (i == 2) //facebook
        {
            my.fbAdsLoad(this);
        } else if (i == 3)  //StartApp InterstitialAd
        {
            my.startAppAd(this);
        } else {
            my.fbAdsLoad(this);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Plays the reverse of the entry transition set in onCreate; the toolbar's home button also
     * routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in_activity, R.anim.push_right_activity);
        finish();
    }

    @Override
    public void onHttpGetResponse(JSONObject jsonObject, String tag) {
        try {
            if (tag.equals("upload")) {
                // Success requires the response field to equal "success" exactly; the inputs are
                // cleared and SplashActivity is started again, while this activity is not
                // finished.
                if (jsonObject.getString("response").equals("success")) {
                    progressDialog.dismiss();

                    et_title.getText().clear();
                    et_url.getText().clear();

                    Toast.makeText(this, "Successfully Uploaded Video", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(UploadVIdeoActivity.this, SplashActivity.class);
                    startActivity(intent);
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // A missing response key also lands here, which still dismisses the spinner and shows
            // the error toast.
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
        }
    }
}
