/*
 * Shows the frame picker: a banner ad is added to the layout and loaded, and AppData.imagePaths is
 * filled with frame paths and bound to the grid through FrameAdapter. Picking a frame stores its
 * index in shared state and opens the editor, which loads paths with the same "frame" argument, so
 * the index points at the same frame there. The banner is destroyed with the activity.
 */
package velronor.republicframe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;

/**
 * Grid of frame thumbnails. The tapped index is handed to EditActivity through
 * AppData.framePosition.
 */
public class ListFrameActivity extends AppCompatActivity {

    private GridView frameGrid;
    private FrameAdapter frameAdapter;

    //region Fields
    private com.facebook.ads.AdView bannerAd;

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_frame);

        // A banner that fails to load only shows a long toast with the error message.
        loadBannerAd();

        // Fills the shared AppData.imagePaths with frame paths. EditActivity reads it with
        // AppData.framePosition as the index.
        AppData.loadAssetPaths("frame", this);

        frameGrid = findViewById(R.id.list_grid);

        frameAdapter = new FrameAdapter(AppData.imagePaths, this);

        frameGrid.setAdapter(frameAdapter);

        frameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A new editor is started on each tap and this screen is not finished, so
                // finishing the editor returns here.
                AppData.framePosition = position;
                startActivity(new Intent(ListFrameActivity.this, EditActivity.class));

            }
        });

    }
    @Override
    public void onDestroy() {
        // bannerAd is null only if onCreate never reached loadBannerAd.
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        super.onDestroy();
    }

    // Ad Methods
    public void loadBannerAd() {
        // BANNER_HEIGHT_50 gives a 50 dp high banner, added to its container before the load
        // starts.
        this.bannerAd = new com.facebook.ads.AdView(this,
                getString(R.string.FB_Banner),
                AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.Fb_banner_cantain)).addView(bannerAd);
        bannerAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Toast.makeText(ListFrameActivity.this.getApplicationContext(), "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        this.bannerAd.loadAd();
    }

}
