/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.actor.templates;

public class L2CharTemplate {
    /**
     * Fixed here, where real templates load it.
     */
    public int collisionRadius = 10;

    public int getCollisionRadius() {
        return collisionRadius;
    }
}
