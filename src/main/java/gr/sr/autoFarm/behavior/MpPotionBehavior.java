/*
 * When MP percent is at or below the threshold, this uses the first configured MP potion that is
 * held and whose handler accepts it, then stops.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;

import l2r.gameserver.model.items.instance.L2ItemInstance;

public class MpPotionBehavior extends FarmBehavior
{
	public MpPotionBehavior(AutoFarmerData data)
	{
		super(data);
	}

	@Override
	public void act()
	{
		if (getMpPercent(getData()) <= getData().getUseMpPotsPercentageThreshold())
		{
			for (int manaItem : getData().getMpPotItemId())
			{
				L2ItemInstance item = getData().getInventory().getItemByItemId(manaItem);
				if (item != null)
				{
					if (useItem(item))
					{
						return;
					}
				}
			}
		}
	}
}
