/*
 * Heals during farming in two modes. In passive party assist, it targets the player itself when
 * its HP is below the party assist percent, and otherwise the leader; if the leader is above that
 * percent, it just follows the leader. It then casts the first usable LOWLIFE skill that is not a
 * mana heal. Outside party assist, it self-heals the same way when HP falls under the low life
 * threshold. Active assist members return right after the party checks.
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

public class PartySupportBehavior extends FarmBehavior
{
	public PartySupportBehavior(AutoFarmerData data)
	{
		super(data);
	}

	@Override
	public void act()
	{
		if (getData().partyAssist())
		{
			boolean passive = getData().passiveAssist();
	        final L2Party party = getData().getActingPlayer().getParty();
        
	        if (party == null)
	        {
	        	AutofarmService.INSTANCE.stopAutofarm(getData());
	            return;
	        }

	        if (!party.getLeader().getFarmerData().isFarming())
	        {
	        	AutofarmService.INSTANCE.stopAutofarm(getData());
	            return;
	        }
	        
	        if (party.getLeader() == getData().getActingPlayer())
	        {
	        	AutofarmService.INSTANCE.stopAutofarm(getData());
	            return;
	        }
	        
	        if (!passive)
	        {
	        	return;
	        }
	        
	        if (getHpPercent(getData()) < AutofarmConfig.partyAssistHealthPercent)
	        {
	    		getData()._target = getData().getActingPlayer();
	    		getData().setTarget(getData().getActingPlayer());
	        }
	        else
	        {
	        	getData()._target = party.getLeader();
	    		getData().setTarget(getData()._target);
	    		
		        // The leader's health is read through the leader's own farmer data; for example,
		        // with the percent at 60, a leader at 75 is not healed and the player just
		        // follows.
		        if (getHpPercent(getData()._target.getActingPlayer().getFarmerData()) > AutofarmConfig.partyAssistHealthPercent)
		        {
		        	getData().getActingPlayer().moveToLocation(party.getLeader().getLocation(), 600, true);
		        	return;
		        }
	        }

			if (getData().canUseSpells())
			{
				List<Integer> skills = AutofarmSkills.getSkillIds(getData(), AutofarmSpellType.LOWLIFE);
				Collections.shuffle(skills);
				
				for (Integer skillId : skills)
				{
					final L2Skill skill = getData().getKnownSkill(skillId);

					if (skill == null)
					{
						continue;
					}

					// Mana heal effects are skipped, so only HP heals are cast.
					if (skill.hasEffectType(L2EffectType.MANA_HEAL_OVER_TIME) || skill.hasEffectType(L2EffectType.MANAHEAL_BY_LEVEL) || skill.hasEffectType(L2EffectType.MANAHEAL_PERCENT))
					{
						continue;
					}

					if (!getData().checkDoCastConditions(skill))
					{
						continue;
					}

					// Casts at the chosen target (the player or the leader), not as a self cast;
					// the first castable skill ends the step.
					useSkill(skill, false);
					return;
				}
			}
		}
		else
		{
	        if (getHpPercent(getData()) < getData().getLowLifePercentageThreshold())
	        {
	    		getData().setTarget(getData().getActingPlayer());

				if (getData().canUseSpells())
				{
					List<Integer> skills = AutofarmSkills.getSkillIds(getData(), AutofarmSpellType.LOWLIFE);
					Collections.shuffle(skills);
					
					for (Integer skillId : skills)
					{
						final L2Skill skill = getData().getKnownSkill(skillId);

						if (skill == null)
						{
							continue;
						}

						if (skill.hasEffectType(L2EffectType.MANA_HEAL_OVER_TIME) || skill.hasEffectType(L2EffectType.MANAHEAL_BY_LEVEL) || skill.hasEffectType(L2EffectType.MANAHEAL_PERCENT))
						{
							continue;
						}

						if (!getData().checkDoCastConditions(skill))
						{
							continue;
						}

						// Here the cast is flagged as self, so castSkill points the target at the
						// player and restores the previous target afterwards.
						useSkill(skill, true);
						return;
					}
				}
	        }
		}
	}
}
