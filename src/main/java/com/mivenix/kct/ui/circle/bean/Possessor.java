/*
 * Member data for a circle or post. Each field is bound by @SerializedName to the JSON key of the
 * same name, and there are getters only.
 */
package com.mivenix.kct.ui.circle.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The member who owns a circle or wrote a post.
 */
public class Possessor implements Serializable {

    @SerializedName("memberId")
    private int memberId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("imgUrl")
    private String imgUrl;

    public int getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
