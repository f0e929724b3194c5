/*
 * Dispatches video lifecycle codes from J5: 1 for start, 2 for play, 3 for end, 4 for pause and 5
 * for mute. Unknown codes return false without writing a reply.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.dh;

public abstract class VideoLifecycleStub extends ch implements VideoLifecycleListener {

	public VideoLifecycleStub() {
		super("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
	}

	@Override
	protected final boolean J5(int i, Parcel parcel, Parcel parcel2, int i2) {
		if (i != 1) {
			if (i != 2) {
				if (i != 3) {
					if (i != 4) {
						if (i != 5) {
							return false;
						}
						// Code 5 is the only one that reads a payload, the mute flag, before dh.c
						// runs and onVideoMute is called.
						boolean h = dh.h(parcel);
						dh.c(parcel);
						onVideoMute(h);
					} else {
						onVideoPause();
					}
				} else {
					onVideoEnd();
				}
			} else {
				onVideoPlay();
			}
		} else {
			onVideoStart();
		}
		parcel2.writeNoException();
		return true;
	}
}
