# Stand-in for the app's backend server: answers /mobile/<Controller>/<action> from seed.json and keeps what the app writes in memory.
# Python 3, standard library only. Run: python3 stubs/server/backend.py [--port N]  (listens on 127.0.0.1, default port 8765).
# Envelope: {"state":1,"datas":...} or {"state":0,"msg":"...","datas":null}; "请登录" when a session is needed.
# Payments only ever create unpaid orders. SMS codes are printed on stdout.
# Also stands in for Aliyun OSS (the avatar upload): UserHelp/sts_token hands out a temporary credential, a PUT
# carrying its security token stores the object, and GET /<bucket>/<object> serves it back.
import argparse
import datetime
import hashlib
import json
import os
import random
import secrets
import struct
import threading
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, unquote_plus, urlsplit

SEED = os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")
PAGE_SIZE = 10
LOGIN = "请登录"
CHILD_KEY = "children"  # JSON key of an attribute group's values (AttributeModel.getAttrModel())
TIME_KEYS = {"class_time", "class_end", "geval_addtime", "message_time", "seval_addtime", "course_starttime",
             "course_endtime", "member_begin", "member_end", "add_time"}
WEEK = "一二三四五六日"

DB = {}        # seed tables, changed by the app's writes
SESS = {}      # key -> member_id
CODES = {}     # phone -> last SMS code
SLOTS = {}     # slot goods_id -> {teacher_id, class_time, class_end, goods_price}
SLOT_IDS = {}  # (teacher_id, class_time) -> slot goods_id
TOKENS = set()  # OSS security tokens handed out by UserHelp/sts_token
OBJECTS = {}   # (bucket, object) -> (content type, bytes)
LOCK = threading.Lock()
PORT = 8765

class Fail(Exception):
    pass

class Html(str):
    pass

def png():
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 1, 1, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"\x00\xcc\xdd\xee")) + chunk(b"IEND", b""))

PNG = png()

def now():
    return int(time.time())

def load():
    with open(SEED, encoding="utf-8") as f:
        s = json.load(f)
    t0 = now() // 3600 * 3600

    def fix(o):
        if isinstance(o, dict):
            for k, v in o.items():
                if k in TIME_KEYS and isinstance(v, int) and v:
                    o[k] = t0 + v
                else:
                    fix(v)
        elif isinstance(o, list):
            for v in o:
                fix(v)
    fix(s)
    DB.update(s)
    for name, key in (("members", "member_id"), ("goods", "goods_id"), ("courses", "course_id"), ("orders", "order_id"),
                      ("order_goods", "rec_id"), ("comments", "geval_id"), ("replies", "reply_id"),
                      ("messages", "message_id"), ("clicks", "message_id")):
        DB[name] = {r[key]: r for r in s[name]}
    DB["likes"] = {tuple(x) for x in s["likes"]}
    DB["signs"] = [[m, day(d)] for m, d in s["signs"]]
    DB["feedback"] = []

# ---------- small helpers ----------

def day(off=0):
    return (datetime.date.today() + datetime.timedelta(days=off)).isoformat()

def arg(p, k, d=""):
    v = p.get(k)
    return d if v is None else v

def num(v, d=0):
    try:
        return int(float(v))
    except (TypeError, ValueError):
        return d

def ids(v):
    return [x.strip() for x in (v or "").split(",") if x.strip()]

def nid(table):
    return max([0] + list(DB[table])) + 1

def paged(lst, p):
    n = max(1, num(p.get("curpage") or p.get("page"), 1))
    return lst[(n - 1) * PAGE_SIZE:n * PAGE_SIZE]

def me(p):
    """Member of the session key; fails with 请登录."""
    m = DB["members"].get(SESS.get(p.get("key") or ""))
    if not m:
        raise Fail(LOGIN)
    return m

def by_id(p, k="member_id"):
    """Member named by member_id (api.md §1: some calls send only that); a valid key wins."""
    m = DB["members"].get(SESS.get(p.get("key") or "") or num(p.get(k)))
    if not m:
        raise Fail(LOGIN)
    return m

def viewer(p, k="member_id"):
    try:
        return by_id(p, k)["member_id"]
    except Fail:
        return 0

def find_member(u):
    return next((m for m in DB["members"].values() if u and u in (m.get("member_name"), m.get("member_mobile"))), None)

def nick(m):
    return m.get("member_nick") or m.get("member_teacher_name") or m.get("member_name", "")

def avatar(m):
    return m.get("member_avatar") or "{base}/res/m%d.png" % m.get("member_id", 0)

def fmt(t, f="%Y-%m-%d %H:%M"):
    return datetime.datetime.fromtimestamp(t).strftime(f)

def task_done(m, text):
    t = next((t for t in DB["tasks"] if t["task_description"] == text), None)
    if t and [m["member_id"], t["task_id"]] not in DB["tasks_done"]:
        DB["tasks_done"].append([m["member_id"], t["task_id"]])
        m["member_points"] = m.get("member_points", 0) + t["task_points"]

def check_code(phone, code):
    if not code or CODES.get(phone) != code:
        raise Fail("验证码错误")

def tycode_ok(phone, ty):
    """MemberModel.getCode: md5(phone mod phone[1:9] + day of month); yesterday/tomorrow allowed for day roll-over."""
    try:
        base = int(phone) % int(phone.strip()[1:9])
    except (ValueError, ZeroDivisionError):
        return False
    days = {(datetime.date.today() + datetime.timedelta(days=d)).day for d in (-1, 0, 1)}
    return any(hashlib.md5(str(base + d).encode()).hexdigest() == ty for d in days)

# ---------- JSON shapes (Gson field names of model/english/*) ----------

def attr_vals(a):
    return [dict(v, attr_name=g["attr_name"]) for g in DB["attrs"] for v in g["values"] if v["attr_value_id"] in a]

def attr_groups(a):
    out = []
    for g in DB["attrs"]:
        vals = [v for v in g["values"] if v["attr_value_id"] in a]
        if vals:
            out.append({"attr_id": g["attr_id"], "attr_name": g["attr_name"], CHILD_KEY: vals})
    return out

def member_out(m, vid=0):
    d = {k: v for k, v in m.items() if k not in ("member_passwd", "attrs", "slots", "goods_price")}
    d["member_avatar"] = avatar(m)
    d["member_isvip"] = 1 if m.get("member_end", 0) > now() else 0
    d["hx_username"] = m.get("HX_userName", "")
    if m.get("member_teacher"):
        tid = m["member_id"]
        d.update(member_teacher_avatar=avatar(m), member_teacher_url="{base}/page/teacher/%d" % tid,
                 attr_value=attr_vals(m["attrs"]), attr=attr_groups(m["attrs"]),
                 friend_count=sum(1 for f in DB["follows"] if f[1] == tid), is_friend=int([vid, tid] in DB["follows"]))
    return d

