/*
 * Contract polled by SceneSwitcher: two status checks and a callback for each outcome.
 */
package com.brarovio.chuckles_and_mike.managers;

public interface SwitchTask {
    public boolean isDone();
    public boolean isFailed();
    public void onDone();
    public void onFailed();
}
