/*
 * Pairs a packed ARGB color with the number of pixels it stands for. When ToastUtils.isAtLeastO()
 * holds it also keeps a Color object built from that value, and otherwise leaves it null.
 */
package app.util.sort;

import android.graphics.Color;

import app.util.ColorCompat;
import app.util.ToastUtils;

public final class Swatch {
    public final Color color;
    public final int population;
    public final int rgb;

    public Swatch(int i, int i2) {
        this.color = ToastUtils.isAtLeastO() ? ColorCompat.fromRgb(i) : null;
        this.rgb = i;
        this.population = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Swatch.class != obj.getClass()) {
            return false;
        }
        Swatch swatch = (Swatch) obj;
        // Equality and the hash use the Color object's int form and the population, not the rgb
        // field.
        if (this.population != swatch.population || ColorCompat.toInt(this.color) != ColorCompat.toInt(swatch.color)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (ColorCompat.toInt(this.color) * 31) + this.population;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(Swatch.class.getSimpleName());
        sb.append(" [");
        sb.append(this.color);
        sb.append("] [Population: ");
        sb.append(this.population);
        sb.append(']');
        return sb.toString();
    }
}
