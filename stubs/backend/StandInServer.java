/*
 * Stand-in for the app's server, which can't be had: a small in-memory HTTP server on 127.0.0.1
 * that answers every ApiService call (form POSTs under ApiController/) and every raw URL the app
 * opens (winners.php, results.php, contact_rules.php, account_urls.php, whatsappget.php, upload_qr.php, the
 * payment-order endpoints, version.php, notice.php, app_settings.php and the pages they link).
 * Each reply is computed from the request and the state below: users by phone, OTPs, tokens,
 * coins, games with open/close times, bids, results, wins, statements and payment orders.
 * Payment gateways are a billing service: an order stays unpaid until a test's own call pay(id);
 * only a paid order adds coins. Replies follow the app's convention: status "success" with code
 * "100", status "failure" with code "200", and code "505" for an unknown or expired token.
 * start() binds a free port and points config.ServerConfig's setting at this server.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import config.ServerConfig;

/**
 * State is shared between the HTTP thread and test code through this instance's monitor: route
 * runs inside synchronized (this) and the public helpers are synchronized methods. fixedNow is
 * volatile because now() reads it without that lock.
 */
public final class StandInServer {

    /**
     * One account, keyed by its mobile in users. coins is the spendable balance. deposited, won
     * and referralEarned are only ever added to, and they feed the wallet and referral replies.
     */
    public static final class User {
        public final String mobile;
        /**
         * password and pin stay null for a user created by verify_otp until reset_pin or set_pin
         * fills them, so login and verify_user fail for that user until then. referredBy holds the
         * referrer's mobile, not their code.
         */
        public String name, password, pin, email = "", referralCode, referredBy;
        public String bankName = "", holderName = "", accountNo = "", ifsc = "";
        public String paytm = "", phonepe = "", gpay = "";
        public int coins, deposited, won, referralEarned;
        public boolean blocked;

        User(String mobile, String name) {
            this.mobile = mobile;
            this.name = name;
        }
    }

    /** kind is "gali", "market" or "starline"; times are "HH:mm:ss". */
    public static final class Game {
        /**
         * openTime and closeTime are parsed with LocalTime.parse in isPlay, placeBids and
         * gameList, so they must keep the "HH:mm:ss" form.
         */
        public final String id, kind, name, openTime, closeTime;
        /**
         * An empty result means nothing is declared yet. oldResult keeps the value that the last
         * declareResult replaced, and the Gali list shows it as old_result.
         */
        public String result = "", oldResult = "";

        Game(String id, String kind, String name, String openTime, String closeTime) {
            this.id = id;
            this.kind = kind;
            this.name = name;
            this.openTime = openTime;
            this.closeTime = closeTime;
        }
    }

    /**
     * A bid stays "pending" until declareResult sets it to "win" or "loss". digits holds the
     * number in the form built by digits(), e.g. "4" for a Gali left digit, "45" for a jodi and
     * "6-459" for an open half sangam.
     */
    public static final class Bid {
        public final String id, mobile, gameId, gameType, session, date;
        /**
         * digits is not final because update_bid may rewrite it while the bid is pending.
         */
        public String digits, status = "pending";
        public final int points;
        /**
         * winPoints stays 0 unless the bid wins.
         */
        public int winPoints;

        Bid(String id, String mobile, String gameId, String gameType, String session, String digits, int points, String date) {
            this.id = id;
            this.mobile = mobile;
            this.gameId = gameId;
            this.gameType = gameType;
            this.session = session;
            this.digits = digits;
            this.points = points;
            this.date = date;
        }
    }

    /**
     * A deposit order made by one of the create-payment calls. gateway records which endpoint name
     * created it, and paid flips to true once, in pay().
     */
    public static final class Order {
        public final String id, mobile, gateway;
        public final int amount;
        public boolean paid;

        Order(String id, String mobile, String gateway, int amount) {
            this.id = id;
            this.mobile = mobile;
            this.gateway = gateway;
            this.amount = amount;
        }
    }

    /**
     * Bid dates and statement created_at use this fixed-width, year-first pattern, so history can
     * compare them as strings in time order.
     */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** cost 10 earns this much per game type. */
    private static final Map<String, Integer> RATES = new LinkedHashMap<>();

