/*
 * Holds the admin service's base address and its operation names (registration, login, complaints,
 * voter, pension, contacts, pledges, donors, calling) as shared static strings.
 */
package com.norratec.utils;

public class AppConstants {
    /**
     * Ends with a slash, so the names below are bare path segments with no leading slash.
     */
    public static final String BASE_URL = "http://203.0.113.10/SERVICE/api/Admin/";

    /**
     * These names are static but not final, so any code can reassign them and later readers see
     * the change.
     */
    public static String REGISTER = "RegisterUser";
    public static String LOGIN = "ValidateUser";
    public static String COMPLAINT = "SaveComplaint";
    public static String APPLYVOTERS= "SaveVoterDetails";
    public static String ACTIVITYSAVE= "SaveActivity";
    public static String FORGOTPASSWORD= "ForgotPassword";
    public static String SENDOTP= "SendOTP";
    public static String SHARECONTACTS= "ShareContacts";
    public static String STOREDCONTACTS= "GetStoredContacts";
    public static String UPLOADVOTER= "UploadMyVote";
    public static String MESSAGEPOLLINDAY= "MsgToMyContacts";
    public static String APPLYPENSION= "SavePensionDetails";
    public static String CORRECTIONVOTERID= "CorrectionVoterDetails";

    /**
     * This is the only name starting with an underscore.
     */
    public static String SAVEPLEDGE= "_SavePledge";
    public static String SAVEACTIVITY= "SaveActivities";
    public static String DONORREMININGKITS= "GetDonorReminingKits";
    public static String DONORMAPPING= "SaveDonorMapping";
    public static String SAVECALLING= "SaveCalling";

}
