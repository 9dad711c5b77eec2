/*
 * Stand-in for the app store's billing service (not rebuilt here): no purchase completes, so
 * every purchase answers unpaid.
 */
package billing;

import android.app.Activity;

public final class Billing {
    /** Buys the product; true only when it was paid for. */
    public static boolean purchase(Activity activity, String productId) {
        return false;
    }
}
