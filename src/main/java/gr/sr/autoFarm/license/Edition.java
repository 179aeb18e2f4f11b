/*
 * A single edition constant that carries a numeric value, with helpers for name lookup and for
 * copying the values array.
 */
package gr.sr.autoFarm.license;

public enum Edition {
    Sunrise(0.01);

    public double value;

    Edition(final double value) {
        this.value = value;
    }

    public static Edition[] copyValues() {
        return values().clone();
    }

    public static Edition byName(final String name) {
        return valueOf(Edition.class, name);
    }
}
