/*
 * Serializable holder for invitation data: an invite code, a count of invited users, a share URL,
 * an inviteIntegral kept as text, and two ints named oldVlue and newVlue. Each field has a plain
 * getter and setter with no checks.
 */
package com.jaltalor.jinantimes.improve.base;

import java.io.Serializable;

public class InvitationBean implements Serializable {

    private int oldVlue;
    private String inviteCode;
    private int userInviteCount;
    private int newVlue;
    private String shareUrl;
    /**
     * Unlike the int fields, this value is held as a String, so any numeric use needs parsing by
     * the caller.
     */
    private String inviteIntegral;

    public int getOldVlue() {
        return oldVlue;
    }

    public void setOldVlue(int oldVlue) {
        this.oldVlue = oldVlue;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getUserInviteCount() {
        return userInviteCount;
    }

    public void setUserInviteCount(int userInviteCount) {
        this.userInviteCount = userInviteCount;
    }

    public int getNewVlue() {
        return newVlue;
    }

    public void setNewVlue(int newVlue) {
        this.newVlue = newVlue;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getInviteIntegral() {
        return inviteIntegral;
    }

    public void setInviteIntegral(String inviteIntegral) {
        this.inviteIntegral = inviteIntegral;
    }
}
