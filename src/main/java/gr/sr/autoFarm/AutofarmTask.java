/*
 * Runs one farmer's behaviors in list order each time AutofarmService ticks it, checking before
 * every behavior that AutofarmManager still reports the farmer as farming, so a stop during a tick
 * skips the behaviors that remain.
 */
package gr.sr.autoFarm;

import gr.sr.autoFarm.behavior.FarmBehavior;

public class AutofarmTask
{
	private final AutoFarmerData farmer;

    public AutofarmTask(AutoFarmerData farmer)
    {
    	this.farmer = farmer;
    }

    public void tick()
    {
    	if (!AutofarmManager.INSTANCE.isAutofarming(farmer))
		{
			return;
		}
    	
    	for (FarmBehavior behavior : farmer.getBehaviors())
    	{
    		if (!AutofarmManager.INSTANCE.isAutofarming(farmer))
    		{
    			return;
    		}
    		
    		behavior.act();
    	}
    }
}
