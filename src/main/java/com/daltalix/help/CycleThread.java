/*
 * Runs cycle() again and again on its own thread. cancel() clears a volatile flag, so the loop
 * stops only after the current cycle() returns.
 */
package com.daltalix.help;

/**
 * A thread that calls cycle() over and over until cancel().
 */
public abstract class CycleThread extends Thread {

	private volatile boolean isRunning = true;

	public abstract void cycle();

	@Override
	public void run() {
		while (isRunning) {
			cycle();
		}
	}

	public void cancel() {
		isRunning = false;
	}
}
