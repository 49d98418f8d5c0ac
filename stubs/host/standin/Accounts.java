// Part of the stand-in for the app's web API (see ApiStandIn): accounts.
// SendOTP (MobileNumberVerification), RegisterUser (OTPVerification) and ValidateUser (LoginActivity),
// served from ApiStandIn.users. Each request body is the user record the app sends: SeqId, Name,
// UserName (the mobile number), Password, OTP, MobileNo, ... No SMS is sent: the code goes back in objresult.
package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class Accounts implements ApiStandIn.Area {

    /** The code SendOTP last issued, by mobile number. */
    static final Map<String, String> codes = new HashMap<String, String>();
    private static final Random random = new Random();

    @Override
    public void reset() {
        codes.clear();
    }

    @Override
    public JSONObject answer(String endpoint, Map<String, String> query, JSONObject body) throws JSONException {
        if (!endpoint.equals("SendOTP") && !endpoint.equals("RegisterUser") && !endpoint.equals("ValidateUser")) {
            return null;
        }
        String mobile = body.optString("UserName").trim();
        JSONObject user = ApiStandIn.find(ApiStandIn.users, "mobile", mobile);
        if (endpoint.equals("SendOTP")) {
            // MobileNumberVerification reads status "100": message "Registered User", else the code in objresult.
            if (!mobile.matches("[0-9]{10}")) {
                return ApiStandIn.fail("-100", "Invalid Mobile Number");
            }
            if (user != null) {
                return ApiStandIn.fail("100", "Registered User");
            }
            String code = String.valueOf(1000 + random.nextInt(9000));
            codes.put(mobile, code);
            return new JSONObject().put("status", "100").put("message", "OTP Sent").put("objresult", code);
        }
        if (endpoint.equals("RegisterUser")) {
            if (user != null) {
                return ApiStandIn.fail("100", "Registered User");
            }
            if (!body.optString("OTP").equals(codes.get(mobile))) {
                return ApiStandIn.fail("-100", "Invalid OTP");
            }
            codes.remove(mobile);
            user = new JSONObject().put("seqId", String.valueOf(ApiStandIn.users.length() + 1))
                    .put("name", body.optString("Name")).put("mobile", mobile)
                    .put("password", body.optString("Password")).put("role", "U")
                    .put("assemblyId", "0").put("leaderId", "0");
            ApiStandIn.users.put(user);
            return ApiStandIn.ok(record(user));
        }
        // ValidateUser
        if (user == null || !user.optString("password").equals(body.optString("Password"))) {
            return ApiStandIn.fail("-100", "Invalid Mobile Number or Password");
        }
        return ApiStandIn.ok(record(user));
    }

    /** The user as LoginActivity reads it: SeqId and Role. */
    private static JSONObject record(JSONObject user) throws JSONException {
        return new JSONObject().put("SeqId", user.getString("seqId")).put("Role", user.getString("role"));
    }
}
