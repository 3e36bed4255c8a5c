#!/usr/bin/env python3
# Stand-in for the app's backend (every endpoint of auth/ApiService.kt), for local runs and tests.
# Usage: python3 stubs/api/server.py [PORT] [DB_PATH]  (PORT 8080; DB in memory unless a path is given)
# Matches on the last path segment; JSON keys follow the app's models; fixed data comes from seed.json.
import json, os, random, sqlite3, sys, threading, time
from datetime import datetime
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

SEED = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")))
LOCK = threading.Lock()
ISSUED = set()
NOT_FOUND = {"status": False, "message": "Not found"}
TABLES = {  # each also gets "id INTEGER PRIMARY KEY AUTOINCREMENT" first
    "users": "full_name, phone, email COLLATE NOCASE, password, agent_code, referred_by, wallet_amount REAL DEFAULT 0, "
             "total_earnings REAL DEFAULT 0, withdrawn REAL DEFAULT 0, kyc_status DEFAULT 'not_submitted', created_at",
    "notifications": "userId, title, message, type, isRead INTEGER DEFAULT 0, createdAt, partnerId DEFAULT ''",
    "leads": "userId, fullName, panCard, phone, email, pincode, productId, productName, category, status, createdAt, "
             "redirectUrl, referralCode, nextUpdate, remark",
    "shares": "productId, partnerId, referralCode, status, data, createdAt",
    "tickets": "partnerId, userName, userEmail, userPhone, category, subject, message, status, priority, createdAt, "
               "updatedAt, adminReply, adminRepliedAt",
    "replies": "ticketId, senderType, message, createdAt",
    "transactions": "userId, type, amount REAL, productName, status, createdAt",
    "withdrawals": "userId, userName, accountHolderName, accountNumber, ifscCode, amount REAL, status, createdAt",
    "bank_accounts": "userId, partnerId, accountHolderName, accountNumber, ifscCode, bankName, isPrimary INTEGER, "
                     "status, rejectionReason, createdAt INTEGER, verifiedAt, verifiedBy, rejectedAt, rejectedBy",
    "kyc": "user_id, partner_id, full_name, phone_number, aadhar_number, pan_number, profile_image BLOB, profile_type, "
           "aadhar_front BLOB, aadhar_back BLOB, pan_image BLOB, created_at",
}
USER_COLS = "id, full_name, phone, email, agent_code, wallet_amount, total_earnings, withdrawn, kyc_status, referred_by"
LEAD_COLS = ("id, fullName, panCard, phone, email, pincode, productName, category, status, createdAt, "
             "redirectUrl, referralCode, nextUpdate, remark")

# Local time as the app's dates are written.
def now():
    return datetime.now().strftime("%Y-%m-%d %H:%M:%S")

# Runs a query and returns its rows as dicts; ids as strings unless str_id is False.
def rows(sql, *args, str_id=True, bools=()):
    out = [dict(r) for r in DB.execute(sql, args)]
    for d in out:
        if str_id and "id" in d:
            d["id"] = str(d["id"])
        for b in bools:
            d[b] = bool(d[b])
    return out

# Inserts one row and returns its id.
def ins(table, **cols):
    sql = "INSERT INTO %s (%s) VALUES (%s)" % (table, ", ".join(cols), ", ".join("?" * len(cols)))
    return DB.execute(sql, list(cols.values())).lastrowid

# A parameter as a string, empty when missing.
def s(p, key):
    v = p.get(key)
    return "" if v is None else str(v)

# A successful answer with the given fields.
def ok(**kw):
    return dict(status=True, **kw)

# A parameter as an int, 0 when missing.
def n(p, key):
    return int(p.get(key) or 0)

# The given parameters as strings.
def pick(p, *keys):
    return {k: s(p, k) for k in keys}

# A new agent code that no user has and none was issued.
def new_code():
    while True:
        code = "MLW2026%06d" % random.randint(0, 999999)
        if code not in ISSUED and not rows("SELECT 1 FROM users WHERE agent_code=?", code):
            ISSUED.add(code)
            return code

# Address of the user's KYC photo, or None without one.
def image_url(req, uid):
    has = rows("SELECT 1 FROM kyc WHERE user_id=? AND profile_image IS NOT NULL", uid)
    host = req.headers.get("Host") or "127.0.0.1:%d" % req.server.server_port
    return "http://%s/kyc_image.php?user_id=%d" % (host, uid) if has else None

