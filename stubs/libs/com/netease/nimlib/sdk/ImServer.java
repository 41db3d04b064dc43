/*
 * Part of the stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), not a class of the SDK: the
 * IM server, kept in memory in this process, and the client services that NIMClient hands out. It
 * keeps users, tokens, teams, every message and how far each account has read each session. The app
 * never calls it; tests use its public methods to add users and teams, to send messages from other
 * accounts, to read what was sent, and to log the client out as a login on another device would
 * (kickOut). Answers and observers run on the main thread.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the IM server's whole state in static fields of this process instead of on a remote
 * server, so it is shared by every service object NIMClient hands out and lasts only until reset
 * or the process ends; one account at a time is logged in, and reset does not drop registered
 * observers.
 */
public final class ImServer {
    static final Services SERVICES = new Services();

    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, TeamInfo> teams = new LinkedHashMap<>();
    private static final List<Message> messages = new ArrayList<>();
    /** account → session key → time of the newest message that account has read there */
    private static final Map<String, Map<String, Long>> readUpTo = new HashMap<>();
    private static final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private static final List<Observer<List<IMMessage>>> messageObservers = new ArrayList<>();
    private static final List<Observer<List<RecentContact>>> contactObservers = new ArrayList<>();
    private static String account;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static String chatting;
    private static long lastTime;

    private ImServer() {
    }

    /** Forgets users, tokens, teams, messages and the login; the app's observers stay registered. */
    public static void reset() {
        tokens.clear();
        users.clear();
        teams.clear();
        messages.clear();
        readUpTo.clear();
        account = null;
        status = StatusCode.UNLOGIN;
        chatting = null;
    }

    public static void addUser(String account, String name, String avatar) {
        users.put(account, new User(account, name, avatar));
    }

    public static void addTeam(String teamId, String name, String icon, String... members) {
        teams.put(teamId, new TeamInfo(teamId, name, icon, Arrays.asList(members)));
    }

    /** A text message sent by another client of fromAccount, to an account (P2P) or a team. */
    public static void send(String fromAccount, String sessionId, SessionTypeEnum sessionType, String text) {
        store((Message) message(fromAccount, sessionId, sessionType, text, null));
    }

