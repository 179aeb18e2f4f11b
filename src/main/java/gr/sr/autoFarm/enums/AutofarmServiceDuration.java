/*
 * Three duration units: days, weeks and months.
 */
package gr.sr.autoFarm.enums;

public enum AutofarmServiceDuration {
    DAYS, WEEKS, MONTHS
}
