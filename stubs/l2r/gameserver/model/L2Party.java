/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public class L2Party {
    /**
     * Only the leader is kept, unlike the game server's party, which lists its members.
     */
    private final L2PcInstance leader;

    /**
     * Forms the party: the leader and each member join it.
     */
    public L2Party(L2PcInstance leader, L2PcInstance... members) {
        this.leader = leader;
        leader.setParty(this);
        for (L2PcInstance member : members) {
            member.setParty(this);
        }
    }

    public L2PcInstance getLeader() {
        return leader;
    }
}
