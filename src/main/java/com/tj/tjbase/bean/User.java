/*
 * Keeps the signed-in member as one process-wide object that is lazily restored from SharedUser on
 * first access. Login code fills the fields through the setters and persists them with
 * SharedUser.writeUserInfo. logout swaps in a blank object and wipes the saved copy. Because
 * clearUserInfo replaces the static instance instead of resetting fields, callers should call
 * getInstance each time rather than cache the returned object. The bound third-party list holds at
 * most one entry per platform type when entries are added through addBindThirdPlatform.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前登录用户（单例）
 */
public class User {

    /**
     * Shared by every caller; null until the first getInstance, and replaced wholesale by
     * clearUserInfo.
     */
    private static User instance;

    private int userId;
    private String username;
    private transient String password = ""; // none for a member signed in by code; the profile save sends it as it is; SharedUser does not keep it
    private String phone;
    private String gender;
    private String photoUrl;
    private String pictureId;
    private String email;
    private String province;
    private String city;
    private String county;
    private String invitationCode;
    private String inviterInvitationCode;
    private String shareUlr;
    private String signToday;
    private int score;
    private int isStudyMember;
    private int unStudyCount;
    private int platformFlag;
    private boolean isLogined;
    private boolean thirdPartyUser;
    private boolean isQQLogin;
    private boolean isWXLogin;
    private IdentityInfoBean identityInfo;
    private List<ThirdPlatform> bindThirdPlatforms;

    /**
     * 第一次取用时读回本地保存的用户（SharedUser），没有则为未登录用户
     */
    public static synchronized User getInstance() {
        // The restore runs only once: once instance is set, later calls never read storage again,
        // even if a new record was saved meanwhile.
        if (instance == null) {
            Context context = TJBase.getInstance().getContext();
            // A null context skips restoring, so the blank user created below sticks until logout
            // or a replacement. Gson does not run field initializers, so a restored user has a
            // null password.
            User saved = context == null ? null : new SharedUser(context).readUserInfo();
            // A fresh User has isLogined false, so an empty store means the user is logged out.
            instance = saved != null ? saved : new User();
        }
        return instance;
    }

    /**
     * 是否已登录
     */
    public static boolean isAlreadyLogined() {
        return getInstance().isLogined();
    }

    /**
     * 退出登录：清空内存和本地保存的用户信息
     */
    public static void logout(Context context) {
        // Resets memory first and storage second; without the second step, a process restart would
        // restore the old login from SharedUser.
        getInstance().clearUserInfo();
        new SharedUser(context).clearUserInfo();
    }

    public void clearUserInfo() {
        // Any reference obtained before this call still points at the old object with its old
        // data; only later getInstance calls see the blank user.
        instance = new User();
    }

    public boolean isBindPhone() {
        // Any non-empty phone string counts as bound; a null or "" phone returns false.
        return !TextUtils.isEmpty(phone);
    }

    /**
     * 获取当前第一个有效第三方用户
     */
    public ThirdPlatform getFirstValidThirdPlatform() {
        if (bindThirdPlatforms != null) {
            for (ThirdPlatform platform : bindThirdPlatforms) {
                // Skips null entries and entries whose type is null; if every entry fails, or the
                // list is null, the result is null.
                if (platform != null && platform.getPlatformType() != null) {
                    return platform;
                }
            }
        }
        return null;
    }

    /**
     * thirdPlatform must be non-null because its type is read before the add. An existing entry of
     * the same type is dropped first, so re-binding WeiXin replaces the old WeiXin entry instead
     * of adding a second one.
     */
    public void addBindThirdPlatform(ThirdPlatform thirdPlatform) {
        if (bindThirdPlatforms == null) {
            bindThirdPlatforms = new ArrayList<>();
        }
        removeBindThirdPlatform(thirdPlatform.getPlatformType());
        bindThirdPlatforms.add(thirdPlatform);
    }

    public void removeBindThirdPlatform(ThirdPlatform.PlatformType platformType) {
        if (bindThirdPlatforms == null) {
            return;
        }
        // Walks backwards so that removing index i does not shift the entries still to be checked.
        // Types are enum constants, so == is the right comparison, and a null platformType removes
        // entries whose type is null.
        for (int i = bindThirdPlatforms.size() - 1; i >= 0; i--) {
            if (bindThirdPlatforms.get(i).getPlatformType() == platformType) {
                bindThirdPlatforms.remove(i);
            }
        }
    }

    public List<ThirdPlatform> getBindThirdPlatforms() {
        return bindThirdPlatforms;
    }

    public void setBindThirdPlatforms(List<ThirdPlatform> bindThirdPlatforms) {
        // Stores the caller's list itself, so later add and remove calls change that same list
        // object.
        this.bindThirdPlatforms = bindThirdPlatforms;
    }

    public boolean isLogined() {
        return isLogined;
    }

    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInviterInvitationCode() {
        return inviterInvitationCode;
    }

    public void setInviterInvitationCode(String inviterInvitationCode) {
        this.inviterInvitationCode = inviterInvitationCode;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public String getSignToday() {
        return signToday;
    }

    public void setSignToday(String signToday) {
        this.signToday = signToday;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getIsStudyMember() {
        return isStudyMember;
    }

    public void setIsStudyMember(int isStudyMember) {
        this.isStudyMember = isStudyMember;
    }

    public int getUnStudyCount() {
        return unStudyCount;
    }

    public void setUnStudyCount(int unStudyCount) {
        this.unStudyCount = unStudyCount;
    }

    public int getPlatformFlag() {
        return platformFlag;
    }

    public void setPlatformFlag(int platformFlag) {
        this.platformFlag = platformFlag;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public boolean isQQLogin() {
        return isQQLogin;
    }

    public void setIsQQLogin(boolean isQQLogin) {
        this.isQQLogin = isQQLogin;
    }

    public boolean isWXLogin() {
        return isWXLogin;
    }

    public void setIsWXLogin(boolean isWXLogin) {
        this.isWXLogin = isWXLogin;
    }

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    /**
     * 性别：服务器以整数保存（1 男，2 女，其它未知）
     */
    public enum Sex {
        Unknow(0), Male(1), Female(2);

        private final int value;

        Sex(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public String valueStr() {
            return String.valueOf(value);
        }

        /**
         * 解析保存的数字，或第三方平台给的“男”“女”
         */
        public static Sex parse(String gender) {
            // Accepts the stored digits, the Chinese words and the single letters; for example
            // "1", "男" and "m" all give Male. Matching is exact, so "M" or " 1" fall through.
            if ("1".equals(gender) || "男".equals(gender) || "m".equals(gender)) {
                return Male;
            } else if ("2".equals(gender) || "女".equals(gender) || "f".equals(gender)) {
                return Female;
            }
            // Everything else, including null and "0", falls back to Unknow.
            return Unknow;
        }
    }
}
