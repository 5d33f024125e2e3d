// Stand-in for the app's interstitial ad service: shows nothing.
package utility;

import android.content.Context;

public class AdManager {

    public static void showAd(Context context) {
    }
}
