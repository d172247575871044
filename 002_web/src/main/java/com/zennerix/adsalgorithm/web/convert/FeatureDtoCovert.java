/*
 * Turns a DNNFeatureDto into model input features. Each of the 51 features is a prefix such as
 * "f2006_" joined to a raw or bucketed value. covertByFeatureDto looks each such key up in the
 * index map held by ModelGenerateBus and returns a long array, while covertListByFeatureDto
 * returns the joined keys as strings. Both methods use the same static helpers, which reduce
 * ranks, click rates, time gaps, charge counts, IP and device name to small value sets, so the two
 * methods build identical keys.
 */
package com.zennerix.adsalgorithm.web.convert;

import com.zennerix.adsalgorithm.facade.enums.DateStyle;
import com.zennerix.adsalgorithm.facade.model.DNNFeatureDto;
import com.zennerix.adsalgorithm.web.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class FeatureDtoCovert {

    /**
     * Upper bounds, in minutes, that bucket uses for the gap between two clicks. The second array
     * serves the gap for the same activity and holds the same bounds. Both arrays are public and
     * mutable, so a change made at runtime affects every later conversion.
     */
    public static int[] orderGmtIntervelBucket = new int[]{1, 2, 3, 4, 5, 10, 60, 720, 1440, 10080};
    public static int[] orderActGmtIntervelBucket = new int[]{1, 2, 3, 4, 5, 10, 60, 720, 1440, 10080};

	/*-------------------DNN---------------------*/

    public static long[] covertByFeatureDto(DNNFeatureDto featureDto, Map<String, Long> map) {
        // Slot i holds feature i+1 of the numbered comments. Order and prefixes match
        // covertListByFeatureDto entry for entry, so a feature added to one method belongs at the
        // same position in the other. Any key not found falls back as getValue describes.
        long longList[] = new long[51];


        //1：特征值添加：字段前缀_字段值
        longList[0] = getValue("f2006_", featureDto.getPositionId(), map);

        //2：组合标签ID
        longList[1] = getValue("f1001_", featureDto.getPreId(), map);

        //3：组合标签-1ID
        longList[2] = getValue("f1002_", featureDto.getTicketTag1(), map);

        //4：组合标签-2ID
        longList[3] = getValue("f1003_", featureDto.getTicketTag2(), map);

        //5：广告主ID
        longList[4] = getValue("f1005_", featureDto.getAdvertiserId(), map);

        //6：广告主账户类型
        longList[5] = getValue("f1006_", featureDto.getAccountType(), map);

        //7：广告主所属代理
        longList[6] = getValue("f1007_", featureDto.getAgentId(), map);

        //8：媒体
        longList[7] = getValue("f2001_", featureDto.getMediaId(), map);

        //9：媒体大类
        longList[8] = getValue("f2002_", featureDto.getMediaClassId(), map);

        //10：媒体小类
        longList[9] = getValue("f2003_", featureDto.getMediaChildClassId(), map);

        //11：媒体上的APP
        longList[10] = getValue("f2004_", featureDto.getProviderId(), map);

        //12：活动ID
        longList[11] = getValue("f3001_", featureDto.getActivityId(), map);

        //13：IP前缀
        longList[12] = getValue("f4003_", getIpPre(featureDto.getIp()), map);

        //14：请求场景
        longList[13] = getValue("f4004_", featureDto.getAppos(), map);

        //15：操作系统
        longList[14] = getValue("f4005_", featureDto.getOsType(), map);

        //16：设备类型
        longList[15] = getValue("f4008_", featureDto.getDeviceType(), map);

        //17：设备品牌
        longList[16] = getValue("f4009_", featureDto.getDeviceBrand(), map);

        //18：运营商域名
        longList[17] = getValue("f4012_", featureDto.getIspDomain(), map);

        //19:省级维度
        longList[18] = getValue("f4015_", featureDto.getProvince(), map);

        //20:城市维度
        longList[19] = getValue("f4016_", featureDto.getCity(), map);

        //21:小时
        Integer hour = DateUtil.getHour(featureDto.getCurrentGmtCreateTime(), DateStyle.YYYY_MM_DD_HH_MM_SS);
        // Hour and weekday come from DateUtil with the same date style. Whatever DateUtil returns
        // is joined as text, so a null hour gives the key "f4017_null".
        longList[20] = getValue("f4017_", hour, map);

        //22:星期
        Integer weekDay = DateUtil.getWeekNumber(featureDto.getCurrentGmtCreateTime(), DateStyle.YYYY_MM_DD_HH_MM_SS);
        longList[21] = getValue("f4018_", weekDay, map);

        //23:用户该活动下的价值排名
        longList[22] = getValue("f6001_", getDayRankLevel(featureDto.getUserCurrentActivityBxmIdRank()), map);

        //24:用户当天该组合标签的重复排名
        longList[23] = getValue("f6003_", getDayRankLevel(featureDto.getUserDayTicketRepeatRank()), map);

        //25:浏览器
        longList[24] = getValue("f4007_", featureDto.getBrowser(), map);

        //26:媒体系统类型
        longList[25] = getValue("f2005_", featureDto.getMediaSysType(), map);

        //27:广告位入口类型
        longList[26] = getValue("f2007_", featureDto.getPositionEntrance(), map);

        //28:活动类型
        longList[27] = getValue("f3002_", featureDto.getActivityType(), map);

        //29:是否体验馆活动
        longList[28] = getValue("f3003_", featureDto.getIsVenue(), map);

        //30:是否自动活动
        longList[29] = getValue("f3004_", featureDto.getIsAutomaticActivity(), map);

        //31:推广控制
        longList[30] = getValue("f3005_", featureDto.getLaunchControl(), map);

        //32:组合标签的ctr分布
        longList[31] = getValue("f5001_", getCtrIntervelLevel(featureDto.getTicketStatCtr()), map);

        //33:媒体的CTR分布
        longList[32] = getValue("f5002_", getCtrIntervelLevel(featureDto.getMediaStatCtr()), map);

        //34:广告位的CTR分布
        longList[33] = getValue("f5003_", getCtrIntervelLevel(featureDto.getPositionStatCtr()), map);

        //35:活动的CTR分布
        longList[34] = getValue("f5004_", getCtrIntervelLevel(featureDto.getActivityStatCtr()), map);

        //36:组合标签在媒体上的CTR分布
        longList[35] = getValue("f5005_", getCtrIntervelLevel(featureDto.getTicketMediaStatCtr()), map);

        //37:组合标签在广告位上的CTR分布
        longList[36] = getValue("f5006_", getCtrIntervelLevel(featureDto.getTicketPositionStatCtr()), map);

        //38:组合标签在活动上的CTR分布
        longList[37] = getValue("f5007_", getCtrIntervelLevel(featureDto.getTicketActivityStatCtr()), map);

        //39:子媒的CTR分布
        longList[38] = getValue("f5008_", getCtrIntervelLevel(featureDto.getProviderStatCtr()), map);

        //40:组合标签在子媒上ctr分布
        longList[39] = getValue("f5009_", getCtrIntervelLevel(featureDto.getTicketProviderStatCtr()), map);

        //41:用户当天的点击价值排名
        longList[40] = getValue("f6002_", getDayRankLevel(featureDto.getUserDayBxmIdRank()), map);

        //42:用户当天该活动下的价值排名
        longList[41] = getValue("f6004_", getDayRankLevel(featureDto.getUserDayActivityBxmIdRank()), map);

        //43:用户的点击价值排名
        longList[42] = getValue("f6005_", getRankLevel(featureDto.getUserBxmIdRank()), map);

        //44:用户该活动下的价值排名
        longList[43] = getValue("f6006_", getRankLevel(featureDto.getUserActivityBxmIdRank()), map);

        //45:本次活动与当天上次的活动是否相同
        longList[44] = getValue("f6007_", getLastTagChangeStatus(featureDto.getActivityId(), featureDto.getUserDayLastActivityId()), map);

        //46:本次组合标签与当天上次的组合标签是否相同
        longList[45] = getValue("f6008_", getLastTagChangeStatus(featureDto.getPreId(), featureDto.getUserDayLastPreId()), map);

        //47:用户上次点击是否收费
        longList[46] = getValue("f6015_", getChargeStatus(featureDto.getLastChargeNums()), map);

        //48:用户上次点击该活动是否收费
        longList[47] = getValue("f6016_", getChargeStatus(featureDto.getActivityLastChargeNums()), map);

        //49:用户这次和上次点击的时间间隔
        Long ticketGmtIntervel = getOrderGmtIntervel(featureDto.getCurrentGmtCreateTime(), featureDto.getUserLastGmtCreateTime());
        // The gap is bucketed before the lookup. For example, a gap of 7 minutes gives bucket 6
        // and the key "f6017_6", and a missing gap gives bucket 0.
        longList[48] = getValue("f6017_", bucket(ticketGmtIntervel, orderGmtIntervelBucket), map);

        //50:用户这次和上次点击该活动的时间间隔
        Long activityTicketGmtIntervel = getOrderGmtIntervel(featureDto.getCurrentGmtCreateTime(), featureDto.getUserActivityLastGmtCreateTime());
        // The per-activity gap uses the second bound array, so editing one array leaves the other
        // feature's buckets unchanged.
        longList[49] = getValue("f6018_", bucket(activityTicketGmtIntervel, orderActGmtIntervelBucket), map);

        //51:设备名称
        longList[50] = getValue("f4010_", getNewDeciceName(featureDto.getDeviceName()), map);

        return longList;
    }

    /**
     * Looks up prefix plus value; for example, "f2006_" and 35 give "f2006_35". A missing key
     * falls back to the prefix's "_null" entry, which is also the key a null value builds
     * directly, and then to 0. A null map, as before the first index load, or any exception also
     * gives 0.
     */
    private static Long getValue(String key, Object finalvalue, Map<String, Long> map) {
        try {
            if (map == null) {
                return 0L;
            }
            Long value = map.get(key + finalvalue);
            if (value != null) {
                return value;
            }
            value = map.get(key + "null");
            if (value != null) {
                return value;
            }
            return 0L;
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * 设备名称：去掉"-"，单独的"-"保留
     */
    public static String getNewDeciceName(String deviceName) {
        // "SM-G9500" becomes "SMG9500", while a lone "-" is kept as it is. Null stays null, so the
        // feature key ends in "null".
        String ret = null;
        if (deviceName == null) {
            return ret;
        }

        if (deviceName.equals("-")) {
            ret = deviceName;
        } else {
            ret = deviceName.replace("-", "");
        }
        return ret;
    }

    /**
     * 点击价值排名分级
     */
    public static Long getRankLevel(Long rank) {
        // A missing rank counts the same as rank 0, giving level 1.
        Long ret = null;
        if (rank == null) {
            ret = 1L;
            return ret;
        }

        // Adding one makes ranks 0 to 19 map to levels 1 to 20 directly. Higher ranks go to
        // negative buckets: 20 to 59 give -2, 60 to 99 give -3, 100 to 199 give -4, and 200 or
        // more give -1. For example, rank 45 becomes 46 and gives -2.
        Long newRank = rank + 1;

        if (newRank <= 20) {
            ret = newRank;
        } else if (newRank <= 60) {
            ret = -2L;
        } else if (newRank <= 100) {
            ret = -3L;
        } else if (newRank <= 200) {
            ret = -4L;
        } else {
            ret = -1L;
        }

        return ret;
    }

    /**
     * 当天点击价值排名分级
     */
    public static Long getDayRankLevel(Long rank) {
        Long ret = null;
        if (rank == null) {
            ret = 1L;
            return ret;
        }

        // Same scheme as getRankLevel with tighter bounds. Ranks 0 to 9 give 1 to 10, 10 to 29
        // give -2, 30 to 49 give -3, 50 to 99 give -4, and 100 or more give -1. For example, rank
        // 10 becomes 11 and gives -2.
        Long newRank = rank + 1;

        if (newRank <= 10) {
            ret = newRank;
        } else if (newRank <= 30) {
            ret = -2L;
        } else if (newRank <= 50) {
            ret = -3L;
        } else if (newRank <= 100) {
            ret = -4L;
        } else {
            ret = -1L;
        }

        return ret;
    }


    /**
     * 用户上次点击是否为付费(0:否，1：是)
     */
    public static Long getChargeStatus(Long chargeNums) {
        Long ret = null;
        // Only a positive count gives 1; null, zero and negative counts all give 0.
        if (chargeNums != null && chargeNums > 0) {
            ret = 1L;
        } else {
            ret = 0L;
        }
        return ret;
    }


    /**
     * ip前缀
     */
    public static String getIpPre(String ip) {
        String ret = null;
        if (ip != null) {
            ret = ip.split("\\.")[0];
        }
        return ret;
    }

    /**
     * 两次点击的时间间隔(分钟)
     */
    public static Long getOrderGmtIntervel(String date, String otherDate) {
        Long ret = null;

        // Gap between two timestamps parsed with the same date style, widened from Integer to
        // Long. Null when DateUtil returns null, and bucket turns that null into 0.
        Integer minutes = DateUtil.getIntervalMinutes(date, otherDate, DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.YYYY_MM_DD_HH_MM_SS);

        if (minutes != null) {
            ret = minutes + 0L;
        }

        return ret;
    }

    /*
    / 分桶
    @param value:待分桶的值
    @param bucketList:桶的划分
    @return bucket:分桶的桶号
    */
    public static Long bucket(Long value, int[] bucketList) {
        // Returns the 1-based position of the first bound the value does not exceed, or length + 1
        // when it exceeds every bound. With the click-gap bounds, 7 gives 6 (the first bound of at
        // least 7 is 10 at index 5), 1 or less gives 1, and 20000 gives 11. A null value or a null
        // or empty bound list gives 0, so 0 means no bucket.
        long ret = 0l;
        if (value != null && bucketList != null && bucketList.length > 0) {
            ret = bucketList.length + 1;
            for (int i = 0; i < bucketList.length; i++) {
                int bound = bucketList[i];
                if (value <= bound) {
                    ret = i + 1;
                    break;
                }
            }
        }

        return ret;
    }


    /**
     * 指标区间连续值类特征分级
     */
    public static Long getCtrIntervelLevel(Double ctr) {
        Long ret = null;

        if (ctr == null) {
            ret = -1L;
        } else if (ctr <= 1) {
            // For rates from 0 to 1, the level is the rate in percent divided by 3 and rounded,
            // which ranges from 0 to 33. For example, 0.05 gives 1.67 and rounds to 2, and 1.0
            // gives 33. Null rates and rates above 1 both give -1.
            ret = Math.round(ctr * 100 / 3);
        } else {
            ret = -1L;
        }

        return ret;
    }


    /**
     * 本次标签与上次标签是否相同
     */
    public static Long getLastTagChangeStatus(String matchTagNums, String lastMatchTagNums) {
        Long ret = null;
        // Gives 1 only when both ids are present and equal. If either id is null, including both,
        // it gives 0, the same as a change.
        if (matchTagNums != null && lastMatchTagNums != null) {
            if (matchTagNums.equals(lastMatchTagNums)) {
                ret = 1L;
            } else {
                ret = 0L;
            }
        } else {
            ret = 0L;
        }

        return ret;
    }


    /**
     * Builds the same 51 keys as covertByFeatureDto, in the same order, without looking them up.
     * The strings are therefore exactly what the index is searched with, and null values appear as
     * "null" in the text.
     */
    public static List<String> covertListByFeatureDto(DNNFeatureDto featureDto) {
        List<String> list = new ArrayList<>();
        // 1: 特征值添加：字段前缀_字段值
        list.add("f2006_" + featureDto.getPositionId());

        // 2：组合标签ID
        list.add("f1001_" + featureDto.getPreId());

        // 3：组合标签-1ID
        list.add("f1002_" + featureDto.getTicketTag1());

        // 4：组合标签-2ID
        list.add("f1003_" + featureDto.getTicketTag2());

        // 5：广告主ID
        list.add("f1005_" + featureDto.getAdvertiserId());

        // 6：广告主账户类型
        list.add("f1006_" + featureDto.getAccountType());

        // 7：广告主所属代理
        list.add("f1007_" + featureDto.getAgentId());

        // 8：媒体
        list.add("f2001_" + featureDto.getMediaId());

        // 9：媒体大类
        list.add("f2002_" + featureDto.getMediaClassId());

        // 10：媒体小类
        list.add("f2003_" + featureDto.getMediaChildClassId());

        // 11：媒体上的APP
        list.add("f2004_" + featureDto.getProviderId());

        // 12：活动ID
        list.add("f3001_" + featureDto.getActivityId());

        // 13：IP前缀
        list.add("f4003_" + getIpPre(featureDto.getIp()));

        // 14：请求场景
        list.add("f4004_" + featureDto.getAppos());

        // 15：操作系统
        list.add("f4005_" + featureDto.getOsType());

        // 16：设备类型
        list.add("f4008_" + featureDto.getDeviceType());

        // 17：设备品牌
        list.add("f4009_" + featureDto.getDeviceBrand());

        // 18：运营商域名
        list.add("f4012_" + featureDto.getIspDomain());

        // 19:省级维度
        list.add("f4015_" + featureDto.getProvince());

        // 20:城市维度
        list.add("f4016_" + featureDto.getCity());

        // 21:小时
        Integer hour = DateUtil.getHour(featureDto.getCurrentGmtCreateTime(), DateStyle.YYYY_MM_DD_HH_MM_SS);
        list.add("f4017_" + hour);

        // 22:星期
        Integer weekDay = DateUtil.getWeekNumber(featureDto.getCurrentGmtCreateTime(), DateStyle.YYYY_MM_DD_HH_MM_SS);
        list.add("f4018_" + weekDay);

        // 23:用户该活动下的价值排名
        list.add("f6001_" + getDayRankLevel(featureDto.getUserCurrentActivityBxmIdRank()));

        // 24:用户当天该组合标签的重复排名
        list.add("f6003_" + getDayRankLevel(featureDto.getUserDayTicketRepeatRank()));

        // 25:浏览器
        list.add("f4007_" + featureDto.getBrowser());

        // 26:媒体系统类型
        list.add("f2005_" + featureDto.getMediaSysType());

        // 27:广告位入口类型
        list.add("f2007_" + featureDto.getPositionEntrance());

        // 28:活动类型
        list.add("f3002_" + featureDto.getActivityType());

        // 29:是否体验馆活动
        list.add("f3003_" + featureDto.getIsVenue());

        // 30:是否自动活动
        list.add("f3004_" + featureDto.getIsAutomaticActivity());

        // 31:推广控制
        list.add("f3005_" + featureDto.getLaunchControl());

        // 32:组合标签的ctr分布
        list.add("f5001_" + getCtrIntervelLevel(featureDto.getTicketStatCtr()));

        // 33:媒体的CTR分布
        list.add("f5002_" + getCtrIntervelLevel(featureDto.getMediaStatCtr()));

        // 34:广告位的CTR分布
        list.add("f5003_" + getCtrIntervelLevel(featureDto.getPositionStatCtr()));

        // 35:活动的CTR分布
        list.add("f5004_" + getCtrIntervelLevel(featureDto.getActivityStatCtr()));

        // 36:组合标签在媒体上的CTR分布
        list.add("f5005_" + getCtrIntervelLevel(featureDto.getTicketMediaStatCtr()));

        // 37:组合标签在广告位上的CTR分布
        list.add("f5006_" + getCtrIntervelLevel(featureDto.getTicketPositionStatCtr()));

        // 38:组合标签在活动上的CTR分布
        list.add("f5007_" + getCtrIntervelLevel(featureDto.getTicketActivityStatCtr()));

        // 39:子媒的CTR分布
        list.add("f5008_" + getCtrIntervelLevel(featureDto.getProviderStatCtr()));

        // 40:组合标签在子媒上ctr分布
        list.add("f5009_" + getCtrIntervelLevel(featureDto.getTicketProviderStatCtr()));

        // 41:用户当天的点击价值排名
        list.add("f6002_" + getDayRankLevel(featureDto.getUserDayBxmIdRank()));

        // 42:用户当天该活动下的价值排名
        list.add("f6004_" + getDayRankLevel(featureDto.getUserDayActivityBxmIdRank()));

        // 43:用户的点击价值排名
        list.add("f6005_" + getRankLevel(featureDto.getUserBxmIdRank()));

        // 44:用户该活动下的价值排名
        list.add("f6006_" + getRankLevel(featureDto.getUserActivityBxmIdRank()));

        // 45:本次活动与当天上次的活动是否相同
        list.add("f6007_" + getLastTagChangeStatus(featureDto.getActivityId(), featureDto.getUserDayLastActivityId()));

        // 46:本次组合标签与当天上次的组合标签是否相同
        list.add("f6008_" + getLastTagChangeStatus(featureDto.getPreId(), featureDto.getUserDayLastPreId()));

        // 47:用户上次点击是否收费
        list.add("f6015_" + getChargeStatus(featureDto.getLastChargeNums()));

        // 48:用户上次点击该活动是否收费
        list.add("f6016_" + getChargeStatus(featureDto.getActivityLastChargeNums()));

        // 49:用户这次和上次点击的时间间隔
        Long ticketGmtIntervel = getOrderGmtIntervel(featureDto.getCurrentGmtCreateTime(), featureDto.getUserLastGmtCreateTime());
        // Uses the same bound array as covertByFeatureDto, so a missing gap gives "f6017_0" here
        // as well.
        list.add("f6017_" + bucket(ticketGmtIntervel, orderGmtIntervelBucket));

        // 50:用户这次和上次点击该活动的时间间隔
        Long activityTicketGmtIntervel = getOrderGmtIntervel(featureDto.getCurrentGmtCreateTime(), featureDto.getUserActivityLastGmtCreateTime());
        list.add("f6018_" + bucket(activityTicketGmtIntervel, orderActGmtIntervelBucket));

        // 51:设备名称
        list.add("f4010_" + getNewDeciceName(featureDto.getDeviceName()));

        return list;
    }

}
