/*
 * Client-side model for a member or teacher record that also sends every account, course,
 * favourites, points, message and order request to the server. Each request method follows the
 * same path: build the URL from a controller and action with buildGetUrl, report start through
 * BIBStart, send form fields as an asynchronous POST with genHttpUtils, then wrap the reply in a
 * ResultsModel. A state of 1 means success: the data is parsed with Gson into the type the method
 * expects and handed to BIBSucessful; any other state, and any transport failure (as code -999),
 * goes to BIBFailed. Shared state lives in DatasStore: many requests read the current member's key
 * or id from it, and the login and register paths store the returned member there before uploading
 * the push client id.
 */
package com.torrato.english.model.english;

import android.text.TextUtils;

import com.google.gson.Gson;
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
import com.torrato.english.model.SystemModel;
import com.torrato.english.model.adapter.ThtGson;
import com.torrato.english.oss.Ossutil;
import com.torrato.english.system.DatasStore;

import foundation.log.LogUtils;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import payment.wxpay.WXPayInfo;

/**
 * Instances serve two roles: Gson fills them from member, teacher and home-page JSON, and callers
 * create them just to call the request methods. Those request methods never read this instance's
 * own fields. They take the session from DatasStore.getCurMember() or from their arguments, so the
 * object a method is called on does not change what is sent.
 */
public class MemberModel extends BaseModel {

    // 教师证正面
    public String teacher_cardface = "";
    // 教师证反面
    public String teacher_cartreverse = "";
    // 教师证书
    public String teacher_certificate = "";
    // 上课时长
    public Double teacher_timep = 0d;


    /**
     * Lists start empty so an instance built by its constructor never hands out null. A parsed
     * response can still set them to whatever the JSON holds.
     */
    private List<AttributeModel> attr_value = new ArrayList<>();
    private List<AttributeModel> attr = new ArrayList<>();

    /**
     * Evaluation entries that arrive with a teacher or home-page payload, exposed through
     * getEvaluationModel.
     */
    private List<EvaluateStoreModel> evaluation = new ArrayList<>();

    /**
     * Course, advert and task lists, filled only when the server includes them in the parsed JSON
     * object, for example the home-page responses of first and first_page.
     */
    private List<ClassModel> class_list = new ArrayList<>();
    private List<AdvModel> advs = new ArrayList<>();
    private List<TaskModel> task_list = new ArrayList<>();
    /**
     * Returns attr_value; the plainly named getAttrModel below returns the separate attr list, so
     * the two getters are not interchangeable.
     */
    public List<AttributeModel> getAttrsModel() {
        return attr_value;
    }

    public List<AttributeModel> getAttrModel() {
        return attr;
    }

    public List<EvaluateStoreModel> getEvaluationModel() {
        return evaluation;
    }

    public List<ClassModel> getClassList() {
        return class_list;
    }

    public List<AdvModel> getAdvModel() {
        return advs;
    }
    /**
     * Grouped home-page section; null unless the parsed JSON carries a matching object, because it
     * has no initializer, unlike the lists above.
     */
    private ChildrenBean guide;

    public ChildrenBean getGuid() {
        return guide;
    }

    public List<TaskModel> getTaskModel() {
        return task_list;
    }

    /**
     * Three more grouped sections with the same shape as guide. Each is null when the JSON omits
     * it, so callers must check before reading a name or list.
     */
    private ChildrenBean cartoon;
    private ChildrenBean video;
    private ChildrenBean teacher;

    public ChildrenBean getCartoon() {
        return cartoon;
    }

    public ChildrenBean getVideo() {
        return video;
    }

    public ChildrenBean getTeacher() {
        return teacher;
    }


    /**
     * Shape of one home-page section: a display name plus either a goods list or a teacher list,
     * depending on which section it fills. The teacher list nests whole MemberModel records, so a
     * teacher entry carries the same fields as a logged-in member.
     */
    public static class ChildrenBean {
        private List<GoodsModel> goods_list = new ArrayList<GoodsModel>();
        /**
         * Holds full MemberModel objects. Gson parses each teacher with every member field at its
         * default unless the JSON sets it.
         */
        private List<MemberModel> teacher_list = new ArrayList<>();
        private String cartoon_name = "";
        private String video_name = "";
        private String teacher_name = "";


        /**
         * Unlike the other names, this one has no "" default, so getGuide_name can return null
         * even on an object built by the constructor.
         */
        private String guide_name;

        public String getGuide_name() {
            return guide_name;
        }

        public String getCartoonName() {
            return cartoon_name;
        }

        public String getVideoName() {
            return video_name;
        }


        public List<GoodsModel> getGoodsList() {
            return goods_list;
        }

        public String getTeacherName() {
            return teacher_name;
        }

        public List<MemberModel> getTeacherList() {
            return teacher_list;
        }

    }

