/*
 * Counts permutations and combinations in int arithmetic and lists every targetSize-element subset
 * of an OddsInfo list in input order. combinations seeds the recursive collectCombinations with an
 * empty prefix and a fresh result list.
 */
package com.velsanix.play.utils;

import com.velsanix.play.model.OddsInfo;

import java.util.ArrayList;
import java.util.List;

public class Combinatorics {
    /**
     * Multiplies n falling factors starting at m, e.g. m=5, n=2 gives 5*4=20; n of 0 or less
     * returns 1.
     */
    public static int permutationCount(int m,int n){
        int product = 1;
        while(n>0){
            product *= m;
            m --;
            n--;
        }
        return product;
    }

    public static int combinationCount(int m,int n){
        // Uses C(m,n)=C(m,m-n) so the loop runs at most m/2 times, e.g. m=6, n=5 becomes n=1.
        if(n>m/2){
            System.out.print(n + "---->");
            n = m -n;
            System.out.print(n + "\n");
        }
        long count = 1;
        for(int i = 1;i<=n;i++){
            // Each step keeps count an exact binomial, e.g. m=5, n=2: 1*4/1=4, then 4*5/2=10.
            count = count * (m - n + i) / i;
        }
        return (int) count;
    }

    public static List<List<OddsInfo>> collectCombinations(List<List<OddsInfo>> result,
                                                   List<OddsInfo> elements,List<OddsInfo> current,int total,int targetSize) {
        // A prefix of the target size is copied into result; deeper recursion only builds longer
        // lists, which never match again.
        if(current.size() == targetSize){
            List<OddsInfo> childResult = new ArrayList<>();
            for (OddsInfo element : current) {
                childResult.add(element);
            }
            result.add(childResult);
        }

        for(int i =0;i<elements.size();i++){
            List<OddsInfo> innerElements = new ArrayList<>(elements);
            List<OddsInfo> nextCurrent = new ArrayList<>(current);
            nextCurrent.add(innerElements.get(i));
            // Removing index i and everything before it limits later picks to elements after the
            // chosen one, so each subset appears once.
            for(int j = i;j>=0;j--){
                innerElements.remove(j);
            }
            collectCombinations(result,innerElements,nextCurrent,total,targetSize);
        }
        return result;
    }

    public static List<List<OddsInfo>> combinations(List<OddsInfo> elements,int targetSize) {
        int total = elements.size();
        List<List<OddsInfo>> result = new ArrayList<>();
        collectCombinations(result, elements, new ArrayList<>(), total, targetSize);
        return result;
    }

}
