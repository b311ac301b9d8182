package o2;

/**
 * Told when the editor leaves its editing state, so the current sticker can drop edit mode.
 */
public interface EditStateListener {

    void onEditStateCleared();
}
