/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.base;

/**
 * Classes in the order of their ids, each of a type.
 */
public enum PlayerClass {
    /**
     * One class only; the game server lists all.
     */
    HumanFighter(ClassType.Fighter);

    private final ClassType type;

    PlayerClass(ClassType type) {
        this.type = type;
    }

    public boolean isOfType(ClassType classType) {
        return type == classType;
    }
}
