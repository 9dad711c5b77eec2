/*
 * Stand-in for the ad/attribution SDK's parameter callback.
 */
package callback;

import java.util.Map;

public interface Callback {
    void onParamsLoaded(Map<String, String> event, Exception exception);

    void onParamsUpdated(Map<String, String> event, Exception exception);

    void onError(Exception exception);
}