# ---- endpoints: each takes (params, request) and returns the JSON value (or (code, type, bytes)) ----

# register.php: stores a new user with an unused email and gives them the welcome notifications.
def register(p, r):
    name, email, pw = s(p, "full_name").strip(), s(p, "email").strip(), s(p, "password")
    if not (name and email and pw):
        return {"status": False, "message": "Missing required fields", "user_id": None}
    if rows("SELECT 1 FROM users WHERE email=?", email):
        return {"status": False, "message": "This email is already registered with another account", "user_id": None}
    uid = ins("users", full_name=name, phone=s(p, "phone"), email=email, password=pw,
              agent_code=s(p, "agent_code") or new_code(), referred_by=p.get("referred_by") or None, created_at=now())
    for x in SEED["notifications"]:
        ins("notifications", userId=str(uid), title=x["title"], message=x["message"], type=x["type"], createdAt=now())
    return ok(message="Registration successful", user_id=uid)

# login.php: the user's id when email and password match.
def login(p, r):
    u = rows("SELECT id, password FROM users WHERE email=?", s(p, "email").strip(), str_id=False)
    if not u:
        return {"status": False, "message": "No user with this email", "user": None}
    if u[0]["password"] != s(p, "password"):
        return {"status": False, "message": "Incorrect password", "user": None}
    return ok(message="Login successful", user={"id": u[0]["id"]})

# get_user.php: one user's data.
def get_user(p, r):
    u = rows("SELECT %s FROM users WHERE id=?" % USER_COLS, n(p, "user_id"), str_id=False)
    return {"status": bool(u), "user": u[0] if u else None}

# get_notifications.php: the user's notifications, newest first.
def notifications(p, r):
    return rows("SELECT * FROM notifications WHERE userId=? ORDER BY id DESC", s(p, "user_id"), bools=("isRead",))

# get_unread_count.php: how many of the user's notifications are unread.
def unread(p, r):
    c = DB.execute("SELECT COUNT(*) FROM notifications WHERE userId=? AND isRead=0", (s(p, "user_id"),))
    return ok(unreadCount=c.fetchone()[0])

# mark_as_read.php: marks one notification read.
def mark_read(p, r):
    c = DB.execute("UPDATE notifications SET isRead=1 WHERE id=? AND isRead=0", (n(p, "notification_id"),))
    return ok(updated=c.rowcount)

# mark_all_as_read.php: marks all of the user's notifications read.
def mark_all_read(p, r):
    c = DB.execute("UPDATE notifications SET isRead=1 WHERE userId=? AND isRead=0", (s(p, "user_id"),))
    return ok(updated=c.rowcount)

# add_share.php: stores a product share.
def add_share(p, r):
    return ok(shareId=ins("shares", data=json.dumps(p), createdAt=now(),
                          **pick(p, "productId", "partnerId", "referralCode", "status")))

# add_leads.php: stores a pending lead.
def add_leads(p, r):
    return ok(leadId=ins("leads", status="pending", remark="", nextUpdate="", createdAt=now(), **pick(
        p, "userId", "fullName", "panCard", "phone", "email", "pincode", "productId", "productName", "category",
        "redirectUrl", "referralCode")))

# get_leads_advanced.php: the agent's own leads and those sent with the agent's codes.
def leads_advanced(p, r):
    uid, codes = s(p, "user_id"), [s(p, "agent_code"), s(p, "referral_code")]
    return ok(data=rows("SELECT %s FROM leads WHERE (userId=? AND ?<>'') OR (referralCode<>'' AND referralCode "
                        "IN (?, ?)) ORDER BY id DESC" % LEAD_COLS, uid, uid, *codes))

# get_leads.php: every lead, newest first.
def leads(p, r):
    return rows("SELECT %s FROM leads ORDER BY id DESC" % LEAD_COLS)

# create_withdrawal.php: stores a withdrawal request.
def withdrawal(p, r):
    ins("withdrawals", amount=float(p.get("amount") or 0), createdAt=now(),
        **pick(p, "userId", "userName", "accountHolderName", "accountNumber", "ifscCode", "status"))
    return ok(message="Withdrawal request submitted")

# create_transaction.php: stores a transaction.
def transaction(p, r):
    ins("transactions", amount=float(p.get("amount") or 0), createdAt=now(),
        **pick(p, "userId", "type", "productName", "status"))
    return ok(message="Transaction recorded")

