/*
 * Lists the files of the app's folder on external storage in a grid, sorted by pathname, and
 * decodes each file at full size into its cell each time the grid asks for that cell's view.
 */
package velronor.republicframe;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Arrays;

/**
 * Shows every picture in the folder that EditActivity.saveBitmap writes, in name order. No folder
 * yet means an empty grid.
 */
public class MyCreation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // listFiles gives null when the folder is missing or is not a directory; the empty array
        // then yields an empty grid.
        File[] files = new File(Environment.getExternalStorageDirectory(), AppData.appName).listFiles();
        if (files == null) {
            files = new File[0];
        }
        // Files compare by pathname, so 10.png sorts before 2.png.
        Arrays.sort(files);
        GridView grid = findViewById(R.id.creation_grid);
        grid.setAdapter(new ArrayAdapter<File>(this, R.layout.item_poste, files) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    // A recycled cell is reused as it is; either way the root of item_poste is
                    // cast to ImageView below.
                    view = getLayoutInflater().inflate(R.layout.item_poste, parent, false);
                }
                ((ImageView) view).setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath()));
                return view;
            }
        });
    }
}
