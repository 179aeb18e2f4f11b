/*
 * Maps each older setting name to its storage key string. Most keys are the name plus a trailing
 * question mark, but kite, summonassist and autoattack have none, unlike their counterparts in
 * AutofarmSettingKey.
 */
package gr.sr.autoFarm.enums;

public enum AutofarmLegacySettingKey {
    //@formatter:off
    shortcutsPage("shortcutsPage?"),
    targetingRadius("targetingRadius?"),
    targetSelection("targetSelection?"),
    lowLifePercentageThreshold("lowLifePercentageThreshold?"),
    useMpPotsPercentageThreshold("useMpPotsPercentageThreshold?"),
    useHpPotsPercentageThreshold("useHpPotsPercentageThreshold?"),
    mpPotItemId("mpPotItemId?"),
    hpPotItemId("hpPotItemId?"),
    hpPotSkillId("hpPotSkillId?"),
    hasbarrier("hasbarrier?"),
    kite("kite"),
    summonassist("summonassist"),
    autoattack("autoattack");
    //@formatter:on

    private String key;

    public static AutofarmLegacySettingKey[] copyValues() {
        return values().clone();
    }

    public static AutofarmLegacySettingKey byName(final String name) {
        // Lookup uses the constant name, not the stored key. byName("kite") works, but a key
        // string such as "targetingRadius?" throws IllegalArgumentException.
        return valueOf(AutofarmLegacySettingKey.class, name);
    }

    AutofarmLegacySettingKey(final String variable) {
        key = variable;
    }

    public String getKey() {
        return key;
    }
}
