/*
 * Holds one ad-log feature record as a flat, mutable bean with no behaviour of its own. Lombok's
 * @Data generates a getter and setter for every field, equals, hashCode and toString over all
 * fields, and a no-argument constructor, since no instance field is final. Callers fill the record
 * one field at a time through the setters. Every field stays null until it is set, including the
 * Long, Integer and BigInteger wrappers, so code that reads them must check for null before
 * unboxing or doing arithmetic. Most identifiers and yes/no markers such as isVenue are strings.
 * Rates, ranks and prices are Long, hour and weekDay are Integer, and the current and previous
 * asset ids are BigInteger.
 */
package com.zennerix.adsalgorithm.facade.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import lombok.Data;

/**
 * <pre>
 * LogFeature日志特征字段
 * </pre>
 * 
 */
@Data
public class LogFeature implements Serializable {
    /**
     * Java serialization writes this fixed value into the stream and compares it when reading the
     * stream back. Because of this, an instance serialized earlier can still be read after a
     * compatible edit such as adding a field, and that new field then reads as null. Changing this
     * number makes those earlier streams fail to read with InvalidClassException. Serializing an
     * instance whose assetsList is non-null also requires the list and each of its elements to be
     * serializable; otherwise writing throws NotSerializableException.
     */
    private static final long serialVersionUID = -3161021124133L;
    
    //前向流水号
    private String preId;
    
    //渠道推广位id
    private String spm;
    
    //bxm编号
    private String bxmId;
    
    //用户id
    private String uid;
    
    //扣费类型
    private String settleType;

    //设备ip
    private String ip;
    
    //用户当天上次活动id
    private String userDayLastActivityId;
    
    //用户当天上次前向流水号
    private String userDayLastPreId;
    
    //当前创建时间
    private String currentGmtCreateTime;
    
    //用户最近一次点击流中，点击时间(gmt_create距离现在的时间差，/s)
    private String userLastGmtCreateTime;
    
    //活动id最近一次点击时间(gmt_create距离现在的时间差，/s)
    private String userActivityLastGmtCreateTime;
    
    //票最近一次结算价格
    private Long lastChargeNums;

    //用户某活动，最近一张票的结算价格
    private Long activityLastChargeNums;
    
    //票的第一个可用标签
    private String ticketTag1;
    
    //票的第二个可用标签
    private String ticketTag2;
    
    //票的第三个可用标签
    private String ticketTag3;
    
    //广告主id
    private String advertiserId;
    
    //广告主账户类型
    private String accountType;
    
    //代理商id
    private String agentId;
    
    //资产id
    private String assetId;
    
    //资产id数组
    private String[] assetIdArray;
    
    //来源
    private String sourceType;
    
    //媒体id
    private String mediaId;
    
    //媒体类别id
    private String mediaClassId;
    
    //媒体子类id
    private String mediaChildClassId;
    
    //流量提供者id
    private String providerId;
    
    //媒体系统类型
    private String mediaSysType;
    
    //广告位id
    private String positionId;
    
    //广告位入口
    private String positionEntrance;
    
    //活动id
    private String activityId;
    
    //活动类型
    private String activityType;
    
    //是否是场馆活动
    private String isVenue;
    
    //是否是自动上货
    private String isAutomaticActivity;
    
    //投放控制
    private String launchControl;
    
    //操作系统
    private String appos;
    
    //操作系统类型
    private String osType;
    
    //浏览器
    private String browser;
    
    //设备类型
    private String deviceType;
    
    //设备品牌
    private String deviceBrand;
    
    //设备名称
    private String deviceName;
    
    //设备运营商
    private String ispDomain;
    
    //设备分辨率
    private String hw;
    
    //省
    private String province;
    
    //市
    private String city;
    
    //票点击率
    private Long ticketStatCtr;
    
    //媒体点击率
    private Long mediaStatCtr;
    
    //广告位点击率
    private Long positionStatCtr;
    
    //活动点击率
    private Long activityStatCtr;
    
    //媒体票点击率
    private Long ticketMediaStatCtr;
    
