/*
 * Shows the saved image and its path, lets the user send the file to an app picked from a menu,
 * and fills a native ad slot and a banner slot. onCreate starts both ad loads, reads the bitmap
 * and path from AppData, and wires the share menu. A menu button's callback writes shareChoice and
 * then calls shareImage, which turns that value into a target. shareImage and the path label both
 * read AppData.savedImagePath, so it must hold the file written before this screen opened. The
 * banner is kept in a field so onDestroy can release it.
 */
package velronor.republicframe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nightonke.boommenu.BoomMenuButton;

import java.io.File;
import java.util.List;

import l2.i_2;
import l2.j_2;

/**
 * Final screen after saving. It shows AppData.overlayBitmap and the saved path, offers a share
 * menu, and hosts a native ad and a banner ad.
 */
public class SaveShare extends AppCompatActivity {

    /**
     * Set by loadBannerAd and otherwise null.
     */
    private AdView adView;

    private ImageView finalImage;

    private TextView pathText, creationText;

    private LinearLayout creationLayout;
    /**
     * setupBoomMenu reads this array and shareIcons at the same index, so both must keep the same
     * order. Each must hold at least as many entries as the menu has buttons; with five entries, a
     * sixth button would throw ArrayIndexOutOfBoundsException.
     */
    private String[] shareColors = {"#de173c", "#13b433", "#F44336", "#2196F3", "#2926D3"};
    int[] shareIcons = {R.mipmap.insta, R.mipmap.whatsapp, R.mipmap.more, R.mipmap.hike, R.mipmap.facebook};
    private BoomMenuButton boomMenu;
    /**
     * A 1-based target read by the switch in shareImage. Value 3 opens the system chooser, and 1,
     * 2, 4 and 5 each name one app package. It stays 0 until a button is pressed.
     */
    private int shareChoice;


    /**
     * Adds one builder for each button the menu's place enum reports, giving it white, the icon
     * and parsed color for that index, and a callback. A null menu fails at once with
     * AssertionError rather than a later NullPointerException.
     */
    private BoomMenuButton setupBoomMenu(BoomMenuButton boomMenuButton) {
        if (boomMenuButton == null)
            throw new AssertionError();

        for (int i = 0; i < boomMenuButton.getButtonPlaceEnum().buttonNumber(); i++)
            boomMenuButton.addBuilder(new j_2.b_2()
                    .d(Color.WHITE)
                    .c(shareIcons[i])
                    .b(Color.parseColor(shareColors[i]))
                    .a(new i_2() {
                        @Override
                        public void a(int index) {
                            // The callback's index is 0-based while the switch cases start at 1,
                            // so index 0 maps to case 1. The field is written before shareImage
                            // reads it.
                            shareChoice = index + 1;
                            shareImage();
                        }
                    }));

        return boomMenuButton;
    }

