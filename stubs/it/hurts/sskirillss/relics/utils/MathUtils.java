// Stand-in for Relics.
package it.hurts.sskirillss.relics.utils;

public class MathUtils {
    public static double round(double value, int digits) {
        double scale = Math.pow(10, digits);
        return Math.round(value * scale) / scale;
    }
}
