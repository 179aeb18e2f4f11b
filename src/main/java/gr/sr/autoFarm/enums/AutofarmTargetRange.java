/*
 * Four targeting radius presets, from 500 for NARROW up to 2000 for VERYWIDE, in steps of 500.
 */
package gr.sr.autoFarm.enums;

public enum AutofarmTargetRange {
    NARROW(500), AVERAGE(1000), WIDE(1500), VERYWIDE(2000);

    private int range;

    AutofarmTargetRange(final int range) {
        this.range = range;
    }

    public int getRange() {
        return range;
    }
}
