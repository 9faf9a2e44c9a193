/*
 * Callback receiving an API result as a request code, a JSON body and a toast flag.
 */
package com.talmetec.bronxtech.helper.callBackClass;

import org.json.JSONObject;

public interface OnTaskComplete {
    void onCompletedApiCallBack(int code, JSONObject object, Boolean toast);
}
