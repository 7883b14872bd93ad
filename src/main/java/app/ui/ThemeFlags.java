/*
 * Holds one mutable, process-wide boolean switch that defaults to true.
 */
package app.ui;

public class ThemeFlags {

    public static boolean enabled = true;

}