# get_transactions.php: the user's transactions, newest first.
def transactions(p, r):
    return ok(transactions=rows("SELECT id, type, amount, productName, status, createdAt FROM transactions "
                                "WHERE userId=? ORDER BY id DESC", s(p, "user_id")))

# get_bank_accounts.php: the user's bank accounts.
def bank_accounts(p, r):
    return ok(accounts=rows("SELECT * FROM bank_accounts WHERE userId=? ORDER BY id", s(p, "user_id"),
                            bools=("isPrimary",)))

# add_bank_account.php: stores a bank account, pending unless a status is given.
def add_bank(p, r):
    ins("bank_accounts", userId=s(p, "user_id"), partnerId=s(p, "partner_id"),
        accountHolderName=s(p, "account_holder_name"), accountNumber=s(p, "account_number"),
        ifscCode=s(p, "ifsc_code"), bankName=s(p, "bank_name"),
        isPrimary=int(s(p, "is_primary").lower() == "true"), status=s(p, "status") or "pending",
        createdAt=int(time.time() * 1000))
    return ok(message="Bank account added")

# delete_bank_account.php: deletes one bank account.
def delete_bank(p, r):
    c = DB.execute("DELETE FROM bank_accounts WHERE id=?", (n(p, "account_id"),))
    return {"status": c.rowcount > 0, "message": "Bank account deleted" if c.rowcount else "Bank account not found"}

# get_my_referrals.php: the users who registered with the agent code, newest first.
def referrals(p, r):
    code = s(p, "agent_code")
    return ok(referrals=rows("SELECT id, full_name, phone, email, created_at FROM users WHERE referred_by=? AND ?<>'' "
                             "ORDER BY id DESC", code, code, str_id=False))

# get_referral_income.php: one signup entry per user who registered with the agent's code.
def referral_income(p, r):
    return ok(income=rows("SELECT u.id, u.full_name AS referred_user_name, ? AS amount, 'signup' AS type, "
                          "'pending' AS status, u.created_at FROM users u JOIN users a ON u.referred_by=a.agent_code "
                          "WHERE a.id=? AND a.agent_code<>'' ORDER BY u.id DESC",
                          SEED["referral_signup_amount"], n(p, "user_id"), str_id=False))

# submit_kyc.php: stores the user's KYC data and images, replacing any earlier ones, and marks it submitted.
def submit_kyc(p, r):
    uid = n(p, "user_id")
    if not rows("SELECT 1 FROM users WHERE id=?", uid):
        return {"status": False, "message": "User not found"}
    f = {k: r.files.get(k, (None, None)) for k in ("profile_image", "aadhar_front", "aadhar_back", "pan_image")}
    DB.execute("DELETE FROM kyc WHERE user_id=?", (uid,))
    ins("kyc", user_id=uid, profile_type=f["profile_image"][1], created_at=now(), **{k: v[0] for k, v in f.items()},
        **pick(p, "partner_id", "full_name", "phone_number", "aadhar_number", "pan_number"))
    DB.execute("UPDATE users SET kyc_status='submitted' WHERE id=?", (uid,))
    return ok(message="KYC submitted successfully")

# get_kyc_profile_photo.php: the address of the user's KYC photo.
def kyc_photo(p, r):
    url = image_url(r, n(p, "user_id"))
    return {"status": url is not None, "imageUrl": url}

# kyc_image.php: the KYC photo itself.
def kyc_image(p, r):
    k = DB.execute("SELECT profile_image, profile_type FROM kyc WHERE user_id=?", (n(p, "user_id"),)).fetchone()
    return (200, k[1] or "application/octet-stream", bytes(k[0])) if k and k[0] else (404, NOT_FOUND)

# get_kyc_data.php: the user's KYC status and photo address.
def kyc_data(p, r):
    uid = n(p, "user_id")
    u = rows("SELECT kyc_status FROM users WHERE id=?", uid)
    if not u:
        return {"status": False, "imageUrl": None, "kycStatus": None}
    return ok(imageUrl=image_url(r, uid), kycStatus=u[0]["kyc_status"])

# delete_account.php: deletes the user with their notifications and KYC data.
def delete_account(p, r):
    uid = n(p, "user_id")
    gone = DB.execute("DELETE FROM users WHERE id=?", (uid,)).rowcount
    DB.execute("DELETE FROM notifications WHERE userId=?", (str(uid),))
    DB.execute("DELETE FROM kyc WHERE user_id=?", (uid,))
    return {"status": gone > 0, "message": "Account deleted" if gone else "User not found"}

