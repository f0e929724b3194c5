/*
 * Binder interface for controlling an ad's video: play, pause and stop commands, mute state,
 * current time and duration, aspect ratio, and a replaceable VideoLifecycleListener.
 */
package ads.client;

import android.os.IInterface;

public interface VideoController extends IInterface {
	float getAspectRatio();

	float getCurrentTime();

	float getDuration();

	int getPlaybackState();

	VideoLifecycleListener getVideoLifecycleCallbacks();

	boolean hasVideoContent();

	boolean isCustomControlsEnabled();

	boolean isMuted();

	void pause();

	void play();

	void setMuted(boolean z);

	void setVideoLifecycleCallbacks(VideoLifecycleListener videoLifecycleListener);

	void stop();
}