    //广告位票点击率
    private Long ticketPositionStatCtr;
    
    //活动票点击率
    private Long ticketActivityStatCtr;
    
    //流量提供者点击率
    private Long providerStatCtr;
    
    //流量提供者票点击率
    private Long ticketProviderStatCtr;
    
    //用户某次活动日志在该活动的排名
    private Long userCurrentActivityBxmIdRank;
    
    //用户某天浏览日志排名
    private Long userDayBxmIdRank;
    
    //用户某天票排名
    private Long userDayTicketRepeatRank;
    
    //用户某天对该活动排名
    private Long userDayActivityBxmIdRank;
    
    //用户浏览日志排名
    private Long userBxmIdRank;
    
    //用户对单次活动日志排名
    private Long userActivityBxmIdRank;
    
    //用户当天最近一次浏览日志票标签1
    private String userLastTicketTag1;
    
    //用户当天最近一次浏览日志票标签2
    private String userLastTicketTag2;
    
    //用户当天最近一次浏览日志票标签3
    private String userLastTicketTag3;
    
    //用户当天点击该活动id，是否最近一次
    private Long userDayLastActivityIdIfSame;
    
    //用户当天点击该前向流水号，是否最近一次
    private Long userDayLastPreIdIfSame;
    
    //用户标签1，是否前次标签1
    private Long userLastTickeTag1IfSame;
    
    //用户标签2，是否前次标签2
    private Long userLastTickeTag2IfSame;
    
    //用户标签3，是否前次标签3
    private Long userLastTickeTag3IfSame;
    
    //用户浏览日志，前一次是否被点击
    private Long userLastBxmIdIfClick;
    
    //用户当前活动日志，前一次是否被点击
    private Long userActivityIdLastBxmIdIfClick;
    
    //用户浏览当前活动日志，距离上一次同一类型间隔数(点击、曝光)
    private Long userActivityLastBxmIdIntervelType;
    
    //用户浏览日志，距离上一次间隔数
    private Long userLastBxmIdIntervelType;
    
    //票转化率
    private Long ticketStatCvr;
    
    //媒体转化率
    private Long mediaStatCvr;
    
    //广告位转化率
    private Long positionStatCvr;
    
    //活动转化率
    private Long activityStatCvr;
    
    //媒体票转化率
    private Long ticketMediaStatCvr;
    
    //广告位票转化率
    private Long ticketPositionStatCvr;
    
    //活动票转化率
    private Long ticketActivityStatCvr;
    
    //流量提供者转化率
    private Long providerStatCvr;
    
    //流量提供者票转化率
    private Long ticketProviderStatCvr;
    
    //点击时间（小时）
    private Integer hour;
    
    //点击时间（周几）
    private Integer weekDay;
    
    //资产信息List
    private List<TicketAssetsFeatureDto> assetsList;
    
    //app id
    private String appId;
    
    //当前的素材id
    private BigInteger nowAssetId;
    
    //当前是否是策略屏蔽弹出广告
    private String isShieldPopup;
    
    //上一次的素材id
    private BigInteger beforeAssetId;
    
    //上次是否是策略屏蔽弹出广告
    private String beforeIsShieldPopup;
    
    //用户当天素材id排名
    private Long userOneDayAssetIdUserIdRank;
    
    //用户当前素材id排名
    private Long userCurrentAssetIdUserIdRank;
    
    //素材最近一次结算价格
    private Long assetIdLastChargeNums;
    
    //广告位票活动素材转化率
    private Long positionTicketActivityAssetIdCVR;
    
    //广告位票活动素材点击率
    private Long positionTicketActivityAssetIdCTR;
    
    //广告位票素材转化率
    private Long positionTicketAssetIdCVR;
    
    //广告位票素材点击率
    private Long positionTicketAssetIdCTR;
    
    //票活动素材转化率
    private Long TicketActivityAssetIdCVR;
    
    //票活动素材点击率
    private Long TicketActivityAssetIdCTR;
    
    //票素材转化率
    private Long TicketAssetIdCVR;
    
    //票素材点击率
    private Long TicketAssetIdCTR;
}