    private void shareImage() {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppData.appName + " Developed By : " + AppData.rateUrl);
        // The path in AppData.savedImagePath becomes a content URI. The authority must match the
        // FileProvider declared in the manifest, and getUriForFile throws IllegalArgumentException
        // for a file outside its configured paths.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SaveShare.this, "velronor.republicframe.provider", new File(AppData.savedImagePath)));
        // When a case targets a single package, startActivity throws ActivityNotFoundException if
        // that app is missing; the catch turns this into a long toast. A value outside 1..5, such
        // as the initial 0, sends nothing.
        switch (shareChoice) {
            case 1:// instagram
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(SaveShare.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case 2:// WHATS APP
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(SaveShare.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case 3:// MORE
                // The chooser lists every app that accepts the intent, so no package is set and
                // this case needs no catch.
                Intent intent = Intent.createChooser(shareIntent, "Share Image using");
                startActivity(intent);
                break;
            case 4:// HIKE
                try {
                    shareIntent.setPackage("com.bsb.hike");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(SaveShare.this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case 5:// FACEBOOK
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception exception) {
                    Toast.makeText(SaveShare.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Requests one AdMob native ad for the unit in R.string.Ad_Native. When it arrives, the code
     * inflates R.layout.admob_native, fills it from the ad and makes it the only child of
     * linearLayout. On failure the listener below only logs, with no retry, and the container
     * keeps what it had.
     */
    public void loadNativeAd(final LinearLayout linearLayout) {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.Ad_Native));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Inflated with a null parent because it is added to linearLayout by hand at the
                // end of this callback.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.admob_native, null);
                VideoController vc = unifiedNativeAd.getVideoController();
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    public void a() {
                        super.a();
                    }
                });
                MediaView mediaView = adView.findViewById(R.id.ad_media);
                ImageView mainImageView = adView.findViewById(R.id.ad_image);
                // Only one of the media and image views stays visible. Video goes to the
                // MediaView; otherwise the first static image, when the ad has one, is drawn
                // directly.
                if (vc.hasVideoContent()) {
                    adView.setMediaView(mediaView);
                    mainImageView.setVisibility(View.GONE);
                } else {
                    adView.setImageView(mainImageView);
                    mediaView.setVisibility(View.GONE);
                    List<NativeAd.Image> images = unifiedNativeAd.getImages();
                    if (images != null && !images.isEmpty()) {
                        mainImageView.setImageDrawable(images.get(0).getDrawable());
                    }
                }
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                // Missing optional assets are hidden in two ways. The icon uses GONE and gives up
                // its space, while price, store, rating and advertiser use INVISIBLE, so the
                // layout around them keeps its size.
                if (unifiedNativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            unifiedNativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }
                if (unifiedNativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
                }
                if (unifiedNativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Called once every asset view is registered and filled. removeAllViews then drops
                // any earlier child, so repeated loads never stack ads in the container.
                adView.setNativeAd(unifiedNativeAd);
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
            }
        });


        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();

        adOptions.setVideoOptions(videoOptions);


        builder.withNativeAdOptions(adOptions.build());


        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("hiks", "Failed to load native ad: " + errorCode);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("hiks", "native ad click : ");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("hiks", "native ad closed : ");
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void c() {
                super.c();
            }


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void e() {
                super.e();
            }
        };


        // The listener is attached to the builder before build(), so it covers the request that
        // loadAd sends.
        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * With Back ignored, the way out of this screen is the creation layout wired in onCreate,
     * which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * setContentView must run first because both ad loads look up their containers in
     * activity_save_share. The loads are asynchronous, so the image, path and menu are wired while
     * they are still in flight.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);
        final LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        loadNativeAd(nativeAdContainer);

        loadBannerAd();

        finalImage = findViewById(R.id.finalimg);
        // AppData.overlayBitmap must be set before this activity starts; null leaves the image
        // empty.
        finalImage.setImageBitmap(AppData.overlayBitmap);

        pathText = findViewById(R.id.ic_path);
        creationText = findViewById(R.id.tv_cration);
        creationText.setAnimation(AppData.getBounceAnimation(this));
        pathText.setText(AppData.savedImagePath);

        creationLayout = findViewById(R.id.cration);
        creationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SaveShare.this, MyCreation.class);
                // NEW_TASK together with CLEAR_TASK empties the task, making MyCreation its root,
                // so Back there cannot return to this or earlier screens. finish() then ends this
                // instance as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SaveShare.this.startActivity(intent);
                SaveShare.this.finish();
            }
        });

        boomMenu = findViewById(R.id.boom);
        setupBoomMenu(boomMenu);
    }

    @Override
    public void onDestroy() {
        // adView is null when loadBannerAd never ran. The banner is released before
        // super.onDestroy().
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Creates a 50dp-high banner for the placement in R.string.FB_Banner, adds it to its
     * container, and only then requests it. The listener is attached before loadAd so no callback
     * is missed. Errors reach the user as a long toast carrying the SDK's message.
     */
    public void loadBannerAd() {
        adView = new AdView(this, getString(R.string.FB_Banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.Fb_banner_cantain);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Toast.makeText(SaveShare.this.getApplicationContext(), "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        adView.setAdListener(adListener);

        // Request an ad
        adView.loadAd();
    }
}
