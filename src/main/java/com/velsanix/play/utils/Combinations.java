package com.velsanix.play.utils;

/**
 * Builds every r-element combination of items eagerly in the constructor, in index order, into
 * result.
 */
public class Combinations {  
    private Object[] items;// 原数组  
    private int n;// 原数组元素的个数  
    private int r;// 组合的个数  
    private int index;  
      
    public Object[][] result;// 返回的二维数组  
      
    /* 构造器，对各个参数进行初始化 */  
    @SuppressWarnings("unchecked")
	public Combinations(Object[] items,int r) throws Exception{  
        if (items == null){  
            throw new Exception("原数组为空.");  
        }  
        if (items.length < r){  
            throw new Exception("要取的数据比原数组个数还 大 .");  
        }  
        this.items = items;  
        this.n = items.length;  
        this.r = r;  
        this.index = 0;  
        // 根据公式 n!/(r!*(n-r)!) 初始化组合二维数组  
        this.result = new Object[combinationCount(n, r)][ r];  
        // 组合函数的调用入口位   
        this.fillCombination(items, 0, 0, r, new Object[r]);  
          
    }  
      
    /* 
     * 组合函数，递归地从items中选取元素填充data
     *  
     * first 表示，本次可选取的起始坐标
     * loc   表示，当前待填充的data中的坐标值
     * left  表示，data中还需要填充多少个值
     *  
     * 当data填满时，将其复制到result的第index行，并将index加1
     */  
    private void fillCombination(Object[] items,int first, int loc, int left, Object[] data) {  
        // The upper bound leaves room for the left-1 picks still to come. E.g. with 5 items and
        // left=3, j reaches only 2.
        for (int j = first; j < (items.length - (left - 1)); j++) {  
            // 将选取到的元素放入data的loc位
            data[loc] = items[j];  
            if (left == 1) {  
                // data is reused across branches, so each finished row is copied out rather than
                // stored.
                System.arraycopy(data, 0, result[index], 0, data.length);  
                index++;  
            } else {  
                // 从j+1位开始继续选取，填充loc+1位
                this.fillCombination(items, j + 1, loc + 1, left - 1, data); 
            }  
        }  
    }  
      
    /* 
     * 获取组合的次数，即C(n)(r)的值 
     * 根据公式: C(n)(r) = n!/(r!*(n-r)!), 化简后 = [n*(n-1)*...*(n-r+1)]/r!
     */  
    public int combinationCount(int n,int r){  
        // 若要取的个数大于原数组个数，返回0  
        if (n < r){  
            return 0;  
        }  
        long numerator = 1;// 分子  
        int denominator = 1;// 分母  
        // Each step multiplies by the next factor and divides by the next divisor at once, so the
        // running value stays an exact binomial coefficient and the products stay small.
        for (; r >= 1; r--){  
            numerator = numerator * n / denominator;  
            n--;  
            denominator++;  
        }  
        // E.g. n=5, r=2: 1*5/1 = 5, then 5*4/2 = 10.
        return (int) numerator;  
    }  
      
    /* 
     * 返回组合后的结果集，二维数组 
     */  
    public Object[][] getResult(){  
        return this.result;  
    }  


}
