/*
 * Describes one third-party account bound to the user: its openid, its nickname and the platform
 * it belongs to. PlatformType maps each platform to the integer flag the server uses, and
 * parseValue turns a server flag back into an enum constant. User keeps a list of these and
 * matches entries by their platform type.
 */
package com.tj.tjbase.bean;

/**
 * 绑定的第三方平台账户
 */
public class ThirdPlatform {

    private String openid;
    private String nickname;
    private PlatformType platformType;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    /**
     * 平台类型，value 为服务器的 platformFlag
     */
    public enum PlatformType {
        WeiXin(1), QQ(2), Weibo(3);

        private final int value;

        PlatformType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Scans the constants in declaration order; for example, 2 returns QQ, while an unknown
         * flag such as 0 or 4 returns null, so callers must handle null.
         */
        public static PlatformType parseValue(int value) {
            for (PlatformType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
