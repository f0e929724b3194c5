/*
 * Relays each c_2 callback to a replaceable delegate under one lock and drops events while no
 * delegate is set. setDelegate takes the same lock, so a swap waits until any running callback
 * returns, and each callback sees either the old delegate or the new one.
 */
package ads.client;

import v3.c_2;

public class DelegatingAdListener extends c_2 {

	/**
	 * Final, so every thread synchronizes on the same monitor for both reads and writes of
	 * delegate.
	 */
	private final Object lock = new Object();
	private c_2 delegate;

	@Override
	public final void j() {
		synchronized (this.lock) {
			c_2 delegate = this.delegate;
			if (delegate != null) {
				delegate.j();
			}
		}
	}

	/**
	 * k and m are not final, unlike the other callbacks here, so subclasses may override them.
	 */
	@Override
	public void k(v3.l_2 error) {
		synchronized (this.lock) {
			c_2 delegate = this.delegate;
			if (delegate != null) {
				delegate.k(error);
			}
		}
	}

	@Override
	public final void l() {
		synchronized (this.lock) {
			c_2 delegate = this.delegate;
			if (delegate != null) {
				delegate.l();
			}
		}
	}

	@Override
	public void m() {
		synchronized (this.lock) {
			c_2 delegate = this.delegate;
			if (delegate != null) {
				delegate.m();
			}
		}
	}

	@Override
	public final void n() {
		synchronized (this.lock) {
			c_2 delegate = this.delegate;
			if (delegate != null) {
				delegate.n();
			}
		}
	}

	@Override
	public final void onAdClicked() {
		synchronized (this.lock) {
			c_2 delegate = this.delegate;
			if (delegate != null) {
				delegate.onAdClicked();
			}
		}
	}

	public final void setDelegate(c_2 delegate) {
		synchronized (this.lock) {
			this.delegate = delegate;
		}
	}
}
