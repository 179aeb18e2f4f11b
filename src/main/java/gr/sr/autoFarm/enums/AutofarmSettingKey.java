/*
 * Maps each current setting name to the key string it is stored under. Compared with
 * AutofarmLegacySettingKey it adds partyassist, passiveassist, usespells, potionbuffuse and
 * selectedcategory. Its kite, summonassist and autoattack keys also end in a question mark.
 */
package gr.sr.autoFarm.enums;

public enum AutofarmSettingKey {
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
    kite("kite?"),
    summonassist("summonassist?"),
    partyassist("partyassist?"),
    passiveassist("passiveassist?"),
    autoattack("autoattack?"),
    usespells("usespells?"),
    /**
     * potionbuffuse is the only key in this enum without a trailing question mark.
     */
    potionbuffuse("potionbuffuse"),
    selectedcategory("selectedcategory?");
    //@formatter:on

    private String key;

    public static AutofarmSettingKey[] copyValues() {
        return values().clone();
    }

    public static AutofarmSettingKey byName(final String name) {
        // Looks up by constant name, so passing a stored key that ends in a question mark throws
        // IllegalArgumentException.
        return valueOf(AutofarmSettingKey.class, name);
    }

    AutofarmSettingKey(final String variable) {
        key = variable;
    }

    public String getKey() {
        return key;
    }
}
