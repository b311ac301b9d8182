package velronor.republicframe;

/**
 * Holds the drawable resource id that EffectAdapter decodes as a row's preview.
 */
public class EffectItem {

    /**
     * Should name a bitmap drawable. Other kinds decode to null in EffectAdapter.
     */
    private int resId;

    public EffectItem(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
