/*
 * Restores mana by casting low-life skills that carry a mana-heal effect. In party-assist mode it
 * stops autofarm when there is no party, when the leader is not farming, or when this character is
 * the leader. It then does nothing unless passive assist is on, and otherwise targets itself or
 * the leader by comparing MP with the configured party percentage. Outside party assist it only
 * acts on itself, below its own low-life threshold. In both modes the candidate skills are
 * shuffled, and the first one that is known, mana-healing and castable is used.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;
import gr.sr.autoFarm.AutofarmConfig;
import gr.sr.autoFarm.AutofarmService;
import gr.sr.autoFarm.AutofarmSkills;
import gr.sr.autoFarm.enums.AutofarmSpellType;

import java.util.Collections;
import java.util.List;

import l2r.gameserver.model.L2Party;
import l2r.gameserver.model.effects.L2EffectType;
import l2r.gameserver.model.skills.L2Skill;

public class PartyAssistTask extends FarmBehavior {

    public PartyAssistTask(final AutoFarmerData farmerData) {
        super(farmerData);
    }

    @Override
    public void act() {
        // With party assist, restore mana of this char or the party leader; otherwise only of this char
        if (getData().partyAssist()) {
            final boolean passive = getData().passiveAssist();
            final L2Party party = getData().getActingPlayer().getParty();
            // The null check on party must come first, because the next two branches dereference
            // party.getLeader().
            if (party == null) {
                AutofarmService.INSTANCE.stopAutofarm(getData());
                return;
            } else if (!party.getLeader().getFarmerData().isFarming()) {
                AutofarmService.INSTANCE.stopAutofarm(getData());
                return;
            } else if (party.getLeader() == getData().getActingPlayer()) {
                AutofarmService.INSTANCE.stopAutofarm(getData());
                return;
            } else if (!passive) {
                return;
            }

            // Use own low life skills
            if (getMpPercent(getData()) < AutofarmConfig.partyAssistHealthPercent) {
                // These classes do not switch the target to themselves
                switch (getData().getActiveClass()) {
                    case 29:
                    case 30:
                    case 42:
                    case 43:
                    case 105:
                    case 112:
                        // For these six class ids the method returns before retargeting or casting
                        // anything.
                        return;
                }

                // Both the _target field and the player's target are updated, so the skill loop
                // below acts on this character.
                getData()._target = getData().getActingPlayer();
                getData().setTarget(getData().getActingPlayer());
            } else {
                getData()._target = party.getLeader();
                getData().setTarget(getData()._target);

                // The config percentage is compared with the leader's MP, not health. With a value
                // of 40, a leader at 55% MP only makes this character move to the leader's
                // location, and no skill is cast. A leader at 30% MP falls through to the cast
                // loop.
                if (getMpPercent(getData()._target.getActingPlayer().getFarmerData()) > AutofarmConfig.partyAssistHealthPercent) {
                    getData().getActingPlayer().moveToLocation(party.getLeader().getLocation(), 600, true);
                    return;
                }
            }

            if (getData().canUseSpells()) {
                final List<Integer> spells = AutofarmSkills.getSkillIds(getData(), AutofarmSpellType.LOWLIFE);

                // Shuffling varies which qualifying skill is picked when several are known. The
                // loop returns after the first cast, so each call casts at most one skill.
                Collections.shuffle(spells);

                for (int skillId : spells) {
                    final L2Skill skill = getData().getKnownSkill(skillId);
                    if (skill == null) {
                        continue;
                    }
                    // A skill qualifies only if it has at least one of the three mana-heal effect
                    // types.
                    if (!skill.hasEffectType(L2EffectType.MANA_HEAL_OVER_TIME) && !skill.hasEffectType(L2EffectType.MANAHEAL_BY_LEVEL) && !skill.hasEffectType(L2EffectType.MANAHEAL_PERCENT)) {
                        continue;
                    }
                    if (!getData().checkDoCastConditions(skill)) {
                        continue;
                    }
                    // This branch passes false to useSkill, while the self-only branch below
                    // passes true.
                    useSkill(skill, false);
                    return;
                }
            }
        } else {
            // Self-only mode uses the per-character low-life threshold instead of the party config
            // value. At or above it, nothing happens on this call.
            if (getMpPercent(getData()) < getData().getLowLifePercentageThreshold()) {
                getData().setTarget(getData().getActingPlayer());

                if (getData().canUseSpells()) {
                    final List<Integer> spells = AutofarmSkills.getSkillIds(getData(), AutofarmSpellType.LOWLIFE);

                    Collections.shuffle(spells);

                    for (int skillId : spells) {
                        final L2Skill skill = getData().getKnownSkill(skillId);
                        if (skill == null) {
                            continue;
                        }
                        if (!skill.hasEffectType(L2EffectType.MANA_HEAL_OVER_TIME) && !skill.hasEffectType(L2EffectType.MANAHEAL_BY_LEVEL) && !skill.hasEffectType(L2EffectType.MANAHEAL_PERCENT)) {
                            continue;
                        }
                        if (!getData().checkDoCastConditions(skill)) {
                            continue;
                        }
                        useSkill(skill, true);
                        return;
                    }
                }
            }
        }
    }
}
