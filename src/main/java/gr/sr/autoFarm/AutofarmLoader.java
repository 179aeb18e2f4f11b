/*
 * Creating the single lazily built instance runs EngineBootstrap.start and then DataLoader.load,
 * in that order.
 */
package gr.sr.autoFarm;

import gr.sr.autoFarm.license.EngineBootstrap;

public class AutofarmLoader
{
	public AutofarmLoader()
	{
		EngineBootstrap.start();
		
		DataLoader.load();
	}
	
	public static AutofarmLoader getInstance()
	{
		return LoaderHolder.instance;
	}
	
	private static class LoaderHolder
	{
		protected static final AutofarmLoader instance = new AutofarmLoader();
	}
}