def gc_name(gc_id):
    return next((c["gc_name"] for c in DB["classes"] if c["gc_id"] == gc_id), "")

def goods_out(g, vid=0):
    gid = g["goods_id"]
    img = "{base}/res/g%d.png" % gid
    d = {k: v for k, v in g.items() if k != "attrs"}
    d.update(gc_name=gc_name(g["gc_id"]), goods_state=1, goods_image=img, goods_image_url=img, attr_value=attr_vals(g["attrs"]),
             class_course_url="{base}/page/goods/%d" % gid, goods_collect=sum(1 for f in DB["favs"] if f[1] == gid),
             click_sum=sum(1 for x in DB["likes"] if x[:2] == ("g", gid)), is_click=int(("g", gid, vid) in DB["likes"]),
             is_fav=int([vid, gid] in DB["favs"]),
             evaluation_count=sum(1 for c in DB["comments"].values() if c["geval_goodsid"] == gid))
    if g["goods_type"] in (2, 5):
        d["video_name"] = "{base}/res/v%d.mp4" % gid
    if g["goods_type"] in (2, 5):
        d["audio_name"] = "{base}/res/a%d.mp3" % gid
    if g["goods_type"] == 1:
        d["goods_href"] = "{base}/page/web/%d" % gid
    return d

def comment_out(c, vid=0):
    u = DB["members"].get(c["geval_memberid"], {})
    gid = c["geval_id"]
    return dict(c, member_nick=nick(u), member_avatar=avatar(u), is_clicks=int(("e", gid, vid) in DB["likes"]),
                click_total=sum(1 for x in DB["likes"] if x[:2] == ("e", gid)),
                gev_sum=sum(1 for r in DB["replies"].values() if r["geval_id"] == gid))

def comments_of(gid):
    """A course's comments, newest first (ties: the later id first)."""
    return sorted((c for c in DB["comments"].values() if c["geval_goodsid"] == gid), key=lambda c: (-c["geval_addtime"], -c["geval_id"]))

def reply_out(r, vid=0):
    u = DB["members"].get(r["geval_memberid"], {})
    to = DB["members"].get(r.get("to_member_id"))
    rid = r["reply_id"]
    d = dict(r, member_nick=nick(u), member_avatar=avatar(u), is_clicks=int(("r", rid, vid) in DB["likes"]),
             click_total=sum(1 for x in DB["likes"] if x[:2] == ("r", rid)))
    d["member_info"] = {"member_id": to["member_id"], "member_nick": nick(to)} if r.get("reply_pid") and to else None
    return d

def msg_out(m):
    return dict(m, message_time=str(m["message_time"]), from_member_avatar="{base}/res/msg.png")

def click_out(c):
    actor = DB["members"].get(c["member_id"], {})
    src = DB["comments"].get(c["geval_id"]) if c["type"] == 2 else DB["replies"].get(c["reply_id"])
    gev = None
    if src:
        gev = {"reply_id": str(src.get("reply_id", "")), "geval_id": str(src["geval_id"]), "geval_content": src["geval_content"],
               "geval_memberid": src["geval_memberid"], "geval_addtime": src["geval_addtime"]}
    return dict(c, member_nick=nick(actor), member_avatar=avatar(actor), gev_info=gev)

def course_state(c):
    return 3 if c["course_endtime"] <= now() else 2 if c["course_starttime"] <= now() else 1

def course_out(c, detail=False, vid=0):
    t = DB["members"][c["course_member_id"]]
    paid = [o for o in DB["orders"].values() if o["kind"] == "course" and o["course_id"] == c["course_id"] and o["paid"]]
    mine = next((o for o in paid if o["member_id"] == vid), None)
    d = {"course_id": str(c["course_id"]), "course_member_id": str(t["member_id"]), "course_name": c["course_name"],
         "course_image": "{base}/res/c%d.png" % c["course_id"], "course_price": c["course_price"],
         "course_goods_ids": c["course_goods_ids"], "course_starttime": c["course_starttime"],
         "course_endtime": c["course_endtime"],
         "teacher_info": {"member_id": str(t["member_id"]), "member_teacher_name": t["member_teacher_name"],
                          "member_teacher_avatar": avatar(t)}}
    st, n = course_state(c), c["course_order_num"] + len(paid)
    if not detail:
        return dict(d, course_state=str(st), course_num=str(c["course_num"]), course_order_num=str(n))
    goods = [goods_out(DB["goods"][num(g)], vid) for g in ids(c["course_goods_ids"]) if num(g) in DB["goods"]]
    return dict(d, course_state=st, course_num=c["course_num"], course_order_num=n, my_is_course_order=int(bool(mine)),
                my_course_order_sn=mine["order_sn"] if mine else "", course_tencent_room_url="", goods_list=goods)

def video_out(v, mid):
    ext = "mp4" if v["type"] == 1 else "mp3"
    url = "{base}/res/rec_%s.%s" % (v["confrid"], ext)
    return dict(v, recording_video=url, recording_video_url=url, is_fav=int([mid, v["confrid"]] in DB["rec_favs"]))

def og_out(og):
    o = DB["orders"][og["order_id"]]
    rel = DB["goods"].get(o.get("relation_goods_id"))
    done = 1 if og.get("order_goods_state") == 1 or og["class_end"] <= now() else 0
    return {"rec_id": og["rec_id"], "order_id": og["order_id"], "class_time": og["class_time"], "class_end": og["class_end"],
            "eva_state": og["eva_state"], "order_goods_state": done, "member_info": member_out(DB["members"][og["teacher_id"]]),
            "date": fmt(og["class_time"]) + "-" + fmt(og["class_end"], "%H:%M"), "order_amount": "%.2f" % o["order_amount"],
            "chat_topic": o.get("chat_topic", ""), "relation_goods": goods_out(rel, o["member_id"]) if rel else None,
            "video_url": [video_out(v, o["member_id"]) for v in og.get("videos", [])]}

def review_out(r):
    u = DB["members"].get(r["seval_memberid"], {})
    t = DB["members"].get(r["seval_storeid"], {})
    return dict(r, seval_membername=nick(u), member_avatar=avatar(u), seval_storename=t.get("member_teacher_name", ""),
                member_teacher_name=t.get("member_teacher_name", ""), member_teacher_avatar=avatar(t))

def recordings(mid=None):
    """(order_goods, video) pairs, optionally only the member's own."""
    return [(og, v) for og in DB["order_goods"].values() for v in og.get("videos", [])
            if mid is None or DB["orders"][og["order_id"]]["member_id"] == mid]

