/*
 * Home screen of the photo app. The pick button leads to the gallery picker, then UCropActivity,
 * then EditActivity with the cropped image's Uri. The rate, share, album and web buttons open
 * their own screens. On create it fills a promo banner from the static lists StartActivity loaded,
 * starts a rewarded video ad, a native ad and an interstitial, and posts a task five seconds out.
 * The static getters and showNativeAd expose the ad fields and the renderer to the callback
 * objects built with this activity. Back either exits after a second press or leaves through
 * BackActivity, depending on stored exit data and connectivity.
 */
package com.privevex.photoart.SplashExit;

import callbacks.InterstitialListener;
import callbacks.BackExitReset;
import callbacks.PromoClickListener;
import callbacks.MainNativeAdListener;
import callbacks.DelayedAdsStart;

import config.ConfigStore;

import data.AppData;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.privevex.photoart.AlbumeActivity;
import com.privevex.photoart.EditActivity;
import com.privevex.photoart.R;
import com.yalantis.ucrop.UCropActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import imageloader.ImageLoader;

/**
 * Acts as the click listener for the five home buttons and as the listener for the rewarded video
 * ad.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {
    public LinearLayout adLayout;
    public ImageView webButton;
    public NativeAd nativeAd;
    public ImageView shareButton;
    /**
     * Index into StartActivity's promo lists. onCreate draws it as 0 to 9 and then reduces it
     * modulo the icon list size. It stays 0 when onCreate runs offline.
     */
    public int randomIndex;
    public ImageView pickButton;
    public ImageView myCreationButton;
    public RewardedVideoAd rewardedVideoAd;
    public String cachedText;
    public ImageView adIcon;
    public ImageView adBanner;
    public TextView adTitle;
    public TextView adClickView;
    public RatingBar adRating;
    public LinearLayout fallbackLayout;
    public ImageView rateButton;
    public RelativeLayout adContainer;
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // An empty exit_json value sends back through the connectivity check below. Any stored
        // value always goes straight to BackActivity.
        if (TextUtils.isEmpty(configStore.getValue("exit_json"))) {

           if (!isNetworkAvailable()){
                // The first offline press only sets exitPressed and posts BackExitReset to run
                // 2000 ms later. A second press while exitPressed is still true performs the
                // default back.
                if (exitPressed) {
                    super.onBackPressed();
                } else {
                    exitPressed = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new BackExitReset(this), 2000);
                }
            }else{
                startActivity(new Intent(this, BackActivity.class));
                // Finishing removes this screen from the back stack once BackActivity has been
                // started.
                finish();
            }

        } else {

            startActivity(new Intent(this, BackActivity.class));
            finish();
        }
    }

    /**
     * Set by the first offline back press; a press while it is true exits.
     */
    public boolean exitPressed = false;
    /**
     * Request code for the gallery pick, compared in onActivityResult to tell the pick result
     * apart from the crop result, which uses 69.
     */
    public int pickRequestCode = 11;
    public LinearLayout nativeAdView;
    public NativeAdLayout nativeAdLayout;

    public TextView titleText;
    public ConfigStore configStore;


    /**
     * Also called again from onRewardedVideoAdClosed(), so each closed ad starts a new load through the same ad.
     */
    public final void loadRewardedVideoAd() {
        rewardedVideoAd.loadAd("", new AdRequest.Builder().build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branches are tried in order. A successful pick starts the crop. A crop result other
        // than 96 opens EditActivity or restarts this screen. Any result code 96 that the earlier
        // branches let through shows an error. For example, requestCode 69 with resultCode 96
        // skips the second branch and lands in the third.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            if (data != null) {

                data.getData();
                // The picked image's content Uri becomes the crop input.
                Uri pickedUri=data.getData();

                // Every crop is given the same crop.jpg path in the cache directory as its output.
                Uri outputUri = Uri.fromFile(new File(getCacheDir(),  "crop" + ".jpg"));

                Intent intent = new Intent();

                Bundle options = new Bundle();
                options.putParcelable("com.privevex.photoart.InputUri", pickedUri);
                options.putParcelable("com.privevex.photoart.OutputUri", outputUri);

                // The colors and title go into a second bundle that is merged into options, so the
                // crop screen receives all extras as one flat set.
                Bundle uiOptions = new Bundle();
                int toolbarColor = getResources().getColor(R.color.toolbarColor);
                uiOptions.putInt("com.privevex.photoart.ToolbarColor", toolbarColor);
                int toolbarWidgetColor = getResources().getColor(R.color.ucropwidgetcolor);
                uiOptions.putInt("com.privevex.photoart.UcropToolbarWidgetColor", toolbarWidgetColor);
                // The status bar reuses the toolbar color.
                uiOptions.putInt("com.privevex.photoart.StatusBarColor", toolbarColor);
                int activeWidgetColor = getResources().getColor(R.color.ucropwidgetcolorwwww);
                uiOptions.putInt("com.privevex.photoart.UcropColorWidgetActive", activeWidgetColor);
                uiOptions.putString("com.privevex.photoart.UcropToolbarTitleText", "Crop");

                options.putAll(uiOptions);
                intent.setClass(this, UCropActivity.class);
                intent.putExtras(options);
                // 69 is the request code the second branch below matches.
                startActivityForResult(intent, 69);

            } else {
                // A successful pick that returns no data intent shows an error and closes the home
                // screen.
                Toast.makeText(this, "error", Toast.LENGTH_LONG).show();
                finish();
            }
        } else if (69 == requestCode && 96 != resultCode) {
            Log.e("crop", "if");

            if (resultCode == RESULT_OK) {
                Log.e("crop1", "if");

                // The output Uri is read back under the same OutputUri key that was set on the
                // crop request.
                final Uri resultUri = data.getParcelableExtra("com.privevex.photoart.OutputUri");
                if (resultUri != null) {
                    Log.e("", "");

                    Intent intent = new Intent(MainActivity.this, EditActivity.class);
                    // EditActivity receives the Uri in its string form, not as a Parcelable.
                    intent.putExtra("image", "" + resultUri);

                    startActivity(intent);


                } else {
                    Toast.makeText(this, "Failed To Crop", Toast.LENGTH_SHORT).show();
                }


            } else {
                // A cancelled crop starts a fresh MainActivity on top of this one instead of
                // returning here.
                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                startActivity(intent);
            }

        } else if (96 == resultCode) {
            // The error arrives as a Serializable Throwable under the Error key. Its message is
            // shown, or a generic text when it is absent.
            final Throwable error = (Throwable) data.getSerializableExtra("com.privevex.photoart.Error");
            if (error != null) {
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "unexpected_error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Three buttons do their work and return. The album and web buttons only choose an Intent
        // and break to the shared startActivity at the end. Unknown ids return without starting
        // anything.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.pick_btn:
                // Below API 23, or when read access is already granted, the picker opens at once.
                // Otherwise permission is requested with code 3, and this click does not open the
                // picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                    }
                } else {
                    pickImage();
                }
                return;
            case R.id.rate_btn:
                // Rating needs a connection because openMarket opens the store listing.
                if (isNetworkAvailable()) {
                    openMarket();
                } else {
                    Toast.makeText(this, "Chek Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.share_btn:

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, AppData.shareText);

                // The shared image is the app's own background drawable. It is inserted into the
                // media store to get a Uri that the receiving app can read.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.background);
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), bm, null, null);
                // insertImage returns null when the image store refuses the copy.
                if (path == null) {
                    Toast.makeText(this, "Failed To Share", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri imageUri = Uri.parse(path);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                return;

            case R.id.myc_btn:
                intent = new Intent(this, AlbumeActivity.class);
                break;
            case R.id.web_btn:
                // WebActivity loads AppData.privacyLink.
                intent = new Intent(getApplicationContext(), WebActivity.class);
                break;
            default:
                return;
        }

        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The ad has to be created and given this listener before loadRewardedVideoAd(), so that
        // callbacks reach the listener methods below.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // onBackPressed reads exit_json from configStore, so configStore is set here in onCreate.
        configStore = ConfigStore.getInstance(MainActivity.this);


        AdInternalSettings.addTestDevice("YOUR_MAIN_TEST_DEVICE_HASH");

        adLayout = findViewById(R.id.ad_layout);
        fallbackLayout = findViewById(R.id.fallback_banner_layout);
        // Online, the promo banner is shown and filled from StartActivity's lists, and it falls
        // back only when those lists are empty. Offline, the fallback layout is shown at once.
        if (isNetworkAvailable()) {
            fallbackLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.VISIBLE);
            adIcon = findViewById(R.id.fallback_app_icon);
            adRating = findViewById(R.id.fallback_rating);
            adBanner = findViewById(R.id.fallback_banner);
            adClickView = findViewById(R.id.fallback_click_view);
            adTitle = findViewById(R.id.fallback_app_title);

            // nextInt(100000) % 10 yields 0 to 9; for example, 48213 gives 3.
            randomIndex = new Random().nextInt(100000) % 10;
            randomIndex = new Random().nextInt(100000) % 10;
            randomIndex = new Random().nextInt(100000) % 10;
            randomIndex = new Random().nextInt(100000) % 10;

            // The lists count as empty only when all four are empty. Otherwise the icon list size
            // bounds the index.
            if (StartActivity.adBannerUrls.isEmpty() && StartActivity.adLinks.isEmpty() && StartActivity.adIconUrls.isEmpty() && StartActivity.adTitles.isEmpty()) {
                adLayout.setVisibility(View.GONE);
                fallbackLayout.setVisibility(View.VISIBLE);
            } else {
                // Reducing modulo the icon count keeps the index in range; for example, 7 with 3
                // icons gives 1. The banner and title lists are indexed the same way.
                // loadSplashItems adds one entry to each of the four lists per item, so their
                // sizes match.
                randomIndex = randomIndex % StartActivity.adIconUrls.size();
                ImageLoader.with(this).load(StartActivity.adIconUrls.get(randomIndex)).into(adIcon);
                ImageLoader.with(this).load(StartActivity.adBannerUrls.get(randomIndex)).into(adBanner);
                adTitle.setText(StartActivity.adTitles.get(randomIndex));
                // The promo rating is a fixed 4 stars, not a value from the promo data.
                adRating.setRating(4f);
                adClickView.setOnClickListener(new PromoClickListener(MainActivity.this));
            }

        } else {
            fallbackLayout.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.GONE);
        }
        rateButton = findViewById(R.id.rate_btn);
        webButton = findViewById(R.id.web_btn);
        pickButton = findViewById(R.id.pick_btn);
        myCreationButton = findViewById(R.id.myc_btn);
        shareButton = findViewById(R.id.share_btn);

        titleText = findViewById(R.id.title_txt);
        // createFromAsset throws if no asset with this exact file name exists.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "MECHANIC OF THE HEART.TTF");

        titleText.setTypeface(typeface);

        rateButton.setOnClickListener(this);
        webButton.setOnClickListener(this);
        pickButton.setOnClickListener(this);
        myCreationButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);


        nativeAdLayout = findViewById(R.id.native_ad_container);

        // The native ad is created and loaded only when online, so nativeAd stays null offline.
        if (isNetworkAvailable()) {

            nativeAdLayout.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getString(R.string.facebook_native_placement_id));
            nativeAd.setAdListener(new MainNativeAdListener(MainActivity.this));
            nativeAd.loadAd();
        } else {
            nativeAdLayout.setVisibility(View.GONE);

        }


        adContainer = findViewById(R.id.banner_container);
        adContainer.setVisibility(View.VISIBLE);
        // DelayedAdsStart runs on the main thread 5000 ms after creation, receiving this activity.
        new Handler().postDelayed(new DelayedAdsStart(MainActivity.this), 5000L);
        // The interstitial is created on every onCreate, which onDestroy relies on when it
        // destroys it without a null check.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial_placement_id));

        interstitialAd.setAdListener(new InterstitialListener(MainActivity.this));

        interstitialAd.loadAd();

    }

    /**
     * These static accessors take the activity explicitly and return its fields, so classes in
     * other packages can read the ad state.
     */
    public static RelativeLayout getAdContainer(MainActivity activity) {
        return activity.adContainer;
    }

    /**
     * Forwards to renderNativeAd.
     */
    public static void showNativeAd(MainActivity activity, NativeAd ad) {
        activity.renderNativeAd(ad);
    }

    public static InterstitialAd getInterstitialAd(MainActivity activity) {
        return activity.interstitialAd;
    }

    public static int getRandomIndex(MainActivity activity) {
        return activity.randomIndex;
    }

    public static String getCachedText(MainActivity activity) {
        return activity.cachedText;
    }

    public static NativeAd getNativeAd(MainActivity activity) {
        return activity.nativeAd;
    }

    public static LinearLayout getAdLayout(MainActivity activity) {
        return activity.adLayout;
    }

    /**
     * Inflates the native ad layout into nativeAdLayout and places the ad's options view in
     * ad_choices_container. It then fills the texts from the ad and registers the views so that
     * the title and call-to-action respond to clicks.
     */
    public final void renderNativeAd(NativeAd nativeAd) {
        // Unregistering first detaches the ad from any view it was bound to before it is bound to
        // the new one.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);

        // The view is inflated without attaching and then added explicitly. Each call adds another
        // child to nativeAdLayout.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);


        // ad_choices_container is looked up on the activity, not inside nativeAdView. It is
        // cleared so that only the new options view sits at index 0.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call-to-action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Only the title and call-to-action go in the clickable list; the media and icon views are
        // passed to registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        nativeAd.registerViewForInteraction(
                nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewarded(RewardItem item) {

    }

    /**
     * A failed load is not retried here; only a closed ad triggers another load.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    public void openMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // nativeAd is null when onCreate ran offline, hence the check.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        interstitialAd.destroy();
        super.onDestroy();
    }


    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A connecting network counts as available, and no active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void pickImage() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_PICK);
        // The picked image comes back to onActivityResult under pickRequestCode.
        startActivityForResult(galleryIntent, pickRequestCode);
    }

}
