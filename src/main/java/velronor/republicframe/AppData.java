/*
 * Holds app-wide state in static fields that any class can read or overwrite: two bitmaps, a saved
 * image path, a list of asset paths and a frame index. It also has helpers that load animations
 * for an activity. imagePaths stays null until loadAssetPaths first runs.
 */
package velronor.republicframe;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.IOException;
import java.util.ArrayList;

public class AppData {
    public static String appName = "Republic Day Photo Frame";
    public static String savedImagePath;
    public static Bitmap overlayBitmap, frameBitmap;
    public static String rateUrl = "https://play.google.com/store/apps/details?id=com.example.photoframe&hl=en";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Studio&hl=en";
    public static String blogUrl = "https://blog.example/";
    public static ArrayList<String> imagePaths;
    public static int framePosition = 0;


    public static Animation getBounceAnimation(Activity activity ) {
        return AnimationUtils.loadAnimation(activity, R.anim.btn_bounce);
    }

    public static Animation getSlideDownAnimation(Activity activity ) {
        return AnimationUtils.loadAnimation(activity, R.anim.slide_down);
    }

    public static Animation getSlideUpAnimation(Activity activity ) {
        return AnimationUtils.loadAnimation(activity, R.anim.slide_up);
    }


    /**
     * Each call replaces imagePaths with a new list, so earlier results are dropped. Entries are
     * the path plus "/" plus the name, so "frames" and "a.png" give "frames/a.png". On an
     * IOException the trace is printed and the list stays empty.
     */
    public static void loadAssetPaths(String path, Context context) {
        imagePaths = new ArrayList<>();
        AssetManager assetManager = context.getResources().getAssets();
        try {
            String[] list = assetManager.list(path);
            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    imagePaths.add(path + "/" + list[i]);
                }

            }

        } catch (IOException exception) {
            exception.printStackTrace();
        }

    }

}