def schedule(t):
    """Next days' free lesson slots of a teacher, as ClassModel (class_name + class_list of slot goods)."""
    tid, out = t["member_id"], []
    taken = {(og["teacher_id"], og["class_time"]) for og in DB["order_goods"].values() if DB["orders"][og["order_id"]]["paid"]}
    for off in range(4):
        d = datetime.date.today() + datetime.timedelta(days=off)
        slots = []
        for hm in t["slots"]:
            h, mi = map(int, hm.split(":"))
            ct = int(datetime.datetime(d.year, d.month, d.day, h, mi).timestamp())
            if ct <= now() or (tid, ct) in taken:
                continue
            sid = SLOT_IDS.setdefault((tid, ct), 5001 + len(SLOT_IDS))
            ce = ct + DB["settings"]["lesson_minutes"] * 60
            SLOTS[sid] = {"teacher_id": tid, "class_time": ct, "class_end": ce, "goods_price": t["goods_price"]}
            slots.append({"goods_id": sid, "goods_name": "上午" if h < 12 else "下午" if h < 18 else "晚上", "class_time": ct, "class_end": ce,
                          "goods_price": t["goods_price"], "goods_type": 3})
        if slots:
            out.append({"class_name": d.strftime("%m月%d日") + " 周" + WEEK[d.weekday()], "class_list": slots})
    return out

# ---------- payments: orders stay unpaid ----------

def pay_code(p):
    code = arg(p, "payment_code")
    if code not in ("alipay", "wxpay"):
        raise Fail("请选择支付方式")
    return code

def new_order(m, kind, amount, code, **extra):
    oid = max([9000] + list(DB["orders"])) + 1
    o = dict(order_id=oid, order_sn=time.strftime("%Y%m%d%H%M%S") + "%03d" % (oid % 1000), member_id=m["member_id"],
             kind=kind, order_amount=float(amount), payment_code=code, paid=0, add_time=now(), **extra)
    DB["orders"][oid] = o
    return o

def pay_reply(o):
    """PaymentModel{order_info, sign, order_id} for alipay, WXPayInfo (order_id + PayReq fields) for wxpay."""
    if o["payment_code"] == "alipay":
        info = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=%s&total_amount=%.2f&subject=%s" % (
            o["order_sn"], o["order_amount"], o["kind"])
        return {"order_id": o["order_id"], "order_sn": o["order_sn"], "order_info": info, "sign": ""}
    return {"order_id": o["order_id"], "order_sn": o["order_sn"], "appid": "YOUR_WX_APP_ID", "partnerid": "stand-in",
            "prepayid": "wx" + o["order_sn"], "package": "Sign=WXPay", "noncestr": secrets.token_hex(8),
            "timestamp": str(now()), "sign": ""}

# ---------- routes ----------

ROUTES = {}

def route(*names):
    def deco(f):
        for n in names:
            ROUTES[n.lower()] = f
        return f
    return deco

# --- Login ---

def session(m, p):
    key = secrets.token_hex(16)
    SESS[key] = m["member_id"]
    if p.get("type") and p.get("type") != "1":
        m["member_cid_1"] = p["type"]
    m["member_login_num"] = m.get("member_login_num", 0) + 1
    m["member_old_login_time"], m["member_login_time"] = m.get("member_login_time", ""), str(now())
    return dict(member_out(m), key=key)

@route("Login/login/mobile")
def login(p):
    u, pw = arg(p, "username").strip(), arg(p, "password")
    if not u or not pw:
        raise Fail("请输入账号和密码")
    m = find_member(u)
    if not m or m.get("member_passwd") != pw:
        raise Fail("账号或密码错误")
    return session(m, p)

@route("Login/index_phone")
def index_phone(p):
    phone = arg(p, "username").strip()
    check_code(phone, arg(p, "identify_code"))
    m = find_member(phone)
    if not m:
        raise Fail("该手机号未注册")
    return session(m, p)

def send_code(p, registered):
    phone = arg(p, "phone_num").strip()
    if not phone.isdigit() or len(phone) < 9:
        raise Fail("手机号格式不正确")
    if not tycode_ok(phone, arg(p, "tycode")):
        raise Fail("校验码错误")
    if registered and not find_member(phone):
        raise Fail("该手机号未注册")
    if not registered and find_member(phone):
        raise Fail("该手机号已注册")
    CODES[phone] = "%06d" % random.randint(0, 999999)
    print("[sms] code for %s: %s" % (phone, CODES[phone]), flush=True)
    return "验证码已发送"

@route("Login/registidentifycode")
def registidentifycode(p):
    return send_code(p, False)

@route("Login/identifycode")
def identifycode(p):
    return send_code(p, True)

@route("Login/forgetidentifycode")
def forgetidentifycode(p):
    return send_code(p, True)

@route("Login/check")
def check(p):
    check_code(arg(p, "phone_num").strip(), arg(p, "identify_code"))
    return "验证成功"

def new_password(pw, pw2):
    if len(pw) < 6:
        raise Fail("密码至少6位")
    if pw != pw2:
        raise Fail("两次输入的密码不一致")

@route("Login/register")
def register(p):
    phone = arg(p, "username").strip()
    if not phone.isdigit() or len(phone) < 9:
        raise Fail("手机号格式不正确")
    if find_member(phone):
        raise Fail("该手机号已注册")
    check_code(phone, arg(p, "identify_code"))
    new_password(arg(p, "password"), arg(p, "password_confirm"))
    mid = max(100, nid("members"))
    m = {"member_id": mid, "member_name": phone, "member_mobile": phone, "member_mobile_bind": 1,
         "member_passwd": arg(p, "password"), "member_nick": "用户" + phone[-4:], "member_sex": 0, "member_birthday": "",
         "member_points": 0, "member_begin": 0, "member_end": 0, "member_state": 1, "member_time": str(now()),
         "HX_userName": "hx_%d" % mid, "HX_userPwd": "hx_%d" % mid}
    DB["members"][mid] = m
    return session(m, p)

@route("Login/modify_pwd")
def login_modify_pwd(p):
    phone = arg(p, "username").strip()
    m = find_member(phone)
    if not m:
        raise Fail("该手机号未注册")
    check_code(phone, arg(p, "identify_code"))
    new_password(arg(p, "password"), arg(p, "password_confirm"))
    m["member_passwd"] = arg(p, "password")
    return "密码修改成功"

@route("Login/is_distribution")
def is_distribution(p):
    name = arg(p, "HX_userName")
    return [member_out(m) for m in DB["members"].values() if name and m.get("HX_userName") == name]

# --- MemberIndex ---

@route("MemberIndex/member_info")
def member_info(p):
    return dict(member_out(me(p)), key=p.get("key"))

@route("MemberIndex/update_cid")
def update_cid(p):
    m = me(p)
    m["member_cid_1"], m["client_type_1"] = arg(p, "member_cid"), arg(p, "client")
    return "保存成功"

