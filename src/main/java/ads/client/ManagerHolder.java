/*
 * Holds one ey, one fy and one ky for the whole process. They are created once, when the class
 * loads, and exposed through static getters.
 */
package ads.client;

import com.google.android.gms.internal.ads.ey;
import com.google.android.gms.internal.ads.fy;
import com.google.android.gms.internal.ads.ky;

public final class ManagerHolder {

	/**
	 * Every getter reads this single instance, so all callers share the same three objects.
	 */
	private static final ManagerHolder instance = new ManagerHolder();

	private final ey eventManager;
	private final fy requestManager;
	private final ky stateManager;

	/**
	 * Protected on a final class, so only code in this package can construct another instance.
	 */
	protected ManagerHolder() {

		ey eventManager = new ey();

		fy requestManager = new fy();

		ky stateManager = new ky();

		this.eventManager=eventManager;
		this.requestManager=requestManager;
		this.stateManager=stateManager;

	}

	public static ey getEventManager() {
		return instance.eventManager;
	}

	public static fy getRequestManager() {
		return instance.requestManager;
	}

	public static ky getStateManager() {
		return instance.stateManager;
	}
}
