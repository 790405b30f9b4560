/*
 * Presents the finished image from AppData.resultBitmap over a blurred copy of itself, with share
 * buttons and Facebook native and interstitial ads. onCreate builds the preview and blurred
 * background, starts the ad loads, and posts a delayed runnable. One click handler serves the
 * home, share and per-app buttons, building a FileProvider content URI for AppData.savedImagePath.
 * populateNativeAd, reached through the static showNativeAd, fills the native ad container, and
 * onDestroy releases both ads.
 */
package com.privevex.photoart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.privevex.photoart.SplashExit.MainActivity;

import base.BaseActivity;

import data.AppData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.selection.DelayedAdRunnable;
import app.selection.ShareInterstitialAdListener;
import app.selection.OpenMainClickListener;
import app.selection.ShareImageAdListener;

public class ActShareImage extends BaseActivity implements View.OnClickListener {

    public ImageView previewImage,homeButton,whatsAppButton,instagramButton,facebookButton,shareButton,
            openMainButton;
    public LinearLayout nativeAdView,blurLayout;
    public String shareText;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout adLayout;
    public String logTag = ActShareImage.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        blurLayout=findViewById(R.id.blur_layout);
        previewImage=findViewById(R.id.preview_img);
        // AppData.resultBitmap must already be set; a null value fails here or in the blur below.
        previewImage.setImageBitmap(AppData.resultBitmap);
        homeButton =findViewById(R.id.homeButton);
        homeButton.setOnClickListener(this);

        whatsAppButton =findViewById(R.id.whatsAppShareButton);
        whatsAppButton.setOnClickListener(this);

        instagramButton =findViewById(R.id.instagramShareButton);
        instagramButton.setOnClickListener(this);

        facebookButton =findViewById(R.id.facebookShareButton);
        facebookButton.setOnClickListener(this);

        shareButton =findViewById(R.id.shareImageButton);
        shareButton.setOnClickListener(this);


        //create a bitmap scaled from our original bitmap
        float scaleFactor = 0.4f;
        // Blurring a 0.4-scale copy keeps the work small: a 1000 by 1500 bitmap becomes 400 by 600
        // before blurring.
        Bitmap toBlur = AppData.resultBitmap;
        Bitmap original = Bitmap.createScaledBitmap(toBlur
                , Math.round(toBlur.getWidth() * scaleFactor)
                , Math.round(toBlur.getHeight() * scaleFactor)
                , false);

        //create a copy of our scaled bitmap
        Bitmap blurred = Bitmap.createBitmap(original);

        //create rendering scripts
        RenderScript rs = RenderScript.create(this);
        // U8_4 is the four-byte-per-pixel element for ARGB_8888 bitmaps; the intrinsic blur
        // accepts radii above 0 up to 25, so 7.5 is in range.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //create the allocations
        Allocation sourceAllocation = Allocation.createFromBitmap(rs, original);
        // The target allocation comes from a copy of the scaled bitmap, so source and target share
        // size and config as the blur requires.
        Allocation targetAllocation = Allocation.createFromBitmap(rs, blurred);

        //set our desired blur radius
        theIntrinsic.setRadius(7.5f);

        //use the source allocation as the blur input
        theIntrinsic.setInput(sourceAllocation);

        //perform a bitmap transformation to blur
        theIntrinsic.forEach(targetAllocation);

        //copy the new bitmap data
        targetAllocation.copyTo(blurred);

        //release the rendering scripts
        sourceAllocation.destroy();
        // All RenderScript objects are released only after copyTo has moved the result back into
        // the blurred bitmap.
        targetAllocation.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        // The small blurred bitmap is stretched by the drawable to fill the layout's bounds.
        blurLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), blurred));


        // Offline, the container is hidden and nativeAd stays null, which is why onDestroy checks
        // it before destroying.
        if (isNetworkAvailable()) {
            nativeAdLayout = findViewById(R.id.native_ad_container);
            nativeAdLayout.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getString(R.string.fb_native_id));
            nativeAd.setAdListener(new ShareImageAdListener(this));
            nativeAd.loadAd();

        }
        else{
            nativeAdLayout = findViewById(R.id.native_ad_container);
            nativeAdLayout.setVisibility(View.GONE);
        }

        // Shown in both branches, whether or not a native ad was requested.
        adLayout=findViewById(R.id.adLayout);
        adLayout.setVisibility(View.VISIBLE);

        // The runnable is handed the activity and runs five seconds after creation, even if the
        // activity has finished by then; a destroyed interstitial is no longer loaded.
        new Handler().postDelayed(new DelayedAdRunnable(this),5000);

        // Created on every onCreate, so onDestroy can destroy it without a null check.
        interstitialAd=new InterstitialAd(this,getString(R.string.fb_interstitial_id));
        interstitialAd.setAdListener(new ShareInterstitialAdListener(this));
        interstitialAd.loadAd();

        openMainButton =findViewById(R.id.openMainButton);
        openMainButton.setOnClickListener(new OpenMainClickListener(this));
    }

    /**
     * Static entry point that outside listener classes can use to fill the container for a given
     * activity.
     */
    public static void showNativeAd(ActShareImage activity, NativeAd ad) {
        activity.populateNativeAd(ad);
    }

    /**
     * unregisterView runs first so any earlier registration is dropped before the new views are
     * bound. Each call inflates and adds another fb_native view to the container.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(ActShareImage.this);
        // Inflate the Ad view.
         nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_native, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer =  findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(ActShareImage.this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon =  nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction =  nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Relies on onCreate having created the interstitial.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {


        // Built on every click, including the home button, so getUriForFile runs each time. It
        // throws IllegalArgumentException when the file is not under the paths configured for that
        // provider authority.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppData.shareMessage + " Created By : " + AppData.creatorName);

        final String path = AppData.savedImagePath;
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.privevex.photoart.provider", new File(path)));


        switch (view.getId()) {

            case R.id.homeButton:
                // Starts the main screen but leaves this activity on the back stack.
                Intent startMain=new Intent(ActShareImage.this, MainActivity.class);
                startActivity(startMain);
                break;

            case R.id.shareImageButton:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_TEXT, AppData.shareMessage + " Create By : " + AppData.creatorName);
                sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.privevex.photoart.provider", new File(path)));
                // A separate intent wrapped in a chooser, so the user picks the target app.
                Intent chooser = Intent.createChooser(sendIntent, "Share Image using");
                startActivity(chooser);
                break;

            case R.id.facebookShareButton:
                // With a package set, startActivity throws ActivityNotFoundException when that app
                // is missing; the catch turns that into a toast.
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(ActShareImage.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.instagramShareButton:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(ActShareImage.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.whatsAppShareButton:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(ActShareImage.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Counts a connecting network as available; getActiveNetworkInfo returns null when no network
     * is active, which yields false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
