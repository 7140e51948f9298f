/*
 * Each call reads the context's current DisplayMetrics. The conversions add 0.5 before truncating,
 * so they round half up: 3 dp at density 2.75 is 8.25 + 0.5, which truncates to 8 px.
 */
package unnamed;

import android.content.Context;

/**
 * Screen sizes in pixels and conversions between dp and pixels.
 */
public final class DisplayUtils {
	private DisplayUtils() {
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int px2dp(Context context, float px) {
		// 10 px at density 3 is 3.33 + 0.5, which truncates to 3 dp.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
