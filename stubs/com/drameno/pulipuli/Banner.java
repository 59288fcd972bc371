/*
 * Stand-in for the ad banner that each screen puts in its adMobFox2 layout. The ad service is
 * not rebuilt here: this stand-in loads and shows no ad and leaves the layout empty.
 */
package com.drameno.pulipuli;

import android.content.Context;
import android.widget.RelativeLayout;

public class Banner {
	public Banner(Context context, RelativeLayout layout) {
	}
}
