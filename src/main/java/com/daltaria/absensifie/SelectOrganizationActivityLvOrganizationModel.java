/*
 * Carries an organization's email and an invitation status for the organization list; only the
 * email is read by the list adapter.
 */
package com.daltaria.absensifie;

public class SelectOrganizationActivityLvOrganizationModel {

    public String txtOrganizationEmail;
    public String txtInvitationStatus;

    /**
     * The empty constructor leaves both fields null, so getTxtOrganizationEmail returns null until
     * the setter or the public field is assigned.
     */
    public SelectOrganizationActivityLvOrganizationModel(){}

    public SelectOrganizationActivityLvOrganizationModel(String txtOrganizationEmail, String txtInvitationStatus) {
        this.txtOrganizationEmail = txtOrganizationEmail;
        this.txtInvitationStatus = txtInvitationStatus;
    }

    public String getTxtOrganizationEmail() {
        return txtOrganizationEmail;
    }

    public void setTxtOrganizationEmail(String txtOrganizationEmail) {
        this.txtOrganizationEmail = txtOrganizationEmail;
    }

    public String getTxtInvitationStatus() {
        return txtInvitationStatus;
    }

    public void setTxtInvitationStatus(String txtInvitationStatus) {
        this.txtInvitationStatus = txtInvitationStatus;
    }
}
