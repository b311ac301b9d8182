/*
 * Static helpers that tint an ImageView by setting a 4x5 color matrix as its color filter, then
 * return the same view so a call can be chained. They share no state, and each call replaces
 * whatever filter the view had, so two filters never stack. Android computes each output channel
 * from one row as R*a + G*b + B*c + A*d + e and clamps the result to 0..255, which is how the
 * scales and offsets below should be read.
 */
package velronor.republicframe;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class ImageFilters {

    /**
     * Builds a grayscale matrix, then scales blue by 0.8 on top of it. postConcat applies the
     * second matrix after the first, so the tint acts on the gray values: white becomes (255, 255,
     * 204) and gray 128 becomes (128, 128, 102.4).
     */
    private static ColorMatrix buildWarmGrayscaleMatrix() {
        // Start with grayscale
        ColorMatrix grayMatrix = new ColorMatrix();
        grayMatrix.setSaturation(0);
        // Apply warm sepia tint
        ColorMatrix sepia = new ColorMatrix();
        sepia.setScale(1.0f, 1.0f, 0.8f, 1.0f);
        grayMatrix.postConcat(sepia);
        return grayMatrix;
    }

    /**
     * The three weights sum to 1.0, so white stays white and each pixel gets R = G = B = its
     * luminance. For example, pure red 255 gives 0.213 * 255, about 54, in every channel, while
     * alpha passes through unchanged.
     */
    public static ImageView applyGrayscale(ImageView imageView) {
        float[] cm = new float[]{
                0.213f, 0.715f, 0.072f, 0, 0,
                0.213f, 0.715f, 0.072f, 0, 0,
                0.213f, 0.715f, 0.072f, 0, 0,
                0, 0, 0, 1, 0
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    /**
     * Lowers RGB by 60, 60 and 90 and sets alpha to 255 minus the luminance, so bright areas fade
     * out and dark ones stay opaque. White gives (195, 195, 165) with alpha 0, black clamps to (0,
     * 0, 0) with alpha 255, and gray 128 keeps alpha 127.
     */
    public static ImageView applyNightFilter(ImageView imageView) {
        float[] cm = new float[]{
                1f, 0f, 0f, 0f, -60f,  // R
                0f, 1f, 0f, 0f, -60f,  // G
                0f, 0f, 1f, 0f, -90f,  // B
                -0.213f, -0.715f, -0.072f, 0f, 255f
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    /**
     * Adds 90 to blue and leaves red and green as they are. Alpha is luminance plus 255, never
     * below 255 before clamping, so the result is fully opaque; black becomes (0, 0, 90).
     */
    public static ImageView applyWarmFilter(ImageView imageView) {
        float[] cm = new float[]{
                1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 90f,
                0.213f, 0.715f, 0.072f, 0f, 255f
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    /**
     * Scales each channel on its own with no offsets, so a channel clips once its scaled value
     * passes 255: red 200 * 1.375 = 275 clamps to 255. Alpha is scaled too, so opaque pixels stay
     * at 255 while an alpha of 100 rises to about 168.
     */
    public static ImageView applyBrightFilter(ImageView imageView) {
        float[] cm = new float[]{
                1.375f, 0f, 0f, 0f, 0f,   // Increase red
                0f, 1.390625f, 0f, 0f, 0f, // Increase green
                0f, 0f, 1.1640625f, 0f, 0f, // Slightly increase blue
                0f, 0f, 0f, 1.6796875f, 0f
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    public static ImageView applyVividFilter(ImageView imageView) {
        float[] cm = new float[]{
                1.5234375f, 0f, 0f, 0f, 0f,  // Boost red
                0f, 1.203125f, 0f, 0f, 0f,   // Boost green
                0f, 0f, 1.015625f, 0f, 0f,   // Slightly boost blue
                0f, 0f, 0f, 1.28125f, 0f
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    public static ImageView applySoftFilter(ImageView imageView) {
        float[] cm = new float[]{
                1.0390625f, 0f, 0f, 0f, 0f,    // R
                0f, 1.3671875f, 0f, 0f, 0f,    // G
                0f, 0f, 1.5f, 0f, 0f,          // B - boost blue
                0f, 0f, 0f, 1.4921875f, 0f
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    public static ImageView applyRetroFilter(ImageView imageView) {
        float[] cm = new float[]{
                1.5625f, 0f, 0f, 0f, 0f,        // R
                0f, 1.565625f, 0f, 0f, 0f,      // G
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1.5234375f, 0f
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    /**
     * Red and alpha scale below 1 here, so they fall instead of clipping. Red 200 becomes about
     * 192, and an opaque pixel drops to alpha about 205, letting what lies behind the view show
     * through.
     */
    public static ImageView applyCoolFilter(ImageView imageView) {
        float[] cm = new float[]{
                0.9609375f, 0f, 0f, 0f, 0f,     // Slightly reduced red
                0f, 1.6171875f, 0f, 0f, 0f,     // Boosted green
                0f, 0f, 1.40625f, 0f, 0f,       // Boosted blue
                0f, 0f, 0f, 0.8046875f, 0f      // Reduced alpha
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    /**
     * Alpha is scaled by almost 2, so any pixel with alpha of about 128 or more ends fully opaque,
     * while red is cut to about 71%.
     */
    public static ImageView applyFadeFilter(ImageView imageView) {
        float[] cm = new float[]{
                0.7109375f, 0f, 0f, 0f, 0f,     // Reduced red
                0f, 1.34375f, 0f, 0f, 0f,       // Boosted green
                0f, 0f, 1.35625f, 0f, 0f,       // Boosted blue
                0f, 0f, 0f, 1.9921875f, 0f      // Boosted alpha
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    public static ImageView applyWarmGrayscale(ImageView imageView) {
        ColorMatrix cm = buildWarmGrayscaleMatrix();
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    public static ImageView applyContrastFilter(ImageView imageView) {
        float[] cm = new float[]{
                1.0703125f, 0f, 0f, 0f, 0f,    // Slight boost red
                0f, 1.25f, 0f, 0f, 0f,         // Boost green
                0f, 0f, 1.140625f, 0f, 0f,     // Slight boost blue
                0f, 0f, 0f, 1.4140625f, 0f      // Boost alpha
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    /**
     * Shares its RGB rows with applyMutedDarkFilter; only alpha differs. Here an opaque pixel
     * drops to alpha about 185.
     */
    public static ImageView applyMutedFilter(ImageView imageView) {
        float[] cm = new float[]{
                1.1953125f, 0f, 0f, 0f, 0f,     // Boosted red
                0f, 0.671875f, 0f, 0f, 0f,      // Reduced green
                0f, 0f, 0.3984375f, 0f, 0f,     // Reduced blue
                0f, 0f, 0f, 0.7265625f, 0f      // Reduced alpha
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    /**
     * The same RGB rows as applyMutedFilter, but alpha is scaled by about 1.87, so any alpha above
     * about 137 clamps to 255.
     */
    public static ImageView applyMutedDarkFilter(ImageView imageView) {
        float[] cm = new float[]{
                1.1953125f, 0f, 0f, 0f, 0f,     // Boosted red
                0f, 0.671875f, 0f, 0f, 0f,      // Reduced green
                0f, 0f, 0.3984375f, 0f, 0f,     // Reduced blue
                0f, 0f, 0f, 1.8671875f, 0f      // Boosted alpha
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    /**
     * Stretches each channel around a fixed point at 127.5, since 3.2 * 127.5 - 280.5 = 127.5.
     * Values up to about 87.7 go to 0 and values from about 167.3 up clip to 255, leaving only
     * that narrow band with gradients.
     */
    public static ImageView applyHighContrastFilter(ImageView imageView) {
        float[] cm = new float[]{
                3.2f, 0f, 0f, 0f, -280.5f,      // R
                0f, 3.2f, 0f, 0f, -280.5f,      // G
                0f, 0f, 3.2f, 0f, -280.5f,      // B
                0f, 0f, 0f, 1f, 0f              // Keep alpha
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    /**
     * Uses the same pivot at 127.5 with a gentler slope: 1.5 * 127.5 - 63.75 = 127.5. Inputs up to
     * 42.5 become 0, inputs from 212.5 up become 255, and 64 maps to 32.25.
     */
    public static ImageView applyBrightContrastFilter(ImageView imageView) {
        float[] cm = new float[]{
                1.5f, 0f, 0f, 0f, -63.75f,      // R - increase contrast
                0f, 1.5f, 0f, 0f, -63.75f,      // G
                0f, 0f, 1.5f, 0f, -63.75f,      // B
                0f, 0f, 0f, 1f, 0f              // Keep alpha
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    /**
     * Doubles RGB and halves alpha. A channel of 100 becomes 200, anything from 127.5 up clips to
     * 255, and an opaque pixel becomes half transparent.
     */
    public static ImageView applyBoostFilter(ImageView imageView) {
        float[] cm = new float[]{
                2f, 0f, 0f, 0f, 0f,             // R
                0f, 2f, 0f, 0f, 0f,             // G
                0f, 0f, 2f, 0f, 0f,             // B
                0f, 0f, 0f, 0.5f, 0f            // Reduce alpha
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    public static ImageView applyBoostContrastFilter(ImageView imageView) {
        float[] cm = new float[]{
                2f, 0f, 0f, 0f, 0f,             // R
                0f, 2f, 0f, 0f, 0f,             // G
                0f, 0f, 2f, 0f, 0f,             // B
                0f, 0f, 0f, 1f, 0f,             // Keep alpha
                -0.1f, -0.1f, -0.1f, 0f, 1f
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    /**
     * Applies the same color shift as the night filter but leaves alpha unchanged; white becomes
     * (195, 195, 165).
     */
    public static ImageView applyInvertShiftFilter(ImageView imageView) {
        float[] cm = new float[]{
                1f, 0f, 0f, 0f, -60f,    // R - shift
                0f, 1f, 0f, 0f, -60f,    // G
                0f, 0f, 1f, 0f, -90f,    // B
                0f, 0f, 0f, 1f, 0f       // Keep alpha
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }

    /**
     * Maps every pixel to itself. Setting it still replaces any earlier filter, so the view draws
     * its original colors again.
     */
    public static ImageView applyIdentityFilter(ImageView imageView) {
        float[] cm = new float[]{
                1f, 0f, 0f, 0f, 0f,    // R - identity matrix
                0f, 1f, 0f, 0f, 0f,    // G
                0f, 0f, 1f, 0f, 0f,    // B
                0f, 0f, 0f, 1f, 0f     // Keep alpha
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        return imageView;
    }
}
