/*
 * Gives names to fixed integer attribute ids, so code can refer to attributes such as
 * layout_behavior or fontWeight by name rather than by number. Each value is a compile-time
 * constant, so Java copies it into every class that reads it. A change here reaches those classes
 * only when they are recompiled.
 */
package res;

public final class AttrIds {

    public static final int alpha = 2130903082;
    public static final int coordinatorLayoutStyle = 2130903272;
    public static final int font = 2130903330;
    public static final int fontProviderAuthority = 2130903332;
    public static final int fontProviderCerts = 2130903333;
    public static final int fontProviderFetchStrategy = 2130903334;
    public static final int fontProviderFetchTimeout = 2130903335;
    public static final int fontProviderPackage = 2130903336;
    public static final int fontProviderQuery = 2130903337;
    public static final int fontStyle = 2130903338;
    public static final int fontVariationSettings = 2130903339;
    public static final int fontWeight = 2130903340;
    public static final int keylines = 2130903390;
    public static final int layout_anchor = 2130903395;
    public static final int layout_anchorGravity = 2130903396;
    public static final int layout_behavior = 2130903397;
    public static final int layout_dodgeInsetEdges = 2130903400;
    public static final int layout_insetEdge = 2130903401;
    public static final int layout_keyline = 2130903402;
    public static final int statusBarBackground = 2130903497;
    public static final int ttcIndex = 2130903596;
  }
