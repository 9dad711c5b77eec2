/*
 * Stand-in for the ad/attribution SDK's attribution listener.
 */
package csj;

import org.json.JSONObject;

public interface CsjAttributionListener {
    void onAbConfigReceived(boolean isSuccess, JSONObject jsonObject);

    void onRemoteConfigReceived(boolean isSuccess, JSONObject jsonObject);

    void onRemoteIdReceived(boolean isChanged, String model, String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue);

    void onIdChanged(String firstValue, String secondValue);

    void onIdLoaded(String firstValue, String secondValue, String thirdValue);
}
