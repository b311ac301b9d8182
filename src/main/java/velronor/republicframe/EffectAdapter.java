/*
 * Backs a list of filter previews. Each row decodes its item's drawable, applies the ImageFilters
 * method paired with its position, shows the matching title and draws a border if it is the
 * selected row. Position, filter call and titles entry go together, so reordering one means
 * reordering the others. The selected index is read only inside getView.
 */
package velronor.republicframe;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter {

    Context context;
    ArrayList<EffectItem> items;
    private LayoutInflater inflater;
    /**
     * Nineteen names, where index i names the filter applied at position i in getView.
     */
    public String[] titles={"Original","Greyscale","Sepia","Bloom","Kakao","Old","Moon","Night","Gold","Blue",
            "Charm","Happy","Candy","Smoky","Green","Toon","Moonrise","Midnight","Punch"};
    /**
     * Defaults to 0, so the first row has the border until setSelectedPosition is called.
     */
    private int selectedPosition;

    public EffectAdapter(Context context, ArrayList<EffectItem> items){
        this.context = context;
        this.items = items;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }
   /**
    * Only stores the index; a row's border changes the next time getView runs for that row, so the
    * list must redraw for the change to show.
    */
   public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ImageView themeImg;
        TextView title;
        FrameLayout itemLayout;
        // A recycled row is reused as it is, and all three child views are looked up again on
        // every call because nothing is cached in a tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_filter, null);

        }
        themeImg = view.findViewById(R.id.img_theme);
        title = view.findViewById(R.id.txt_name);
        itemLayout = view.findViewById(R.id.layLinear);

         // The preview is decoded from the item's drawable on each call, before the filter is
         // applied to the ImageView.
         themeImg.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), items.get(position).getResId()));

        // Only positions 0 to 18 have a branch, and at most one branch runs because position holds
        // a single value. A position outside that range gets no filter and no title from this
        // method.
        if(position==0){
            ImageFilters.applyIdentityFilter(themeImg);
            title.setText(titles[0]);
        }
        if(position==1){
            ImageFilters.applyGrayscale(themeImg);
            title.setText(titles[1]);
        }
        if(position==2){
            ImageFilters.applyWarmGrayscale(themeImg);
            title.setText(titles[2]);
        }
        if(position==3){
            ImageFilters.applyHighContrastFilter(themeImg);
            title.setText(titles[3]);
        }
        if(position==4){
            ImageFilters.applyBrightContrastFilter(themeImg);
            title.setText(titles[4]);
        }
        if(position==5){
            ImageFilters.applyBoostFilter(themeImg);
            title.setText(titles[5]);
        }
        if(position==6){
            ImageFilters.applyBoostContrastFilter(themeImg);
            title.setText(titles[6]);
        }
        if(position==7){
            ImageFilters.applyInvertShiftFilter(themeImg);
            title.setText(titles[7]);
        }

        if(position==8){
            ImageFilters.applyNightFilter(themeImg);
            title.setText(titles[8]);
        }
        if(position==9){
            ImageFilters.applyWarmFilter(themeImg);
            title.setText(titles[9]);
        }
        if(position==10){
            ImageFilters.applyBrightFilter(themeImg);
            title.setText(titles[10]);
        }
        if(position==11){
            ImageFilters.applyVividFilter(themeImg);
            title.setText(titles[11]);
        }
        if(position==12){
            ImageFilters.applySoftFilter(themeImg);
            title.setText(titles[12]);
        }
        if(position==13){
            ImageFilters.applyRetroFilter(themeImg);
            title.setText(titles[13]);
        }
        if(position==14){
            ImageFilters.applyCoolFilter(themeImg);
            title.setText(titles[14]);
        }
        if(position==15){
            ImageFilters.applyFadeFilter(themeImg);
            title.setText(titles[15]);
        }
        if(position==16){
            ImageFilters.applyContrastFilter(themeImg);
            title.setText(titles[16]);
        }
        if(position==17){
            ImageFilters.applyMutedFilter(themeImg);
            title.setText(titles[17]);
        }
        if(position==18){
            ImageFilters.applyMutedDarkFilter(themeImg);
            title.setText(titles[18]);
        }
        // Both branches set the background because a recycled row may still carry the border from
        // the row it showed before; 0 clears it.
        if(position == selectedPosition){
            itemLayout.setBackgroundResource(R.drawable.rectangle_border);

        }else{
            itemLayout.setBackgroundResource(0);
        }

              return view;
    }
}
