// Stand-in for ShareSDK's PlatformDb (not served): what is kept about a platform (its name).
package cn.sharesdk.framework;

public class PlatformDb {
    private final Platform platform;

    PlatformDb(Platform platform) {
        this.platform = platform;
    }

    public String getPlatformNname() {
        return platform.getName();
    }
}