@route("MemberIndex/edit_member_info")
def edit_member_info(p):
    m = me(p)
    for k in ("member_nick", "member_avatar", "member_birthday"):
        if arg(p, k).strip():
            m[k] = arg(p, k).strip()
    if arg(p, "member_sex").strip():
        m["member_sex"] = num(p["member_sex"])
    if m.get("member_nick") and m.get("member_birthday") and m.get("member_sex"):
        task_done(m, "完善个人资料")
    return "修改成功"

@route("MemberIndex/member_sign")
def member_sign(p):
    m = me(p)
    if [m["member_id"], day()] in DB["signs"]:
        raise Fail("今天已经签到过了")
    DB["signs"].append([m["member_id"], day()])
    m["member_points"] = m.get("member_points", 0) + DB["settings"]["sign_points"]
    return "签到成功，获得%d积分" % DB["settings"]["sign_points"]

@route("MemberIndex/modify_member_name")
def modify_member_name(p):
    m = me(p)
    old, new = arg(p, "username_old").strip(), arg(p, "username_new").strip()
    if old != m.get("member_mobile"):
        raise Fail("原手机号不正确")
    check_code(old, arg(p, "identify_code_old"))
    if not new.isdigit() or len(new) < 9:
        raise Fail("手机号格式不正确")
    if find_member(new):
        raise Fail("该手机号已注册")
    check_code(new, arg(p, "identify_code_new"))
    m["member_mobile"] = m["member_name"] = new
    return "手机号修改成功"

@route("MemberIndex/modify_pwd")
def member_modify_pwd(p):
    m = me(p)
    if arg(p, "userpwd") != m.get("member_passwd"):
        raise Fail("原密码错误")
    new_password(arg(p, "password"), arg(p, "confirm_password"))
    m["member_passwd"] = arg(p, "password")
    return "密码修改成功"

@route("MemberIndex/member_teacher_list")
def member_teacher_list(p):
    m = me(p)
    out = []
    for i, (mid, tid) in enumerate(DB["follows"]):
        t = DB["members"].get(tid)
        if mid == m["member_id"] and t:
            out.append({"friend_id": i + 1, "friend_frommid": mid, "friend_frommname": nick(m), "friend_frommavatar": avatar(m),
                        "friend_tomid": tid, "friend_tomname": t["member_teacher_name"], "friend_tomavatar": avatar(t),
                        "friend_followstate": 1, "member_info": member_out(t, mid)})
    return paged(out[::-1], p)

def teacher(tid):
    t = DB["members"].get(num(tid))
    if not t or not t.get("member_teacher"):
        raise Fail("老师不存在")
    return t

@route("MemberIndex/member_addteacher")
def member_addteacher(p):
    m, t = me(p), teacher(p.get("teacher_id"))
    if [m["member_id"], t["member_id"]] not in DB["follows"]:
        DB["follows"].append([m["member_id"], t["member_id"]])
    return "关注成功"

@route("MemberIndex/member_delteacher")
def member_delteacher(p):
    m, t = me(p), teacher(p.get("teacher_id"))
    if [m["member_id"], t["member_id"]] in DB["follows"]:
        DB["follows"].remove([m["member_id"], t["member_id"]])
    return "已取消关注"

# --- MemberChat ---

def my_msgs(m):
    return sorted((x for x in DB["messages"].values() if x["member_id"] == m["member_id"]), key=lambda x: -x["message_time"])

@route("MemberChat/msg_list")
def msg_list(p):
    return [msg_out(x) for x in paged(my_msgs(me(p)), p)]

@route("MemberChat/showmsgbatch")
def showmsgbatch(p):
    m = me(p)
    x = DB["messages"].get(num(p.get("message_id")))
    if not x or x["member_id"] != m["member_id"]:
        raise Fail("消息不存在")
    x["reads"] = 1
    return msg_out(x)

@route("MemberChat/dropbatchmsg")
def dropbatchmsg(p):
    m = me(p)
    for i in ids(p.get("message_id")):
        if DB["messages"].get(num(i), {}).get("member_id") == m["member_id"]:
            del DB["messages"][num(i)]
    return "删除成功"

@route("MemberChat/receivedSystemNewNum")
def received_new_num(p):
    m = me(p)
    n = sum(1 for x in my_msgs(m) if not x["reads"])
    n += sum(1 for c in DB["clicks"].values() if c["to_member_id"] == m["member_id"] and not c["reads"])
    return str(n)

def my_click(p):
    m = me(p)
    c = DB["clicks"].get(num(p.get("message_id")))
    if not c or c["to_member_id"] != m["member_id"]:
        raise Fail("消息不存在")
    return c

@route("MemberChat/read_message")
def read_message(p):
    my_click(p)["reads"] = 1
    return "ok"

@route("MemberChat/del_message")
def del_message(p):
    del DB["clicks"][my_click(p)["message_id"]]
    return "删除成功"

@route("MemberChat/click_msg_list")
def click_msg_list(p):
    m = me(p)
    types = (2,) if arg(p, "type") == "2" else (1, 3)
    lst = [c for c in DB["clicks"].values() if c["to_member_id"] == m["member_id"] and c["type"] in types]
    return [click_out(c) for c in paged(sorted(lst, key=lambda c: -c["message_time"]), p)]

def notify(actor, to, typ, geval_id, reply_id=""):
    if to and to != actor:
        mid = nid("clicks")
        DB["clicks"][mid] = {"message_id": mid, "member_id": actor, "to_member_id": to, "type": typ, "geval_id": geval_id,
                             "reply_id": reply_id, "message_time": now(), "reads": 0}

# --- MemberFavorites ---

@route("MemberFavorites/favorites_list")
def favorites_list(p):
    m = me(p)
    t = num(p.get("fav_type"))
    lst = [DB["goods"][g] for mid, g in DB["favs"][::-1] if mid == m["member_id"] and g in DB["goods"]]
    return [goods_out(g, m["member_id"]) for g in paged([g for g in lst if not t or g["goods_type"] == t], p)]

@route("MemberFavorites/favorites_add")
def favorites_add(p):
    m = me(p)
    g = DB["goods"].get(num(p.get("goods_id")))
    if not g:
        raise Fail("课程不存在")
    if [m["member_id"], g["goods_id"]] not in DB["favs"]:
        DB["favs"].append([m["member_id"], g["goods_id"]])
    task_done(m, "收藏一个课程")
    return "收藏成功"

@route("MemberFavorites/favorites_del")
def favorites_del(p):
    m = me(p)
    for g in ids(p.get("goods_id")):
        if [m["member_id"], num(g)] in DB["favs"]:
            DB["favs"].remove([m["member_id"], num(g)])
    return "已取消收藏"

