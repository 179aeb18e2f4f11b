/*
 * When potion buffing is enabled, this walks the configured buff potion ids and uses each held
 * potion that has an item skill not already in effect on the player.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;

import java.util.List;

import l2r.gameserver.model.holders.SkillHolder;
import l2r.gameserver.model.items.instance.L2ItemInstance;
import l2r.gameserver.model.skills.L2Skill;

public class BuffPotionBehavior extends FarmBehavior
{
	public BuffPotionBehavior(AutoFarmerData data)
	{
		super(data);
	}

	@Override
	public void act()
	{
		if (!getData().potionBuffUse())
		{
			return;
		}

		for (int buffItems : getData().getBuffPotItemId())
		{
			L2ItemInstance item = getData().getInventory().getItemByItemId(buffItems);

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
					// A skill whose effect is still on the player is skipped, so the potion is not
					// used again while that effect lasts.
					if (getData().getPlayer().getFirstEffect(originalSkill) != null)
					{
						continue;
					}

					if (useItem(item))
					{
						// Once the item is used, its remaining skills are not checked; the outer
						// loop moves on to the next potion id.
						break;
					}
				}
			}
		}
	}
}
