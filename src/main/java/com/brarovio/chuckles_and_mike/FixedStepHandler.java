/*
 * Engine subclass that can run updates in fixed-size steps. When fixed stepping is on, each
 * frame's nanoseconds are added to an accumulator and the parent update runs once per whole step
 * of 1e9/frameRate ns. The remainder carries over to the next frame. When off, frame time passes
 * straight through.
 */
package com.brarovio.chuckles_and_mike;

import org.andengine.b.c.c;

public class FixedStepHandler extends org.andengine.b.a_2 {
	private boolean fixedStepEnabled = false;
	private long accumulatedTime;
	private final long stepNanos;
	public final int frameRate;
	public FixedStepHandler(c pEngineOptions,int frameRate,boolean enabled)
	{
		super(pEngineOptions);
		// Integer division: a frameRate of 0 throws ArithmeticException.
		stepNanos = (long) (1000000000/frameRate);
		this.fixedStepEnabled = enabled;
		this.frameRate =frameRate;
	}
	public void enableFixedStep()
	{
		fixedStepEnabled=true;
	}

	@Override
	public void a(final long lastTickInNanoseconds) {
		if(fixedStepEnabled)
		{
			this.accumulatedTime += lastTickInNanoseconds;
			// Example at 50 steps per second: a 45 ms frame runs two 20 ms steps and carries 5 ms;
			// a 15 ms frame then brings the total to 20 ms and runs one step.
			while (accumulatedTime >= stepNanos) {

				super.a(stepNanos);
				accumulatedTime -= stepNanos;
			}
		}
		else
			super.a(lastTickInNanoseconds);
	}

	public void disableFixedStep() {

		this.fixedStepEnabled=false;
	}
}