@route("MemberFavorites/recording_favorites_list")
def recording_favorites_list(p):
    m = me(p)
    recs = {v["confrid"]: (og, v) for og, v in recordings()}
    out = []
    for mid, cid in DB["rec_favs"][::-1]:
        if mid != m["member_id"] or cid not in recs:
            continue
        og, v = recs[cid]
        o, t = DB["orders"][og["order_id"]], DB["members"][og["teacher_id"]]
        rel = DB["goods"].get(o.get("relation_goods_id"))
        out.append({"goods_name": rel["goods_name"] if rel else o.get("chat_topic", ""), "member_info": member_out(t),
                    "order_goods": og_out(og),
                    "order_url_info": {"order_id": str(o["order_id"]), "confrid": cid, "recording_video": video_out(v, mid)["recording_video"],
                                       "buyer_name": nick(m), "store_name": t["member_teacher_name"], "time": v.get("time", ""),
                                       "video_is_audio": "0" if v["type"] == 1 else "1"}})
    return paged(out, p)

@route("MemberFavorites/recording_favorites_add")
def recording_favorites_add(p):
    m = me(p)
    mine = {v["confrid"] for og, v in recordings(m["member_id"])}
    for cid in ids(p.get("confrid")):
        if cid in mine and [m["member_id"], cid] not in DB["rec_favs"]:
            DB["rec_favs"].append([m["member_id"], cid])
    return "收藏成功"

@route("MemberFavorites/recording_favorites_del")
def recording_favorites_del(p):
    m = me(p)
    for cid in ids(p.get("confrid")):
        if [m["member_id"], cid] in DB["rec_favs"]:
            DB["rec_favs"].remove([m["member_id"], cid])
    return "已取消收藏"

# --- MemberPoints ---

@route("MemberPoints/member_points")
def member_points(p):
    return str(me(p).get("member_points", 0))

@route("MemberPoints/member_points_goods")
def member_points_goods(p):
    me(p)
    return [dict(g, pgoods_image="{base}/res/p%d.png" % g["pgoods_id"], pgoods_show=1, pgoods_state=0)
            for g in DB["points_goods"]]

@route("MemberPoints/member_points_buy")
def member_points_buy(p):
    m = me(p)
    g = next((g for g in DB["points_goods"] if g["pgoods_id"] == num(p.get("pgoods_id"))), None)
    if not g:
        raise Fail("礼品不存在")
    if g["pgoods_storage"] <= 0:
        raise Fail("礼品已兑完")
    if m.get("member_points", 0) < g["pgoods_points"]:
        raise Fail("积分不足")
    m["member_points"] -= g["pgoods_points"]
    g["pgoods_storage"] -= 1
    g["pgoods_salenum"] = g.get("pgoods_salenum", 0) + 1
    return "兑换成功，已扣除%d积分" % g["pgoods_points"]

# --- MemberOrder ---

@route("MemberOrder/order_goods_list")
def order_goods_list(p):
    m = me(p)
    if arg(p, "order_goods_type", "1") != "1":
        return []
    lst = [og for og in DB["order_goods"].values()
           if DB["orders"][og["order_id"]]["member_id"] == m["member_id"] and DB["orders"][og["order_id"]]["paid"]]
    return [og_out(og) for og in paged(sorted(lst, key=lambda og: -og["class_time"]), p)]

def my_og(m, rec_id):
    og = DB["order_goods"].get(num(rec_id))
    if not og or DB["orders"][og["order_id"]]["member_id"] != m["member_id"]:
        raise Fail("订单不存在")
    return og

@route("MemberOrder/order_goods_detail")
def order_goods_detail(p):
    return og_out(my_og(me(p), p.get("rec_id")))

@route("MemberOrder/teacher_evaluation")
def add_evaluation(p):
    m = me(p)
    og = my_og(m, p.get("seval_orderid"))
    if og["eva_state"]:
        raise Fail("已经评价过了")
    if not arg(p, "seval_des").strip():
        raise Fail("请填写评价内容")
    sid = max([0] + [r["seval_id"] for r in DB["reviews"]]) + 1
    DB["reviews"].append({"seval_id": sid, "seval_orderid": og["rec_id"], "seval_storeid": og["teacher_id"],
                          "seval_memberid": m["member_id"], "seval_desccredit": num(p.get("seval_desccredit")),
                          "seval_des": arg(p, "seval_des").strip(), "seval_image": arg(p, "seval_image"), "seval_addtime": now()})
    og["eva_state"] = 1
    return "评价成功"

@route("MemberOrder/order_goods_state")
def order_goods_state(p):
    og = DB["order_goods"].get(num(p.get("rec_id")))
    if not og:
        raise Fail("订单不存在")
    d = og_out(og)
    return {k: d[k] for k in ("rec_id", "order_id", "order_goods_state", "class_time", "class_end", "eva_state")}

@route("MemberOrder/order_add")
def order_add(p):
    """Params (PaymentModel.order_add): key, goods_ids (comma-joined slot ids), goods_id (course goods_id or topic), chat_topic, is_test, payment_code."""
    m = me(p)
    slot_ids = [num(x) for x in ids(p.get("goods_ids"))]
    if not slot_ids or any(s not in SLOTS for s in slot_ids):
        raise Fail("请选择上课时间")
    code = pay_code(p)
    rel, topic = arg(p, "goods_id").strip(), arg(p, "chat_topic").strip()
    rg = DB["goods"].get(num(rel)) if rel.isdigit() else None
    o = new_order(m, "lesson", sum(SLOTS[s]["goods_price"] for s in slot_ids), code, chat_topic=topic or ("" if rg else rel),
                  relation_goods_id=rg["goods_id"] if rg else 0, is_test=num(p.get("is_test")))
    for s in slot_ids:
        rid = nid("order_goods")
        DB["order_goods"][rid] = dict(SLOTS[s], rec_id=rid, order_id=o["order_id"], eva_state=0, order_goods_state=0, videos=[])
    return pay_reply(o)

@route("MemberOrder/member_addvip")
def member_addvip(p):
    m = me(p)
    v = next((v for v in DB["vips"] if v["vip_id"] == num(p.get("vip_id"))), None)
    if not v:
        raise Fail("会员套餐不存在")
    return pay_reply(new_order(m, "vip", v["vip_price"], pay_code(p), vip_id=v["vip_id"]))

@route("MemberOrder/order_cancel")
def order_cancel(p):
    m = me(p)
    o = DB["orders"].get(num(p.get("order_id")))
    if not o or o["member_id"] != m["member_id"]:
        raise Fail("订单不存在")
    if o["paid"]:
        raise Fail("订单已支付，不能取消")
    o["cancelled"] = 1
    return "订单已取消"

# --- course (1vN) ---

