/*
 * Turns a list of OddsListParentInfo into a JSON array string and back, mapping null to null in
 * both directions. Reading parses with GsonProvider's Gson and a TypeToken for the generic list
 * type. Writing serializes each element with a new Gson and joins the results.
 */
package com.velsanix.play.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsanix.play.utils.GsonProvider;

import java.lang.reflect.Type;
import java.util.List;

public class OddsListParentInfoConverter {
    public List<OddsListParentInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        Type listType = new TypeToken<List<OddsListParentInfo>>() {}.getType();
        return GsonProvider.getGson().fromJson(databaseValue, listType);
    }
    public String convertToDatabaseValue(List<OddsListParentInfo> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Each element adds its JSON plus a trailing comma, so two items build "[a,b," before the
        // last comma is removed and "]" is appended.
        for (OddsListParentInfo object : entityProperty) {
            Gson gson = new Gson();
            sb.append(gson.toJson(object));
            sb.append(",");
        }
        int lastIndex = sb.lastIndexOf(",");
        // 空列表时没有末尾逗号
        if (lastIndex >= 0) {
            sb.deleteCharAt(lastIndex);
        }
        sb.append("]");
        return sb.toString();
    }
}