    static {
        // The array is flattened name/value pairs. At a cost of 10, a 20-point single_digit win
        // pays 20 * 95 / 10 = 190. The map's insertion order also numbers game_rate_list from 1.
        String[] rates = {"single_digit", "95", "jodi_digit", "950", "single_panna", "1500", "double_panna", "3000",
                "triple_panna", "10000", "half_sangam", "10000", "full_sangam", "100000", "left_digit", "95",
                "right_digit", "95"};
        // Even indexes hold names and odd indexes hold their values, so the loop steps by two.
        for (int i = 0; i < rates.length; i += 2) {
            RATES.put(rates[i], Integer.valueOf(rates[i + 1]));
        }
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    /**
     * Set by start() and used by baseUrl() and stop(), so neither may be called before start()
     * returns.
     */
    private HttpServer http;
    /**
     * The system property as it was before start(), restored by stop(); null means it was unset.
     */
    private String previousBaseUrl;

    /**
     * Kept in insertion order, so referrer() matches the earliest user with a given code.
     */
    public final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Maps token to mobile. Each login adds a token and only expire() removes one, so one user may
     * hold several live tokens.
     */
    public final Map<String, String> tokens = new HashMap<>();
    /**
     * Maps mobile to its latest code. It also holds "<mobile>#ref" mapped to the referral code
     * sent with send_otp, which verify_otp reads when it creates the user.
     */
    public final Map<String, String> otps = new HashMap<>();
    /**
     * Game id to game, in the order the constructor adds them; byKind and the game lists follow
     * that order.
     */
    public final Map<String, Game> games = new LinkedHashMap<>();
    /**
     * Bids of all users in placing order. declareResult, the history calls and gali_bid_list
     * filter this one list.
     */
    public final List<Bid> bids = new ArrayList<>();
    /**
     * Insertion order lets lastOrderId() return the newest order.
     */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /**
     * Mobile to statement rows, each list kept newest first because statement() inserts at index
     * 0.
     */
    public final Map<String, List<Map<String, Object>>> statements = new HashMap<>();
    /**
     * Newest winner first, because declareResult inserts at index 0.
     */
    public final List<Map<String, Object>> winners = new ArrayList<>();
    /** date -> game name -> result, for the Gali chart. */
    public final Map<LocalDate, Map<String, String>> chart = new TreeMap<>();
    /**
     * Upload file name to its bytes. The bytes are served back under "uploads/<name>".
     */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** Every path requested, in order (e.g. "ApiController/send_otp"). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Path to HTTP status, used once: handle() removes the entry when it answers with it.
     */
    private final Map<String, Integer> failNext = new HashMap<>();

    /**
     * When set, now() returns this, so tests can pin the clock used for game open and close
     * checks, the withdraw window, the chart date and every timestamp.
     */
    public volatile LocalDateTime fixedNow;
    public String latestVersion = "1.0", updateUrl = "", notice = "";
    public boolean forceUpdate, developerMode;
    /**
     * Compared as "HH:mm:ss" text against the current time, with both ends inclusive.
     */
    public String withdrawOpen = "00:00:00", withdrawClose = "23:59:59";
    /**
     * The minimums and maximums are inclusive bounds checked by create-payment, withdraw_request,
     * placeBids and transfer_points. The status calls report them as strings.
     */
    public int minDeposit = 100, maxDeposit = 50000, minWithdraw = 500, maxWithdraw = 25000;
    /**
     * commission is the percentage of each paid deposit credited to the depositor's referrer.
     */
    public int minBid = 10, maxBid = 10000, minTransfer = 100, maxTransfer = 10000, commission = 10;

    /**
     * One counter for bid ids, order ids, statement row ids and upload names. Ids are therefore
     * unique across all of them but are not consecutive within any one kind.
     */
    private int nextId = 1;

    private StandInServer() {
        game("1", "gali", "GALI", "06:00:00", "23:00:00");
        game("2", "gali", "DESAWAR", "06:00:00", "23:59:59");
        game("3", "gali", "FARIDABAD", "06:00:00", "17:30:00");
        game("4", "gali", "GHAZIABAD", "06:00:00", "20:30:00");
        game("11", "market", "MILAN DAY", "15:00:00", "17:00:00");
        game("12", "market", "KALYAN", "16:00:00", "18:00:00");
        game("13", "market", "MAIN BAZAR", "21:30:00", "23:59:59");
        // Seeds twelve starline games with ids "20" to "31", each closing on the hour. Their
        // 00:00:00 open time is never checked, because isPlay only checks open time for Gali
        // games.
        for (int h = 10; h <= 21; h++) {
            String t = String.format("%02d:00:00", h);
            // The name is the hour in 12-hour "hh:mm a" form, so hour 10 becomes game "20", named
            // for 10 o'clock in the morning and closing at "10:00:00".
            game(String.valueOf(10 + h), "starline", LocalTime.parse(t).format(DateTimeFormatter.ofPattern("hh:mm a")), "00:00:00", t);
        }
    }

    // ── Public API for tests and the app's start ──────────────────────────

    /** Starts on a free port of 127.0.0.1 and points ServerConfig at it. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        // Port 0 lets the system pick a free port, and the backlog of 0 takes the system default.
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at the root sends every path to handle(), which does its own routing.
        server.http.createContext("/", server::handle);
        server.http.start();
        // Saved before it is overwritten so stop() can put the previous value back.
        server.previousBaseUrl = System.getProperty(ServerConfig.PROPERTY);
        // Set only after the server is bound, so baseUrl() already contains the real port.
        System.setProperty(ServerConfig.PROPERTY, server.baseUrl());
        return server;
    }

    /** Stops at once and restores the previous setting; later calls get a connection failure. */
    public void stop() {
        // A delay of 0 stops without waiting for exchanges still in progress.
        http.stop(0);
        if (previousBaseUrl == null) {
            System.clearProperty(ServerConfig.PROPERTY);
        } else {
            System.setProperty(ServerConfig.PROPERTY, previousBaseUrl);
        }
    }

    public String baseUrl() {
        // The trailing slash lets callers append paths such as "ApiController/login" directly.
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last OTP sent to the number, or null. */
    public synchronized String otp(String mobile) {
        // Each send_otp, resend_otp or forgot_pin overwrites the code, and a successful check
        // removes it, so this returns null after the OTP has been used.
        return otps.get(mobile);
    }

    /** Adds a user and returns a fresh session token for them. */
    public synchronized String register(String mobile, String name, String password, String pin, int coins) {
        // users.put inside newUser replaces any user with the same mobile. Unlike an OTP sign-up,
        // the password and PIN are set here, so login and verify_user work at once.
        User user = newUser(mobile, null);
        user.name = name;
        user.password = password;
        user.pin = pin;
        user.coins = coins;
        return newToken(mobile);
    }

    public synchronized String newToken(String mobile) {
        // A random UUID with its dashes removed: 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return token;
    }

    /** Ends the session: the token then gets code "505". */
    public synchronized void expire(String token) {
        tokens.remove(token);
    }

    public synchronized int coins(String mobile) {
        // The mobile must be registered; for an unknown one, users.get returns null and this
        // throws NullPointerException.
        return users.get(mobile).coins;
    }

    public synchronized void setCoins(String mobile, int coins) {
        users.get(mobile).coins = coins;
    }

    /** The id of the newest payment order, or null. */
    public synchronized String lastOrderId() {
        // Order ids come from a counter and are never re-inserted, so the last key in iteration
        // order is the newest order.
        String last = null;
        for (String id : orders.keySet()) {
            last = id;
        }
        return last;
    }

    /** Pays an order (the gateway's part); only now are its coins added. False if unknown or paid. */
    public synchronized boolean pay(String orderId) {
        // Unknown and already-paid orders both return false, so paying twice credits only once.
        Order order = orders.get(orderId);
        if (order == null || order.paid) {
            return false;
        }
        order.paid = true;
        User user = users.get(order.mobile);
        user.deposited += order.amount;
        // The deposit is credited before the commission, so the depositor's statement row comes
        // first.
        credit(user, order.amount, "Deposit", "Coins added via " + order.gateway + " (" + orderId + ")", "", "");
        User referrer = user.referredBy == null ? null : users.get(user.referredBy);
        if (referrer != null) {
            // Integer division truncates: an order of 155 at commission 10 gives 155 * 10 / 100 =
            // 15.
            int share = order.amount * commission / 100;
            referrer.referralEarned += share;
            credit(referrer, share, "Referral", "Commission from " + user.mobile, "", "");
        }
        return true;
    }

    /**
     * Declares a result and settles the game's pending bids. Gali: a jodi "45"; market:
     * "123-6" (open) or "123-68-459" (open and close); starline: "123-6".
     */
    public synchronized void declareResult(String gameId, String result) {
        // gameId must name an existing game; an unknown one makes game null and throws.
        Game game = games.get(gameId);
        game.oldResult = game.result;
        game.result = result;
        if (game.kind.equals("gali")) {
            // Filed under today's date from now(), so fixedNow chooses the chart day. A second
            // result for the same game on the same day overwrites the first.
            chart.computeIfAbsent(now().toLocalDate(), d -> new LinkedHashMap<>()).put(game.name, result);
        }
        // "123-68-459" splits into three parts, while "123-6" and a Gali "45" give two parts and
        // one part.
        String[] parts = result.split("-");
        for (Bid bid : bids) {
            // Settled bids are skipped, so a later full result settles only the bids an open
            // result left pending.
            if (!bid.gameId.equals(gameId) || !bid.status.equals("pending")) {
                continue;
            }
            // A bid that needs the close result stays pending after an open-only result such as
            // "123-6", and is settled by the later three-part declaration.
            if (needsClose(game.kind, bid) && parts.length < 3) {
                continue;
            }
            boolean won = wins(game.kind, bid, result, parts);
            bid.status = won ? "win" : "loss";
            if (won) {
                // Types missing from RATES pay at 95. Example: 50 points on jodi_digit win 50 *
                // 950 / 10 = 4750.
                bid.winPoints = bid.points * RATES.getOrDefault(bid.gameType, 95) / 10;
                User user = users.get(bid.mobile);
                user.won += bid.winPoints;
                credit(user, bid.winPoints, "Win", "Won on " + game.name, game.name, bid.digits);
                winners.add(0, map("username", user.name, "game_code", game.name, "amount", String.valueOf(bid.winPoints)));
            }
        }
    }

    /** The next request to the path (e.g. "ApiController/user_status") gets this HTTP status. */
    public synchronized void failNext(String path, int httpStatus) {
        // One-shot: only the next request to the path is failed, and a second call before that
        // request replaces the status.
        failNext.put(path, httpStatus);
    }

    public synchronized User user(String mobile) {
        return users.get(mobile);
    }

    // ── Request handling ──────────────────────────────────────────────────

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Leading slashes are stripped so paths match the route names; the bare root becomes
            // "", which route answers with the account-review page.
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            // Recorded before the failNext check, so forced failures also appear in the log.
            requests.add(path);
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> p = new HashMap<>();
            // The query is parsed first and the form body second, so a body field overrides a
            // query field of the same name. Multipart bodies are not parsed here; upload_qr.php
            // reads them raw through filePart.
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            // A token header is used only when neither the query nor the form supplied a token.
            if (ex.getRequestHeaders().getFirst("token") != null && !p.containsKey("token")) {
                p.put("token", ex.getRequestHeaders().getFirst("token"));
            }
            Object reply;
            // failNext and route run under the instance lock so a request's state changes never
            // interleave with the synchronized test helpers.
            synchronized (this) {
                Integer status = failNext.remove(path);
                if (status != null) {
                    send(ex, status, "text/plain", "error " + status);
                    return;
                }
                reply = route(path, p, body);
            }
            // The reply's type picks the response. Bytes are sent as an image, PNG if the path
            // ends in ".png" and JPEG otherwise. A String is HTML, or a redirect when it starts
            // with "redirect:". null gives 404, and any other object is sent as JSON through Gson.
            if (reply instanceof byte[]) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", (byte[]) reply);
            } else if (reply instanceof String) {
                boolean redirect = ((String) reply).startsWith("redirect:");
                if (redirect) {
                    // substring(9) drops the nine characters of "redirect:", leaving the target
                    // URL.
                    ex.getResponseHeaders().add("Location", ((String) reply).substring(9));
                    send(ex, 302, "text/html", new byte[0]);
                } else {
                    send(ex, 200, "text/html; charset=utf-8", (String) reply);
                }
            } else if (reply == null) {
                send(ex, 404, "text/plain", "not found");
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply));
            }
        } catch (RuntimeException e) {
            // A RuntimeException from routing, for example a bid row that is not a JSON object,
            // becomes a 500 carrying the exception text; an IOException goes back to the HTTP
            // server.
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private Object route(String path, Map<String, String> p, byte[] body) {
        // 14 is the length of "ApiController/". The cases in the switch below answer with or
        // without that prefix, and the ".php" and page paths arrive unprefixed.
        String name = path.startsWith("ApiController/") ? path.substring(14) : path;
        // The user is resolved for every request, but only the calls that reach account() need it.
        User user = auth(p.get("token"));
        switch (name) {
            // Login and account
            case "send_otp":
            case "resend_otp":
            case "forgot_pin": {
                String mobile = p.getOrDefault("mobile", "");
                // The mobile must be exactly ten digits; anything else fails before any code is
                // stored.
                if (!mobile.matches("[0-9]{10}")) return fail("Enter valid 10 digit mobile number");
                if (name.equals("forgot_pin") && !users.containsKey(mobile)) return fail("Mobile number not registered");
                if (name.equals("resend_otp") && !otps.containsKey(mobile)) return fail("Request an OTP first");
                // %04d keeps leading zeros, so codes run from "0000" to "9999".
                String code = String.format("%04d", random.nextInt(10000));
                otps.put(mobile, code);
                String referral = p.get("referral_code");
                // The referral code is kept under "<mobile>#ref" until verify_otp uses it for a
                // new user. It is not removed afterwards.
                if (referral != null && !referral.isEmpty()) otps.put(mobile + "#ref", referral);
                return ok("OTP sent to " + mobile, null);
            }
            case "verify_otp": {
                String mobile = p.getOrDefault("mobile", "");
                if (!checkOtp(mobile, p.get("otp"))) return fail("Invalid OTP");
                // An existing user simply logs in. Only a new user gets a referrer, and an unknown
                // or missing code leaves referredBy null.
                User u = users.containsKey(mobile) ? users.get(mobile) : newUser(mobile, referrer(otps.get(mobile + "#ref")));
                return ok("Login successful", login(u));
            }
            case "reset_pin": {
                User u = users.get(p.getOrDefault("mobile", ""));
                // The OTP is consumed only on a match, so a wrong one can be retried.
                if (u == null || !checkOtp(u.mobile, p.get("otp"))) return fail("Invalid OTP");
                // Empty or missing fields leave the old PIN or password unchanged.
                if (!isEmpty(p.get("security_pin"))) u.pin = p.get("security_pin");
                if (!isEmpty(p.get("password"))) u.password = p.get("password");
                return ok("Updated successfully", null);
            }
            case "login": {
                User u = users.get(p.getOrDefault("mobile", ""));
                // A user without a password, such as one created only by OTP, can never pass this
                // check.
                if (u == null || u.password == null || !u.password.equals(p.get("password"))) return fail("Invalid mobile number or password");
                return ok("Login successful", login(u));
            }
            case "verify_user": {
                User u = users.get(p.getOrDefault("mobile", ""));
                if (u == null || u.pin == null || !u.pin.equals(p.get("security_pin"))) return fail("Invalid security PIN");
                return ok("Verified", login(u));
            }
            case "play_training":
                // With developerMode off, this is a plain success. With it on, the reply has
                // status "failure" and code "200", yet its data carries a fresh token for the
                // "0000000000" account, which is created on first use.
                if (!developerMode) return ok("Normal user", null);
                Map<String, Object> training = fail("Developer mode");
                if (!users.containsKey("0000000000")) newUser("0000000000", null).name = "Developer";
                training.put("data", newToken("0000000000"));
                return training;
            case "app_details":
                return ok("App details", appData());
            case "version.php":
                // The raw ".php" endpoints return bare maps, without the status, code and message
                // envelope of ok() and fail().
                return map("latest_version", latestVersion, "force_update", forceUpdate, "update_url", updateUrl);
            case "notice.php":
                return map("notice", notice);
            case "app_settings.php":
                return map("status", "success", "app_link", baseUrl() + "app", "share_message",
                        "Play and win. Download: " + baseUrl() + "app", "result_url", baseUrl() + "chart/gali");
            case "whatsappget.php":
                return map("status", "success", "whatsapp_number", "+919876543210", "message", "Contact us on WhatsApp");
            case "winners.php":
                return map("status", "success", "data", winners);
            case "results.php": {
                List<Object> results = new ArrayList<>();
                for (Game g : games.values()) {
                    if (!g.result.isEmpty()) results.add(map("game_name", g.name, "result", g.result));
                }
                return map("status", "success", "data", results);
            }
            case "contact_rules.php": {
                List<Object> rates = new ArrayList<>();
                for (String t : new String[]{"left_digit", "right_digit", "jodi_digit"}) {
                    rates.add(map("name", t, "cost_amount", "10", "earning_amount", String.valueOf(RATES.get(t))));
                }
                // Here "status" is the boolean true, unlike the "success" string that the other
                // endpoints use.
                return map("status", true, "data", map("minimum_deposit", s(minDeposit), "minimum_withdraw", s(minWithdraw),
                        "maximum_withdraw", s(maxWithdraw), "withdraw_open_time", withdrawOpen, "withdraw_close_time", withdrawClose,
                        "commission_percent", s(commission), "telegram_link", baseUrl() + "telegram", "game_rates", rates));
            }
            case "account_urls.php":
                return map("status", "success", "data", map("how_to_play_url", baseUrl() + "howto/play",
                        "how_to_deposit_url", baseUrl() + "howto/deposit", "how_to_withdraw_url", baseUrl() + "howto/withdraw"));
            case "upload_qr.php": {
                // The ".jpg" name makes handle() serve the upload as image/jpeg when it is fetched
                // back.
                String id = "qr_" + (nextId++) + ".jpg";
                uploads.put(id, filePart(body));
                return map("status", "success", "url", baseUrl() + "uploads/" + id);
            }
            case "gali_chart": {
                List<Object> names = new ArrayList<>();
                for (Game g : byKind("gali")) names.add(map("name", g.name));
                Map<String, Object> days = new LinkedHashMap<>();
                for (Map.Entry<LocalDate, Map<String, String>> e : chart.entrySet()) {
                    LocalDate d = e.getKey();
                    // Year and month are compared as text, so month must be two digits: "03"
                    // matches March but "3" matches nothing. Day keys are not padded.
                    if (s(d.getYear()).equals(p.get("year")) && String.format("%02d", d.getMonthValue()).equals(p.get("month"))) {
                        days.put(s(d.getDayOfMonth()), e.getValue());
                    }
                }
                return map("status", "success", "message", "Chart", "games", names, "chart", days);
            }
            case "":
                return page("Account", "Your account is under review. Please contact support.");
            case "payment-success.php":
                return page("Payment", "Payment received for order " + p.get("order_id"));
            default:
                break;
        }
        // These paths get a placeholder HTML page that echoes the path.
        if (path.startsWith("howto/") || path.startsWith("chart/") || path.equals("telegram") || path.equals("app")) {
            return page(path, "Page " + path);
        }
        // An unknown upload name gives null, which handle() turns into a 404.
        if (path.startsWith("uploads/")) return uploads.get(path.substring(8));
        // Every banner path gets the same decoded PNG bytes, whatever its number.
        if (path.startsWith("banner/")) return Base64.getDecoder().decode(PNG);
        if (path.startsWith("pay/")) {
            Order order = orders.get(path.substring(4));
            if (order == null) return null;
            // A paid order redirects to the success page with its id; an unpaid one gets a waiting
            // page, so a client can poll it until pay() runs.
            return order.paid ? "redirect:" + baseUrl() + "payment-success.php?order_id=" + order.id
                    : page("Pay", "Order " + order.id + ": pay ₹" + order.amount + " to continue. Awaiting payment.");
        }
        // Unknown paths outside ApiController/ get a 404 without any token check.
        if (!path.startsWith("ApiController/")) return null;
        // every remaining call needs a live session
        return user == null ? expired() : account(name, p, user);
    }

    /** Calls that need a logged-in user. */
    private Object account(String name, Map<String, String> p, User user) {
        switch (name) {
            case "app_config":
                return ok("App details", appData());
            case "user_status":
            case "get_balance":
                // blocked only changes these two calls; every other call still works for a blocked
                // user.
                if (user.blocked) return fail("Your account is blocked");
                return ok("User status", map("available_points", s(user.coins), "transfer_point", "1",
                        "upi_payment_id", "stand-in@upi", "upi_name", "Stand-in", "maximum_deposit", s(maxDeposit),
                        "minimum_deposit", s(minDeposit), "maximum_withdraw", s(maxWithdraw), "minimum_withdraw", s(minWithdraw),
                        "maximum_bid_amount", s(maxBid), "minimum_bid_amount", s(minBid), "maximum_transfer", s(maxTransfer),
                        "minimum_transfer", s(minTransfer)));
            case "set_pin":
                if (isEmpty(p.get("security_pin"))) return fail("Enter security PIN");
                user.pin = p.get("security_pin");
                return ok("Security PIN set", null);
            case "user_details":
                return ok("User details", userData(user, null));
            case "update_profile":
                if (isEmpty(p.get("username"))) return fail("Enter name");
                user.name = p.get("username");
                if (p.get("email") != null) user.email = p.get("email");
                return ok("Profile updated", userData(user, null));
            case "referral_details":
                return ok("Referral", map("referral_code", user.referralCode, "referral_url", baseUrl() + "app?ref=" + user.referralCode,
                        "share_text", "Join with my code " + user.referralCode, "total_earned", s(user.referralEarned),
                        "commission_percent", s(commission), "username", user.name));
            case "game_list":
            case "gali_desawar_game_list":
            case "starline_game_list":
                // gameList picks gali, starline or market from the call name's prefix.
                return gameList(name);
            case "game_rate_list": {
                List<Object> list = new ArrayList<>();
                int i = 1;
                for (Map.Entry<String, Integer> e : RATES.entrySet()) {
                    // Ids are the 1-based positions in RATES order, not stable keys.
                    list.add(map("id", s(i++), "name", e.getKey(), "cost_amount", "10", "earning_amount", s(e.getValue())));
                }
                return ok("Game rates", list);
            }
            case "make_offer":
                return placeBids(user, p, "market");
            case "gali_desawar_place_bid":
                return placeBids(user, p, "gali");
            case "starline_place_bid":
                return placeBids(user, p, "starline");
            case "update_bid": {
                Bid bid = null;
                // Only the caller's own bids are searched; if ids repeated, the last match would
                // win.
                for (Bid b : bids) if (b.id.equals(p.get("bid_id")) && b.mobile.equals(user.mobile)) bid = b;
                // Editing is allowed only while the bid is pending and isPlay still holds for its
                // game.
                if (bid == null || !bid.status.equals("pending") || !isPlay(games.get(bid.gameId))) return fail("Bid can not be updated");
                String digit = p.getOrDefault("digit", "");
                // Only jodi_digit takes two digits. Every other type, pannas and sangams included,
                // accepts exactly one digit here.
                if (!digit.matches(bid.gameType.equals("jodi_digit") ? "[0-9]{2}" : "[0-9]")) return fail("Invalid digit");
                bid.digits = digit;
                return ok("Bid updated successfully", null);
            }
            case "delete_bid": {
                Bid bid = null;
                for (Bid b : bids) if (b.id.equals(p.get("bid_id")) && b.mobile.equals(user.mobile)) bid = b;
                // Deleting needs only a pending bid, with no isPlay check, so a bid can still be
                // removed and refunded after its game closes.
                if (bid == null || !bid.status.equals("pending")) return fail("Bid can not be deleted");
                bids.remove(bid);
                credit(user, bid.points, "Bid", "Bid deleted", games.get(bid.gameId).name, bid.digits);
                return ok("Bid deleted successfully", null);
            }
            case "gali_bid_list": {
                List<Object> list = new ArrayList<>();
                for (Bid b : bids) {
                    Game g = games.get(b.gameId);
                    if (!b.mobile.equals(user.mobile) || !g.kind.equals("gali")) continue;
                    // A jodi "45" lists left "4" and right "5"; a left_digit bid has an empty
                    // right side, and a right_digit bid an empty left side.
                    String left = b.gameType.equals("right_digit") ? "" : b.digits.substring(0, 1);
                    String right = b.gameType.equals("left_digit") ? "" : b.digits.substring(b.digits.length() - 1);
                    list.add(map("id", b.id, "game_id", b.gameId, "game_name", g.name, "game_type", b.gameType, "left_digit", left,
                            "right_digit", right, "bid_points", s(b.points), "win_points", s(b.winPoints), "result_status", b.status,
                            "can_edit", b.status.equals("pending") && isPlay(g) ? "1" : "0", "won", b.status.equals("win") ? "1" : "0",
                            "bidded_at", b.date));
                }
                return ok("Bids", list);
            }
            case "bid_history":
                return history(user, p, "market", false);
            case "win_history":
                return history(user, p, "market", true);
            case "starline_bid_history":
                return history(user, p, "starline", false);
            case "starline_win_history":
                return history(user, p, "starline", true);
            case "desawar_bid_history":
                return history(user, p, "gali", false);
            case "desawar_win_history":
                return history(user, p, "gali", true);
            case "wallet_statement":
                // Statement rows come newest first; a user with no rows gets an empty list.
                return ok("Wallet statement", map("available_points", s(user.coins), "total_balance", s(user.coins),
                        "total_deposit", s(user.deposited), "total_winning", s(user.won), "withdraw_open_time", withdrawOpen,
                        "withdraw_close_time", withdrawClose, "statement", statements.getOrDefault(user.mobile, new ArrayList<>())));
            case "transfer_verify": {
                User to = users.get(p.getOrDefault("mobile", ""));
                // A transfer to oneself is refused the same way as an unknown number.
                if (to == null || to == user) return fail("User not found");
                return ok("User found", map("mobile", to.mobile, "name", to.name));
            }
            case "transfer_points": {
                User to = users.get(p.getOrDefault("mobile", ""));
                // toInt turns a missing or non-numeric value into -1, which fails the range check
                // as long as minTransfer is positive.
                int points = toInt(p.get("points"));
                if (to == null || to == user) return fail("User not found");
                if (points < minTransfer || points > maxTransfer) return fail("Transfer between " + minTransfer + " and " + maxTransfer);
                if (points > user.coins) return fail("Insufficient balance");
                debit(user, points, "Transfer", "Transferred to " + to.mobile, "", "");
                credit(to, points, "Transfer", "Received from " + user.mobile, "", "");
                return ok("Points transferred successfully", null);
            }
            case "withdraw_request": {
                int points = toInt(p.get("points"));
                // Formatting as "HH:mm:ss" lets plain string comparison order times, e.g.
                // "09:30:00" sorts before "10:00:00".
                String time = now().toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
                if (time.compareTo(withdrawOpen) < 0 || time.compareTo(withdrawClose) > 0) return fail("Withdraw time is not active");
                if (points < minWithdraw || points > maxWithdraw) return fail("Withdraw between " + minWithdraw + " and " + maxWithdraw);
                if (points > user.coins) return fail("Insufficient balance");
                String method = p.getOrDefault("withdraw_method", "");
                // The "bank_name" method saves the bank fields from this request onto the user.
                // "qr" needs nothing more, and any other method needs a mobile_no.
                if (method.equals("bank_name")) {
                    user.bankName = p.getOrDefault("bank_name", "");
                    user.accountNo = p.getOrDefault("bank_account_no", "");
                    user.ifsc = p.getOrDefault("ifsc_code", "");
                } else if (!method.equals("qr") && isEmpty(p.get("mobile_no"))) {
                    return fail("Enter mobile number");
                }
                // The points leave the balance as soon as the request is made. The row is then
                // marked pending and cancellable, and trans_type_id changes from "Withdraw" to
                // "6".
                Map<String, Object> row = debit(user, points, "Withdraw", "Withdraw request via " + method, "", "");
                row.putAll(map("trans_status", "pending", "trans_type_id", "6", "can_cancel", "1"));
                return ok("Withdraw request submitted", null);
            }
            case "cancel_withdraw": {
                for (Map<String, Object> row : statements.getOrDefault(user.mobile, new ArrayList<>())) {
                    // The row is found by its id string and must still be cancellable, so a second
                    // cancel of the same request fails.
                    if (row.get("id").equals(p.get("id")) && "1".equals(row.get("can_cancel"))) {
                        row.putAll(map("trans_status", "cancelled", "can_cancel", "0"));
                        // The refund amount is read back from the row's points string.
                        credit(user, toInt((String) row.get("points")), "Withdraw", "Withdraw request cancelled", "", "");
                        return ok("Withdraw request cancelled", null);
                    }
                }
                return fail("Request can not be cancelled");
            }
            case "update_upi": {
                String id = p.getOrDefault("upi_id", "");
                if (id.isEmpty()) return fail("Enter UPI id");
                // Types "1", "2" and "3" fill the paytm, phonepe and gpay fields; any other type
                // fails without changing anything.
                switch (p.getOrDefault("upi_type", "")) {
                    case "1": user.paytm = id; break;
                    case "2": user.phonepe = id; break;
                    case "3": user.gpay = id; break;
                    default: return fail("Unknown UPI type");
                }
                return ok("UPI id updated", null);
            }
            case "update_bank_details":
                if (isEmpty(p.get("bank_name")) || isEmpty(p.get("bank_account_no")) || isEmpty(p.get("ifsc_code"))) {
                    return fail("Enter complete bank details");
                }
                user.bankName = p.get("bank_name");
                user.holderName = p.getOrDefault("account_holder_name", "");
                user.accountNo = p.get("bank_account_no");
                user.ifsc = p.get("ifsc_code");
                return ok("Bank details updated", null);
            case "payment_status":
            case "check_payment_status": {
                // order_id takes precedence, with txn_id as the fallback key.
                Order order = orders.get(p.getOrDefault("order_id", p.getOrDefault("txn_id", "")));
                if (order == null || !order.mobile.equals(user.mobile)) return fail("Order not found");
                // A pending order gives a failure-shaped reply that still carries the order data,
                // so callers must read data.paid or the code.
                Map<String, Object> reply = order.paid ? ok("Payment successful", null) : fail("Payment pending");
                reply.put("data", map("order_id", order.id, "amount", s(order.amount), "paid", order.paid));
                return reply;
            }
            case "create_payment":
            case "createPayIndiaOrder":
            case "create_pay0_payment":
            // The four gateway calls share this code and differ only in the name saved as the
            // order's gateway. No coins move until pay() is called.
            case "create_imb_order": {
                int amount = toInt(p.get("amount"));
                if (amount < minDeposit || amount > maxDeposit) return fail("Amount must be between " + minDeposit + " and " + maxDeposit);
                Order order = new Order("ORD" + (nextId++), user.mobile, name, amount);
                orders.put(order.id, order);
                return ok("Order created", map("txn_id", order.id, "order_id", order.id, "payment_url", baseUrl() + "pay/" + order.id));
            }
            default:
                // A logged-in call with an unknown name gets null, which handle() sends as a 404.
                return null;
        }
    }

    // ── State helpers ─────────────────────────────────────────────────────

    private Map<String, Object> placeBids(User user, Map<String, String> p, String kind) {
        JsonArray rows;
        // The form's game_id is the default for rows that carry none; an object-shaped bid_data
        // may replace it.
        String defaultGame = p.get("game_id");
        try {
            // bid_data may be a JSON array of rows, or an object whose "bids" or "bid_data" holds
            // the array. A missing, malformed or array-less value fails with "Invalid bid data".
            JsonElement data = JsonParser.parseString(p.getOrDefault("bid_data", ""));
            if (data.isJsonObject()) {
                JsonObject obj = data.getAsJsonObject();
                if (obj.has("game_id")) defaultGame = obj.get("game_id").getAsString();
                data = obj.has("bids") ? obj.get("bids") : obj.get("bid_data");
            }
            rows = data.getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("Invalid bid data");
        }
        List<Bid> placed = new ArrayList<>();
        int total = 0;
        // Every row is checked before anything is stored or charged, so one bad row rejects the
        // whole request.
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            Game game = games.get(str(row, "game_id", defaultGame));
            if (game == null || !game.kind.equals(kind)) return fail("Game not found");
            String session = str(row, "session", "");
            // Market open-session bids must come strictly before the open time: with an open time
            // of 15:00:00, a bid at exactly 15:00:00 is refused.
            if (!isPlay(game) || kind.equals("market") && "open".equalsIgnoreCase(session)
                    && !now().toLocalTime().isBefore(LocalTime.parse(game.openTime))) {
                return fail(game.name + " is closed for today");
            }
            int points = toInt(str(row, "bid_points", ""));
            // Each row's points must lie within minBid..maxBid inclusive.
            if (points < minBid || points > maxBid) return fail("Bid points must be between " + minBid + " and " + maxBid);
            String type = str(row, "game_type", "");
            String digits = digits(kind, type, session, row);
            if (digits.isEmpty()) return fail("Invalid bid");
            placed.add(new Bid("B" + (nextId++), user.mobile, game.id, type, session, digits, points, now().format(STAMP)));
            total += points;
        }
        if (placed.isEmpty()) return fail("No bids");
        // The total is checked once against the balance: with 100 coins, two rows of 60 fail
        // together although each would fit alone.
        if (total > user.coins) return fail("Insufficient balance");
        // Only now are the bids stored, each with its own debit row in the statement.
        for (Bid bid : placed) {
            bids.add(bid);
            debit(user, bid.points, "Bid", "Bid placed", games.get(bid.gameId).name, bid.digits);
        }
        return ok("Bid placed successfully", null);
    }

    private static String digits(String kind, String type, String session, JsonObject r) {
        boolean open = "open".equalsIgnoreCase(session);
        // A Gali jodi joins left and right, e.g. "4" and "5" give "45". Any other Gali type gives
        // "", which placeBids rejects.
        if (kind.equals("gali")) {
            if (type.equals("left_digit")) return str(r, "left_digit", "");
            if (type.equals("right_digit")) return str(r, "right_digit", "");
            return type.equals("jodi_digit") ? str(r, "left_digit", "") + str(r, "right_digit", "") : "";
        }
        // Starline single_digit reads "digit"; every other starline type reads "panna".
        if (kind.equals("starline")) return str(r, type.equals("single_digit") ? "digit" : "panna", "");
        switch (type) {
            // The session decides whether the open or the close digit is read.
            case "single_digit": return str(r, open ? "open_digit" : "close_digit", "");
            case "jodi_digit": return str(r, "open_digit", "") + str(r, "close_digit", "");
            // An open half sangam is "open digit-close panna", e.g. "6-459". Otherwise it is "open
            // panna-close digit", e.g. "123-8".
            case "half_sangam": return open ? str(r, "open_digit", "") + "-" + str(r, "close_panna", "")
                    : str(r, "open_panna", "") + "-" + str(r, "close_digit", "");
            case "full_sangam": return str(r, "open_panna", "") + "-" + str(r, "close_panna", "");
            // Panna types read the open or close panna by session.
            default: return str(r, open ? "open_panna" : "close_panna", "");
        }
    }

    /** parts: [open panna, jodi or open digit, close panna] ("123-68-459") for market results. */
    private static boolean wins(String kind, Bid bid, String result, String[] parts) {
        if (kind.equals("gali")) {
            // A Gali left digit matches the jodi's first character and a right digit its last, so
            // "4" and "5" both win on "45".
            if (bid.gameType.equals("left_digit")) return result.startsWith(bid.digits);
            if (bid.gameType.equals("right_digit")) return result.endsWith(bid.digits);
            return result.equals(bid.digits);
        }
        boolean digit = bid.gameType.equals("single_digit");
        if (!needsClose(kind, bid)) {
            // This covers open-settled market bids and all starline bids. A single digit compares
            // with the first character of parts[1], or of parts[0] when there is only one part, so
            // "123-6" and "123-68-459" both give "6". A panna compares with parts[0].
            return bid.digits.equals(digit ? parts[parts.length > 1 ? 1 : 0].substring(0, 1) : parts[0]);
        }
        if (parts.length < 3) return false;
        switch (bid.gameType) {
            case "jodi_digit": return bid.digits.equals(parts[1]);
            // Either half-sangam form can win. On "123-68-459", both "6-459" and "123-8" match.
            case "half_sangam": return bid.digits.equals(parts[1].substring(0, 1) + "-" + parts[2])
                    || bid.digits.equals(parts[0] + "-" + parts[1].substring(1));
            case "full_sangam": return bid.digits.equals(parts[0] + "-" + parts[2]);
            // A close single digit is the jodi's second character, "8" in "123-68-459"; a close
            // panna is parts[2].
            default: return bid.digits.equals(digit ? parts[1].substring(1) : parts[2]);
        }
    }

    private Map<String, Object> history(User user, Map<String, String> p, String kind, boolean winsOnly) {
        // A missing from_date ("") and to_date ("9999") leave the range unbounded. Bounds compare
        // as text against "yyyy-MM-dd HH:mm:ss" stamps, so a day-only to_date sorts before every
        // stamp of that same day.
        String from = p.getOrDefault("from_date", ""), to = p.getOrDefault("to_date", "9999");
        List<Object> list = new ArrayList<>();
        for (Bid b : bids) {
            Game g = games.get(b.gameId);
            if (!b.mobile.equals(user.mobile) || !g.kind.equals(kind) || winsOnly && !b.status.equals("win")
                    || b.date.compareTo(from) < 0 || b.date.compareTo(to) > 0) continue;
            list.add(map("id", b.id, "game_name", g.name, "game_type", b.gameType, "session", b.session, "digits", b.digits,
                    "bid_points", s(b.points), "win_points", s(b.winPoints), "result_status", b.status, "bid_date", b.date));
        }
        // An empty match is a failure reply, not an empty list.
        return list.isEmpty() ? fail("No history found") : ok("History", list);
    }

    private Map<String, Object> gameList(String name) {
        List<Object> list = new ArrayList<>();
        String kind = name.startsWith("gali") ? "gali" : name.startsWith("starline") ? "starline" : "market";
        for (Game g : byKind(kind)) {
            Map<String, Object> row = map("id", g.id, "name", g.name, "open_time", g.openTime, "close_time", g.closeTime,
                    "is_play", isPlay(g));
            if (kind.equals("gali")) {
                // Seconds left until close. Negative values are clamped to 0, and a game that is
                // not in play always shows 0.
                long left = Duration.between(now().toLocalTime(), LocalTime.parse(g.closeTime)).getSeconds();
                row.putAll(map("game_icon", "", "result_today", g.result, "old_result", g.oldResult,
                        "remaining_seconds", isPlay(g) ? Math.max(left, 0) : 0));
            } else {
                // Unsettled market and starline games show the "***-*" placeholder.
                row.putAll(map("result", g.result.isEmpty() ? "***-*" : g.result, "time", g.closeTime));
            }
            list.add(row);
        }
        // The market list is the bare data array, while Gali and starline wrap theirs in an object
        // with a chart link.
        if (kind.equals("market")) return ok("Games", list);
        List<Object> rates = new ArrayList<>();
        for (String t : kind.equals("gali") ? new String[]{"left_digit", "right_digit", "jodi_digit"}
                : new String[]{"single_digit", "single_panna", "double_panna", "triple_panna"}) {
            rates.add(map("id", t, "name", t, "cost_amount", "10", "earning_amount", s(RATES.get(t))));
        }
        return kind.equals("gali")
                ? ok("Games", map("gali_disawar_chart", baseUrl() + "chart/gali", "gali_desawar_game", list))
                : ok("Games", map("starline_chart", baseUrl() + "chart/starline", "starline_rates", rates, "starline_game", list));
    }

    /**
     * Open for bids until today's close time and until the result is out; Gali games open at their
     * open time, market games take open-session bids until the open time.
     */
    private boolean isPlay(Game g) {
        LocalTime t = now().toLocalTime();
        // A market counts as declared only with a three-part result, so an open result alone keeps
        // it in play for close bids. Any non-empty result closes the other kinds.
        boolean declared = g.kind.equals("market") ? g.result.split("-").length >= 3 : !g.result.isEmpty();
        // Only Gali games wait for their open time; market and starline games are in play from
        // midnight.
        boolean started = !g.kind.equals("gali") || !t.isBefore(LocalTime.parse(g.openTime));
        // The close time is exclusive: at exactly the close second, bidding is over.
        return started && t.isBefore(LocalTime.parse(g.closeTime)) && !declared;
    }

    /** Market bids other than open-session digits and pannas are settled by the close result. */
    private static boolean needsClose(String kind, Bid bid) {
        // Examples: an open single_digit or panna settles on the open result. Close bids,
        // jodi_digit and both sangams wait for the close result, and Gali and starline bids never
        // do.
        return kind.equals("market") && !("open".equalsIgnoreCase(bid.session)
                && !bid.gameType.contains("sangam") && !bid.gameType.equals("jodi_digit"));
    }

    private List<Game> byKind(String kind) {
        List<Game> list = new ArrayList<>();
        for (Game g : games.values()) if (g.kind.equals(kind)) list.add(g);
        return list;
    }

    private Map<String, Object> appData() {
        return map("banner_marquee", "Welcome! Results are declared on time.", "contact_details",
                map("mobile_no_1", "9876543210", "whatsapp_no", "9876543210", "telegram_channel_link", baseUrl() + "telegram",
                        "email_1", "support@example.com"),
                "banner_image", map("banner_img_1", baseUrl() + "banner/1.png", "banner_img_2", baseUrl() + "banner/2.png",
                        "banner_img_3", baseUrl() + "banner/3.png"));
    }

    private Map<String, Object> login(User u) {
        // Each login adds a new token and leaves earlier ones valid.
        return userData(u, newToken(u.mobile));
    }

    private static Map<String, Object> userData(User u, String token) {
        // With a null token, Gson by default leaves the "token" key out of the JSON.
        return map("token", token, "username", u.name, "mobile", u.mobile, "email", u.email, "bank_name", u.bankName,
                "account_holder_name", u.holderName, "bank_account_no", u.accountNo, "ifsc_code", u.ifsc,
                "paytm_mobile_no", u.paytm, "phonepe_mobile_no", u.phonepe, "gpay_mobile_no", u.gpay);
    }

    private User newUser(String mobile, String referredBy) {
        // The default name is "User " plus the last four characters of the mobile; Math.max lets
        // shorter strings through whole.
        User u = new User(mobile, "User " + mobile.substring(Math.max(0, mobile.length() - 4)));
        // Codes come from the last six digits, so two mobiles sharing those digits get the same
        // code, and referrer() picks the earlier user.
        u.referralCode = "R" + mobile.substring(Math.max(0, mobile.length() - 6));
        u.referredBy = referredBy;
        users.put(mobile, u);
        return u;
    }

    private String referrer(String code) {
        // A null or unknown code matches nobody and gives null.
        for (User u : users.values()) if (u.referralCode.equals(code)) return u.mobile;
        return null;
    }

    private boolean otpMatches(String mobile, String otp) {
        // A null OTP never matches, even if nothing is stored.
        return otp != null && otp.equals(otps.get(mobile));
    }

    /** A matching OTP is used up. */
    private boolean checkOtp(String mobile, String otp) {
        boolean match = otpMatches(mobile, otp);
        if (match) otps.remove(mobile);
        return match;
    }

    /** The file of a multipart/form-data body (its first part), or the body itself. */
    private static byte[] filePart(byte[] body) {
        // ISO-8859-1 maps each byte to one char, so string indexes equal byte offsets into body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        // The blank line that ends the first part's headers; start + 4 skips it.
        int start = text.indexOf("\r\n\r\n");
        if (!text.startsWith("--") || start < 0) return body;
        // The boundary is the body's first line, and the file bytes end at the CRLF before its
        // next occurrence.
        int end = text.indexOf("\r\n" + text.substring(0, text.indexOf("\r\n")), start);
        return java.util.Arrays.copyOfRange(body, start + 4, end);
    }

    private User auth(String token) {
        // A null or unknown token gives null, which route answers with code "505".
        String mobile = token == null ? null : tokens.get(token);
        return mobile == null ? null : users.get(mobile);
    }

    private Map<String, Object> credit(User u, int points, String type, String msg, String game, String number) {
        // Callers check the balance before debiting; these two only adjust coins and record the
        // row.
        u.coins += points;
        return statement(u, points, "credit", type, msg, game, number);
    }

    private Map<String, Object> debit(User u, int points, String type, String msg, String game, String number) {
        u.coins -= points;
        return statement(u, points, "debit", type, msg, game, number);
    }

    private Map<String, Object> statement(User u, int points, String direction, String type, String msg, String game, String number) {
        // balance_after is read after the change. trans_type_id holds the type label, e.g. "Bid",
        // unless a caller overwrites it afterwards.
        Map<String, Object> row = map("id", s(nextId++), "trans_type", direction, "trans_type_id", type, "points", s(points),
                "balance_after", s(u.coins), "trans_msg", msg, "trans_det", type, "trans_status", "success",
                "game_name", game, "bid_number", number, "created_at", now().format(STAMP), "can_cancel", "0");
        statements.computeIfAbsent(u.mobile, m -> new ArrayList<>()).add(0, row);
        return row;
    }

    private void game(String id, String kind, String name, String open, String close) {
        games.put(id, new Game(id, kind, name, open, close));
    }

    public LocalDateTime now() {
        return fixedNow != null ? fixedNow : LocalDateTime.now();
    }

    // ── Reply and wire helpers ────────────────────────────────────────────

    private static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> m = map("status", "success", "code", "100", "message", message);
        // A null data leaves the key out rather than sending null.
        if (data != null) m.put("data", data);
        return m;
    }

    /**
     * Code "200" marks a failure inside the JSON; the HTTP status is still 200.
     */
    private static Map<String, Object> fail(String message) {
        return map("status", "failure", "code", "200", "message", message);
    }

    private static Map<String, Object> expired() {
        return map("status", "failure", "code", "505", "message", "Session expired, please login again");
    }

    private static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><p>" + text + "</p></body></html>";
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments must come in key/value pairs with string keys, and the LinkedHashMap keeps
        // them in the order given.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key, String fallback) {
        // A missing key or a JSON null gives the fallback; a number becomes text, so 50 reads as
        // "50".
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    private static String s(int i) {
        return String.valueOf(i);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int toInt(String s) {
        try {
            // trim allows surrounding spaces; a null or non-numeric value throws and falls back to
            // -1.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            // A pair without "=" maps its key to "".
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // URLDecoder also turns "+" into a space.
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until the stream reports no more bytes.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked body of
        // unknown length.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        // Closing the exchange completes it, including the bodiless replies that never opened the
        // response stream.
        ex.close();
    }

    /** A 1x1 PNG for the banner images. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
}
