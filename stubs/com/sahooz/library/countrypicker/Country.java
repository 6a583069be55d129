// Stand-in for the sahooz country picker's country (com.sahooz.library.countrypicker.Country).
package com.sahooz.library.countrypicker;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** A country or region with its telephone calling code; its name is in the device's language. */
public class Country {
    /** Region code and calling code of each country or region offered. */
    private static final String CALLING_CODES =
            "CN86 HK852 MO853 TW886 SG65 MY60 TH66 VN84 PH63 ID62 KH855 MM95 LA856 JP81 KR82 IN91 PK92 BD880"
            + " LK94 NP977 AE971 SA966 QA974 TR90 IL972 US1 CA1 MX52 BR55 AR54 CL56 CO57 PE51 GB44 FR33 DE49"
            + " IT39 ES34 PT351 NL31 BE32 CH41 AT43 SE46 NO47 DK45 FI358 PL48 RU7 UA380 GR30 AU61 NZ64 ZA27"
            + " EG20 NG234 KE254";
    private static final List<Country> countries = new ArrayList<>();

    public final int code;
    public final String locale;
    public final String name;

    public Country(int code, String locale, String name) {
        this.code = code;
        this.locale = locale;
        this.name = name;
    }

    /** Builds the list of countries, named in the language of this context. */
    public static void load(Context context) throws IOException, JSONException {
        Locale language = context.getResources().getConfiguration().locale;
        List<Country> list = new ArrayList<>();
        for (String entry : CALLING_CODES.split(" ")) {
            String region = entry.substring(0, 2);
            String name = new Locale("", region).getDisplayCountry(language);
            list.add(new Country(Integer.parseInt(entry.substring(2)), region, name));
        }
        synchronized (countries) {
            countries.clear();
            countries.addAll(list);
        }
    }

    static List<Country> getAll() {
        synchronized (countries) {
            return Collections.unmodifiableList(new ArrayList<>(countries));
        }
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("locale", locale).put("name", name).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The country written by {@link #toJson()}, or null when the text is not one. */
    public static Country fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            return new Country(object.getInt("code"), object.optString("locale"), object.optString("name"));
        } catch (JSONException e) {
            return null;
        }
    }
}
