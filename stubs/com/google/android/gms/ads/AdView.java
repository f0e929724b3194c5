/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Banner slot inflated from layouts; it stays empty and hidden because no ad is ever filled. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request: there is no fill, so the slot stays empty. */
    public void loadAd(AdRequest request) {
        // The real AdView leaves its visibility alone.
        setVisibility(GONE);
    }
}
