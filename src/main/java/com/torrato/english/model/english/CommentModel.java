/*
 * Sends a member's actions on goods evaluations, their replies and chat messages to the server,
 * and hands each outcome to a BaseModelIB listener. Every public method follows one path: return
 * silently on a null listener, run judegeLogin, which sends a logged-out user to the login page
 * and finishes the current activity, then build the URL from a controller and action name, fill
 * POST fields from the current member in DatasStore and send the request asynchronously. The
 * callback logs the raw body, parses it as ResultsModel, and calls BIBSucessful on state 1 or
 * BIBFailed otherwise. List and detail calls first turn the data part into model objects with
 * Gson. Any transport error is reported as code -999, and no state is held between calls.
 */
package com.torrato.english.model.english;

import app.AppManager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.english.debug.DebugUtil;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.adapter.ThtGson;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentModel extends BaseModel {
	
	/**
	 * 判断是否登录，未登录时跳转登录页并关闭当前页
	 * 
	 * @return 已登录（或判断出错）时为 true
	 */
	private boolean judegeLogin() {
		// Starts as true, so if the login check, the launch or finish throws before the assignment
		// below, the exception is only printed and the caller goes on to send its request.
		boolean result = true;
		try {
			// The redirect and the finish both act on whatever activity AppManager reports as
			// current when this runs.
			if (!DatasStore.isLogin()) {
				LoginActivity
						.into(AppManager.getAppManager().currentActivity());
				AppManager.getAppManager().currentActivity().finish();
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/** 商品评价发表
	 * member_id 会员ID 
	 * goods_id 商品ID 
	 * content 评价内容 
	 */
	public void goods_evaluate(final String goods_id, final String content,final BaseModelIB listener) {
		// With no listener the call does nothing at all: no login check, no redirect and no
		// request, since a result would have nowhere to go.
		if (listener == null) {
			return;
		}
		// A logged-out user gets the redirect instead of a request, and the listener is never
		// called, neither with success nor with failure.
		if (!judegeLogin()) {
			return;
		}
		// The URL is built from a controller name and an action name; the action string matches
		// the method name here and in every method below.
		String url = buildGetUrl("Goods", "goods_evaluate");
		RequestParams params = new RequestParams();
		// The sender comes from the stored current member, not from a parameter; concatenating
		// with an empty string turns the id into its text form.
		params.addBodyParameter("member_id", DatasStore.getCurMember().member_id+ "");
		params.addBodyParameter("goods_id",goods_id);
		// The content goes out under the key geval_content.
		params.addBodyParameter("geval_content", content);
		// send returns at once and the callback runs when the response or error arrives, so this
		// method itself never reports anything to the caller.
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The raw body goes to DebugUtil together with the current debug flag before any
				// parsing.
				DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
				ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
				// Only state 1 counts as success; any other state passes the parsed ResultsModel
				// itself to BIBFailed, so the listener sees the server's own code and message.
				if (results.getState() == 1) {
					// For these write actions the listener receives the ResultsModel itself,
					// unlike the list and detail calls, which pass parsed models.
					BIBSucessful(listener, results);
				} else {
					BIBFailed(listener, results);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Every transport error, whatever its cause, becomes a locally built ResultsModel
				// with code -999 and a network timeout message; error and msg are not passed on.
				BIBFailed(listener, new ResultsModel(-999, "网络超时"));
			}

		});
	}
	
	/** 赞评价
	 *  goods_id 商品ID 
	 *  geval_id 评价ID
	 * 
	 */
		public void evaluate_click(final String goods_id, final String gevalId,final BaseModelIB listener) {
			if (listener == null) {
				return;
			}
			if (!judegeLogin()) {
				return;
			}
			// Same flow as goods_evaluate; the request names both the goods and the evaluation
			// being liked.
			String url = buildGetUrl("Goods", "evaluate_click");
			RequestParams params = new RequestParams();
			params.addBodyParameter("member_id", DatasStore.getCurMember().member_id+ "");
			params.addBodyParameter("goods_id", goods_id);
			params.addBodyParameter("geval_id", gevalId);
			genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
					ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
					if (results.getState() == 1) {
						BIBSucessful(listener, results);
					} else {
						BIBFailed(listener, results);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					BIBFailed(listener, new ResultsModel(-999, "网络超时"));
				}

			});
		}
	/** 取消点赞评价
	 *  goods_id 商品ID 
	 *  geval_id 评价ID 
	 * 
	 */
		public void cancel_evaluate_click(final String goods_id, final String gevalId,final BaseModelIB listener) {
			if (listener == null) {
				return;
			}
			if (!judegeLogin()) {
				return;
			}
			// Sends exactly the fields of evaluate_click and differs only in the action name, so
			// the two must stay in step if a field changes.
			String url = buildGetUrl("Goods", "cancel_evaluate_click");
			RequestParams params = new RequestParams();
			params.addBodyParameter("member_id", DatasStore.getCurMember().member_id+ "");
			params.addBodyParameter("goods_id", goods_id);
			params.addBodyParameter("geval_id", gevalId);
			genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
					ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
					if (results.getState() == 1) {
						BIBSucessful(listener, results);
					} else {
						BIBFailed(listener, results);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					BIBFailed(listener, new ResultsModel(-999, "网络超时"));
				}

			});
		}
	 
	 
	 /** 商语点赞
		 *  goods_id 商品ID 
		 * 
		 */
			public void goods_click(final String goods_id,final BaseModelIB listener) {
				if (listener == null) {
					return;
				}
				if (!judegeLogin()) {
					return;
				}
				// Likes the goods item itself, so only member_id and goods_id are sent.
				String url = buildGetUrl("Goods", "goods_click");
				RequestParams params = new RequestParams();
				params.addBodyParameter("member_id", DatasStore.getCurMember().member_id+ "");
				params.addBodyParameter("goods_id", goods_id);
				genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
						ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
						if (results.getState() == 1) {
							BIBSucessful(listener, results);
						} else {
							BIBFailed(listener, results);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						BIBFailed(listener, new ResultsModel(-999, "网络超时"));
					}

				});
			}

	 
	 /** 取消商语点赞
	  *  goods_id 商品ID 
	  * 
	  */
		public void cancel_click(final String goods_id,final BaseModelIB listener) {
			if (listener == null) {
				return;
			}
			if (!judegeLogin()) {
				return;
			}
			// Undoes goods_click with the same two fields.
			String url = buildGetUrl("Goods", "cancel_click");
			RequestParams params = new RequestParams();
			params.addBodyParameter("member_id", DatasStore.getCurMember().member_id+ "");
			params.addBodyParameter("goods_id", goods_id);
			genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
					ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
					if (results.getState() == 1) {
						BIBSucessful(listener, results);
					} else {
						BIBFailed(listener, results);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					BIBFailed(listener, new ResultsModel(-999, "网络超时"));
				}

			});
		}
	 
	 
	 /** 赞留言
	  *  reply_id 留言ID 
	  * 
	  */
		public void reply_click(final String reply_id,final BaseModelIB listener) {
			if (listener == null) {
				return;
			}
			if (!judegeLogin()) {
				return;
			}
			// Targets a single reply by reply_id; no goods or evaluation id is sent.
			String url = buildGetUrl("Goods", "reply_click");
			RequestParams params = new RequestParams();
			params.addBodyParameter("member_id", DatasStore.getCurMember().member_id+ "");
			params.addBodyParameter("reply_id", reply_id);
			genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
					ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
					if (results.getState() == 1) {
						BIBSucessful(listener, results);
					} else {
						BIBFailed(listener, results);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					BIBFailed(listener, new ResultsModel(-999, "网络超时"));
				}

			});
		}
	  
	  /** 取消留言赞
	   *  reply_id 留言ID 
	   * 
	   */
		public void cancel_reply_click(final String reply_id,final BaseModelIB listener) {
			if (listener == null) {
				return;
			}
			if (!judegeLogin()) {
				return;
			}
			// Undoes reply_click with the same fields.
			String url = buildGetUrl("Goods", "cancel_reply_click");
			RequestParams params = new RequestParams();
			params.addBodyParameter("member_id", DatasStore.getCurMember().member_id+ "");
			params.addBodyParameter("reply_id", reply_id);
			genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
					ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
					if (results.getState() == 1) {
						BIBSucessful(listener, results);
					} else {
						BIBFailed(listener, results);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					BIBFailed(listener, new ResultsModel(-999, "网络超时"));
				}

			});
		}
	   
	   
	 /** 评论留言
	   *  geval_id 评论ID 
	   *  geval_content :内容 reply_id:所回复人的回复ID 回复别人时需要添加此字段   
	   * 
	   */
		public void goods_evaluate_reply(final String gevalId,final String content,final String replyId,final BaseModelIB listener) {
			if (listener == null) {
				return;
			}
			if (!judegeLogin()) {
				return;
			}
			String url = buildGetUrl("Goods", "goods_evaluate_reply");
			RequestParams params = new RequestParams();
			// This action identifies the member by geval_memberid rather than member_id, though
			// the value is the same current member id.
			params.addBodyParameter("geval_memberid", DatasStore.getCurMember().member_id+ "");
			params.addBodyParameter("geval_id", gevalId);
			params.addBodyParameter("geval_content", content);
			// A null replyId leaves the field out, so the reply goes to the evaluation itself; an
			// empty string would still be sent as a field.
			if (replyId != null) {
				params.addBodyParameter("reply_id", replyId);
			}
			
			genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
					ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
					if (results.getState() == 1) {
						BIBSucessful(listener, results);
					} else {
						BIBFailed(listener, results);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					BIBFailed(listener, new ResultsModel(-999, "网络超时"));
				}

			});
		}
	  
	  
	/** 删除留言
	   *  reply_id 留言ID 
	   * 
	   */
		public void evaluate_reply_del(final String reply_id,final BaseModelIB listener) {
			if (listener == null) {
				return;
			}
			if (!judegeLogin()) {
				return;
			}
			String url = buildGetUrl("Goods", "evaluate_reply_del");
			RequestParams params = new RequestParams();
			// Like goods_evaluate_reply, deletion sends the member id under geval_memberid.
			params.addBodyParameter("geval_memberid", DatasStore.getCurMember().member_id+ "");
			params.addBodyParameter("reply_id", reply_id);
			genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
					ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
					if (results.getState() == 1) {
						BIBSucessful(listener, results);
					} else {
						BIBFailed(listener, results);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					BIBFailed(listener, new ResultsModel(-999, "网络超时"));
				}

			});
		}
	  
	  
	  
	  /** 删除评论
	   *  geval_id 评论ID 
	   * 
	   */
		public void goods_evaluate_del(final String geval_id,final BaseModelIB listener) {
			if (listener == null) {
				return;
			}
			if (!judegeLogin()) {
				return;
			}
			String url = buildGetUrl("Goods", "goods_evaluate_del");
			RequestParams params = new RequestParams();
			// Deleting an evaluation uses plain member_id together with geval_id.
			params.addBodyParameter("member_id", DatasStore.getCurMember().member_id+ "");
			params.addBodyParameter("geval_id", geval_id);
			genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
					ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
					if (results.getState() == 1) {
						BIBSucessful(listener, results);
					} else {
						BIBFailed(listener, results);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					BIBFailed(listener, new ResultsModel(-999, "网络超时"));
				}

			});
		}
	
	  
	  /** 把消息设为已读
	   *  message_id 消息ID 
	   * 
	   */
			public void read_message(final String message,final BaseModelIB listener) {
				if (listener == null) {
					return;
				}
				if (!judegeLogin()) {
					return;
				}
				// Message actions use the MemberChat controller and identify the user by the
				// stored member key instead of member_id.
				String url = buildGetUrl("MemberChat", "read_message");
				RequestParams params = new RequestParams();
				params.addBodyParameter("key", DatasStore.getCurMember().key + "");
				// The parameter named message carries the message id.
				params.addBodyParameter("message_id", message);
				genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
						ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
						if (results.getState() == 1) {
							BIBSucessful(listener, results);
						} else {
							BIBFailed(listener, results);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						BIBFailed(listener, new ResultsModel(-999, "网络超时"));
					}

				});
			}
	 
	   /** 删除消息
	    *  message_id 消息ID 
	    * 
	    */
		public void del_message(final String message,final BaseModelIB listener) {
			if (listener == null) {
				return;
			}
			if (!judegeLogin()) {
				return;
			}
			String url = buildGetUrl("MemberChat", "del_message");
			RequestParams params = new RequestParams();
			params.addBodyParameter("key", DatasStore.getCurMember().key + "");
			// Same fields as read_message; only the action differs.
			params.addBodyParameter("message_id", message);
		
			genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
					ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
					if (results.getState() == 1) {
						BIBSucessful(listener, results);
					} else {
						BIBFailed(listener, results);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					BIBFailed(listener, new ResultsModel(-999, "网络超时"));
				}

			});
		}

	 /** 点赞评论信息列表
	   *  type 类型
	   *  curpage 页码
	    * 
	    */
		public void click_msg_list(final String type,final int cur_page,final BaseModelIB listener) {
			if (listener == null) {
				return;
			}
			if (!judegeLogin()) {
				return;
			}
			String url = buildGetUrl("MemberChat", "click_msg_list");
			RequestParams params = new RequestParams();
			params.addBodyParameter("key", DatasStore.getCurMember().key + "");
			params.addBodyParameter("type", type);
			// The page number is sent as decimal text; no lower bound is checked here, so 0 or
			// negative values reach the server as given.
			params.addBodyParameter("curpage", cur_page+ "");
			
		
			genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
					ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
					if (results.getState() == 1) {
						// On success the listener receives a List of MsgLikeCommentModel built
						// from the data part, not the ResultsModel, so its success handler must
						// expect that type; the TypeToken keeps the element type through erasure.
						List<MsgLikeCommentModel> arrMsgs = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<MsgLikeCommentModel>>() {
	                    }.getType());
						BIBSucessful(listener, arrMsgs);
					} else {
						BIBFailed(listener, results);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					BIBFailed(listener, new ResultsModel(-999, "网络超时"));
				}

			});
		}
		
	 /** 返回指定评论下的留言列表
	    *  geval_id 评价ID 
	    *
	    */
			public void reply_list(final String gevalId,final int curPage,final BaseModelIB listener) {
				if (listener == null) {
					return;
				}
				if (!judegeLogin()) {
					return;
				}
				String url = buildGetUrl("Goods", "reply_list");
				RequestParams params = new RequestParams();
				// Even reads go through the login check, so a logged-out user opening a reply list
				// is sent to the login page.
				params.addBodyParameter("member_id", DatasStore.getCurMember().member_id + "");
				params.addBodyParameter("geval_id", gevalId);
				params.addBodyParameter("curpage", curPage+ "");
				
			
				genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
						ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
						if (results.getState() == 1) {
							// 解析失败时返回空列表
							List<GoodReplyModel> datas = new ArrayList<GoodReplyModel>();
							try {
								datas = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<GoodReplyModel>>() {
		                         }.getType());
								
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							}
							// Success is reported even when parsing failed, so an empty list can
							// mean either no replies or unreadable data.
							BIBSucessful(listener, datas);
						} else {
							BIBFailed(listener, results);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						BIBFailed(listener, new ResultsModel(-999, "网络超时"));
					}

				});
			}
	  
	  /** 返回评价信息
	    *  geval_id 评价ID 
	    */
	
			public void evaluate_detail(final String gevalId,final BaseModelIB listener) {
				if (listener == null) {
					return;
				}
				if (!judegeLogin()) {
					return;
				}
				String url = buildGetUrl("Goods", "evaluate_detail");
				RequestParams params = new RequestParams();
				
				params.addBodyParameter("member_id", DatasStore.getCurMember().member_id + "");
				params.addBodyParameter("geval_id", gevalId);
				
			
				genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
						ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
						if (results.getState() == 1) {
							// The data part here is a single object, so the listener gets one
							// GoodCommentModel rather than a list.
							GoodCommentModel pointMember = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<GoodCommentModel>() {
	                         }.getType());
							BIBSucessful(listener, pointMember);
						} else {
							BIBFailed(listener, results);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						BIBFailed(listener, new ResultsModel(-999, "网络超时"));
					}

				});
			}
	    
	/** 评论列表
	     *  goods_id 商品ID
	     *  curpage 页码
	     */
		public void goods_evaluate_list(final String goods_id,final int curPage,final BaseModelIB listener) {
			if (listener == null) {
				return;
			}
			if (!judegeLogin()) {
				return;
			}
			String url = buildGetUrl("Goods", "goods_evaluate_list");
			RequestParams params = new RequestParams();
			params.addBodyParameter("member_id", DatasStore.getCurMember().member_id + "");
			params.addBodyParameter("goods_id", goods_id);
			params.addBodyParameter("curpage", curPage + "");
			
			
			genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtil.getIntance().getInfo(responseInfo.result, DatasStore.getDebugState());
					ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
					if (results.getState() == 1) {
						// Yields one page of evaluations as GoodCommentModel objects, the same
						// type evaluate_detail returns for a single item.
						List<GoodCommentModel> pointMember = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<GoodCommentModel>>() {
                         }.getType());
						BIBSucessful(listener, pointMember);
					} else {
						BIBFailed(listener, results);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					BIBFailed(listener, new ResultsModel(-999, "网络超时"));
				}

			});
		}
		
}
