/*
 * Runs the photo editor, where a picked gallery image goes into mainImage and frames, asset
 * stickers, text bitmaps from AddTextActivity and color filters are layered over it. The frame and
 * sticker panels both refill the shared AppData.imagePaths, and their grid clicks index into
 * whatever it holds at that moment. Saving draws canvasLayout into a bitmap, writes it as a JPEG,
 * then shows a loader and an interstitial; Back confirms through a dialog and takes the same ad
 * path. Every ad outcome, including failure and no network, ends in runPendingAction, which opens
 * SaveShare or finishes.
 */
package velronor.republicframe;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import n2.TouchMoveListener;
import o2.EditStateListener;
import o2.StickerView;

/**
 * One onClick serves canvasLayout and the six toolbar buttons, told apart by view id.
 */
public class EditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created once in onCreate; showLoaderAndAd configures and shows it, and dismissLoader hides
     * it before an ad is shown or when loading fails.
     */
    private SimpleArcDialog loaderDialog;

    private InterstitialAd facebookInterstitial;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * 1 means open SaveShare after the ad (set by save) and 2 means finish (set by the discard
     * dialog); showLoaderAndAd also reads it to pick the ad library, 1 for the Google interstitial
     * and 2 for the com.facebook.ads one.
     */
    private int pendingAction;
    /**
     * Set to true right after showLoaderAndAd returns and cleared by runPendingAction once it has
     * acted, so a second callback for the same request does nothing.
     */
    private boolean pendingFlag = false;

    /**
     * Null until the first sticker is added, then always the sticker last put into edit mode.
     */
    public StickerView currentSticker;

    //region Fields
    private boolean imageChosen;
    private ImageView framePreview;
    private ImageView mainImage;
    /**
     * Every sticker and text view is added here, and captureView draws this layout when saving, so
     * its children as drawn at that moment are what gets written.
     */
    private FrameLayout canvasLayout;
    private GridView frameGrid, stickerGrid;
    private ImageView frameButton;
    private ImageView  galleryButton;
    private ImageView saveButton;
    private ImageView stickerButton;
    private FrameAdapter frameAdapter;
    private StickerAdapter stickerAdapter;
    private Animation showAnimation, hideAnimation;

    /**
     * Sticker and text views in the order added; onRemove takes a view out and onMoveToTop moves
     * it to the end.
     */
    private ArrayList<View> stickerViews;

    //endregion

    //region Constructor & Lifecycle
    public EditActivity() {
        stickerViews = new ArrayList<>();
        imageChosen = false;
    }
    private ImageView textButton;

    private ImageView effectButton;
    private GridView effectGrid;
    private EffectAdapter effectAdapter;

    ArrayList<EffectItem> effectItems;

    /**
     * Builds 19 entries, one for each case 0 to 18 of the effect click switch; all share one
     * drawable, so only the position tells them apart. A new filter needs both an entry here and a
     * case there.
     */
    private void loadEffectItems() {
        effectItems = new ArrayList<>();
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));
        effectItems.add(new EffectItem(R.drawable.effect));

    }

    /**
     * Must run after effectGrid is found in onCreate. Each tap records the selected position in
     * the adapter and applies one ImageFilters call to mainImage.
     */
    private void setupEffectGrid() {
        loadEffectItems();
        effectAdapter = new EffectAdapter(this, effectItems);
        effectGrid.setAdapter(effectAdapter);

        effectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Refreshing the adapter lets it redraw its cells with the new selected position.
                effectAdapter.setSelectedPosition(position);
                effectAdapter.notifyDataSetChanged();

                // Apply effect on mainImage based on position
                switch (position) {
                    case 0:
                        ImageFilters.applyIdentityFilter(mainImage); // Normal
                        break;
                    case 1:
                        ImageFilters.applyGrayscale(mainImage); // Gray
                        break;
                        case 2:
                        ImageFilters.applyWarmGrayscale(mainImage); // Warm Gray
                        break;

                    case 3:
                        ImageFilters.applyHighContrastFilter(mainImage); // High Contrast
                        break;
                    case 4:
                        ImageFilters.applyBrightContrastFilter(mainImage); // Bright Contrast
                        break;
                    case 5:
                        ImageFilters.applyBoostFilter(mainImage); // Boost
                        break;
                    case 6:
                        ImageFilters.applyBoostContrastFilter(mainImage); // Boost Contrast
                        break;
                    case 7:
                        ImageFilters.applyInvertShiftFilter(mainImage); // Invert Shift
                        break;
                    case 8:
                        ImageFilters.applyNightFilter(mainImage); // Night
                        break;
                    case 9:
                        ImageFilters.applyWarmFilter(mainImage); // Warm
                        break;
                    case 10:
                        ImageFilters.applyBrightFilter(mainImage); // Bright
                        break;
                    case 11:
                        ImageFilters.applyVividFilter(mainImage); // Vivid
                        break;

                        case 12:
                        ImageFilters.applySoftFilter(mainImage); // Soft
                        break;
                    case 13:
                        ImageFilters.applyRetroFilter(mainImage); // Retro
                        break;
                    case 14:
                        ImageFilters.applyCoolFilter(mainImage); // Cool
                        break;
                    case 15:
                        ImageFilters.applyFadeFilter(mainImage); // Fade
                        break;
                    case 16:
                        ImageFilters.applyContrastFilter(mainImage); // Contrast
                        break;

                    case 17:
                        ImageFilters.applyMutedFilter(mainImage); // Muted
                        break;
                        case 18:
                        ImageFilters.applyMutedDarkFilter(mainImage); // MutedDark
                        break;
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        loaderDialog = new SimpleArcDialog(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Initialize frame preview
        framePreview = findViewById(R.id.ic_frame);

        mainImage = findViewById(R.id.ic_gal_image);
        canvasLayout = findViewById(R.id.fl_Main);
        // A tap on the canvas area reaches onClick with id fl_Main and closes every panel.
        canvasLayout.setOnClickListener(this);

        // Initialize toolbar buttons
        frameButton = findViewById(R.id.frame);

        frameButton.setOnClickListener(this);
        galleryButton = findViewById(R.id.galary);
        galleryButton.setOnClickListener(this);
        stickerButton = findViewById(R.id.sticker);
        stickerButton .setOnClickListener(this);

        effectButton = findViewById(R.id.effect);
        effectButton.setOnClickListener(this);

        textButton = findViewById(R.id.text);
        textButton.setOnClickListener(this);

        // Shows the frame bitmap from the previous screen first. showFrame then reloads it from
        // AppData.imagePaths at index AppData.framePosition; the frame paths are loaded again
        // here, because the sticker panel of an earlier editor may have replaced them.
        framePreview.setImageBitmap(AppData.frameBitmap);
        AppData.loadAssetPaths("frame", this);
        frameGrid = findViewById(R.id.gv_frame);
        stickerGrid = findViewById(R.id.gv_sticker);

        effectGrid = findViewById(R.id.gv_effcet);
        showAnimation = AppData.getSlideUpAnimation(this);
        hideAnimation = AppData.getSlideDownAnimation(this);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        showFrame(AppData.framePosition);
        // Only reachable while the frame panel is open, and the frame button reloads frame paths
        // before opening it, so position indexes frame paths here.
        frameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                showFrame(position);
            }
        });
        // Runs while the sticker panel is open, after the sticker button has loaded sticker paths
        // into AppData.imagePaths. Each tap decodes the asset and adds a new sticker, so tapping
        // one item twice gives two stickers; an asset that fails to open is only logged.
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                stickerAdapter.setSelectedPosition(position);
                stickerAdapter.notifyDataSetChanged();
                AssetManager asset = getAssets();
                InputStream isImageSticker = null;
                try {
                    isImageSticker = asset.open(AppData.imagePaths.get(position));
                    Bitmap back = BitmapFactory.decodeStream(isImageSticker);
                    isImageSticker.close();
                    addStickerFromBitmap(back);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

        // Needs every button, grid and both animations found above; it hides any grid left visible
        // and clears the button borders.
        resetPanels();
        // Needs effectGrid from findViewById above.
        setupEffectGrid();

    }

    //endregion

    //region Button Listeners
    EditStateListener editListener = new EditStateListener() {
        @Override
        public void onEditStateCleared() {
            // Null before the first sticker is added, so the resetPanels call from onCreate passes
            // this check without effect.
            if(currentSticker!=null ) {
                currentSticker.setInEdit(false);
            }
        }
    };

    /**
     * Clears sticker edit mode, unborders all six buttons and hides open grids. Every tool case in
     * onClick calls it first, so at most one panel is open and one button bordered afterwards.
     */
    @SuppressLint("WrongConstant")
    private void resetPanels() {
        // Clear button selections
        editListener.onEditStateCleared();
        saveButton.setBackgroundResource(R.drawable.unselect_border);

        frameButton.setBackgroundResource(R.drawable.unselect_border);
        galleryButton.setBackgroundResource(R.drawable.unselect_border);
        stickerButton.setBackgroundResource(R.drawable.unselect_border);

        textButton.setBackgroundResource(R.drawable.unselect_border);
        effectButton.setBackgroundResource(R.drawable.unselect_border);

        // Hide grids if visible
        if (frameGrid.getVisibility() == View.VISIBLE) {
            frameGrid.startAnimation(hideAnimation);
            frameGrid.setVisibility(View.GONE);
        }
        if (stickerGrid.getVisibility() == View.VISIBLE) {
            stickerGrid.startAnimation(hideAnimation);
            stickerGrid.setVisibility(View.GONE);
        }

        if (effectGrid.getVisibility() == View.VISIBLE) {
            effectGrid.startAnimation(hideAnimation);
            effectGrid.setVisibility(View.GONE);
        }
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.fl_Main:
                resetPanels();
                break;
            case R.id.frame:
                // Paths are reloaded and a new adapter built on every tap, because the sticker
                // panel may have left sticker paths in AppData.imagePaths.
                if (imageChosen) {
                    resetPanels();  // Reset others first

                    AppData.loadAssetPaths("frame", this);
                    frameAdapter = new FrameAdapter(AppData.imagePaths, this);
                    frameGrid.setAdapter(frameAdapter);

                    if (frameGrid.getVisibility() == View.GONE) {
                        frameButton.setBackgroundResource(R.drawable.select_border);
                        frameGrid.setVisibility(View.VISIBLE);
                        frameGrid.startAnimation(showAnimation);
                    } else {
                        frameGrid.startAnimation(hideAnimation);
                        frameGrid.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(this, "Please Select Gallery Image First.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.text:
                if (imageChosen) {
                    resetPanels();  // Reset others first

                    // The result comes back to onActivityResult with request code 102, where
                    // AddTextActivity.resultBitmap becomes a sticker.
                    textButton.setBackgroundResource(R.drawable.select_border);
                        Intent intent = new Intent(EditActivity.this, AddTextActivity.class);
                        startActivityForResult(intent, 102);
                } else {
                    Toast.makeText(this, "Please Select Gallery Image First.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sticker:
                if (imageChosen) {
                    resetPanels();

                    // Overwrites AppData.imagePaths with sticker paths; frame clicks and showFrame
                    // must not index it until the frame button reloads frame paths.
                    AppData.loadAssetPaths("sticker",this);
                    stickerAdapter = new StickerAdapter(AppData.imagePaths, this);
                    stickerGrid.setAdapter(stickerAdapter);

                    if (stickerGrid.getVisibility() == View.GONE) {
                        stickerButton.setBackgroundResource(R.drawable.select_border);
                        stickerGrid.setVisibility(View.VISIBLE);
                        stickerGrid.startAnimation(showAnimation);
                    } else {
                        stickerGrid.startAnimation(hideAnimation);
                        stickerGrid.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(this, "Please Select Gallery Image First.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.effect:
                if (imageChosen) {
                    resetPanels();

                    // Unlike frames and stickers, the effect adapter is built once in
                    // setupEffectGrid, so its selected position is kept between openings.
                    if (effectGrid.getVisibility() == View.GONE) {
                        effectButton.setBackgroundResource(R.drawable.select_border);
                        effectGrid.setVisibility(View.VISIBLE);
                        effectGrid.startAnimation(showAnimation);
                    } else {
                        effectGrid.startAnimation(hideAnimation);
                        effectGrid.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(this, "Please Select Gallery Image First.", Toast.LENGTH_SHORT).show();
                }
                break;



            // Allowed without an image, since this pick is how imageChosen becomes true; it
            // returns with request code 101.
            case R.id.galary:
                resetPanels();  // Reset others first

                galleryButton.setBackgroundResource(R.drawable.select_border);
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 101);
                break;

            case R.id.save:
                if (imageChosen) {
                    resetPanels();  // Reset others first

                    saveButton.setBackgroundResource(R.drawable.select_border);
                    // resetPanels runs before the capture, so the sticker edit state is already
                    // cleared when canvasLayout is drawn.
                    AppData.overlayBitmap = captureView(canvasLayout);
                    if (!saveBitmap(AppData.overlayBitmap)) break;
                    pendingAction = 1; // Save action
                    showLoaderAndAd();
                    // Set after showLoaderAndAd returns; the offline path waits 1000 ms before
                    // runPendingAction, so the flag is true by the time it runs.
                    pendingFlag = true;
                } else {
                    Toast.makeText(this, "Please Select Gallery Image First.", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; the dialog's Go Back button leads through the
        // com.facebook.ads interstitial to finish().
        showDiscardDialog();
    }
    //endregion

    //region Dialog & Loader
    private void showDiscardDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dailog);
        // Not cancelable, so outside taps and Back leave it open; only Stay Here or Go Back close
        // it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.txt_dia)).setText("Are You Sure ? \n Discard this Image !");

        AdView adView = dialog.findViewById(R.id.adView);
        // The banner loads only when a connection is reported; otherwise it is set to GONE and
        // takes no space.
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }

        TextView btnNo = dialog.findViewById(R.id.btn_no);
        btnNo.setText("Stay Here");
        btnNo.setOnClickListener(v -> dialog.dismiss());

        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        btnYes.setText("Go Back");
        btnYes.setOnClickListener(v -> {
            // Same order as save: showLoaderAndAd reads pendingAction to pick the ad, so the
            // action is set first and the flag after.
            pendingAction = 2; // Back action
            showLoaderAndAd(); // Call before dismissing
            pendingFlag = true;
            dialog.dismiss();
        });
        // The layout's rate button is hidden; this dialog only offers staying or leaving.
        dialog.findViewById(R.id.btn_rate).setVisibility(View.GONE);
        dialog.show();
    }
    //endregion

    //region Save & Capture
    private Bitmap captureView(View view) {
        // Draws the view and its children into a new ARGB_8888 bitmap of the view's size, 4 bytes
        // per pixel: a 1080 by 1350 layout gives 5,832,000 bytes. The view must be laid out, since
        // Bitmap.createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
    //endregion

    //region Sticker Handling
    private void addStickerFromBitmap(Bitmap bitmap) {
        // Wraps a decoded asset in a StickerView, wires its listener to keep stickerViews in step
        // with canvasLayout, adds it after earlier children so FrameLayout draws it above them,
        // and makes it the current sticker.
        StickerView sv = new StickerView(this);
        sv.setBitmap(bitmap);
        sv.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onRemove() {
                stickerViews.remove(sv);
                canvasLayout.removeView(sv);
            }

            @Override
            public void onSelect(StickerView stickerView) {
                // currentSticker is not null here, because selectSticker ran when this view was
                // added.
                currentSticker.setInEdit(false);
                currentSticker = stickerView;
                currentSticker.setInEdit(true);
            }

            @Override
            public void onMoveToTop(StickerView stickerView) {
                // Moves the view to the end of stickerViews: with [A, B, C], moving A gives [B, C,
                // A], and moving C returns at once.
                int position = stickerViews.indexOf(stickerView);
                if (position == stickerViews.size() - 1) return;
                View sv = stickerViews.remove(position);
                stickerViews.add(stickerViews.size(), sv);
            }
        });

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(300, 300);
        imgParams.gravity = Gravity.CENTER; // Center the image inside parent frame

        sv.setLayoutParams(imgParams);
        canvasLayout.addView(sv, containerParams);
        stickerViews.add(sv);
        selectSticker(sv);
    }

    private void selectSticker(StickerView stickerView) {
        // Keeps one sticker in edit mode: the old one, if any, leaves it before the new one
        // enters.
        if(currentSticker!=null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = stickerView;
        currentSticker.setInEdit(true);
    }
    //endregion


    /**
     * Returns false, after a toast, when the picture could not be written.
     */
    private boolean saveBitmap(Bitmap bitmapImage) {

        Log.v("TAG", "saveImageInCache is called");
        File path = Environment.getExternalStorageDirectory();
        File dir = new File(path.getAbsolutePath() + "/" + AppData.appName);
        // The result of mkdirs is not checked; a folder that cannot be made shows up as the
        // FileOutputStream below throwing, which is caught.
        dir.mkdirs();
        // A save at 14:05:09 yields a name ending _140509.jpeg; two saves in the same second get
        // the same name, and the second overwrites the first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String imageFileName = "Photo_" + timeStamp + ".jpeg";  //Name of file
        File file = new File(dir, imageFileName);
        file.renameTo(file);

        String imagePath = "file://" + path.getAbsolutePath() + "/" + AppData.appName + "/" + imageFileName;
        // AppData.savedImagePath gets the same plain path the file is written to.
        AppData.savedImagePath = path.getAbsolutePath() + "/" + AppData.appName + "/" + imageFileName;


        Log.d("cache uri=", imagePath);
        FileOutputStream fOut;
        try {


            fOut = new FileOutputStream(file);
            // Quality 100 keeps the most detail; JPEG has no alpha channel, so the capture's
            // transparency is not kept.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

            fOut.flush();
            fOut.close();


            // Asks the media scanner to index the new file so gallery apps can list it.
            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));

        } catch (Exception e) {
            // A failed write stays in the editor: the caller goes on to the ad and SaveShare only
            // after a written picture.
            e.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Decodes the asset at position in AppData.imagePaths, stores it in AppData.frameBitmap, which
     * onCreate shows first in the next editor, and displays it. An unreadable asset is only logged
     * and the previous frame stays.
     */
    private void showFrame(int position) {
        AssetManager asset = getAssets();
        InputStream is = null;
        try {
            is = asset.open(AppData.imagePaths.get(position));
            AppData.frameBitmap = BitmapFactory.decodeStream(is);
            is.close();
            framePreview.setImageBitmap(AppData.frameBitmap);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or text screen leaves the editor as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                Uri img = data.getData();

                imageChosen = true;
                mainImage.setImageURI(img);
                // The touch listener is attached only now, once the image exists.
                mainImage.setOnTouchListener(new TouchMoveListener());
            }
            if (requestCode == 102) {

                // Builds the same kind of sticker as addStickerFromBitmap from the bitmap
                // AddTextActivity left in its static resultBitmap; the listener below repeats that
                // method's logic, so a change to one copy belongs in the other too.
                StickerView sv = new StickerView(this);
                sv.setBitmap(AddTextActivity.resultBitmap);

                sv.setOperationListener(new StickerView.StickerOperationListener() {
                    @Override
                    public void onRemove() {
                        stickerViews.remove(sv);
                        canvasLayout.removeView(sv);
                    }

                    @Override
                    public void onSelect(StickerView stickerView) {
                        currentSticker.setInEdit(false);
                        currentSticker = stickerView;
                        currentSticker.setInEdit(true);
                    }

                    @Override
                    public void onMoveToTop(StickerView stickerView) {
                        int position = stickerViews.indexOf(stickerView);
                        if (position == stickerViews.size() - 1) return;
                        View sv = stickerViews.remove(position);
                        stickerViews.add(stickerViews.size(), sv);
                    }
                });

                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER
                );
                FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(200, 200);
                imgParams.gravity = Gravity.CENTER; // Center the image inside parent frame

                sv.setLayoutParams(imgParams);
                canvasLayout.addView(sv, containerParams);
                stickerViews.add(sv);
                selectSticker(sv);
            }
        }
    }


    /**
     * Hides the loader; called before an ad is shown or when no ad will come.
     */
    public void dismissLoader() {
        loaderDialog.dismiss();
    }

    public void showAdmobInterstitial() {
        // A new interstitial is created and loaded on each call. In the listener, d() hides the
        // loader and shows the ad, a() runs the pending action, and a failed load does both hiding
        // and running.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(getString(R.string.AdMob_Insti));
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void I() {

            }

            @Override
            public void a() {
                runPendingAction();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("TAG", "Interstitial ad failed to load: " + errorCode);
                dismissLoader();
                runPendingAction();
            }

            @Override
            public void c() {

            }

            @Override
            public void d() {
                dismissLoader();
                admobInterstitial.show();
            }

            @Override
            public void e() {

            }
        });
    }

    private void runPendingAction() {
        // Acts only while pendingFlag is true and then clears it, so several callbacks for one ad
        // lead to one SaveShare start or one finish. An action other than 1 or 2 returns early and
        // leaves the flag set.
        if (pendingFlag) {
            if (pendingAction == 1) {
                startActivity(new Intent(this, SaveShare.class));
            } else if (pendingAction == 2) {
                finish();
            } else {
                return;
            }
            pendingFlag = false;
        }
    }

    public void showFacebookInterstitial() {
        // The listener is set before loadAd at the end. onAdLoaded hides the loader and shows the
        // ad; a load error or closing the ad runs the pending action.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.Fb_Interstital));
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                dismissLoader();
                facebookInterstitial.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                dismissLoader();
                runPendingAction();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("TAG", "Interstitial ad dismissed.");
                runPendingAction();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        });
        facebookInterstitial.loadAd();
    }





    /**
     * Shows the non-cancelable loader and then picks the ad by pendingAction, so callers must set
     * pendingAction first. Without a network it waits 1000 ms, then hides the loader and runs the
     * action.
     */
    public void showLoaderAndAd() {
        ArcConfiguration arcConfig = new ArcConfiguration(getApplicationContext());
        arcConfig.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
        arcConfig.setText("Ads Lodding\nPlease wait..");
        loaderDialog.setConfiguration(arcConfig);
        loaderDialog.setCancelable(false);
        loaderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Optional: Do nothing for now
            }
        });
        loaderDialog.show();

        if (isNetworkAvailable()) {
            if (pendingAction == 1) {
                showAdmobInterstitial();
            } else if (pendingAction == 2) {
                showFacebookInterstitial();
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoader();
                    runPendingAction();
                }
            }, 1000);
        }
    }



    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available, so an ad load can still fail;
        // that failure path also runs the pending action.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
