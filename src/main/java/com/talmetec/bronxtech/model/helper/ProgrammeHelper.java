/*
 * Reads programme.json from the app assets through Global.loadJSONFromAsset and parses it with
 * Gson into a list of Programme objects.
 */
package com.talmetec.bronxtech.model.helper;

import android.content.Context;

import com.talmetec.bronxtech.helper.Global;
import com.talmetec.bronxtech.model.Programme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ProgrammeHelper {

    public static List<Programme> getProgramme(Context context) {
        String jsonString = Global.loadJSONFromAsset(context, "programme.json");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // Programme instances.
        Type listType = new TypeToken<List<Programme>>() {}.getType();
        return gson.fromJson(jsonString, listType);
    }

}
