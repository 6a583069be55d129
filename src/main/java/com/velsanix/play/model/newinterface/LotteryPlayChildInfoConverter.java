/*
 * greenDAO column converter that writes a list of LotteryPlayChildInfo as JSON array text and
 * parses it back with the shared Gson. A null value stays null in both directions.
 */
package com.velsanix.play.model.newinterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsanix.play.utils.GsonProvider;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

// 数据库操作的 Java 对象与将存入库中的对象之间的转换器
public class LotteryPlayChildInfoConverter implements PropertyConverter<List<LotteryPlayChildInfo>, String> {

    @Override
    public List<LotteryPlayChildInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            Type listType = new TypeToken<List<LotteryPlayChildInfo>>() {
            }.getType();
            return GsonProvider.getGson().fromJson(databaseValue, listType);
        }
    }

    @Override
    public String convertToDatabaseValue(List<LotteryPlayChildInfo> datasList) {

        if (datasList == null) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[");
            for (LotteryPlayChildInfo data : datasList) {
                // Default Gson writes every non-transient field, isSelected included, so the
                // selection flag is stored in the column as well.
                stringBuilder.append(new Gson().toJson(data));
                stringBuilder.append(",");
            }

            // This drops the trailing comma, so two elements become "[{..},{..}]". The isEmpty
            // check avoids calling deleteCharAt(-1) when the builder holds only "[".
            if (!datasList.isEmpty()) {
                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
            }
            stringBuilder.append("]");

            return stringBuilder.toString();
        }
    }
}