    /** The messages of a session of the logged-in account, oldest first. */
    public static List<IMMessage> messages(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.visibleTo(account) && key(sessionType, sessionId).equals(message.key())) {
                list.add(message);
            }
        }
        return list;
    }

    /** Logs the client out as a login of its account on another device does. */
    public static void kickOut() {
        if (account == null) {
            return;
        }
        account = null;
        chatting = null;
        status = StatusCode.KICKOUT;
        notifyAll(statusObservers, StatusCode.KICKOUT);
    }

    /** A new message from an account; MessageBuilder makes the app's messages with it. */
    public static IMMessage message(String fromAccount, String sessionId, SessionTypeEnum sessionType,
                                    String content, MsgAttachment attachment) {
        return new Message(fromAccount, sessionId, sessionType, content, attachment);
    }

    static String currentAccount() {
        return account;
    }

    static StatusCode status() {
        return status;
    }

    private static void store(Message message) {
        // Times come from this process's clock rather than a server's, and each message is pushed
        // at least one millisecond past the previous one, so no two messages share a time; for
        // example, two stores in the same millisecond T get T and T+1.
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        message.time = lastTime;
        messages.add(message);
        if (!message.visibleTo(account)) {
            return;
        }
        if (message.key().equals(chatting) || message.fromAccount.equals(account)) {
            read(message.key(), message.time);
        }
        if (!message.fromAccount.equals(account)) {
            notifyAll(messageObservers, Collections.<IMMessage>singletonList(message));
        }
        for (RecentContact contact : recentContacts()) {
            if (contact.getContactId().equals(message.getSessionId()) && contact.getSessionType() == message.sessionType) {
                notifyAll(contactObservers, Collections.singletonList(contact));
            }
        }
    }

    private static void read(String key, long time) {
        Map<String, Long> read = readUpTo.get(account);
        if (read == null) {
            read = new HashMap<>();
            readUpTo.put(account, read);
        }
        read.put(key, time);
    }

    private static long readTime(String key) {
        Map<String, Long> read = readUpTo.get(account);
        Long time = read == null ? null : read.get(key);
        return time == null ? 0 : time;
    }

    /** The sessions of the logged-in account, newest first. */
    private static List<RecentContact> recentContacts() {
        Map<String, Contact> contacts = new LinkedHashMap<>();
        for (Message message : messages) {
            if (!message.visibleTo(account)) {
                continue;
            }
            Contact contact = contacts.remove(message.key());
            int unread = contact == null ? 0 : contact.unreadCount;
            if (!message.fromAccount.equals(account) && message.time > readTime(message.key())) {
                unread++;
            }
            contacts.put(message.key(), new Contact(message, unread));
        }
        List<RecentContact> list = new ArrayList<RecentContact>(contacts.values());
        Collections.reverse(list);
        return list;
    }

    private static String key(SessionTypeEnum sessionType, String sessionId) {
        return sessionType + "/" + sessionId;
    }

    private static boolean isMember(String teamId, String account) {
        TeamInfo team = teams.get(teamId);
        return team != null && team.members.contains(account);
    }

    private static <T> void notifyAll(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : new ArrayList<>(observers)) {
            post(() -> observer.onEvent(event));
        }
    }

    private static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static <T> InvocationFuture<T> success(T result) {
        return callback -> post(() -> callback.onSuccess(result));
    }

    private static <T> InvocationFuture<T> failure(int code) {
        return callback -> post(() -> callback.onFailed(code));
    }

    private static <T> InvocationFuture<T> notLoggedIn() {
        return callback -> post(() -> callback.onException(new IllegalStateException("not logged in to IM")));
    }

    /** The client services: NIMClient.getService hands this out for each of their interfaces. */
    static final class Services implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve,
            TeamService, UserService {

        @Override
        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            // Unlike the real service, which only accepts accounts already registered on its
            // server with their token, any account with a non-empty token logs in the first time
            // and that token is then bound to it; later logins of the account must give the same
            // token or fail with RES_EUIDPASS.
            String bound = tokens.get(info.getAccount());
            if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())
                    || (bound != null && !bound.equals(info.getToken()))) {
                return failure(ResponseCode.RES_EUIDPASS);
            }
            tokens.put(info.getAccount(), info.getToken());
            account = info.getAccount();
            chatting = null;
            status = StatusCode.LOGINED;
            ImServer.notifyAll(statusObservers, StatusCode.LOGINED);
            return success(info);
        }

        @Override
        public void logout() {
            account = null;
            chatting = null;
            status = StatusCode.UNLOGIN;
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            observe(statusObservers, observer, register);
        }

        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            if (account == null) {
                return notLoggedIn();
            }
            store((Message) message);
            return success(null);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            if (account == null) {
                return notLoggedIn();
            }
            return success(recentContacts());
        }

        @Override
        public void setChattingAccount(String sessionId, SessionTypeEnum sessionType) {
            chatting = sessionId == null ? null : key(sessionType, sessionId);
            if (chatting != null) {
                clearUnreadCount(sessionId, sessionType);
            }
        }

        @Override
        public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
            if (account != null) {
                read(key(sessionType, sessionId), lastTime);
            }
        }

        @Override
        public int getTotalUnreadCount() {
            int count = 0;
            for (RecentContact contact : recentContacts()) {
                count += contact.getUnreadCount();
            }
            return count;
        }

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            observe(messageObservers, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            observe(contactObservers, observer, register);
        }

        @Override
        public InvocationFuture<List<Team>> queryTeamList() {
            List<Team> list = new ArrayList<>();
            for (TeamInfo team : teams.values()) {
                if (team.members.contains(account)) {
                    list.add(team);
                }
            }
            return success(list);
        }

        @Override
        public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
            List<TeamMember> list = new ArrayList<>();
            TeamInfo team = teams.get(teamId);
            if (team != null) {
                for (String member : team.members) {
                    list.add(new Member(teamId, member));
                }
            }
            return success(list);
        }

        @Override
        public Team queryTeamBlock(String teamId) {
            return teams.get(teamId);
        }

        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            List<NimUserInfo> list = new ArrayList<>();
            for (String account : accounts) {
                if (users.containsKey(account)) {
                    list.add(users.get(account));
                }
            }
            return success(list);
        }

        @Override
        public NimUserInfo getUserInfo(String account) {
            return users.get(account);
        }
    }

    private static final class Message implements IMMessage {
        private final String uuid = UUID.randomUUID().toString();
        private final String fromAccount;
        /** the receiving account (P2P) or the team */
        private final String to;
        private final SessionTypeEnum sessionType;
        private final String content;
        private final MsgAttachment attachment;
        private long time = System.currentTimeMillis();

        Message(String fromAccount, String to, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
            this.fromAccount = fromAccount;
            this.to = to;
            this.sessionType = sessionType;
            this.content = content;
            this.attachment = attachment;
        }

        boolean visibleTo(String viewer) {
            if (viewer == null) {
                return false;
            }
            if (sessionType == SessionTypeEnum.Team) {
                return isMember(to, viewer);
            }
            return viewer.equals(fromAccount) || viewer.equals(to);
        }

        String key() {
            return ImServer.key(sessionType, getSessionId());
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            // Unlike a stored message of the real SDK, whose session and direction are fixed, the
            // session id here (and the direction in getDirect) is worked out from whichever
            // account is logged in at the time of the call, so the same P2P message can report a
            // different session after another account logs in.
            return sessionType == SessionTypeEnum.P2P && to.equals(account) ? fromAccount : to;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return fromAccount.equals(account) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public long getTime() {
            return time;
        }
    }

    private static final class Contact implements RecentContact {
        private final Message newest;
        private final String contactId;
        private final int unreadCount;

        Contact(Message newest, int unreadCount) {
            this.newest = newest;
            this.contactId = newest.getSessionId();
            this.unreadCount = unreadCount;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return newest.sessionType;
        }

        @Override
        public String getFromAccount() {
            return newest.fromAccount;
        }

        @Override
        public String getContent() {
            return newest.content;
        }

        @Override
        public long getTime() {
            return newest.time;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }
    }

    private static final class User implements NimUserInfo {
        private final String account;
        private final String name;
        private final String avatar;

        User(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }

    private static final class TeamInfo implements Team {
        private final String id;
        private final String name;
        private final String icon;
        private final List<String> members;

        TeamInfo(String id, String name, String icon, List<String> members) {
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.members = members;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getIcon() {
            return icon;
        }
    }

    private static final class Member implements TeamMember {
        private final String tid;
        private final String account;

        Member(String tid, String account) {
            this.tid = tid;
            this.account = account;
        }

        @Override
        public String getTid() {
            return tid;
        }

        @Override
        public String getAccount() {
            return account;
        }
    }
}
