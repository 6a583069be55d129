/*
 * Assigns each number from 1 to 49 to one of the elements 金, 木, 水, 火, 土 for a given year, and
 * returns one element's numbers as a comma-separated string. computeElementTable builds a 60-entry
 * cycle of stem-branch names and finds each name's phrase in a fixed table. It then files each
 * number under the element of a cycle entry picked by an offset from the year and the number. The
 * table is cached in elementIndex together with lastYear, and both entry points are synchronized
 * so a rebuild cannot interleave with a read.
 */
package com.velsanix.play.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

/**
 * 五行工具类，通过年份计算五行的分布
 */

public class WuXingUtils {
    private static Map<String, String> elementIndex;
    private static int lastYear;

    private static List<String> getStemBranchNames() {
        List<String> stemBranchNames = new ArrayList<>();
        String names = "甲子,乙丑,丙寅,丁卯,戊辰,己巳,庚午,辛未,壬申,癸酉,甲戌,乙亥,丙子,丁丑,戊寅,己卯,庚辰,辛巳,壬午,癸未,甲申,乙酉,丙戌,丁亥,戊子,己丑,庚寅,辛卯,壬辰,癸巳,甲午,乙未,丙申,丁酉,戊戌,己亥,庚子,辛丑,壬寅,癸卯,甲辰,乙巳,丙午,丁未,戊申,己酉,庚戌,辛亥,壬子,癸丑,甲寅,乙卯,丙辰,丁巳,戊午,己未,庚申,辛酉,壬戌,癸亥";
        for (String str : names.split(",")) {
            if (!StringUtils.isEmpty(str)) {
                stemBranchNames.add(str);
            }
        }
        return stemBranchNames;
    }

    private static String getElementOfPillar(String pillar) {
        String pillarElements = "甲子乙丑海中金,丙寅丁卯炉中火,戊辰己巳大林木,庚午辛未路旁土,壬申癸酉剑锋金,甲戌乙亥山头火,丙子丁丑涧下水,戊寅己卯城头土,庚辰辛巳白腊金,壬午癸未杨柳木,甲申乙酉泉中水,丙戌丁亥屋上土,戊子己丑劈雳火,庚寅辛卯松柏木,壬辰癸巳长流水,甲午乙未沙中金,丙申丁酉山下火,戊戌己亥平地木,庚子辛丑壁上土,壬寅癸卯金箔金,甲辰乙巳佛灯火,丙午丁未天河水,戊申己酉大驿土,庚戌辛亥插环金,壬子癸丑桑枝木,甲寅乙卯大溪水,丙辰丁巳沙中土,戊午己未天上火,庚申辛酉石榴木,壬戌癸亥大海水";
        // A name may be the second pair of an entry; the substring from there still ends at that
        // entry's comma, so "乙丑" yields "乙丑海中金". A name missing from the table gives -1 and
        // substring throws; every name from getStemBranchNames is present.
        int index = pillarElements.indexOf(pillar);
        String result = pillarElements.substring(index, pillarElements.length());
        index = result.indexOf(",");
        if (index == -1) {
            index = result.length();
        }
        result = result.substring(0, index);
        return result;
    }

    public synchronized static String getElementNumbers(int year, String element) {
        computeElementTable(year);
        // A key other than the five elements returns null.
        return elementIndex.get(element);
    }

    private synchronized static void computeElementTable(int year) {
        // Same year as the last build reuses the cached table.
        if (elementIndex != null && lastYear == year) {
            return;
        }
        List<String> stemnames = getStemBranchNames();
        List<String> elementsBindToStemnames = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String element = getElementOfPillar(stemnames.get(i));
            elementsBindToStemnames.add(element);
        }

        StringBuilder gold = new StringBuilder();
        StringBuilder wood = new StringBuilder();
        StringBuilder water = new StringBuilder();
        StringBuilder fire = new StringBuilder();
        StringBuilder earth = new StringBuilder();
        for (int i = 1; i <= 49; i++) {
            // 找到对应的年纳音
            String element = elementsBindToStemnames.get((year - 1922 - i - 1) % 60);
            String num = String.valueOf(i);
            // The first element character found, in this order, decides the group.
            if (element.contains("金")) {
                gold.append(num).append(",");
            } else if (element.contains("木")) {
                wood.append(num).append(",");
            } else if (element.contains("水")) {
                water.append(num).append(",");
            } else if (element.contains("火")) {
                fire.append(num).append(",");
            } else if (element.contains("土")) {
                earth.append(num).append(",");
            }
        }
        elementIndex = new HashMap<>();
        elementIndex.put("金", joinNumbers(gold));
        elementIndex.put("木", joinNumbers(wood));
        elementIndex.put("水", joinNumbers(water));
        elementIndex.put("火", joinNumbers(fire));
        elementIndex.put("土", joinNumbers(earth));
        lastYear = year;
    }

    private static String joinNumbers(StringBuilder strBuilder) {
        // An element with no numbers maps to "", not null.
        if (strBuilder == null || strBuilder.length() < 1) {
            return "";
        }
        String result = strBuilder.toString();
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