@route("course/course_list")
def course_list(p):
    lst = sorted(DB["courses"].values(), key=lambda c: c["course_starttime"])
    if arg(p, "is_today") == "1":
        lst = [c for c in lst if fmt(c["course_starttime"], "%Y-%m-%d") == day()]
    return [course_out(c) for c in paged(lst, p)]

def course(cid):
    c = DB["courses"].get(num(cid))
    if not c:
        raise Fail("课程不存在")
    return c

@route("course/course_detail")
def course_detail(p):
    vid = SESS.get(p.get("key") or "", 0)
    return course_out(course(p.get("course_id")), True, vid)

@route("course/add_course_order")
def add_course_order(p):
    m, c = me(p), course(p.get("course_id"))
    if course_out(c, True, m["member_id"])["my_is_course_order"]:
        raise Fail("已经报名过了")
    if course_state(c) == 3:
        raise Fail("课程已结束")
    return pay_reply(new_order(m, "course", float(c["course_price"]), pay_code(p), course_id=c["course_id"]))

@route("course/my_course_order_list")
def my_course_order_list(p):
    m = me(p)
    out = []
    for o in sorted(DB["orders"].values(), key=lambda o: -o["add_time"]):
        if o["kind"] == "course" and o["paid"] and o["member_id"] == m["member_id"] and o["course_id"] in DB["courses"]:
            c = course_out(DB["courses"][o["course_id"]])
            # OneToManyOrderAdapter reads this course_starttime as milliseconds
            info = {k: c[k] for k in ("course_name", "course_state", "teacher_info")}
            info.update(course_starttime=str(c["course_starttime"] * 1000), course_endtime=str(c["course_endtime"] * 1000))
            out.append({"course_order_id": str(o["order_id"]), "course_order_sn": o["order_sn"], "course_id": c["course_id"],
                        "course_order_price": "%.2f" % o["order_amount"], "course_info": info})
    return paged(out, p)

# --- Index ---

@route("Index/first", "Index/first_page")
def first(p):
    vid = num(p.get("member_id"))
    goods = lambda t: [goods_out(g, vid) for g in DB["goods"].values() if g["goods_type"] == t]
    teachers = [member_out(m, vid) for m in DB["members"].values() if m.get("member_teacher_commend")]
    advs = [dict(a, adv_image="{base}/res/adv%d.png" % a["adv_id"], pad_adv_pic="{base}/res/adv%d_pad.png" % a["adv_id"],
                 adv_url_or_goodsid="{base}/page/adv/%d" % a["adv_id"], is_allow=1) for a in DB["advs"]]
    return {"advs": advs, "video": {"video_name": "i+1视频课", "goods_list": goods(2)},
            "guide": {"guide_name": "学习引导", "goods_list": goods(5)},
            "cartoon": {"cartoon_name": "英语动画", "goods_list": goods(1)},
            "teacher": {"teacher_name": "推荐老师", "teacher_list": teachers}}

@route("Index/vip_list")
def vip_list(p):
    return sorted(DB["vips"], key=lambda v: v["vip_sort"])

@route("Index/member_task")
def member_task(p):
    m = by_id(p)
    mid, pts = m["member_id"], DB["settings"]["sign_points"]
    signlist = []
    for off in range(-3, 4):
        d = datetime.date.today() + datetime.timedelta(days=off)
        signlist.append({"sign_id": off + 4, "member_id": mid, "time": "今天" if off == 0 else d.strftime("%m.%d"),
                         "sign": int([mid, d.isoformat()] in DB["signs"]), "points": pts})
    tasks = [dict(t, is_done=int([mid, t["task_id"]] in DB["tasks_done"])) for t in DB["tasks"]]
    return {"sign": int([mid, day()] in DB["signs"]), "member_points": m.get("member_points", 0),
            "signlist": signlist, "task_list": tasks}

# --- GoodsClass / Goods ---

@route("GoodsClass/good_class")
def good_class(p):
    return [dict(c, gc_parent_id=0, type_level=1) for c in DB["classes"] if c["type"] == num(p.get("type"))]

@route("Goods/tag_list")
def tag_list(p):
    """AttributeModel.tag_list(tag_type_id): groups {attr_name, children[{attr_value_id, attr_value_name}]}."""
    return attr_groups([v["attr_value_id"] for g in DB["attrs"] if g["type"] == num(p.get("tag_type_id")) for v in g["values"]])

def tag_match(a, p):
    want = {num(x) for x in ids(p.get("a_id"))}
    return not want or bool(want & set(a))

@route("Goods/SearchGoodslist")
def search_goods(p):
    gc, t, kw = num(p.get("gc_id")), num(p.get("goods_type")), arg(p, "key_words").strip().lower()
    lst = [g for g in DB["goods"].values() if (not t or g["goods_type"] == t) and (not gc or g["gc_id"] == gc)
           and kw in g["goods_name"].lower() and tag_match(g["attrs"], p)]
    return [goods_out(g, viewer(p)) for g in paged(lst, p)]

@route("Goods/goods_details")
def goods_details(p):
    g = DB["goods"].get(num(p.get("goods_id")))
    if not g:
        raise Fail("课程不存在")
    g["goods_click"] = g.get("goods_click", 0) + 1
    vid = viewer(p)
    d = goods_out(g, vid)
    d["goods_evaluate_list"] = [comment_out(c, vid) for c in comments_of(g["goods_id"])[:3]]
    return d

@route("Goods/SearchTeacherlist")
def search_teachers(p):
    gc, kw = num(p.get("gc_id")), arg(p, "key_words").strip().lower()
    lst = [m for m in DB["members"].values() if m.get("member_teacher") and (not gc or m["gc_id"] == gc)
           and kw in m["member_teacher_name"].lower() and tag_match(m["attrs"], p)]
    return [member_out(m) for m in paged(lst, p)]

@route("Goods/teacher_detail")
def teacher_detail(p):
    t = teacher(p.get("teacher_id"))
    d = member_out(t, viewer(p))
    d["class_list"] = schedule(t)
    d["evaluation"] = [review_out(r) for r in DB["reviews"] if r["seval_storeid"] == t["member_id"]][-3:]
    return d

@route("Goods/teacher_evaluation")
def teacher_evaluation(p):
    tid = num(p.get("member_id"))
    lst = [r for r in DB["reviews"] if r["seval_storeid"] == tid][::-1]
    return [review_out(r) for r in paged(lst, p)]

def awards(p, kind):
    mid = by_id(p)["member_id"]
    return [a for a in DB["awards"] if a["seval_memberid"] == mid and a["seval_type"] == kind][::-1]

@route("Goods/student_evaluation_cer")
def student_cer(p):
    return [review_out(a) for a in paged(awards(p, "cer"), p)]

