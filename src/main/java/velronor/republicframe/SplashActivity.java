/*
 * Holds a fullscreen splash for six seconds, then shows a non-cancelable loader. When a network is
 * up, it waits for an AdMob interstitial before opening MainActivity. Every path ends in
 * openMainActivity: after the ad closes, after it fails to load, or one second after the loader
 * when offline. onDestroy drops the pending six-second task from the handler field.
 */
package velronor.republicframe;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

public class SplashActivity extends AppCompatActivity {
    private SimpleArcDialog loadingDialog;
    /**
     * Set right after showLoaderAndProceed returns on the main thread. That is before any ad
     * callback or the offline one-second task can run, so openMainActivity finds it true on those
     * paths.
     */
    private boolean delayFinished = false;

    private InterstitialAd interstitialAd;

    private Handler handler;

    /**
     * Does nothing while delayFinished is false.
     */
    private void openMainActivity() {
        if (delayFinished) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        loadingDialog = new SimpleArcDialog(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoaderAndProceed();
                delayFinished = true;
            }
        }, 6000);
    }

    @Override
    protected void onDestroy() {
        // A splash left before the six seconds are up shows no loader and opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.AdMob_Insti));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("TAG", "Interstitial ad failed to load: " + errorCode);
                dismissLoading();
                openMainActivity();
            }

            @Override
            public void onAdLoaded() {
                dismissLoading();
                // MainActivity opens from onAdClosed, so the user leaves the ad straight into it.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void c() {

            }

            @Override
            public void onAdClosed() {
                openMainActivity();
            }

            @Override
            public void e() {

            }
        });
    }


    public void showLoaderAndProceed() {
        ArcConfiguration arcConfig = new ArcConfiguration(getApplicationContext());

        arcConfig.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
        arcConfig.setText("Ads Lodding\nPlease wait..");

        loadingDialog.setConfiguration(arcConfig);
        loadingDialog.setCancelable(false);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        loadingDialog.show();

        // Offline there is no ad to wait for, so the loader stays one second and then the app
        // moves on.
        if (isNetworkAvailable()) {
            loadInterstitialAd();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    openMainActivity();
                }
            }, 1000);
        }
    }

    /**
     * Returns false when no network is active; a network that is still connecting already counts
     * as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
