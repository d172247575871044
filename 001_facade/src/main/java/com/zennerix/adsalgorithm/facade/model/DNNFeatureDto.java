package com.zennerix.adsalgorithm.facade.model;

import java.io.Serializable;

import lombok.Data;

/**
 * <pre>
 * DNN模型入参特征，FeatureDtoCovert按字段转成51个特征
 * </pre>
 */
@Data
public class DNNFeatureDto implements Serializable {

    private static final long serialVersionUID = 2718843026114957301L;

    //广告位id
    private String positionId;

    //前向流水号
    private String preId;

    //票的第一个可用标签
    private String ticketTag1;

    //票的第二个可用标签
    private String ticketTag2;

    //广告主id
    private String advertiserId;

    //广告主账户类型
    private String accountType;

    //代理商id
    private String agentId;

    //媒体id
    private String mediaId;

    //媒体类别id
    private String mediaClassId;

    //媒体子类id
    private String mediaChildClassId;

    //流量提供者id
    private String providerId;

    //活动id
    private String activityId;

    //设备ip
    private String ip;

    //操作系统
    private String appos;

    //操作系统类型
    private String osType;

    //设备类型
    private String deviceType;

    //设备品牌
    private String deviceBrand;

    //设备运营商
    private String ispDomain;

    //省
    private String province;

    //市
    private String city;

    //当前创建时间
    private String currentGmtCreateTime;

    //用户某次活动日志在该活动的排名
    private Long userCurrentActivityBxmIdRank;

    //用户某天票排名
    private Long userDayTicketRepeatRank;

    //浏览器
    private String browser;

    //媒体系统类型
    private String mediaSysType;

    //广告位入口
    private String positionEntrance;

    //活动类型
    private String activityType;

    //是否是场馆活动
    private String isVenue;

    //是否是自动上货
    private String isAutomaticActivity;

    //投放控制
    private String launchControl;

    //票点击率
    private Double ticketStatCtr;

    //媒体点击率
    private Double mediaStatCtr;

    //广告位点击率
    private Double positionStatCtr;

    //活动点击率
    private Double activityStatCtr;

    //媒体票点击率
    private Double ticketMediaStatCtr;

    //广告位票点击率
    private Double ticketPositionStatCtr;

    //活动票点击率
    private Double ticketActivityStatCtr;

    //流量提供者点击率
    private Double providerStatCtr;

    //流量提供者票点击率
    private Double ticketProviderStatCtr;

    //用户某天浏览日志排名
    private Long userDayBxmIdRank;

    //用户某天对该活动排名
    private Long userDayActivityBxmIdRank;

    //用户浏览日志排名
    private Long userBxmIdRank;

    //用户对单次活动日志排名
    private Long userActivityBxmIdRank;

    //用户当天上次活动id
    private String userDayLastActivityId;

    //用户当天上次前向流水号
    private String userDayLastPreId;

    //票最近一次结算价格
    private Long lastChargeNums;

    //用户某活动，最近一张票的结算价格
    private Long activityLastChargeNums;

    //用户最近一次点击时间
    private String userLastGmtCreateTime;

    //用户最近一次点击该活动的时间
    private String userActivityLastGmtCreateTime;

    //设备名称
    private String deviceName;
}
