/*
 * Callback with a single method, process(), which takes no arguments and returns nothing.
 */
package de.lanvelix.pp.lebensretter.Basic.Events;

public interface IEventProcess {
	public void process();
}
