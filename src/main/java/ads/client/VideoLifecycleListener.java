/*
 * Binder interface for video start, play, pause, end and mute-change events.
 */
package ads.client;

import android.os.IInterface;

public interface VideoLifecycleListener extends IInterface {
	void onVideoEnd();

	void onVideoMute(boolean z);

	void onVideoPause();

	void onVideoPlay();

	void onVideoStart();
}
