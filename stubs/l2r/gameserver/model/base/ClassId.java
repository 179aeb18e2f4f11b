/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.base;

public enum ClassId {
    /**
     * Only a few classes, unlike the game server's full list.
     */
    HUMAN_FIGHTER(0, "Human Fighter"),
    HUMAN_MYSTIC(10, "Human Mystic"),
    SORCERER(12, "Sorcerer"),
    BISHOP(16, "Bishop"),
    ELVEN_ELDER(30, "Elven Elder");

    private final int id;
    private final String name;

    ClassId(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
