/*
 * Holds one points record per PointItemBean: activity name, time, type flag, amount and read flag.
 * The outer class has no members of its own and only groups the nested type.
 */
package com.jaltalor.jinantimes.improve.main.my.bean;

/**
 * 积分明细
 */
public class PointBean {
    public static class PointItemBean {
        private String activityName;
        private String createTime;
        /*"1" 获得, 其它为消耗*/
        private String integralType;
        /**
         * An int, so an amount that is never set reads as 0.
         */
        private int integral;
        /*"1" 已读*/
        private String readFlag;

        public String getActivityName() {
            return activityName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIntegralType() {
            return integralType;
        }

        public int getIntegral() {
            return integral;
        }

        public String getReadFlag() {
            return readFlag;
        }
    }
}
