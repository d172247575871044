/*
 * Carries one ticket's scoring results as a serializable value with Lombok-generated accessors:
 * final and earlier CTR and CVR estimates, OCPC type and rollback flag. Instances sort by pctcvr.
 */
package com.zennerix.adsalgorithm.facade.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class DNNTicketCTRRO  implements Serializable, Comparable<DNNTicketCTRRO>{

	private static final long serialVersionUID = -1259140571828895452L;
	/**
	 * 主键ID
	 */
	private Long ticketId;
	
	/**
	 * 最终expectctr
	 */
	private Double ctr;

	/**
	 * 物料id
	 */
	private Long assetId;
	
	
	/**
	 * DNN预估CTR（尾门expectctr）
	 */
	private Double beforeCtr;
	
	/**
	 * pctr
	 */
	private Double pctr;
	
	/**
	 * pcvr
	 */
	private Double pcvr;
	
	
	/**
	 * rtbCvr
	 */
	private Double rtbCvr;
	/**
	 * pctcvr
	 */
	private Double pctcvr;
	
	/**
	 * 尾门pcvr 
	 */
	private Double beforePcvr;
	
	/**
	 * ocpc类型
	 */
	private String ocpcType; 
	
	/**
	 * 是否回退
	 */
	private String rollBack; 
	
	/**
	 * Leaves assetId, rtbCvr and rollBack null, so callers set them through the generated setters.
	 */
	public DNNTicketCTRRO(Long ticketId,Double ctr,Double beforeCtr,Double pctr,Double pcvr,Double pctcvr,Double beforePcvr,String ocpcType) {
		this.ticketId = ticketId;
		this.ctr = ctr;
		this.beforeCtr = beforeCtr;
		this.pctr = pctr;
		this.pcvr = pcvr;
		this.pctcvr = pctcvr;
		this.beforePcvr = beforePcvr;
		this.ocpcType = ocpcType;
	}
	public DNNTicketCTRRO() {}
	// 按pctcvr降序排列
	@Override
	public int compareTo(DNNTicketCTRRO o) {
		// Unboxes both pctcvr values, so a null on either side throws NullPointerException; with
		// this at 0.3 and o at 0.1, compare(0.1, 0.3) returns -1 and this sorts first.
		return Double.compare(o.getPctcvr(), this.pctcvr);
	}

}
