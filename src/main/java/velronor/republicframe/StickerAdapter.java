/*
 * Lists sticker images from asset paths, decoding each one into its row and drawing a border on
 * the row at the selected index. Each row's image and layout views are found once, at inflation,
 * and kept in a holder set as the view's tag, so recycled rows skip those lookups.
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
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> paths;
    /**
     * Defaults to 0; setSelectedPosition only stores the value, and the border moves when getView
     * next runs for the affected rows.
     */
    private int selectedPosition;

    public StickerAdapter(ArrayList<String> paths, Context context) {
        this.context = context;
        this.paths = paths;
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    static class StickerViewHolder {
        ImageView image;
        LinearLayout mainLayout;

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
        StickerViewHolder stickerViewHolder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing the parent with attachToRoot false applies the root's layout params without
            // adding the view, because the list adds it.
            view = inflater.inflate(R.layout.item_sticker, viewGroup, false);
            stickerViewHolder = new StickerViewHolder();
            stickerViewHolder.image = view.findViewById(R.id.img);
            stickerViewHolder.mainLayout = view.findViewById(R.id.ll_main);
            view.setTag(stickerViewHolder);
        } else {
            stickerViewHolder = (StickerViewHolder) view.getTag();
        }

        // On an IOException the trace is printed and a recycled row keeps the image it showed
        // before.
        AssetManager assetManager = context.getAssets();
        try {
            InputStream stream = assetManager.open(paths.get(position));
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            stickerViewHolder.image.setImageBitmap(bitmap);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        // Both cases set the background so that a reused row drops any border left from its
        // earlier position.
        if (selectedPosition == position) {
            stickerViewHolder.mainLayout.setBackgroundResource(R.drawable.rectangle_border);

        } else {
            stickerViewHolder.mainLayout.setBackgroundResource(0);
        }
        return view;
    }

}