    /**
     * Public fields are matched to JSON keys by name when Gson parses a response. Renaming one
     * silently stops it being filled. Ints and Strings default to 0 and "" so a missing key leaves
     * a usable value rather than null.
     */
    public int member_id = 0;
    public String member_name = "";
    public String member_truename = "";
    public String member_avatar = "";
    public int member_sex = 0;
    public String member_birthday = "";
    public String member_passwd = "";
    public String member_paypwd = "";
    public String member_email = "";
    public int member_email_bind = 0;
    public String member_mobile = "";
    public int member_mobile_bind = 0;
    public String member_qq = "";
    public String member_ww = "";
    public int member_login_num = 0;
    public String member_time = "";
    public String member_login_time = "";
    public String member_old_login_time = "";
    public String member_login_ip = "";
    public String member_old_login_ip = "";
    public String member_qqopenid = "";
    public String member_qqinfo = "";
    public String member_sinaopenid = "";
    public String member_sinainfo = "";
    public String member_wx_openid = "";
    public int member_points = 0;// 积分
    /**
     * Money-like balances are boxed Double with a 0 default; a JSON null would still leave them
     * null, so unboxing needs care.
     */
    public Double available_predeposit = 0d;
    public Double freeze_predeposit = 0d;
    public Double available_rc_balance = 0d;
    public Double freeze_rc_balance = 0d;
    public int inform_allow = 0;// 是否允许举报
    public int is_buy = 0;// 是否允许购买
    public int is_allowtalk = 0;// 是否允许交谈
    public int member_state = 0;// 会员的开启状态
    public int member_snsvisitnum = 0;
    /**
     * Session key sent with most authenticated requests. It has no initializer, so it stays null
     * until a login, register or other parse sets it; isLegal treats that as invalid.
     */
    public String key;
    public int member_areaid = 0;
    public int member_cityid = 0;
    public int member_provinceid = 0;
    public String member_areainfo = "";
    public String member_privacy = "";
    public String member_quicklink = "";
    public int member_exppoints = 0;
    /**
     * Credentials for the chat account; HX_userName and HX_userPwd further down are separate
     * fields whose names differ only in case, so each is filled from its own JSON key.
     */
    public String hx_username = "";
    public String hx_userpwd = "";
    public String member_nick = "";
    /**
     * Five client-id slots, each paired by number with a client_type field; this class only reads
     * or writes them through JSON.
     */
    public String member_cid_1 = "";
    public String member_cid_2 = "";
    public String member_cid_3 = "";
    public String member_cid_4 = "";
    public String member_cid_5 = "";
    public String client_type_1 = "";
    public String client_type_2 = "";
    public String client_type_3 = "";
    public String client_type_4 = "";
    public String client_type_5 = "";
    public int member_isvip = 0;// 会员类型
    public int member_begin = 0;
    public int member_end = 0;
    public int member_teacher = 0;
    public String member_teacher_avatar = "";
    public String member_teacher_name = "";
    public String member_teacher_description = "";
    public String member_teacher_url = "";

    public int member_teacher_commend = 0;// 是否推荐老师
    public Double teacher_star = 0d;
    public int gc_id = 0;

    /**
     * No initializer: is_friend defaults to 0 and the two strings to null when the JSON omits
     * them.
     */
    public int is_friend;// 是否是好友
    public String HX_userName;// 环信的用户名
    public String HX_userPwd;// 环信的密码

    public int friend_count = 0;
    public String rongyun_token = "";

