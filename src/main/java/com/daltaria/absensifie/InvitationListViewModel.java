package com.daltaria.absensifie;

/**
 * An invitation, by the plain email of the inviting organization.
 */
public class InvitationListViewModel {

    private String email;

    public InvitationListViewModel(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
