/*
 * Stand-in for the ad/attribution SDK's configuration (an ad service, not rebuilt): records what
 * it is given.
 */
package csj;

public class CsjConfigBuilder {
    public final String appId;
    public final String channel;
    public int region;
    public boolean abEnabled;
    public boolean autoStart;
    public boolean logEnabled;
    public boolean prepared;

    public CsjConfigBuilder(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setAbEnabled(boolean abEnabled) {
        this.abEnabled = abEnabled;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void prepare() {
        prepared = true;
    }
}
