package velronor.republicframe;

/**
 * Holds the drawable resource id that FilterAdapter decodes as a row's preview.
 */
public class FilterItem {

    private int resId;

    public FilterItem(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
