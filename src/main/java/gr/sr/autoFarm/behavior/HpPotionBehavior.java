/*
 * When the player's HP percent is at or below the configured threshold, this tries each configured
 * HP potion the player holds, skipping potions whose item skill effect is already on the player.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;

import java.util.List;

import l2r.gameserver.model.holders.SkillHolder;
import l2r.gameserver.model.items.instance.L2ItemInstance;
import l2r.gameserver.model.skills.L2Skill;

public class HpPotionBehavior extends FarmBehavior
{
	public HpPotionBehavior(AutoFarmerData data)
	{
		super(data);
	}

	@Override
	public void act()
	{
		if (getHpPercent(getData()) <= getData().getUseHpPotsPercentageThreshold())
		{
			for (int healingItems : getData().getHpPotItemId())
			{
				L2ItemInstance item = getData().getInventory().getItemByItemId(healingItems);
				if (item != null)
				{
					List<SkillHolder> skills = item.getItem().getSkills();
					if (skills.isEmpty())
					{
						continue;
					}

					for (SkillHolder skill : skills)
					{
						if (skill == null)
						{
							continue;
						}

						final L2Skill originalSkill = skill.getSkill();
						// Skipping a skill already in effect keeps the same potion from being used
						// again while it lasts.
						if (getData().getPlayer().getFirstEffect(originalSkill) != null)
						{
							continue;
						}

						if (useItem(item))
						{
							// The break ends only this item's skill loop; later potion ids are
							// still tried.
							break;
						}
					}
				}
			}
		}
	}
}
