package com.daltaria.absensifie;

/**
 * A member of an organization, read from its hex key under members.
 */
public class DbMemberData {

    private String emailHex;
    private String invitationStatus;

    public DbMemberData(String emailHex, String invitationStatus) {
        this.emailHex = emailHex;
        this.invitationStatus = invitationStatus;
    }

    public String getEmail() {
        return HexConverter.toPlain(emailHex);
    }

    public String getInvitationStatus() {
        return invitationStatus;
    }
}
