/*
 * Fires a BeatTicker at a fixed rate from a thread pool, with the period taken from bpm. Stop
 * resets the ticker and shuts the pool down, so each start builds a new pool.
 */
package com.dravenex.drumpadsguru.tutorials;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MetronomeScheduler {

	private boolean running = false;

	private ScheduledThreadPoolExecutor executor;
	
	private BeatTicker ticker;

	public int bpm;
	
	public MetronomeScheduler(int bpm, BeatTicker.BeatListener listener, int groupCount)
	{
		this.bpm = bpm;
		this.ticker = new BeatTicker(listener, groupCount);
		this.executor = new ScheduledThreadPoolExecutor(8);
	}

	public boolean isRunning()
	{
		return this.running;
	}

	public void start()
	{
		this.running = true;
		this.executor = new ScheduledThreadPoolExecutor(8);
		// The period is 15000/bpm ms, four ticks per beat: at 100 bpm a tick comes every 150 ms.
		// It is fixed once scheduled, so a new bpm needs a new scheduler.
		this.executor.scheduleAtFixedRate(this.ticker, 0, 15000/bpm, TimeUnit.MILLISECONDS);
	}
	
	public void stop()
	{
		this.running = false;
		// The reset comes first, so beats already posted to the UI thread see -1 and are skipped.
		ticker.reset();
		this.executor.shutdownNow();
	}
}
