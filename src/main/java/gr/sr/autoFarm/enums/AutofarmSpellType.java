package gr.sr.autoFarm.enums;

/**
 * Four skill categories, each with a variable string, display text and a numeric id from 0 to 3.
 */
public enum AutofarmSpellType {
    //@formatter:off
    ATTACK("ATTACK", "Attack", 0),
    CHANCE("CHANCE", "Chance", 1),
    SELF("SELF", "Self", 2),
    LOWLIFE("LOWLIFE", "Low Life", 3);
    //@formatter:on

    private String variable;
    private String description;
    private int id;

    AutofarmSpellType(final String variable, final String description, final int id) {
        this.variable = variable;
        this.description = description;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getVariable() {
        return variable;
    }

    public String getDesc() {
        return description;
    }

    /**
     * This is a linear scan over the four constants. An id outside 0 to 3, such as 4, returns
     * null, so callers must check for it.
     */
    public static AutofarmSpellType getById(final int id) {
        for (AutofarmSpellType type : AutofarmSpellType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }
}
