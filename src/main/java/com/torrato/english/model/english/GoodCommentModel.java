/*
 * Holds one goods evaluation as returned by the evaluation list and detail calls, with field names
 * matching the server keys noted beside them. is_clicks uses 1 for liked and 2 for not liked, so
 * its default 0 matches neither state.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class GoodCommentModel extends BaseModel {
     //geval_id	: Number
	public String geval_id = "";
	//geval_goodsid	: Number
	public String geval_goodsid = "";
	//geval_content	: String
	public String geval_content = "";
	//geval_memberid	: Number
	public int geval_memberid = 0;
	//geval_addtime 	: Number
	public long geval_addtime = 0;
	//member_nick	: String
	public String member_nick = "";
	//member_avatar	: String
	public String member_avatar = "";
	//is_clicks	: Number
	public int is_clicks = 0;
	//click_total	: Number
	public int click_total = 0;
	
	public int gev_sum = 0;
	/*
     * 
     * geval_id	评价ID
   geval_goodsid	评价标的物ID
   geval_content	评价内容
   geval_memberid	评价人ID
   geval_addtime	评价时间
   member_nick	评价人昵称
   member_avatar	评价人头像
   is_clicks	是否点赞（1已点赞 2没有点赞）
   click_total	点赞总数
     */

}
