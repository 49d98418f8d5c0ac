// Part of the stand-in for the app's web API (see ApiStandIn).
package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

class Pages implements ApiStandIn.Area {

    @Override
    public void reset() {
    }

    @Override
    public JSONObject answer(String endpoint, Map<String, String> query, JSONObject body) throws JSONException {
        return null;
    }
}
