/*
 * Opens a full-screen dialog where the user types text, picks a font from asset files and a color
 * from a generated HSV palette. On done, it renders the styled text into a bitmap, crops away
 * fully transparent margins, stores the result in the static resultBitmap and finishes with
 * RESULT_OK. onCreate only calls showAddTextDialog, which wires the grids, the toolbar buttons and
 * the back-key handling. Font and color picks are held in selectedTypeface and selectedColor until
 * the done button applies them to the label that gets rendered. captureView replaces the static
 * captureBitmap and captureCanvas on every call.
 */
package velronor.republicframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AddTextActivity extends Activity {
    /**
     * Shared by every captureView call and replaced each time, so they only hold the most recent
     * capture.
     */
    public static Bitmap captureBitmap = null;
    public static Canvas captureCanvas = null;
    /**
     * Width and height of each color swatch in pixels, since it is written straight into
     * GridView.LayoutParams.
     */
    private static int swatchSize = 80;
    /**
     * Stays null until done succeeds, and can still be null after RESULT_OK when trimTransparent
     * finds no visible pixel.
     */
    public static Bitmap resultBitmap = null;
    ImageView keyboardButton, fontStyleButton, colorButton, doneButton;
    private EditText editText;
    private LinearLayout fontPanel, colorPanel;
    /**
     * Asset names used verbatim, extension case included; a tap at grid position p loads
     * fontFiles[p], so this order must match the font grid's order.
     */
    String[] fontFiles = new String[]{"font22.ttf",
            "font23.ttf", "font24.ttf", "font25.ttf", "font26.ttf",
            "font27.ttf", "font28.TTF", "font29.ttf", "font30.ttf",
            "font31.otf", "font32.ttf", "font33.ttf", "font34.ttf",
            "font35.TTF", "font36.TTF", "font37.OTF", "font38.ttf",
            "font39.otf", "font1.ttf", "font2.ttf", "font3.ttf",
            "font4.TTF", "font5.ttf", "font6.TTF", "font9.ttf",
            "font11.ttf", "font12.ttf", "font14.TTF", "font16.TTF",
            "font17.ttf", "font20.ttf"};

    GridView fontGrid, colorGrid;
    InputMethodManager inputMethodManager;
    private Typeface selectedTypeface;
    /**
     * Text color until a swatch is picked; selectedTypeface stays null until a font is picked.
     */
    private int selectedColor = Color.WHITE;




    /**
     * Builds a fully opaque color from hue in degrees and saturation and value in 0..1; for
     * example toColor(120, 1, 1) gives opaque pure green.
     */
    public static int toColor(float h, float s, float v) {
        return Color.HSVToColor(255, new float[]{
                h, s, v
        });
    }
    /**
     * A view that has never been measured is measured and laid out at the origin so it can draw;
     * otherwise its current size and position are kept. A zero width or height would make
     * Bitmap.createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        if (view.getMeasuredHeight() <= 0) {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            captureBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(captureBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }else {
            captureBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(captureBitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        view.draw(captureCanvas);
        return captureBitmap;
    }


    /**
     * Returns boxed Integer colors in grid order: pure hues, then tints, then darker shades, then
     * grays. Hue runs 0..360 in steps of 20, which gives 19 values, and hues 0 and 360 are both
     * red.
     */
    public static ArrayList buildColorPalette() {
        ArrayList colorPalette = new ArrayList();

        for (int i = 0; i <= 360; i += 20) {
            colorPalette.add(toColor(i, 1, 1));
        }

        // Three tints per hue, so this block adds 57 colors.
        for (int i = 0; i <= 360; i += 20) {
            colorPalette.add(toColor(i, 0.25f, 1));
            colorPalette.add(toColor(i, 0.5f, 1));
            colorPalette.add(toColor(i, 0.75f, 1));
        }

        // Two darker shades per hue, 38 colors.
        for (int i = 0; i <= 360; i += 20) {
            colorPalette.add(toColor(i, 1, 0.5f));
            colorPalette.add(toColor(i, 1, 0.75f));
        }

        // The float counter accumulates rounding error, so the number of grays follows float
        // addition rather than exactly the 0..1 bounds.
        for (float i = 0; i <= 1; i += 0.1f) {
            colorPalette.add(toColor(0, 0, i));
        }
        return colorPalette;
    }
    /**
     * Crops to the bounding box of pixels with nonzero alpha. Each of the four scans stops at the
     * first column or row that holds such a pixel. For a 100x40 bitmap that is visible only in x
     * 10..89 and y 5..34, the crop is 80x30 starting at (10,5). In the worst case every pixel is
     * read through getPixel.
     */
    Bitmap trimTransparent(Bitmap source)
    {
        int imgHeight = source.getHeight();
        int imgWidth  = source.getWidth();

        // Sentinels chosen so that a scan that finds nothing leaves each large bound below its
        // small bound.
        int smallX=imgWidth, largeX=-1, smallY=imgHeight, largeY=-1;

        Boolean foundPixel = false;

        // determine "left" edge.  Scan pixels from left to right
        for(int x=0; !foundPixel && x<imgWidth; x++)
        {
            for (int y = 0; y < imgHeight; y++)
            {
                // getPixel returns packed ARGB; shifting right by 24 and masking with 255 isolates
                // alpha and drops the sign bits of the arithmetic shift.
                int alpha = (source.getPixel(x,y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    foundPixel = true;
                    smallX = x;
                    break;
                }
            }
        }

        foundPixel = false;
        // determine "right" edge.  Scan pixels from right to left
        for(int x = imgWidth-1; !foundPixel && x >= 0; x--)
        {
            for (int y = 0; y < imgHeight; y++)
            {
                int alpha = (source.getPixel(x,y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    foundPixel = true;
                    largeX = x;
                    break;
                }
            }
        }

        foundPixel = false;
        // determine "top" edge.  Scan pixels from top to bottom
        for(int y=0; !foundPixel && y<imgHeight; y++)
        {
            for (int x = 0; x < imgWidth; x++)
            {
                int alpha = (source.getPixel(x,y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    foundPixel = true;
                    smallY = y;
                    break;
                }
            }
        }

        foundPixel = false;
        // determine "bottom" edge.  Scan pixels from bottom to top
        for(int y = imgHeight-1; !foundPixel && y >= 0; y--)
        {
            for (int x = 0; x < imgWidth; x++)
            {
                int alpha = (source.getPixel(x,y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    foundPixel = true;
                    largeY = y;
                    break;
                }
            }
        }
        // If one scan finds no pixel, none do, so this test catches a fully transparent image.
        if (largeX < smallX || largeY < smallY)
        {
            // we found no pixels so the image is 100% transparent
            return null;
        }
        // The bounds are inclusive, hence the +1 in both width and height.
        return Bitmap.createBitmap(source,smallX,smallY,largeX-smallX+1, largeY-smallY+1);
    }


    /**
     * Builds and shows the dialog that is the activity's only UI; every listener below writes to
     * the fields above.
     */
    protected void showAddTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_add_text);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard up as the dialog opens so the user can type at once.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        final TextView previewText = new TextView(this);
        editText = dialog.findViewById(R.id.edittext);
        editText.requestFocus();
        fontPanel = dialog.findViewById(R.id.lyfontlist);
        fontPanel.setVisibility(View.GONE);
        fontGrid = dialog.findViewById(R.id.gvfontlist);
        // Grid positions line up with fontFiles indices, which the click listener relies on.
        fontGrid.setAdapter(new FontAdapter(this, fontFiles));
        fontGrid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The typeface is loaded from assets again on every tap.
                selectedTypeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);

                // Apply the typeface

                editText.setTypeface(selectedTypeface);
                previewText.setTypeface(selectedTypeface);

            }
        });
        colorPanel = dialog.findViewById(R.id.lycolorlist);
        colorPanel.setVisibility(View.GONE);

        colorGrid = dialog.findViewById(R.id.gvcolorlist);

    // Final so the anonymous adapter can read it; the adapter and getView share this single list.
    final ArrayList list = buildColorPalette();
        ArrayAdapter
                colorAdapter =
                new ArrayAdapter<Integer>(getApplicationContext()
                        , android.R.layout.simple_list_item_1, list) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // super.getView supplies the simple_list_item_1 TextView; its text is
                        // blanked so only the background color shows.
                        TextView view = (TextView) super.getView(position, convertView, parent);
                        view.setBackgroundColor((Integer) list.get(position));
                        view.setText("");
                        view.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.MATCH_PARENT));
                        GridView.LayoutParams params = (GridView.LayoutParams) view.getLayoutParams();
                        // Makes every swatch a square of swatchSize pixels.
                        params.width = (swatchSize);
                        params.height = (swatchSize);
                        view.setLayoutParams(params);
                        view.requestLayout();

                        return view;
                    }
                };

        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the boxed Integer stored in the palette list; the cast unboxes it to the
                // ARGB value.
                selectedColor = (int) parent.getItemAtPosition(position);
                editText.setTextColor(selectedColor);
                previewText.setTextColor(selectedColor);

            }
        });

        // The keyboard and the two panels are kept mutually exclusive: each button shows its own
        // one and hides the others.
        keyboardButton = dialog.findViewById(R.id.iv_keyboard);
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                fontPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);


            }
        });
        fontStyleButton = dialog.findViewById(R.id.iv_fontstyle);
        fontStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontPanel.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

            }
        });
        colorButton = dialog.findViewById(R.id.iv_color);
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                colorPanel.setVisibility(View.VISIBLE);
                fontPanel.setVisibility(View.GONE);
            }
        });
        doneButton = dialog.findViewById(R.id.iv_done);
        // The label in the dialog layout serves as the render target; its drawing cache is enabled
        // before any text is set.
        final TextView enteredText = dialog.findViewById(R.id.txtEnteredText);
        enteredText.setDrawingCacheEnabled(true);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String text = editText.getText().toString();
                // Empty input only shows a toast, and the dialog stays open.
                if(text.isEmpty())
                {
                    Toast.makeText(AddTextActivity.this, "text empty", Toast.LENGTH_SHORT).show();
                }
                else {
                    enteredText.setText(text);
                    enteredText.setTypeface(selectedTypeface);
                    enteredText.setTextColor(selectedColor);
                    enteredText.setGravity(Gravity.CENTER);
                    // The label is measured and laid out at the new text first, so its cache is
                    // neither missing nor cut to the size of an earlier layout.
                    enteredText.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    // Laid out at the origin with its measured size, which is at most the screen
                    // width.
                    enteredText.layout(0, 0, enteredText.getMeasuredWidth(), enteredText.getMeasuredHeight());
                    ImageView imageView = new ImageView(AddTextActivity.this);
                    // The cached bitmap is wrapped in a new, unmeasured ImageView, so captureView
                    // takes its measure-and-layout branch and draws it into a fresh bitmap.
                    enteredText.buildDrawingCache();
                    imageView.setImageBitmap(enteredText.getDrawingCache());
                    resultBitmap = captureView(imageView);
                    resultBitmap = trimTransparent(resultBitmap);
                    // By now captureView has drawn the pixels into its own bitmap, so the result
                    // does not depend on the label's cache.
                    enteredText.setDrawingCacheEnabled(false);
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    dialog.dismiss();
                    // The result code is set before finish so it is delivered with the finishing
                    // activity.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        // Back is handled on ACTION_UP and only when not canceled, so one press acts once. Closing
        // the activity too keeps it from lingering with no content behind the dismissed dialog.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()) {
                    dialog.cancel();
                    finish();
                    return true;
                }
                return false;
            }
        });

        dialog.show();
        // Copies the window's current attributes so only width and height change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog fill the whole screen
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Reached when back goes to the activity itself rather than to the dialog.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAddTextDialog();
    }

}
