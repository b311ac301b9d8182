/*
 * Shows asset images in a list: each row opens the asset at its stored path, decodes it and sets
 * the result on the row's image view.
 */
package velronor.republicframe;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FrameAdapter extends BaseAdapter {
    ArrayList<String> paths;
    Context context;

    public FrameAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return paths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new holder is made on each call and never stored, so it only carries the ImageView
        // found below.
        PosterViewHolder posterViewHolder = new PosterViewHolder();
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_poste, null);
        }
        posterViewHolder.image = view.findViewById(R.id.imageitem);

        // The asset is decoded again each time a row is shown. On an IOException the trace is
        // printed and the image view keeps the bitmap it already had, which on a recycled row is
        // the previous row's.
        AssetManager assetManager = context.getAssets();
        try {
            InputStream stream = assetManager.open(paths.get(position));
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            posterViewHolder.image.setImageBitmap(bitmap);

        } catch (IOException exception) {
            exception.printStackTrace();
        }

        return view;
    }

    public class PosterViewHolder {
        ImageView image;
    }

}