    /**
     * Requests one page of the course list, posting page, is_today and the current member's key.
     * On success the callback receives an ArrayList<OneToManyModel>. It hits the same endpoint as
     * course_list, but takes is_today already as a String.
     */
    public void getOneToMany(String page, String is_today, final BaseModelIB bib) {
        String url = buildGetUrl("course", "course_list");
        // A null bib is only logged; execution continues, so BIBStart and the callbacks get null.
        // Every method below repeats this check.
        if (bib == null) {
            LogUtils.e("TTError", "index 参数bib为null");
        }

        // Signals the caller before the request is queued, so any loading state starts ahead of
        // the asynchronous reply.
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", page);
        // Reads the key from the member stored in DatasStore, so a member must have been set there
        // (by login or register) before calling.
        params.addBodyParameter("key", DatasStore.getCurMember().key);
        params.addBodyParameter("is_today", is_today);
        // The send is asynchronous: this method returns at once and the result arrives only
        // through the callback below.
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            public void onFailure(HttpException httpexception, String s1) {
                // Every transport error, whatever its cause, is reported as code -999 with the
                // same timeout message, so callers cannot tell a timeout from other HTTP failures.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            public void onSuccess(ResponseInfo<String> response) {
                DebugUtil.getIntance().getInfo(response.result, DatasStore.getDebugState());
                // The raw body is wrapped first; only its state decides success, and getJsonDatas
                // holds the payload that is parsed next.
                ResultsModel results = ResultsModel.getInstanseFromStr(response.result);
                if (results.getState() == 1) {
                    // A TypeToken is needed because a plain class literal cannot carry the
                    // ArrayList element type; without it Gson would build generic maps instead of
                    // OneToManyModel items.
                    Type type = new TypeToken<ArrayList<OneToManyModel>>() {
                    }.getType();
                    ArrayList<OneToManyModel> temp = new Gson().fromJson(results.getJsonDatas(), type);
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Fetches one course by course_id with the current member's key and delivers a single
     * OneToManyModelDetails object on success.
     */
    public void getOneToManyDetails(String course_id, final BaseModelIB bib) {
        String url = buildGetUrl("course", "course_detail");
        if (bib == null) {
            LogUtils.e("TTError", "index 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("course_id", course_id);
        params.addBodyParameter("key", DatasStore.getCurMember().key);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    // Uses the project's ThtGson instance rather than a bare Gson, so any adapters
                    // it registers apply here but not in the list methods that call new Gson().
                    OneToManyModelDetails oneToManyModelDetails = ThtGson.genGson().fromJson(results.getJsonDatas(), OneToManyModelDetails.class);
                    BIBSucessful(bib, oneToManyModelDetails);
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }


    /**
     * Places a course order with course_id, the current key and payment_code. The payment code
     * both goes to the server and picks how the reply is parsed, so it must not be null, or the
     * equals check in the callback throws.
     */
    public void add_course_order(String course_id, final String payment_code, final BaseModelIB bib) {
        String url = buildGetUrl("course", "add_course_order");
        if (bib == null) {
            LogUtils.e("TTError", "index 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("course_id", course_id);
        params.addBodyParameter("key", DatasStore.getCurMember().key);
        params.addBodyParameter("payment_code", payment_code);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    // Only the exact string "alipay" yields a PaymentModel. Any other code,
                    // including one of different case, is parsed as WXPayInfo, so callers must
                    // branch on the same value to know what type they receive.
                    if (payment_code.equals("alipay")) {
                        PaymentModel paymentModel = ThtGson.genGson().fromJson(results.getJsonDatas(), PaymentModel.class);
                        BIBSucessful(bib, paymentModel);
                    } else {
                        WXPayInfo wxPayInfo = ThtGson.genGson().fromJson(results.getJsonDatas(), WXPayInfo.class);
                        BIBSucessful(bib, wxPayInfo);
                    }
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }

    /**
     * Same course list request as getOneToMany, but is_today is an int turned into text before
     * sending; the success value is again ArrayList<OneToManyModel>.
     */
    public void course_list(String page, int is_today, final BaseModelIB bib) {
        String url = buildGetUrl("course", "course_list");
        if (bib == null) {
            LogUtils.e("TTError", "index 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", page);
        params.addBodyParameter("key", DatasStore.getCurMember().key);
        // Appending "" converts the int to its decimal text, e.g. 1 becomes "1", since form body
        // parameters here are Strings.
        params.addBodyParameter("is_today", is_today + "");
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    Type type = new TypeToken<ArrayList<OneToManyModel>>() {
                    }.getType();
                    ArrayList<OneToManyModel> oneToManyModel = new Gson().fromJson(results.getJsonDatas(), type);
                    BIBSucessful(bib, oneToManyModel);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }


    /**
     * Loads the home page for a given type_level and delivers a whole MemberModel whose list and
     * ChildrenBean fields carry the page sections.
     */
    public void first_page(String type_level, final BaseModelIB bib) {

        String url = buildGetUrl("Index", "first_page");
        if (bib == null) {
            LogUtils.e("TTError", "index 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("type_level", type_level);
        // member_id is sent only for a logged-in member, so the same call works for guests; they
        // get the page without any per-member data.
        if (DatasStore.isLogin()) {
            params.addBodyParameter("member_id", DatasStore.getCurMember().member_id + "");
        }
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            public void onFailure(HttpException httpexception, String s1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            public void onSuccess(ResponseInfo<String> response) {
                DebugUtil.getIntance().getInfo(response.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(response.result);
                if (results.getState() == 1) {
                    MemberModel memberModel = ThtGson.genGson().fromJson(results.getJsonDatas(), MemberModel.class);
                    BIBSucessful(bib, memberModel);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }


    /**
     * Variant of first_page on the "first" action. It always posts the current member_id, so it
     * expects a member in DatasStore even when the user is not logged in.
     */
    public void first(String type_level, final BaseModelIB bib) {

        String url = buildGetUrl("Index", "first");
        if (bib == null) {
            LogUtils.e("TTError", "index 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("member_id", DatasStore.getCurMember().member_id + "");
        params.addBodyParameter("type_level", type_level);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            public void onFailure(HttpException httpexception, String s1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            public void onSuccess(ResponseInfo<String> response) {
                DebugUtil.getIntance().getInfo(response.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(response.result);
                if (results.getState() == 1) {
                    MemberModel memberModel = ThtGson.genGson().fromJson(results.getJsonDatas(), MemberModel.class);
                    BIBSucessful(bib, memberModel);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Logs in with username and password; on success the returned member becomes the current
     * session member and the push client id is uploaded before the caller is notified.
     */
    public void Login(String truename, String passwd, String client_id, final BaseModelIB bib) {
        // The controller part already contains a path segment; buildGetUrl receives it as one
        // string with "mobile" as the action.
        String url = buildGetUrl("Login/login", "mobile");
        if (bib == null) {
            LogUtils.e("TTError", "index 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", truename);
        params.addBodyParameter("password", passwd);
        params.addBodyParameter("type", "1");
        params.addBodyParameter("client", "android");
        params.addBodyParameter("type", client_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    MemberModel memberModel = ThtGson.genGson().fromJson(results.getJsonDatas(), MemberModel.class);
                    // Must come before uploadCid: that method checks DatasStore.isLogin() and
                    // reads the key from the stored member, so without this step the upload would
                    // be skipped or use the previous session.
                    DatasStore.setCurMember(memberModel);
                    uploadCid(DatasStore.getCid());
                    // Notified last, so when the caller's success handler runs, DatasStore already
                    // holds the new member.
                    BIBSucessful(bib, memberModel);
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }

    /**
     * Sends the given push client id to the server for the current session. Nothing happens when
     * no one is logged in; the outcome is only logged, never reported to a caller.
     */
    public void uploadCid(String cid) {
        if (DatasStore.isLogin()) {
            // Passes a private callback, so the start signal and the result of this upload never
            // reach the screen that triggered the login.
            update_cid(DatasStore.getCurMember().key, cid, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object obj) {
                    // The cast holds because update_cid hands BIBSucessful the result of
                    // getStringDatas, which is a String.
                    LogUtils.e("保存个推id： " + (String) obj);
                }

                @Override
                public void failed(ResultsModel error) {
                    LogUtils.e("保存个推id： " + error.getStringDatas());
                }
            });
        }
    }

    /**
     * Logs in by phone number and identify code instead of a password. On success it follows the
     * same order as Login: store the member, upload the client id, then notify the caller.
     */
    public void index_phone(String username, String identifycode, String client_id,
                            final BaseModelIB bib) {
        String url = buildGetUrl("Login", "index_phone");
        if (bib == null) {
            LogUtils.e("TTError", "index_phone");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", username);
        params.addBodyParameter("identify_code", identifycode);
        params.addBodyParameter("client", "android");
        params.addBodyParameter("type", client_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    MemberModel memberModel = ThtGson.genGson().fromJson(results.getJsonDatas(), MemberModel.class);
                    DatasStore.setCurMember(memberModel);
                    uploadCid(DatasStore.getCid());
                    BIBSucessful(bib, memberModel);
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }

    /**
     * Reports a finished video session by conference id and order id, with video_is_audio as a
     * number flag. On success the whole ResultsModel is delivered, not its parsed payload.
     */
    public void saveVideo(String chatid, String orderid, int video_is_audio, final BaseModelIB bib) {
        // An empty or null orderid returns before BIBStart, so the caller gets no start, success
        // or failure callback at all and must not wait for one.
        if (TextUtils.isEmpty(orderid)) {
            return;
        }
        String url = buildGetUrl("UserHelp", "get_video");
        if (bib == null) {
            LogUtils.e("TTError", "get_video");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("confrid", chatid);
        params.addBodyParameter("order_id", orderid);
        params.addBodyParameter("video_is_audio", video_is_audio + "");
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results);
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }

    /**
     * Looks up a member by chat user name. The server returns a list, and only its first entry is
     * delivered as a single MemberModel.
     */
    public void getUserName(String HX_userName, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "is_distribution");
        if (bib == null) {
            LogUtils.e("TTError", "is_distribution");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("HX_userName", HX_userName);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    Type type = new TypeToken<ArrayList<MemberModel>>() {
                    }.getType();
                    ArrayList<MemberModel> temp = new Gson().fromJson(results.getJsonDatas(), type);
                    // Example: a reply list of two members delivers only the first; any further
                    // entries are dropped.
                    if (temp != null && temp.size() > 0) {
                        BIBSucessful(bib, temp.get(0));
                    } else {
                        // A state-1 reply with an empty or null list is still reported as a
                        // failure, carrying that ResultsModel even though its state is 1.
                        BIBFailed(bib, results);
                    }
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }

    /**
     * Stores the push client id for the given key, tagged with client "android". Success delivers
     * the server's string data, which uploadCid logs.
     */
    public void update_cid(String key, String member_cid, final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex", "update_cid");
        if (bib == null) {
            LogUtils.e("TTError", "update_cid 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("member_cid", member_cid);
        params.addBodyParameter("client", "android");
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }


    /**
     * Reloads the member for the given key and delivers a new MemberModel. Unlike the login paths,
     * it does not write the result to DatasStore; the caller decides whether to replace the
     * current member.
     */
    public void member_info(String key, final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex", "member_info");
        if (bib == null) {
            LogUtils.e("TTError", "member_info");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    MemberModel memberModel = ThtGson.genGson().fromJson(results.getJsonDatas(), MemberModel.class);
                    BIBSucessful(bib, memberModel);
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }

    /**
     * Asks the server to send a registration code to phone_num. The extra tycode field comes from
     * getCode, so the phone number must satisfy getCode's rules or this method throws before any
     * request is made.
     */
    public void registidentifycode(String phone_num, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "registidentifycode");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone_num", phone_num);
        // getCode runs here, synchronously, before the send; an unparsable or too-short number
        // throws from this method, not through the failure callback.
        params.addBodyParameter("tycode", getCode(phone_num));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }

    /**
     * Checks a code the user typed against the phone number; success delivers the server's string
     * data.
     */
    public void checkIdentify(String phone_num, String code, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "check");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone_num", phone_num);
        params.addBodyParameter("identify_code", code);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }

    /**
     * Registers a new account. Both password fields are sent as given, so this method does not
     * itself check that they match. On success it stores the member and uploads the client id
     * before notifying the caller, as Login does.
     */
    public void register(String username, String password, String password_confirm,
                         String identify_code, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "register");
        if (bib == null) {
            LogUtils.e("TTError", "register 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", username);
        params.addBodyParameter("password", password);
        params.addBodyParameter("password_confirm", password_confirm);
        params.addBodyParameter("identify_code", identify_code);
        params.addBodyParameter("client", "android");
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    MemberModel memberModel = ThtGson.genGson().fromJson(results.getJsonDatas(), MemberModel.class);
                    DatasStore.setCurMember(memberModel);
                    uploadCid(DatasStore.getCid());
                    BIBSucessful(bib, memberModel);
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }


    /**
     * Requests a login code for phone_num, with tycode from getCode. It reaches a different action
     * from registidentifycode but sends the same fields.
     */
    public void identifycode(String phone_num, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "identifycode");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone_num", phone_num);
        params.addBodyParameter("tycode", getCode(phone_num));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // This handler does not pass the reply to DebugUtil, so responses here never reach
                // that debug output.
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }


    /**
     * Requests a code for the forgotten-password flow, with the same fields and the same getCode
     * precondition as the other code requests.
     */
    public void forgetidentifycode(String phone_num, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "forgetidentifycode");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone_num", phone_num);
        params.addBodyParameter("tycode", getCode(phone_num));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }

    /**
     * Resets the password with the phone username and the code from forgetidentifycode; no session
     * key is sent, so it works while logged out.
     */
    public void modify_pwd(String username, String identify_code, String password,
                           String password_confirm, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "modify_pwd");
        if (bib == null) {
            LogUtils.e("TTError", "modify_pwd 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", username);
        params.addBodyParameter("identify_code", identify_code);
        params.addBodyParameter("password", password);
        params.addBodyParameter("password_confirm", password_confirm);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }

    // 手机号对其第2到9位取模，加上当天日期后做md5
    public String getCode(String phone_num) {
        // Parses the untrimmed string: whitespace or any non-digit throws NumberFormatException,
        // and so does an empty string.
        BigInteger bigInteger1 = new BigInteger(phone_num);
        // Takes the 2nd to 9th characters of the trimmed number as the divisor; a number shorter
        // than 9 characters throws StringIndexOutOfBoundsException.
        BigInteger bigInteger2 = new BigInteger(phone_num.trim().substring(1, 9));
        // The remainder is always smaller than the 8-digit divisor, so it fits in an int below. If
        // those eight digits are all zero, mod throws ArithmeticException. Example: 12345678901
        // mod 23456789 = 7407887, since 23456789 × 526 = 12338271014.
        bigInteger1 = bigInteger1.mod(bigInteger2);
        Calendar calendar = Calendar.getInstance();
        // Uses the device's local day of month, 1 to 31, so the same phone number yields a
        // different code each day, and a request built just before midnight carries the previous
        // day's value.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Continuing the example on the 15th: 7407887 + 15 = 7407902, which becomes the text
        // "7407902" for hashing.
        int code1 = bigInteger1.intValue() + day;
        String password = "" + code1;
        // The hex MD5 of that decimal text is what is sent as tycode.
        String code = md5Password(password);
        return code;
    }

    /**
     * Updates profile fields for the given key. Success delivers only the server's string data, so
     * the caller must reload or patch the member itself.
     */
    public void edit_member_info(String key, String member_nick, String member_avatar, String member_sex,
                                 String member_birthday, final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex", "edit_member_info");
        if (bib == null) {
            LogUtils.e("TTError", "modify_pwd 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("member_nick", member_nick);
        // The avatar value is not sent as given; it is first turned into a URL by
        // Ossutil.getOssUrlAvatar.
        params.addBodyParameter("member_avatar", new Ossutil().getOssUrlAvatar(member_avatar));
        params.addBodyParameter("member_sex", member_sex);
        params.addBodyParameter("member_birthday", member_birthday);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }


    /**
     * Fetches one page of messages for the key and delivers ArrayList<MessageModel>.
     */
    public void msg_list(String key, String curpage, final BaseModelIB bib) {
        String url = buildGetUrl("MemberChat", "msg_list");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("curpage", curpage);
        // message_member_type is fixed at 1 here and in the other message calls, so these requests
        // always ask for the same member type.
        params.addBodyParameter("message_member_type", 1 + "");
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    ArrayList<MessageModel> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<MessageModel>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Fetches one page of awards for the current member. is_cer chooses the endpoint, but both
     * results are parsed as ArrayList<JiangzhuangModel>.
     */
    public void student_evaluation_cer(int is_cer, String curpage, final BaseModelIB bib) {
        // Only 0 selects student_evaluation_cer; any other value, for example 1 or -1, selects
        // student_evaluation_badge.
        String url = buildGetUrl("Goods", is_cer == 0 ? "student_evaluation_cer" : "student_evaluation_badge");
        if (bib == null) {
            LogUtils.e("TTError", "--");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("member_id", DatasStore.getCurMember().member_id + "");
        params.addBodyParameter("curpage", curpage);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    ArrayList<JiangzhuangModel> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<JiangzhuangModel>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Like student_evaluation_cer on the badge path, but always posts to the fixed badge_v2 action
     * with the same member_id and page fields.
     */
    public void student_evaluation_badge_v2(String curpage, final BaseModelIB bib) {
        String url = buildGetUrl("Goods", "student_evaluation_badge_v2");
        if (bib == null) {
            LogUtils.e("TTError", "--");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("member_id", DatasStore.getCurMember().member_id + "");
        params.addBodyParameter("curpage", curpage);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    ArrayList<JiangzhuangModel> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<JiangzhuangModel>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Opens messages by id for the key. The reply is parsed as one MessageModel, not a list, even
     * though the action name suggests a batch.
     */
    public void showmsgbatch(String key, String msg_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberChat", "showmsgbatch");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("message_id", msg_id);
        params.addBodyParameter("message_member_type", 1 + "");
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    MessageModel temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<MessageModel>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Deletes messages by id for the key with the same fixed message type; success delivers the
     * server's string data.
     */
    public void dropBatchMsg(String key, String msg_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberChat", "dropbatchmsg");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("message_id", msg_id);
        params.addBodyParameter("message_member_type", 1 + "");
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }


    /**
     * Fetches the VIP offers as ArrayList<VipModel>. No fields are posted, so the list is the same
     * for every member.
     */
    public void vip_list(final BaseModelIB bib) {
        String url = buildGetUrl("Index", "vip_list");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        // An empty parameter set still goes out as a POST, matching the server actions used
        // elsewhere.
        RequestParams params = new RequestParams();
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    ArrayList<VipModel> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<VipModel>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Loads the help and feedback questions as ArrayList<ArticleModel>, again without any member
     * field.
     */
    public void member_feedbackqs(final BaseModelIB bib) {

        String url = buildGetUrl("UserHelp", "member_feedbackqs");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    ArrayList<ArticleModel> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<ArticleModel>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Reads one system setting. The name is fixed to site_phone, so this method returns only that
     * setting's string value.
     */
    public void sys_setting(final BaseModelIB bib) {

        String url = buildGetUrl("UserHelp", "sys_setting");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("setting_name", "site_phone");

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    String temp = results.getStringDatas();
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Fetches one page of favourites for the key, filtered by fav_type, and delivers
     * ArrayList<GoodsModel>.
     */
    public void favorites_list(String key, String fav_type, String curpage, final BaseModelIB bib) {
        String url = buildGetUrl("MemberFavorites", "favorites_list");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("fav_type", fav_type);
        params.addBodyParameter("curpage", curpage);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    ArrayList<GoodsModel> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<GoodsModel>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Removes a recorded video from favourites. The id is posted under confrid, the same field
     * that recording_favorites_add uses for it.
     */
    public void recording_favorites_del(String key, String fav_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberFavorites", "recording_favorites_del");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("confrid", fav_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // No DebugUtil call here, so this reply is never passed to the debug output.
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }


    /**
     * Fetches one page of recorded-video favourites for the current member and delivers
     * ArrayList<GoodsPalybackModel>.
     */
    public void recording_favorites_list(String curpage, final BaseModelIB bib) {
        String url = buildGetUrl("MemberFavorites", "recording_favorites_list");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", DatasStore.getCurMember().key);
        params.addBodyParameter("curpage", curpage);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {

                    // Starts as null so that a parse error leaves a defined value to pass on.
                    ArrayList<GoodsPalybackModel> temp = null;
                    try {
                        temp = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<GoodsPalybackModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }


    /**
     * Loads the task and sign-in status for member_id and delivers one SignModel.
     */
    public void member_task(String member_id, final BaseModelIB bib) {
        String url = buildGetUrl("Index", "member_task");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("member_id", member_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    SignModel temp = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<SignModel>() {
                            }.getType()
                            );
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });

    }


    /**
     * Signs the member in for the day using the key. Success delivers the server's string data,
     * with no parsing.
     */
    public void member_sign(String key, final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex", "member_sign");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });

    }

    /**
     * Reads the member's points for the key as the raw string data; nothing here parses or checks
     * the number.
     */
    public void member_points(String key, final BaseModelIB bib) {
        String url = buildGetUrl("MemberPoints", "member_points");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Lists goods that can be bought with points as ArrayList<PointsGoodsModel>.
     */
    public void member_points_goods(String key, final BaseModelIB bib) {
        String url = buildGetUrl("MemberPoints", "member_points_goods");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    ArrayList<PointsGoodsModel> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<PointsGoodsModel>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }


    /**
     * Buys one points item by pgoods_id for the key. The returned string is delivered as is, and
     * the member_points field on any stored MemberModel is not changed here.
     */
    public void member_points_buy(String key, String pgoods_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberPoints", "member_points_buy");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("pgoods_id", pgoods_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }


    /**
     * Changes the login phone number, sending a code for the old number and one for the new number
     * together with the key.
     */
    public void modify_member_name(String key, String username_old, String identify_code_old,
                                   String username_new, String identify_code_new, final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex", "modify_member_name");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("username_old", username_old);
        params.addBodyParameter("identify_code_old", identify_code_old);
        params.addBodyParameter("username_new", username_new);
        params.addBodyParameter("identify_code_new", identify_code_new);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Changes the password while logged in, using the current password as userpwd. It posts to the
     * modify_pwd action under MemberIndex, whereas modify_pwd above goes through Login with an
     * identify code.
     */
    public void modify_pwd2(String key, String userpwd, String password, String confirm_password,
                            final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex", "modify_pwd");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("userpwd", userpwd);
        params.addBodyParameter("password", password);
        params.addBodyParameter("confirm_password", confirm_password);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }


    /**
     * Sends free-text feedback for member_id; success delivers the server's string data.
     */
    public void member_feedback(String member_id, String content, final BaseModelIB bib) {
        String url = buildGetUrl("UserHelp", "member_feedback");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("member_id", member_id);
        params.addBodyParameter("content", content);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Loads goods categories for a type as ArrayList<GoodsClassModel>.
     */
    public void good_class(String type, final BaseModelIB bib) {
        String url = buildGetUrl("GoodsClass", "good_class");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", type);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    ArrayList<GoodsClassModel> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<GoodsClassModel>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Searches goods by category, member, keywords, goods type and a_id for one page. The result
     * is delivered as ArrayList<GoodsModel>.
     */
    public void SearchGoodslist(String gc_id, String member_id, String key_words, String goodsType,
                                String a_id, String curpage, final BaseModelIB bib) {
        String url = buildGetUrl("Goods", "SearchGoodslist");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("gc_id", gc_id);
        params.addBodyParameter("member_id", member_id);
        params.addBodyParameter("key_words", key_words);
        // The Java argument goodsType is posted under the snake-case key goods_type.
        params.addBodyParameter("goods_type", goodsType);
        params.addBodyParameter("a_id", a_id);
        params.addBodyParameter("curpage", curpage);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {

                    ArrayList<GoodsModel> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<GoodsModel>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Loads one goods item by goods_id for member_id and delivers a single GoodsModel.
     */
    public void goods_details(String goods_id, String member_id, final BaseModelIB bib) {
        String url = buildGetUrl("Goods", "goods_details");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("goods_id", goods_id);
        params.addBodyParameter("member_id", member_id);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {

                    GoodsModel goodsModel = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<GoodsModel>() {
                            }.getType()
                            );
                    BIBSucessful(bib, goodsModel);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Adds a goods item to favourites. The fav_id argument is posted as goods_id.
     */
    public void favorites_add(String key, String fav_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberFavorites", "favorites_add");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("goods_id", fav_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    // 加入点播收藏
    public void recording_favorites_add(String fav_id, final BaseModelIB bib) {
        // Adds a recorded video to favourites using the current member's key. This method never
        // calls BIBStart and has no null-bib check, so the caller gets only the success or failure
        // callback. Success delivers the whole ResultsModel.
        String url = buildGetUrl("MemberFavorites", "recording_favorites_add");

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", DatasStore.getCurMember().key);
        params.addBodyParameter("confrid", fav_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }


    /**
     * Records that the current member shared the video with this confrid. Like
     * recording_favorites_add, it skips BIBStart, so only the result callback fires.
     */
    public void share_video(String confrid, final BaseModelIB bib) {
        String url = buildGetUrl("UserHelp", "share_video");

        RequestParams params = new RequestParams();
        params.addBodyParameter("member_id", DatasStore.getCurMember().member_id + "");
        params.addBodyParameter("confrid", confrid);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }


    /**
     * Removes a goods item from favourites; fav_id is again posted as goods_id.
     */
    public void favorites_del(String key, String fav_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberFavorites", "favorites_del");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("goods_id", fav_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Searches teachers for one page and delivers ArrayList<MemberModel>, reusing this class as
     * the teacher record.
     */
    public void SearchTeacherList(String level, String subject, String key_words, String teach_type,
                                  String curpage, final BaseModelIB bib) {
        String url = buildGetUrl("Goods", "SearchTeacherlist");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        // The server keys differ from the argument names: level goes as gc_id, subject as
        // member_id, and teach_type (a few lines below) as a_id.
        params.addBodyParameter("gc_id", level);
        params.addBodyParameter("member_id", subject);
        params.addBodyParameter("key_words", key_words);
        params.addBodyParameter("a_id", teach_type);
        params.addBodyParameter("curpage", curpage);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {

                    ArrayList<MemberModel> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<MemberModel>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }


    /**
     * Fetches one page of orders for the key, filtered by order_goods_type sent as decimal text,
     * and delivers ArrayList<OrderGoodsModel>.
     */
    public void order_goods_list(String key, int order_goods_type, String curpage, final BaseModelIB bib) {
        String url = buildGetUrl("MemberOrder", "order_goods_list");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("order_goods_type", order_goods_type + "");
        params.addBodyParameter("curpage", curpage);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {

                    ArrayList<OrderGoodsModel> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<OrderGoodsModel>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Fetches the member's course orders as ArrayList<MyCourseOrderList>. The page is fixed to
     * "1", so only the first page is ever requested.
     */
    public void my_course_order_list(String key, final BaseModelIB bib) {
        String url = buildGetUrl("course", "my_course_order_list");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("curpage", "1");
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    ArrayList<MyCourseOrderList> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<MyCourseOrderList>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }


    /**
     * Loads a teacher's profile by teacher_id, with member_id for the viewer, and delivers it as a
     * MemberModel. The nested lists, such as evaluation and class_list, are filled only if the
     * reply contains them.
     */
    public void teacher_detail(String teacher_id, String member_id, final BaseModelIB bib) {
        String url = buildGetUrl("Goods", "teacher_detail");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("teacher_id", teacher_id);
        params.addBodyParameter("member_id", member_id);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    MemberModel temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<MemberModel>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Fetches one page of evaluations of the teacher whose id is passed as member_id, delivered as
     * ArrayList<EvaluateStoreModel>.
     */
    public void teacher_evaluation(String member_id, String curpage, final BaseModelIB bib) {
        String url = buildGetUrl("Goods", "teacher_evaluation");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("member_id", member_id);
        params.addBodyParameter("curpage", curpage);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    ArrayList<EvaluateStoreModel> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<EvaluateStoreModel>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Lists the teachers the member has added, one page at a time, as ArrayList<SnsFriendModel>.
     */
    public void member_teacher_list(String key, String curpage, final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex", "member_teacher_list");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("curpage", curpage);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    ArrayList<SnsFriendModel> temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<ArrayList<SnsFriendModel>>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Adds a teacher to the member's list by teacher_id; success delivers the server's string
     * data.
     */
    public void member_addteacher(String key, String teacher_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex", "member_addteacher");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("teacher_id", teacher_id);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Removes a teacher from the member's list; it posts the same fields as member_addteacher to
     * the delete action.
     */
    public void member_delTeacher(String key, String teacher_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex", "member_delteacher");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("teacher_id", teacher_id);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Loads one order line, identified by both order_id and rec_id, as a single OrderGoodsModel.
     */
    public void order_goods_detail(String key, String order_id, String rec_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberOrder", "order_goods_detail");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("rec_id", rec_id);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {

                    OrderGoodsModel temp = ThtGson.genGson().fromJson(results.getJsonDatas(),
                            new TypeToken<OrderGoodsModel>() {
                            }.getType());
                    BIBSucessful(bib, temp);
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Submits an evaluation for an order with a score, text and image value, all posted as given.
     */
    public void add_evaluation(String key, String order_id, String desccredit, String des, String seval_image, final BaseModelIB bib) {
        // The request goes to teacher_evaluation under MemberOrder, not under Goods like the
        // read-side teacher_evaluation method above.
        String url = buildGetUrl("MemberOrder", "teacher_evaluation");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list");
        }

        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("seval_orderid", order_id);
        params.addBodyParameter("seval_desccredit", desccredit);
        params.addBodyParameter("seval_des", des);
        params.addBodyParameter("seval_image", seval_image);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Asks for the new system message count for the current member with the fixed message type.
     * The count arrives as string data and is not parsed here.
     */
    public void new_message(final BaseModelIB bib) {
        String url = buildGetUrl("MemberChat", "receivedSystemNewNum");
        if (bib == null) {
            LogUtils.e("TTError", "new_message 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", DatasStore.getCurMember().key);
        params.addBodyParameter("message_member_type", 1 + "");
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);

                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    // 分享商品
    public void member_share(String member_id, String goods_id, final BaseModelIB bib) {
        // Records a goods share by member_id and goods_id; success delivers the string data.
        String url = buildGetUrl("UserHelp", "member_share");
        if (bib == null) {
            LogUtils.e("TTError", "new_message 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("member_id", member_id);
        params.addBodyParameter("goods_id", goods_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);

                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    // 分享App
    public void member_share_app(String member_id, final BaseModelIB bib) {
        // Records an app share for member_id; success delivers the string data.
        String url = buildGetUrl("UserHelp", "member_share_app");
        if (bib == null) {
            LogUtils.e("TTError", "new_message 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("member_id", member_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);

                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Fetches the string data of the UserHelp action named "s" without any parameters.
     */
    public void first_animation(final BaseModelIB bib) {
        String url = buildGetUrl("UserHelp", "s");
        if (bib == null) {
            LogUtils.e("TTError", "new_message 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);

                if (results.getState() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else {
                    BIBFailed(bib, results);
                }
            }

        });
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes, always 32 characters when the digest is
     * available. getBytes uses the platform default charset, so non-ASCII input can hash
     * differently on devices with different defaults.
     */
    public static String md5Password(String str) {
        // The algorithm name is looked up at run time; if the provider lacks it, the catch below
        // prints the error and the method falls through to return "".
        try {
            // 声明加密对象MessageDigest
            MessageDigest digest = java.security.MessageDigest.getInstance("md5");
            // 将原始字符串转换为字节数组
            byte[] b = digest.digest(str.getBytes());
            // 存放加密后字符串
            StringBuffer buf = new StringBuffer();
            // 循环每个字节 将计算结果转化为正整数
            for (int offset = 0; offset < b.length; offset++) {
                // 将int整数转换为16进制字符串
                String hexString = Integer.toHexString(b[offset] & 0xff);
                // 如果hexString的长度为1的话，则在前边补零
                if (hexString.length() == 1) {
                    // 控制每位为两位数
                    buf.append("0");
                }
                // Each byte is masked to 0–255 first, so -1 becomes 255, which is written as "ff";
                // a byte of 10 gives "a", which the step above pads to "0a" so every byte takes
                // two characters.
                buf.append(hexString);
            }
            // 将加密后的字符串返回
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Only reached after the exception, so callers such as getCode would send an empty tycode
        // in that case.
        return "";
    }

    /**
     * Checks that the record holds a session: the key is tested first, then member_name. Null and
     * empty both count as missing.
     */
    public String isLegal() {
        if (TextUtils.isEmpty(key)) {
            return " key非法";
        }

        if (TextUtils.isEmpty(member_name)) {
            return " member_name非法";
        }

        // "access" is the only value that means valid; every other return is an error text
        // starting with a space, so callers must compare against this exact string.
        return "access";

    }

    // 获取版本号
    public void mb_version_new(String versionNum, final BaseModelIB bib) {
        // Checks the app version: it posts the platform text "Android" as version_code and the
        // caller's versionNum, and delivers a SystemModel.
        String url = buildGetUrl("UserHelp", "mb_version_new");
        if (bib == null) {
            LogUtils.e("TTError", "txRules 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // The platform value is fixed, so this method always asks about the Android build whatever
        // versionNum holds.
        params.addBodyParameter("version_code", "Android");
        params.addBodyParameter("version_num", versionNum);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DebugUtil.getIntance().getInfo(arg0.result, DatasStore.getDebugState());
                ResultsModel results = ResultsModel.getInstanseFromStr(arg0.result);
                if (results.getState() == 1) {
                    // Parsed with ThtGson into SystemModel; the caller receives that object, not
                    // the raw string.
                    SystemModel txModel = ThtGson.genGson().fromJson(results.getJsonDatas(), SystemModel.class);
                    BIBSucessful(bib, txModel);
                } else {
                    BIBFailed(bib, results);
                }
            }
        });
    }

}
