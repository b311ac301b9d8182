/*
 * Binds an array of font asset paths to list rows that each show one label drawn in that font.
 * getView inflates a row only when no recycled view is passed in, and keeps the row's TextView in
 * a ViewHolder stored as the view's tag. It loads the Typeface for position i from the assets on
 * every call.
 */
package velronor.republicframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter {
    /**
     * Must be an Activity, since getView casts it to reach the layout inflater.
     */
    private Context context;
    private final String[] fontPaths;

    static class ViewHolder {
        TextView label;
        Typeface typeface;
    }

    public FontAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.listitem_fontstyle, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.label = view.findViewById(R.id.img_grid_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.typeface = Typeface.createFromAsset(this.context.getAssets(), this.fontPaths[i]);
        viewHolder.label.setTypeface(viewHolder.typeface);
        return view;
    }

    @Override
    public int getCount() {
        return this.fontPaths.length;
    }

    @Override
    public Object getItem(int i) {
        // Rows expose no item object, and every id is 0, so callers work from the position alone.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
