/*
 * greenDAO property converter that stores a list of IMLotteryPlayChildInfo as one JSON array
 * string and turns that string back into a list. Null passes through as null in both directions.
 * Writing joins each element's JSON between brackets, and reading parses the text with the shared
 * GsonProvider instance.
 */
package com.velsanix.play.model.newinterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsanix.play.model.IMLotteryPlayChildInfo;
import com.velsanix.play.utils.GsonProvider;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

// 数据库操作的 Java 对象与将存入库中的对象之间的转换器
public class IMLotteryPlayChildInfoConverter implements PropertyConverter<List<IMLotteryPlayChildInfo>, String> {

    @Override
    public List<IMLotteryPlayChildInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The TypeToken keeps the element type, so Gson builds IMLotteryPlayChildInfo objects
            // rather than generic maps.
            Type listType = new TypeToken<List<IMLotteryPlayChildInfo>>() {
            }.getType();
            return GsonProvider.getGson().fromJson(databaseValue, listType);
        }
    }

    @Override
    public String convertToDatabaseValue(List<IMLotteryPlayChildInfo> datasList) {

        if (datasList == null) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[");
            for (IMLotteryPlayChildInfo data : datasList) {
                stringBuilder.append(new Gson().toJson(data));
                stringBuilder.append(",");
            }

            // This guard is needed because an empty list leaves only "[" in the builder, where
            // lastIndexOf returns -1 and deleteCharAt would throw; an empty list is stored as
            // "[]".
            if (!datasList.isEmpty()) {
                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
            }
            stringBuilder.append("]");

            return stringBuilder.toString();
        }
    }
}
