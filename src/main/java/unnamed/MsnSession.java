/*
 * Runs an MSN Messenger client session. login performs the handshake, first with the dispatch
 * server and then with the notification server it redirects to. It then starts a reader thread
 * that feeds received bytes to an MsnCommandHandler and sends periodic pings. The handler calls
 * back into this object to register contacts, groups and switchboards and to notify listeners.
 * logout stops the reader, then disconnects every switchboard and closes the server connection.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public final class MsnSession extends ResourceRegistry implements Runnable
{
    /**
     * Milliseconds of idle time between pings: 30 seconds.
     */
    private static long pingInterval;
    private long lastPingTime;
    private volatile boolean stopped;
    private volatile boolean ready;
    private final MsnCommandHandler commandHandler;
    private Thread thread;
    private final CommandBuilder commandBuilder;
    /** The reader thread's own builder for its pings, apart from the one the other threads use. */
    private final CommandBuilder pingBuilder;
    private ContactEntry account;
    private Connection connection;
    private String locale;
    /**
     * Switchboard ChatConnections keyed by the id the server later uses to refer back to them;
     * each method here that touches the table synchronizes on the table itself.
     */
    private final Hashtable switchboards;
    ConnectionListener listener;
    ConnectionListener statusListener;
    
    static {
        MsnSession.pingInterval = 30000L;
    }
    
    public MsnSession() {
        this.lastPingTime = 0L;
        this.stopped = false;
        this.ready = false;
        this.thread = null;
        this.commandBuilder = new CommandBuilder();
        this.pingBuilder = new CommandBuilder();
        this.account = null;
        this.locale = "0x040C";
        this.switchboards = new Hashtable();
        try {
            this.commandHandler = new MsnCommandHandler(this);
            final InputStream resourceAsStream;
            // Construction fails when the licence resource is missing from the classpath; the
            // IOException passes through rethrow unchanged, so callers receive it although the
            // constructor declares nothing.
            if ((resourceAsStream = new Object().getClass().getResourceAsStream("/guidebee.lic")) == null) {
                throw new IOException("No licence file found!");
            }
        }
        catch (Throwable thrown) {
            throw MsnSession.<RuntimeException>rethrow(thrown);
        }
    }
    
    public final void login(final ContactEntry account, final String status) {
        if (account == null) {
            throw new IllegalArgumentException("Account cannot be null");
        }
        this.connection = new Connection("messenger.hotmail.com", 1863);
        this.connection.connect();
        this.account = account;
        this.stopped = false;
        this.commandBuilder.reset();
        this.commandBuilder.setCommand("VER");
        this.commandBuilder.addArg("MSNP9");
        this.commandBuilder.addArg("MSNP10");
        this.commandBuilder.addArg("CVR0");
        this.connection.send(this.commandBuilder.toString());
        if (this.connection.readLine() == null) {
            throw new IllegalArgumentException("MSN Proctocol is not supported!");
        }
        this.commandBuilder.reset();
        this.commandBuilder.setCommand("CVR");
        this.commandBuilder.addArg(this.locale + " " + "MIDP 2.0 i386" + " " + "EXAMPLEMSNMSGR 1.0" + " " + "MSMSGS");
        this.commandBuilder.addArg(account.getEmail());
        this.connection.send(this.commandBuilder.toString());
        if (this.connection.readLine() == null) {
            throw new IllegalArgumentException("Client is not supported!");
        }
        this.commandBuilder.reset();
        this.commandBuilder.setCommand("USR");
        this.commandBuilder.addArg("TWN I");
        this.commandBuilder.addArg(account.getEmail());
        this.connection.send(this.commandBuilder.toString());
        final String redirect;
        if ((redirect = this.connection.readLine()) == null) {
            throw new IllegalArgumentException("Client is not supported!");
        }
        // Takes the text after 'NS ' up to the first space found from index 10. For the reply 'XFR
        // 3 NS h:1863 0', indexOf gives 6, so the start is 9, the end is 15 and the address is
        // 'h:1863'.
        final String address = redirect.substring(redirect.indexOf("NS") + 3, redirect.indexOf(" ", 10));
        this.connection.close();
        this.connection = new Connection(address);
        // Only the notification-server connection is handed to the command handler, so the
        // handler's replies go there.
        this.commandHandler.setConnection(this.connection);
        this.connection.connect();
        this.commandBuilder.reset();
        this.commandBuilder.setCommand("VER");
        this.commandBuilder.addArg("MSNP9");
        this.commandBuilder.addArg("MSNP10");
        this.commandBuilder.addArg("CVR0");
        this.connection.send(this.commandBuilder.toString());
        if (this.connection.readLine() == null) {
            throw new IllegalArgumentException("MSN Proctocol is not supported!");
        }
        this.commandBuilder.reset();
        this.commandBuilder.setCommand("CVR");
        this.commandBuilder.addArg(this.locale + " " + "MIDP 2.0 i386" + " " + "EXAMPLEMSNMSGR 1.0" + " " + "MSMSGS");
        this.commandBuilder.addArg(account.getEmail());
        this.connection.send(this.commandBuilder.toString());
        if (this.connection.readLine() == null) {
            throw new IllegalArgumentException("Client is not supported!");
        }
        this.commandBuilder.reset();
        this.commandBuilder.setCommand("USR");
        this.commandBuilder.addArg("TWN I");
        this.commandBuilder.addArg(account.getEmail());
        this.connection.send(this.commandBuilder.toString());
        final String reply;
        if ((reply = this.connection.readLine()) == null) {
            throw new IllegalArgumentException("Client is not supported!");
        }
        // Drops the first 12 characters of the reply; a reply starting with 'USR 6 TWN S ' yields
        // everything after that as the challenge for the authenticator.
        final String challenge = reply.substring(12);
        final String ticket;
        // A null ticket means the credentials were rejected.
        if ((ticket = new Authenticator().authenticate(account.getEmail(), account.getPassword(), challenge)) == null) {
            throw new IllegalArgumentException("Invalid account name or password!");
        }
        this.commandBuilder.reset();
        this.commandBuilder.setCommand("USR");
        this.commandBuilder.addArg("TWN S");
        this.commandBuilder.addArg(ticket);
        this.connection.send(this.commandBuilder.toString());
        this.connection.readLine();
        // ready is cleared before the reader starts and set by run at the top of its loop, so
        // login polls each second until the reader is running and only then sends SYN and the
        // initial status.
        this.ready = false;
        (this.thread = new Thread(this)).start();
        while (!this.ready) {
            try {
                Thread.sleep(1000L);
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        // From here on the reader thread also uses the connection; its pings go through
        // pingBuilder, so it never touches this builder.
        this.commandBuilder.reset();
        this.commandBuilder.setCommand("SYN");
        this.commandBuilder.addArg("2000-01-02T08:24:48.467-07:00 2000-01-01T20:32:23.987-08:00");
        this.connection.send(this.commandBuilder.toString());
        this.commandBuilder.reset();
        this.commandBuilder.setCommand("CHG");
        this.commandBuilder.addArg(status);
        this.commandBuilder.addArg("536870913");
        this.connection.send(this.commandBuilder.toString());
    }
    
    public final void logout() {
        try {
            // The reader checks stopped between passes, so join waits for its current receive or
            // ping to finish. Any exception, including one from a session that never logged in, is
            // swallowed.
            this.stopped = true;
            if (this.thread != null) {
                this.thread.join();
            }
            final Enumeration elements = this.switchboards.elements();
            while (elements.hasMoreElements()) {
                ((ChatConnection) elements.nextElement()).disconnect();
            }
            this.commandBuilder.reset();
            this.commandBuilder.setCommand("OUT");
            this.connection.send(this.commandBuilder.toString());
            this.connection.close();
        }
        catch (Exception ex) {}
    }
    
    public final void run() {
        while (!this.stopped) {
            this.ready = true;
            try {
                final byte[] receive;
                // Received bytes go straight to the command handler and the loop restarts, so a
                // ping is considered only on a pass where receive returned null.
                if ((receive = this.connection.receive()) != null) {
                    this.commandHandler.feed(receive, receive.length);
                    continue;
                }
                final long currentTimeMillis;
                // lastPingTime starts at 0, so the first idle pass sends a ping at once; later
                // pings wait until more than pingInterval has passed.
                if ((currentTimeMillis = System.currentTimeMillis()) - this.lastPingTime > MsnSession.pingInterval) {
                    this.lastPingTime = currentTimeMillis;
                    this.pingBuilder.reset();
                    this.pingBuilder.setCommand("PNG");
                    // Sent so that a failure throws: a dropped connection ends the loop below.
                    this.connection.send(this.pingBuilder.build().getBytes());
                }
            }
            catch (Exception ex) {
                System.out.println("error in thread");
                ex.printStackTrace();
                // The connection failed: the reader stops and the listener learns the session ended.
                this.stopped = true;
                if (this.statusListener != null) {
                    this.statusListener.onDisconnect();
                }
            }
        }
    }
    
    public final ComponentBase createSwitchboard(final Tile contact) {
        // Draws two transaction ids: the first becomes the table key that handleXfr matches
        // against the XFR reply, and the second becomes the chat connection's callTransactionId.
        // The lock covers the id draws and the send, so two callers of this method cannot
        // interleave on the builder.
        synchronized (this.switchboards) {
            this.commandBuilder.reset();
            final int nextTrId = this.commandBuilder.nextTrId();
            final ChatConnection chatConnection;
            (chatConnection = new ChatConnection(this)).setCurrentUser(contact);
            chatConnection.callTransactionId = Integer.toString(this.commandBuilder.nextTrId());
            this.switchboards.put(Integer.toString(nextTrId), chatConnection);
            this.commandBuilder.setCommand("XFR");
            this.commandBuilder.addArg("SB");
            this.connection.send(this.commandBuilder.toString());
            return chatConnection;
        }
    }
    
    public final ChatConnection getSwitchboard(final String key) {
        synchronized (this.switchboards) {
            if (this.switchboards.containsKey(key)) {
                return (ChatConnection) this.switchboards.get(key);
            }
            return null;
        }
    }
    
    public final void setStatusListener(final ConnectionListener statusListener) {
        this.statusListener = statusListener;
    }
    
    /**
     * The first registration for a key wins; later ones for the same key are ignored.
     */
    public final void registerSwitchboard(final String key, final ChatConnection chatConnection) {
        synchronized (this.switchboards) {
            if (!this.switchboards.containsKey(key)) {
                this.switchboards.put(key, chatConnection);
            }
        }
    }
    
    public final void setListener(final ConnectionListener listener) {
        this.listener = listener;
    }
    
    public final ContactEntry getAccount() {
        return this.account;
    }
    
    /**
     * Both notify methods forward to the listener held by the superclass and do nothing when none
     * is set.
     */
    final void notifyContactNick(final Tile tile, final String text) {
        if (super.contactNickListener != null) {
            super.contactNickListener.onContactNick(tile, text);
        }
    }
    
    final void notifyContactStatus(final Tile tile, final int status) {
        if (super.contactStatusListener != null) {
            super.contactStatusListener.onContactStatus(tile, status);
        }
    }
    
    /**
     * The superclass is told first, and the server gets a CHG only when a connection exists.
     * Status 3, which the incoming handlers use for IDL, has no case here and is sent as NLN, as
     * is any unlisted value; 8 becomes HDN.
     */
    public final void onEvent(final int status) {
        super.onEvent(status);
        if (this.connection != null) {
            this.commandBuilder.reset();
            this.commandBuilder.setCommand("CHG");
            String statusCode = "NLN";
            switch (status) {
                case 1: {
                    statusCode = "NLN";
                    break;
                }
                case 2: {
                    statusCode = "BSY";
                    break;
                }
                case 4: {
                    statusCode = "BRB";
                    break;
                }
                case 5: {
                    statusCode = "AWY";
                    break;
                }
                case 6: {
                    statusCode = "PHN";
                    break;
                }
                case 7: {
                    statusCode = "LUN";
                    break;
                }
                case 8: {
                    statusCode = "HDN";
                    break;
                }
            }
            this.commandBuilder.addArg(statusCode);
            this.commandBuilder.addArg("536870913");
            this.connection.send(this.commandBuilder.toString());
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
