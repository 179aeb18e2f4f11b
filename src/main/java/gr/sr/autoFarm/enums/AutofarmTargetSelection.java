/*
 * Target pick modes that TargetSelectTask switches on to take the closest monster or a random one.
 */
package gr.sr.autoFarm.enums;

public enum AutofarmTargetSelection {

    CLOSEST, RANDOM

}
