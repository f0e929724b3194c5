/*
 * Binder interface exposing a native ad's text fields, image list, extras Bundle and zzu response
 * info.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzu;

import java.util.List;

public interface NativeAdData extends IInterface {

	Bundle getExtras();

	zzu getResponseInfo();

	String getBody();

	String getCallToAction();

	String getHeadline();

	List getImages();
}
