/*
 * Holds one store service evaluation. The public field names match the server keys listed above,
 * so a parser that maps JSON keys to field names can fill them, and unset values stay 0 or empty.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

//seval_id	int(10)	店铺服务评价编号
//seval_orderid	int(10)	订单编号
//seval_orderno	varchar(20)	订单编码
//seval_addtime	int(10)	评价时间
//seval_storeid	int(10)	店铺编号
//seval_storename	varchar(50)	店铺名称
//seval_memberid	int(10)	评价人编号
//seval_membername	varchar(50)	评价人姓名
//seval_desccredit	tinyint(1)	描述相符,1-5分
//seval_servicecredit	tinyint(1)	服务态度,1-5分
//seval_deliverycredit	tinyint(1)	发货速度,1-5分
//seval_des	varchar(50)	评语
//member_avatar	varchar(200)	评价人头像
public class EvaluateStoreModel extends BaseModel {

	
	public int seval_id = 0;

	public int seval_orderid = 0;

	public String seval_orderno = "";

	public int seval_addtime = 0;

	public int seval_storeid = 0;

	public String seval_storename = "";
	
	public int seval_memberid = 0;

	public String seval_membername = "";

	/**
	 * The three credit scores are listed above as 1 to 5, so the default 0 marks a score that was
	 * never filled.
	 */
	public int seval_desccredit = 0;

	public int seval_servicecredit = 0;
	
	public int seval_deliverycredit = 0;

	public String seval_des = "";

	public String member_avatar = "";

	
	

}
