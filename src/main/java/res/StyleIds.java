/*
 * Names fixed integer style ids for compat notification text, notification action widgets and a
 * coordinator layout widget; as compile-time constants, their values are copied into each class
 * that reads them.
 */
package res;

public final class StyleIds {
    public static final int TextAppearance_Compat_Notification = 2131689751;
    public static final int TextAppearance_Compat_Notification_Info = 2131689752;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131689753;
    public static final int TextAppearance_Compat_Notification_Time = 2131689754;
    public static final int TextAppearance_Compat_Notification_Title = 2131689755;
    public static final int Widget_Compat_NotificationActionContainer = 2131689925;
    public static final int Widget_Compat_NotificationActionText = 2131689926;
    public static final int Widget_Support_CoordinatorLayout = 2131689973;

  }
