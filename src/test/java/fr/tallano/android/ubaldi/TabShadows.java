package fr.tallano.android.ubaldi;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Pass-through shadows, registered in robolectric.properties: they replace Robolectric's fake
 * TabActivity and TabHost so that the framework's own TabHost runs, as on a device.
 */
public final class TabShadows {
	/**
	 * Empty shadows add nothing, so the real TabActivity, TabHost and TabSpec code runs beneath
	 * them.
	 */
	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}
}