@route("Goods/student_evaluation_badge")
def student_badge(p):
    return [review_out(a) for a in paged(awards(p, "badge"), p)]

@route("Goods/student_evaluation_badge_v2")
def student_badge_v2(p):
    got = awards(p, "badge")
    out = []
    for b in DB["badges"]:
        n = sum(1 for a in got if a["seval_badge_name"] == b["name"])
        out.append({"seval_badge_name": b["name"], "seval_badge_level": b["level"], "seval_badge_count": str(n) if n else ""})
    return paged(out, p)

# --- Goods: comments, replies, likes (CommentModel; identity is member_id / geval_memberid) ---

def comment(gid):
    c = DB["comments"].get(num(gid))
    if not c:
        raise Fail("评论不存在")
    return c

@route("Goods/goods_evaluate")
def goods_evaluate(p):
    m = by_id(p)
    g = DB["goods"].get(num(p.get("goods_id")))
    text = arg(p, "geval_content").strip()
    if not g:
        raise Fail("课程不存在")
    if not text:
        raise Fail("请输入评论内容")
    cid = nid("comments")
    DB["comments"][cid] = {"geval_id": cid, "geval_goodsid": g["goods_id"], "geval_memberid": m["member_id"],
                           "geval_content": text, "geval_addtime": now()}
    return "评论成功"

def like(p, kind, ident, on):
    m = by_id(p)
    key = (kind, ident, m["member_id"])
    if on:
        DB["likes"].add(key)
    else:
        DB["likes"].discard(key)
    return m

@route("Goods/evaluate_click")
def evaluate_click(p):
    c = comment(p.get("geval_id"))
    if ("e", c["geval_id"], viewer(p)) not in DB["likes"]:
        m = like(p, "e", c["geval_id"], True)
        notify(m["member_id"], c["geval_memberid"], 2, c["geval_id"])
    return "点赞成功"

@route("Goods/cancel_evaluate_click")
def cancel_evaluate_click(p):
    like(p, "e", comment(p.get("geval_id"))["geval_id"], False)
    return "已取消点赞"

@route("Goods/goods_click")
def goods_click(p):
    like(p, "g", num(p.get("goods_id")), True)
    return "点赞成功"

@route("Goods/cancel_click")
def cancel_click(p):
    like(p, "g", num(p.get("goods_id")), False)
    return "已取消点赞"

@route("Goods/reply_click")
def reply_click(p):
    like(p, "r", num(p.get("reply_id")), True)
    return "点赞成功"

@route("Goods/cancel_reply_click")
def cancel_reply_click(p):
    like(p, "r", num(p.get("reply_id")), False)
    return "已取消点赞"

@route("Goods/goods_evaluate_reply")
def goods_evaluate_reply(p):
    m = by_id(p, "geval_memberid")
    c = comment(p.get("geval_id"))
    text = arg(p, "geval_content").strip()
    if not text:
        raise Fail("请输入回复内容")
    parent = DB["replies"].get(num(p.get("reply_id"))) if p.get("reply_id") else None
    to = parent["geval_memberid"] if parent else c["geval_memberid"]
    rid = nid("replies")
    DB["replies"][rid] = {"reply_id": rid, "geval_id": c["geval_id"], "geval_memberid": m["member_id"], "geval_content": text,
                          "reply_pid": str(parent["reply_id"]) if parent else "", "to_member_id": to, "geval_addtime": now()}
    notify(m["member_id"], to, 3 if parent else 1, c["geval_id"], rid)
    return "回复成功"

@route("Goods/evaluate_reply_del")
def evaluate_reply_del(p):
    m = by_id(p, "geval_memberid")
    r = DB["replies"].get(num(p.get("reply_id")))
    if not r or r["geval_memberid"] != m["member_id"]:
        raise Fail("只能删除自己的回复")
    del DB["replies"][r["reply_id"]]
    return "删除成功"

@route("Goods/goods_evaluate_del")
def goods_evaluate_del(p):
    m = by_id(p)
    c = comment(p.get("geval_id"))
    if c["geval_memberid"] != m["member_id"]:
        raise Fail("只能删除自己的评论")
    del DB["comments"][c["geval_id"]]
    for r in [r for r in DB["replies"].values() if r["geval_id"] == c["geval_id"]]:
        del DB["replies"][r["reply_id"]]
    return "删除成功"

@route("Goods/reply_list")
def reply_list(p):
    c, vid = comment(p.get("geval_id")), viewer(p)
    lst = sorted((r for r in DB["replies"].values() if r["geval_id"] == c["geval_id"]), key=lambda r: r["geval_addtime"])
    return [reply_out(r, vid) for r in paged(lst, p)]

@route("Goods/evaluate_detail")
def evaluate_detail(p):
    return comment_out(comment(p.get("geval_id")), viewer(p))

@route("Goods/goods_evaluate_list")
def goods_evaluate_list(p):
    gid, vid = num(p.get("goods_id")), viewer(p)
    return [comment_out(c, vid) for c in paged(comments_of(gid), p)]

# --- UserHelp ---

@route("UserHelp/get_video")
def get_video(p):
    o = DB["orders"].get(num(p.get("order_id")))
    cid = arg(p, "confrid").strip()
    if not o or not cid:
        raise Fail("订单不存在")
    og = next((og for og in DB["order_goods"].values() if og["order_id"] == o["order_id"]), None)
    if og and all(v["confrid"] != cid for v in og["videos"]):
        og["videos"].append({"confrid": cid, "type": 2 if arg(p, "video_is_audio") == "1" else 1, "time": fmt(now(), "%H:%M")})
    return "保存成功"

@route("UserHelp/member_feedbackqs")
def member_feedbackqs(p):
    return [dict(a, article_index="{base}/page/article/%d" % a["article_id"], article_url="{base}/page/article/%d" % a["article_id"],
                 article_show=1) for a in sorted(DB["articles"], key=lambda a: a["article_sort"])]

@route("UserHelp/sys_setting")
def sys_setting(p):
    v = DB["settings"].get(arg(p, "setting_name"))
    if v is None:
        raise Fail("设置不存在")
    return str(v)

@route("UserHelp/member_feedback")
def member_feedback(p):
    m = by_id(p)
    text = arg(p, "content").strip()
    if not text:
        raise Fail("请输入反馈内容")
    if len(text) > 200:
        raise Fail("反馈内容不能超过200字")
    DB["feedback"].append({"member_id": m["member_id"], "content": text, "time": now()})
    return "提交成功，感谢你的反馈"

@route("UserHelp/share_video")
def share_video(p):
    return "{base}/page/share/%s" % ",".join(ids(p.get("confrid")))

@route("UserHelp/member_share")
def member_share(p):
    gid = num(p.get("goods_id"))
    if gid not in DB["goods"]:
        raise Fail("课程不存在")
    m = DB["members"].get(num(p.get("member_id")))
    if m:
        task_done(m, "分享任意课程")
    return "{base}/page/goods/%d" % gid

