/*
 * Forwards each video event to a v3.v_2.a_2 callback: end to c, pause to a, play to d, start to e,
 * and mute to b with the flag. The callback is not null-checked, so a null callback throws on the
 * first event.
 */
package ads.client;

public final class VideoLifecycleWrapper extends VideoLifecycleStub {

	private final v3.v_2.a_2 callback;

	public VideoLifecycleWrapper(v3.v_2.a_2 callback) {
		this.callback = callback;
	}

	@Override
	public final void onVideoEnd() {
		this.callback.c();
	}

	@Override
	public final void onVideoPause() {
		this.callback.a();
	}

	@Override
	public final void onVideoPlay() {
		this.callback.d();
	}

	@Override
	public final void onVideoStart() {
		this.callback.e();
	}

    @Override
    public final void onVideoMute(boolean z) {
        this.callback.b(z);
    }
}
