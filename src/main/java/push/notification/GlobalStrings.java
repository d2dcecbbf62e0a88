/*
 * Two mutable static strings shared process-wide, both starting empty.
 */
package push.notification;

public class GlobalStrings {
    public static String textOne = "";
    public static String textTwo = "";
}
