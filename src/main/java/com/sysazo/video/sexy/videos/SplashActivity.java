/*
 * Builds the home screen: four cards open the video list, the upload form and two ShareUtility
 * helpers, and a grid lists apps fetched from a server. onCreate builds a request URL from string
 * resources into dirpath and calls getMoreApps. The reply arrives in onHttpGetResponse, which
 * stores ad settings in static fields, picks a banner network through showAds, may show an offer
 * dialog, and fills moreAppList behind the grid adapter. UploadVIdeoActivity reads these static
 * fields, so their values depend on this screen having run. downpath is set in onCreate, while the
 * ad fields are set only when a successful reply arrives. Back opens an exit dialog instead of
 * leaving at once.
 */
package com.sysazo.video.sexy.videos;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sysazo.video.sexy.videos.adapter.MoreAppAdapter;
import com.sysazo.video.sexy.videos.httprequest.GetRequest;
import com.sysazo.video.sexy.videos.httprequest.GetRequestMoreApp;
import com.sysazo.video.sexy.videos.models.MoreApp;
import com.sysazo.video.sexy.videos.utility.ShareUtility;
import com.loopj.android.http.RequestParams;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener,
        GetRequest.HttpGetResponsable, GetRequestMoreApp.HttpGetResponsable {
    public static final String DIRECTORY_NAME = "Desi Hot Videos";
    /**
     * Only directname has an initial value; the others are filled in onCreate and, being static,
     * are shared with other activities, such as UploadVIdeoActivity, which builds its upload URL
     * from downpath.
     */
    public static String dbname, data, fpath, filedata, filepath, downpath, directname = "quick_solution";
    /**
     * maxvidcount and maxphotocount come from the server reply in onHttpGetResponse; photocount
     * and vidcount are not assigned in this class.
     */
    public static int maxvidcount, maxphotocount, photocount, vidcount;
    CardView cv_upload, cv_video, cv_moreapp, cv_rate;
    public static String photocategoryname;
    GridView gvMoreapps;
    MoreAppAdapter moreAppAdapter;
    String dirpath;
    /**
     * The grid adapter holds this same list, so rows appended in onHttpGetResponse appear after
     * notifyDataSetChanged, and a click position indexes it directly.
     */
    private List<MoreApp> moreAppList = new ArrayList<MoreApp>();
    /**
     * Selects the ad network as decoded in showAds; it stays 0 until a successful reply, and
     * UploadVIdeoActivity then takes its default branches.
     */
    public static int mazavideo_adtype;
    /**
     * Facebook placement IDs and an on/off switch from the server; fbBanner uses fb_banner_server
     * only when fb_ad_status_server equals "on" ignoring case, else the string resource.
     */
    public static String fb_banner_server, fb_interstitial_server, fb_native_server, fb_ad_status_server;
    /**
     * Kept as a field so the exit dialog's click listeners, which are created before create()
     * returns the dialog, can dismiss it when clicked later.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises StartApp with its splash and automatic interstitials turned off, leaving
        // banner choice to showAds.
        StartAppSDK.init(this, getString(R.string.startappads_app_id), true);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        setContentView(R.layout.activity_splash);

        gvMoreapps = findViewById(R.id.gvMoreapps);
        moreAppAdapter = new MoreAppAdapter(this, moreAppList);
        gvMoreapps.setAdapter(moreAppAdapter);
        gvMoreapps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rateUs(moreAppList.get(position).getUrl());
            }
        });

        cv_video = findViewById(R.id.cv_video);
        cv_rate = findViewById(R.id.cv_rate);
        cv_moreapp = findViewById(R.id.cv_moreapp);
        cv_upload = findViewById(R.id.cv_upload);

        data = getString(R.string.path);
        cv_video.setOnClickListener(this);
        cv_rate.setOnClickListener(this);
        cv_moreapp.setOnClickListener(this);
        cv_upload.setOnClickListener(this);

        fpath = getString(R.string.fpath);
        dbname = "dpvideostatus.";
        filedata = getString(R.string.filedata);

        // dirpath = data + "dpvideostatus." + filedata + fpath + "quick_solution/" with no
        // separators added, so any slashes must come from the resource strings; downpath, the part
        // before fpath, is reused by UploadVIdeoActivity.
        filepath = data + dbname;
        downpath = filepath + filedata;
        dirpath = downpath + fpath + directname + "/";

        // Called last, after the adapter and dirpath exist, because the reply appends to
        // moreAppList and calls notifyDataSetChanged on the adapter.
        getMoreApps();
    }

    /**
     * Sends a request with no parameters to dirpath, tagged "moreapp"; the parsed JSON comes back
     * through onHttpGetResponse with that tag, which is how the handler recognises it.
     */
    public void getMoreApps() {
        RequestParams requestParams = new RequestParams();
        GetRequestMoreApp getRequestMoreApp = new GetRequestMoreApp(this);
        getRequestMoreApp.sendRequest(dirpath, requestParams, "moreapp");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_video:
                startActivity(new Intent(getApplicationContext(), VideoSongsListActivity.class));
                break;
            case R.id.cv_moreapp:
                new ShareUtility().MoreApp(this);
                break;
            case R.id.cv_rate:
                new ShareUtility().RateUsMethod(this);
                break;
            case R.id.cv_upload:
                startActivity(new Intent(this, UploadVIdeoActivity.class));
                break;
        }
    }

    /**
     * Opens the URL outside this task with NO_HISTORY, so it is not kept on the back stack. The
     * fallback sends the same URI without the extra flags; when no app takes it either, a toast
     * says so.
     */
    public void rateUs(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)));
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(this, getString(R.string.err_somethingwentwrong), Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so the activity stays open until the dialog's exit action;
        // other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inflates the exit layout, sets its minimum width to 90% of the visible window, loads an
     * AdMob banner into it and wires the rate and exit actions before creating the dialog.
     * Example: a 1080-pixel visible frame gives (int)(1080 * 0.9f) = 972.
     */
    private void showExitDialog() {
        Rect vg = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(vg);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.YourDialogStyle);
        View dialoglayout = LayoutInflater.from(this).inflate(R.layout.dialog_exit_layout, null);
        dialoglayout.setMinimumWidth((int) (vg.width() * 0.9f));
        builder.setView(dialoglayout);
        dialoglayout.findViewById(R.id.dialog_exit).setVisibility(View.VISIBLE);

        final AppCompatTextView txtrate = dialoglayout.findViewById(R.id.txtrate);
        final AppCompatTextView txtexit = dialoglayout.findViewById(R.id.txtexit);

        AdView adView = dialoglayout.findViewById(R.id.ad_view_exit);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        txtexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // finishAffinity finishes this activity and those below it in the task with the
                // same affinity, so the whole app stack closes, not just this screen.
                ActivityCompat.finishAffinity(SplashActivity.this);
            }
        });
        txtrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Tries the store app's market scheme for this package first; if no activity
                // accepts it, retries with the store's web details page for the same package name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });
        // Assigned before show so the listeners above, which run only on a later click, find the
        // dialog set.
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onHttpGetResponse(JSONObject jsonObject, String tag) {
        try {
            // Only the "moreapp" tag is handled; any other tag shows the generic error toast. A
            // reply whose success is not 1 is ignored. A missing key or wrong type throws and is
            // caught at the end, skipping every later step, such as the offer dialog and the grid
            // fill.
            if (tag.equals("moreapp")) {

                if (jsonObject.getInt("success") == 1) {
                    String offer_status = jsonObject.getString("hotvideo_offerstatus");
                    String link = jsonObject.getString("hotvideo_link");
                    String img = jsonObject.getString("hotvideo_offerimage");
                    mazavideo_adtype = jsonObject.getInt("hotvideo_adtype");
                    maxvidcount = jsonObject.getInt("hotvideo_video_counter");
                    maxphotocount = jsonObject.getInt("hotvideo_photo_counter");
                    fb_banner_server = jsonObject.getString("hot_fb_banner");
                    fb_interstitial_server = jsonObject.getString("hot_fb_interstitial");
                    fb_native_server = jsonObject.getString("hot_fb_native");
                    fb_ad_status_server = jsonObject.getString("hot_fb_ad_status_server");

                    // The banner is chosen only after the ad fields are stored, because fbBanner
                    // reads fb_ad_status_server and fb_banner_server.
                    showAds(mazavideo_adtype);

                    if (offer_status.equalsIgnoreCase("on")) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View layout = inflater.inflate(R.layout.layout_display_full_image, findViewById(R.id.llFullImage));
                        ImageView iv_fullimage = layout.findViewById(R.id.iv_fullimg);
                        Button btn = layout.findViewById(R.id.btn_install);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rateUs(link);
                            }
                        });
                        Glide.with(this).load(img.replace("http://", "https://")).into(iv_fullimage);
                        alertDialog.setView(layout);
                        alertDialog.create();
                        alertDialog.show();
                    }

                    // Each entry needs string fields name, image and url; entries are appended to
                    // the existing list rather than replacing it.
                    JSONArray search = jsonObject.getJSONArray("MoreApps");
                    int len = search.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject genObje = (JSONObject) search.get(i);
                        MoreApp moreapps = new MoreApp();
                        moreapps.setName(genObje.getString("name"));
                        moreapps.setImage(genObje.getString("image"));
                        moreapps.setUrl(genObje.getString("url"));
                        moreAppList.add(moreapps);
                    }
                    moreAppAdapter.notifyDataSetChanged();
                }

            } else {
                Toast.makeText(this, getString(R.string.err_somethingwentwrong), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes map as 1 AdMob, 2 Facebook, 3 StartApp, and any other value, including 0, to Facebook.
     */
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

    /**
     * Shows the AdMob banner and hides the StartApp one so only one network is visible; it also
     * serves as the fallback when a Facebook banner fails.
     */
    protected void loadBannerAd() {
        AdView adView = findViewById(R.id.ad_view);
        adView.setVisibility(View.VISIBLE);
        // for startApp hide when show google ads
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        startAppBanner.hideBanner();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Creates a 50dp-high Facebook banner in code and adds it to adViewContainer.
     * fb_ad_status_server must be non-null here; in this class showAds is called only from the
     * reply, after the field is set. On error it falls back to loadBannerAd, and the Facebook view
     * stays in the container.
     */
    public void fbBanner() {
        // for startApp hide when show facebook ads
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        startAppBanner.hideBanner();
        com.facebook.ads.AdView adView = null;
        if (fb_ad_status_server.equalsIgnoreCase("on")) {
            adView = new com.facebook.ads.AdView(this, fb_banner_server, AdSize.BANNER_HEIGHT_50);
        } else {
            adView = new com.facebook.ads.AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        }
        final RelativeLayout adContainer = findViewById(R.id.adViewContainer);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "onError: ");
                loadBannerAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The listener is attached before loadAd, so an error from the load still reaches the
        // AdMob fallback.
        adView.loadAd();
    }

    /**
     * Makes the StartApp banner view visible and starts showing it; this is the only branch that
     * shows it rather than hiding it.
     */
    protected void startAppBanner() {
        StartAppAd startAppAd = new StartAppAd(this);
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        startAppBanner.setVisibility(View.VISIBLE);
        startAppBanner.showBanner();

    }

}