# get_tickets.php: the partner's tickets, newest first; replies are fetched apart.
def tickets(p, r):
    t = rows("SELECT * FROM tickets WHERE partnerId=? ORDER BY id DESC", s(p, "partner_id"))
    return [dict(x, replies=[]) for x in t]

# create_ticket.php: stores a support ticket.
def create_ticket(p, r):
    return ok(ticketId=ins("tickets", createdAt=now(), updatedAt=now(), **pick(
        p, "partnerId", "userName", "userEmail", "userPhone", "category", "subject", "message", "status", "priority")))

# get_ticket_replies.php: the replies to one ticket, oldest first.
def replies(p, r):
    return ok(replies=rows("SELECT * FROM replies WHERE ticketId=? ORDER BY id", s(p, "ticket_id")))


ROUTES = {
    "register.php": register, "login.php": login, "get_user.php": get_user,
    "get_agent_code.php": lambda p, r: ok(agentCode=new_code()),
    "get_banners.php": lambda p, r: sorted(SEED["banners"], key=lambda b: b["order"]),
    "get_featured_products.php": lambda p, r: [x for x in SEED["products"] if x["isFeatured"]],
    "get_products_by_category.php": lambda p, r: [x for x in SEED["products"] if x["category"] == s(p, "category")],
    "get_notifications.php": notifications, "get_unread_count.php": unread,
    "mark_as_read.php": mark_read, "mark_all_as_read.php": mark_all_read,
    "add_share.php": add_share, "add_leads.php": add_leads, "get_leads_advanced.php": leads_advanced,
    "get_leads.php": leads, "create_withdrawal.php": withdrawal, "create_transaction.php": transaction,
    "get_transactions.php": transactions, "get_bank_accounts.php": bank_accounts,
    "add_bank_account.php": add_bank, "delete_bank_account.php": delete_bank,
    "get_my_referrals.php": referrals,
    "get_referral_income.php": referral_income,
    "submit_kyc.php": submit_kyc, "get_kyc_profile_photo.php": kyc_photo, "kyc_image.php": kyc_image,
    "get_kyc_data.php": kyc_data, "delete_account.php": delete_account, "get_tickets.php": tickets,
    "create_ticket.php": create_ticket, "get_ticket_replies.php": replies,
}


# Serves GET and POST: the path's last segment names the endpoint; parameters come from the query and body.
class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def params(self):
        url = urlparse(self.path)
        p = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        ctype = self.headers.get("Content-Type", "")
        self.files = {}
        if ctype.startswith("multipart/"):
            msg = BytesParser(policy=policy.HTTP).parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
            for part in msg.iter_parts():
                name, data = part.get_param("name", header="content-disposition"), part.get_payload(decode=True) or b""
                if part.get_filename() is not None:
                    self.files[name] = (data, part.get_content_type())
                else:
                    p[name] = data.decode("utf-8")
        elif "json" in ctype or body[:1] in (b"{", b"["):
            data = json.loads(body or b"{}")
            p.update(data if isinstance(data, dict) else {})
        elif body:
            p.update({k: v[-1] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()})
        return url.path.rstrip("/").rsplit("/", 1)[-1], p

    def handle_any(self):
        try:
            name, p = self.params()
            fn = ROUTES.get(name)
            with LOCK:
                res = fn(p, self) if fn else (404, NOT_FOUND)
        except Exception as e:
            res = 500, {"status": False, "message": str(e)}
        res = res if isinstance(res, tuple) else (200, res)
        if len(res) == 2:
            res = res[0], "application/json; charset=utf-8", json.dumps(res[1]).encode()
        code, ctype, data = res
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = handle_any

# Creates the tables, loads the seed replies and serves until stopped.
def main():
    global DB
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    DB = sqlite3.connect(sys.argv[2] if len(sys.argv) > 2 else ":memory:", check_same_thread=False,
                         isolation_level=None)
    DB.row_factory = sqlite3.Row
    for name, cols in TABLES.items():
        DB.execute("CREATE TABLE IF NOT EXISTS %s(id INTEGER PRIMARY KEY AUTOINCREMENT, %s)" % (name, cols))
    if not DB.execute("SELECT 1 FROM replies").fetchone():
        for x in SEED["replies"]:
            ins("replies", **x)
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("stub api on http://127.0.0.1:%d/" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