@route("UserHelp/member_share_app")
def member_share_app(p):
    m = DB["members"].get(num(p.get("member_id")))
    if m:
        task_done(m, "邀请好友下载APP")
    return "{base}/page/invite/%d" % num(p.get("member_id"))

@route("UserHelp/sts_token")
def sts_token(p):
    """Temporary OSS credential (STSGetter); an upload must carry its SecurityToken."""
    token = secrets.token_hex(16)
    TOKENS.add(token)
    exp = datetime.datetime.fromtimestamp(now() + 3600, datetime.timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")
    return {"AccessKeyId": "STS." + secrets.token_hex(8), "AccessKeySecret": secrets.token_hex(16),
            "SecurityToken": token, "Expiration": exp}

@route("UserHelp/s")
def level_test_url(p):
    return "{base}/page/level_test/1"

@route("UserHelp/mb_version_new")
def mb_version_new(p):
    return {"version_info": DB["version"]}

@route("UserHelp/member_vip")
def member_vip_page(p):
    rows = "".join("<li>%s：%.2f元 / %d个月</li>" % (v["vip_desc"], v["vip_price"], v["vip_month"]) for v in DB["vips"])
    return Html(page_html("会员说明", "<p>会员可观看全部动画、视频与引导课程。</p><ul>%s</ul>" % rows))

@route("UserHelp/about_us")
def about_us_page(p):
    return Html(page_html("关于我们", "<p>少儿英语学习应用（本地替身服务器）。</p><p>客服电话：%s</p>"
                          % DB["settings"]["site_phone"].split(",")[0]))

@route("UserHelp/agreement")
def agreement_page(p):
    return Html(page_html("用户协议", "<p>使用本应用即表示同意本协议。</p>"))

@route("UserHelp/privacy")
def privacy_page(p):
    return Html(page_html("隐私政策", "<p>本应用只保存提供服务所需的账号与学习记录。</p>"))

# ---------- web pages and images ----------

def page_html(title, body):
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
            "<title>%s</title></head><body><h3>%s</h3>%s</body></html>" % (title, title, body))

def web_page(kind, ident):
    n = num(ident)
    if kind in ("goods", "web") and n in DB["goods"]:
        g = DB["goods"][n]
        return page_html(g["goods_name"], "<p>%s</p>" % g["goods_jingle"])
    if kind == "teacher" and n in DB["members"]:
        t = DB["members"][n]
        return page_html(t.get("member_teacher_name", ""), "<p>%s</p>" % t.get("member_teacher_description", ""))
    a = next((a for a in DB["articles"] if a["article_id"] == n), None)
    if kind == "article" and a:
        return page_html(a["article_title"], a["article_content"])
    a = next((a for a in DB["advs"] if a["adv_id"] == n), None)
    if kind == "adv" and a:
        return page_html(a["adv_title"], "<p>%s</p>" % a["adv_title"])
    titles = {"level_test": "英语水平测试", "share": "课程回放分享", "invite": "邀请好友", "update": "新版本下载"}
    return page_html(titles[kind], "<p>%s</p>" % titles[kind]) if kind in titles else None

# ---------- HTTP ----------

def parse_form(s):
    """application/x-www-form-urlencoded; a bare name without '=' is a null value (skipped). First value wins."""
    out = {}
    for part in (s or "").split("&"):
        if part and "=" in part:
            k, v = part.split("=", 1)
            out.setdefault(unquote_plus(k), unquote_plus(v))
    return out

class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        u = urlsplit(self.path)
        n = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(n).decode("utf-8", "replace") if n else ""
        p = parse_form(body)
        base = "http://" + (self.headers.get("Host") or "127.0.0.1:%d" % PORT)
        parts = [x for x in u.path.split("/") if x]
        if parts[:1] == ["res"]:
            if parts[-1].endswith((".png", ".jpg")):
                return self.send(200, "image/png", PNG)
            return self.send(404, "text/plain", b"")
        if parts[:1] == ["page"] and len(parts) >= 2:
            with LOCK:
                html = web_page(parts[1], parts[2] if len(parts) > 2 else "")
            if html:
                return self.send(200, "text/html; charset=utf-8", html.replace("{base}", base).encode())
            return self.send(404, "text/plain", b"")
        obj = OBJECTS.get(self.object_name())
        if obj:
            return self.send(200, obj[0], obj[1])
        f = ROUTES.get("/".join(parts[1:]).lower()) if parts[:1] == ["mobile"] else None
        if not f:
            return self.reply({"state": 0, "msg": "接口不存在", "datas": None}, base, 404)
        try:
            with LOCK:
                datas = f(p)
        except Fail as e:
            return self.reply({"state": 0, "msg": str(e), "datas": None}, base)
        if isinstance(datas, Html):
            return self.send(200, "text/html; charset=utf-8", datas.replace("{base}", base).encode())
        self.reply({"state": 1, "datas": datas}, base)

    do_POST = do_GET

    def do_PUT(self):
        """OSS PutObject: needs a token from UserHelp/sts_token; answers with the ETag the SDK reads."""
        bucket, key = self.object_name()
        data = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if self.headers.get("x-oss-security-token") not in TOKENS or not key:
            err = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code><Message>%s</Message></Error>"
            return self.send(403, "application/xml", (err % ("bad security token" if key else "no object")).encode())
        with LOCK:
            OBJECTS[(bucket, key)] = (self.headers.get("Content-Type") or "application/octet-stream", data)
        self.send(200, "text/plain", b"", {"ETag": '"%s"' % hashlib.md5(data).hexdigest().upper()})

    def object_name(self):
        """(bucket, object): the bucket leads the Host header (<bucket>.<endpoint>) when the SDK reaches OSS by IP, else the path."""
        host = (self.headers.get("Host") or "").split(":")[0]
        path = unquote(urlsplit(self.path).path).lstrip("/")
        if host.endswith(".aliyuncs.com"):
            return host.split(".")[0], path
        bucket, _, key = path.partition("/")
        return bucket, key

    def reply(self, obj, base, status=200):
        txt = json.dumps(obj, ensure_ascii=False).replace("{base}", base)
        self.send(status, "application/json; charset=utf-8", txt.encode())

    def send(self, status, ctype, data, headers=None):
        self.send_response(status)
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

def main():
    global PORT
    ap = argparse.ArgumentParser(description="Stand-in for the app's backend server.")
    ap.add_argument("--port", type=int, default=8765)
    PORT = ap.parse_args().port
    load()
    srv = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("backend stand-in on http://127.0.0.1:%d" % PORT, flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass

if __name__ == "__main__":
    main()
