/*
 * Stops farming through AutofarmManager as soon as the acting player no longer has the autofarm
 * service, checked on each act call.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;
import gr.sr.autoFarm.AutofarmManager;

public class ServiceCheckTask extends FarmBehavior {

    public ServiceCheckTask(final AutoFarmerData autofarm) {
        super(autofarm);
    }

    @Override
    public void act() {
        if (!getData().getActingPlayer().hasAutofarmService()) {
            AutofarmManager.INSTANCE.stopFarm(getData());
        }
    }

}
