/*
 * Serializable feature record for a ticket's asset, with Lombok-generated accessors. It holds ids,
 * popup-shield flags stored as "0" or "1", user rank and charge counts, and CTR and CVR rates
 * crossed by position, popup activity and asset. The before-prefixed fields pair with their plain
 * counterparts.
 */
package com.zennerix.adsalgorithm.facade.model;

import java.io.Serializable;
import java.math.BigInteger;

import lombok.Data;

@Data
public class TicketAssetsFeatureDto implements Serializable  {
	private static final long serialVersionUID = 4368329874118574L;
	private BigInteger id; // primary key

	 /**
     *  是否可屏蔽弹窗入口  0: 否 1:是

     */
	private  String isShieldPopup;
	
	private BigInteger beforeId;

	/**
     *  尾门 是否可屏蔽弹窗入口  0: 否 1:是

     */
	private  String beforeIsShieldPopup;
	
    /**
     * The rank and count fields are boxed Longs, so they stay null until set.
     */
    private Long userOneDayAssetIdUserIdRank;

    private Long userCurrentAssetIdUserIdRank;

    private Long assetIdLastChargeNums;

	/**
     *  位置*弹窗活动*选题度特征
     */
    private  Double positionTicketActivityAssetIdCVR;

    /**
     *  位置*弹窗活动*选题度特征
     */
    private  Double positionTicketActivityAssetIdCTR;
    /**
     *  位置*选题度特征
     */
    private  Double positionTicketAssetIdCVR;
    /**
     *  位置*选题度特征
     */
    private  Double positionTicketAssetIdCTR;
    /**
     *  弹窗活动*选题度特征
     */
    private Double TicketActivityAssetIdCVR;
    /**
     *  弹窗活动*选题度特征
     */
    private Double TicketActivityAssetIdCTR;
    /**
     *  选题度特征
     */
    private Double TicketAssetIdCVR;
    /**
     *  选题度特征
     */
    private Double TicketAssetIdCTR;


}
